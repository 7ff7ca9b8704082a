/*
 * Lists badge records, one row each with source name, signed badge change, creation time and
 * record id; onBindViewHolder sets no click listener.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.MyAwardResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class MyAwardAdapter extends SimpleRecAdapter<MyAwardResults.DataDTO.RecordsDTO, MyAwardAdapter.ViewHolder> {

    public final static int TAG_VIEW = 0;


    public MyAwardAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_award_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvAwardName.setText(data.get(position).getSourceName());
        // Only a badgeOpt equal to "1" shows a minus sign; null or any other value shows a plus.
        // For example, opt "1" with value 5 gives 徽章：-5, and opt "0" gives 徽章：+5. The null check
        // comes first, so equals is never called on null.
        if (data.get(position).getBadgeOpt() != null && data.get(position).getBadgeOpt().equals("1")) {
            holder.tvAward.setText(String.format("%s：-%s", "徽章", data.get(position).getBadgeValue()));
        } else {
            holder.tvAward.setText(String.format("%s：+%s", "徽章", data.get(position).getBadgeValue()));
        }
        // The creation time is shown as returned, after a fixed label.
        holder.tvGetAwardTime.setText("时间：" + data.get(position).getCreateTime());
        holder.tvAwardId.setText(String.format("%sID：%s", "徽章", data.get(position).getRecordId()));

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAwardName;
        TextView tvAward;
        TextView tvGetAwardTime;
        TextView tvAwardId;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
