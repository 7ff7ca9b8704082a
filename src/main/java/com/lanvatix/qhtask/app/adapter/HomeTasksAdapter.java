/*
 * Lists task records as rows showing title, subtitle, applicant count, task quota, award amount
 * and start and end times, and passes a tap on a row to the listener from getRecItemClick with
 * TAG_VIEW.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.HomeTaskResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class HomeTasksAdapter extends SimpleRecAdapter<HomeTaskResults.DataDTO.RecordsDTO, HomeTasksAdapter.ViewHolder> {

    public final static int TAG_VIEW = 0;


    public HomeTasksAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_tasks_home;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvHomeTaskTitle.setText(data.get(position).getTaskChildTitle());
        holder.tvHomeTaskTitle2.setText(data.get(position).getTaskChildSubTitle());
        // Prefixing an empty string makes the value a String, so the CharSequence overload of
        // setText runs; an int passed as is would be taken as a resource id.
        holder.tv_applynum.setText(""+data.get(position).getAlreadyApplyNumber());
        // A task number of 0 shows the label 不限 (no limit) in place of the count. For example, 0
        // displays 不限 and 20 displays "20".
        holder.tv_tasknum.setText(data.get(position).getTaskNumber()==0?"不限":""+data.get(position).getTaskNumber());
        holder.tvAward.setText(""+data.get(position).getAwardNumber());
        // Start and end times are shown after fixed labels exactly as the record returns them,
        // without reformatting.
        holder.tvStarttime.setText("开始时间："+data.get(position).getStartTime());
        holder.tvEndtime.setText("结束时间："+data.get(position).getEndTime());
        // The listener uses the position captured at this bind and does nothing when no item-click
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,data.get(position),TAG_VIEW,holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHomeTaskTitle;
        TextView tvHomeTaskTitle2;
        TextView tv_applynum;
        TextView tv_tasknum;
        TextView tvAward;
        TextView tvStarttime;
        TextView tvEndtime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
