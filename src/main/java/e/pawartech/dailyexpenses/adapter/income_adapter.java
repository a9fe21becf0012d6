/*
 * Lists income records in a RecyclerView and opens add_income in edit mode for a tapped row,
 * mirroring the expense list with its own layout and target screen. Data comes from parallel lists
 * where index i of each list forms one record. onCreateViewHolder inflates income_record, and
 * Custom_list finds its views once. onBindViewHolder writes entry i into them and installs a click
 * listener that rebuilds the record from the displayed text. Row count follows idd, so the other
 * lists read here must be at least as long.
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
import e.pawartech.dailyexpenses.add_income;

import java.util.ArrayList;

public class income_adapter extends RecyclerView.Adapter<income_adapter.Custom_list> {
    private final ArrayList idd,ename,amount,name,remark,time;
    private final Activity context;


    /**
     * Assignment is by name, so the lists must be passed in this parameter order (ename, name,
     * amount), which differs from the field declaration.
     */
    public income_adapter(Activity context, ArrayList idd, ArrayList ename, ArrayList name, ArrayList amount, ArrayList remark, ArrayList time) {
        this.context = context;
        this.idd=idd;
        this.ename= ename;
        this.amount= amount;
        this.name= name;
        this.remark=remark;
        this.time=time;
    }

    @Override
    public void onBindViewHolder(@NonNull final Custom_list holder, int i) {
        final String remark1=this.remark.get(i).toString();
        final String name1 = this.name.get(i).toString();
        final String ename1 = this.ename.get(i).toString();
        // The mapping is by position, not by view name: r_name gets ename, r_mark gets name, r_m
        // gets remark and r_time gets amount.
        holder.r_id.setText(idd.get(i).toString());
        holder.r_name.setText(ename1);
        holder.r_mark.setText(name1);
        holder.r_m.setText(remark1);
        holder.r_time.setText(this.amount.get(i).toString());
        // Position is zero-based and the counter is one-based, so i = 2 shows "3".
        holder.r_count.setText(Integer.toString(i + 1));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the views, not the lists, so the extras are the strings currently
                // shown. The listener is reset on each bind, so recycled rows send the data of
                // their new position. The id is sent as "rcid".
                String ename=holder.r_name.getText().toString();
                String name=holder.r_mark.getText().toString();
                String id=holder.r_id.getText().toString();
                String amount=holder.r_time.getText().toString();
                String remark=holder.r_m.getText().toString();

                Intent intent=new Intent(context, add_income.class);
                intent.putExtra("type","edit");
                intent.putExtra("ename",ename);
                intent.putExtra("amount",amount);
                intent.putExtra("name",name);
                intent.putExtra("rcid",id);
                intent.putExtra("remark",remark);
                context.startActivity(intent);
            }
        });
    }

    @Override
    @NonNull
    public income_adapter.Custom_list onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot must stay false; RecyclerView attaches the inflated row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.income_record, viewGroup, false);
        return new income_adapter.Custom_list(v);
    }

    @Override
    public int getItemCount() {
        return idd.size();
    }


    public static class Custom_list extends RecyclerView.ViewHolder {
        TextView r_mark,r_name,r_time,r_id,r_count,r_m;
        LinearLayout layout;

        Custom_list(View itemView) {
            super(itemView);
            // These ids must all exist in income_record; a missing one gives null and binding
            // throws on setText.
            layout = itemView.findViewById(R.id.rcv_layout);
            r_id = itemView.findViewById(R.id.r_id);
            r_name = itemView.findViewById(R.id.r_name);
            r_mark = itemView.findViewById(R.id.r_mark);
            r_time = itemView.findViewById(R.id.r_time);
            r_count=itemView.findViewById(R.id.r_cnt);
            r_m=itemView.findViewById(R.id.r_m);


        }
    }
}
