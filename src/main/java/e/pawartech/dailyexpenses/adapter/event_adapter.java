/*
 * Shows event records in a RecyclerView and opens add_event in edit mode when a row is tapped. The
 * records come from four parallel lists indexed by position. onCreateViewHolder inflates
 * list_record, and Custom_Memlist looks up its text views once. onBindViewHolder then fills those
 * views from entry i of each list and attaches a click listener that copies the shown text into
 * Intent extras. getItemCount uses the size of idd, so name, remark and time need at least that
 * many entries, or binding throws IndexOutOfBoundsException.
 */
package e.pawartech.dailyexpenses.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import e.pawartech.dailyexpenses.R;
import e.pawartech.dailyexpenses.add_event;

import java.util.ArrayList;

public class event_adapter extends RecyclerView.Adapter<event_adapter.Custom_Memlist> {
    /**
     * Entry i of each list belongs to the same record, and elements are displayed through
     * toString().
     */
    private final ArrayList idd,name,remark,time;
    private final Activity context;

    public event_adapter(Activity context,ArrayList idd, ArrayList name, ArrayList remark, ArrayList time) {
        this.context = context;
        this.idd=idd;
        this.name= name;
        this.remark=remark;
        this.time=time;
    }

    @Override
    public void onBindViewHolder(@NonNull final Custom_Memlist holder, int i) {


        holder.r_id.setText(idd.get(i).toString());
        holder.r_name.setText(name.get(i).toString());
        holder.r_mark.setText(remark.get(i).toString());
        holder.r_time.setText(time.get(i).toString());
        // The row counter is one-based: position 0 shows "1" and position 4 shows "5".
        holder.r_count.setText(Integer.toString(i + 1));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the bound views, not the lists, so the extras match what
                // the row shows. The listener is replaced on every bind, so a recycled holder
                // never keeps its old position's data.
                String name=holder.r_name.getText().toString();
                String remark=holder.r_mark.getText().toString();
                String id=holder.r_id.getText().toString();

                Intent intent=new Intent(context, add_event.class);
                intent.putExtra("type","edit");
                intent.putExtra("name",name);
                intent.putExtra("rid",id);
                intent.putExtra("remark",remark);
                context.startActivity(intent);
            }
        });
    }

    @Override
    @NonNull
    public event_adapter.Custom_Memlist onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_record, viewGroup, false);
        return new event_adapter.Custom_Memlist(v);
    }

    @Override
    public int getItemCount() {
        return idd.size();
    }


    public static class Custom_Memlist extends RecyclerView.ViewHolder {
        TextView r_mark,r_name,r_time,r_id,r_count;
        LinearLayout layout;


        Custom_Memlist(View itemView) {
            super(itemView);
            // Each id must exist in list_record, or the lookup returns null and setText in
            // onBindViewHolder throws.
            layout = itemView.findViewById(R.id.rcv_layout);
            r_id = itemView.findViewById(R.id.r_id);
            r_name = itemView.findViewById(R.id.r_name);
            r_mark = itemView.findViewById(R.id.r_mark);
            r_time = itemView.findViewById(R.id.r_time);
            r_count=itemView.findViewById(R.id.r_cnt);


        }
    }
}
