/*
 * Lists expense records in a RecyclerView and opens add_expenses in edit mode for a tapped row.
 * The records come from parallel lists indexed by position. onCreateViewHolder inflates
 * expenses_record, and Custom_list looks up its text views once. onBindViewHolder fills them from
 * entry i and sets a click listener that copies the displayed text into Intent extras. The row
 * count comes from idd.size(), so every list read during binding must be at least as long as idd.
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
import e.pawartech.dailyexpenses.add_expenses;

import java.util.ArrayList;

public class expenses_adapter extends RecyclerView.Adapter<expenses_adapter.Custom_list> {
    private final ArrayList idd,ename,amount,name,remark,time;
    private final Activity context;


    /**
     * Fields are assigned by name, so the parameter order (idd, ename, name, amount, remark, time)
     * differs from the field declaration; callers must pass lists in this parameter order.
     */
    public expenses_adapter(Activity context, ArrayList idd, ArrayList ename, ArrayList name, ArrayList amount, ArrayList remark, ArrayList time) {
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
        // View names do not match their data: r_name shows ename, r_mark shows name, r_m shows
        // remark and r_time shows amount.
        holder.r_id.setText(idd.get(i).toString());
        holder.r_name.setText(ename1);
        holder.r_mark.setText(name1);
        holder.r_m.setText(remark1);
        holder.r_time.setText(this.amount.get(i).toString());
        // One-based counter: the first row (i = 0) displays "1".
        holder.r_count.setText(Integer.toString(i + 1));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read back from the views at click time, so the extras carry the row's displayed
                // strings. For example, an amount element 250 is sent as the text "250". The id
                // travels under "rcid", not "rid".
                String ename=holder.r_name.getText().toString();
                String name=holder.r_mark.getText().toString();
                String id=holder.r_id.getText().toString();
                String amount=holder.r_time.getText().toString();
                String remark=holder.r_m.getText().toString();


                Intent intent=new Intent(context, add_expenses.class);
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
    public expenses_adapter.Custom_list onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, but attachToRoot stays false because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.expenses_record, viewGroup, false);
        return new expenses_adapter.Custom_list(v);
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
            // Every id looked up here must exist in expenses_record, or a null view makes setText
            // throw during binding.
            layout = itemView.findViewById(R.id.rcv_layout);
            r_id = itemView.findViewById(R.id.r_id);
            r_count=itemView.findViewById(R.id.r_cnt);
            r_name = itemView.findViewById(R.id.r_name);
            r_mark = itemView.findViewById(R.id.r_mark);
            r_time = itemView.findViewById(R.id.r_time);
            r_m=itemView.findViewById(R.id.r_m);


        }
    }
}
