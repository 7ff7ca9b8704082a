/*
 * Renders tracking steps as a vertical timeline, each row showing a description and a time
 * converted by Tools.timeStamp2Date. The last row in the data list is styled as the newest step,
 * with green text, the new-step icon and no lines below it. All other rows are grey.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.QueryOrderExpressDetailResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class LogisticsAdapter extends SimpleRecAdapter<QueryOrderExpressDetailResults.LogisticsInfoDTO.LogisticsTraceDetailsDTO, LogisticsAdapter.ViewHolder> {


    public final static int TAG_VIEW = 0;

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_logistics;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Layout position and data.size() decide the styling, while position picks the record.
        // With 3 items, row 0 is grey with the old icon and a hidden top line, and row 2 is green
        // with the new icon and no long or bottom line.
        int txtColor;
        if (holder.getLayoutPosition() == data.size() - 1) {
            txtColor = context.getResources().getColor(R.color.green);
        } else {
            txtColor = context.getResources().getColor(R.color.gray);
        }

        // With a single item, both icons are GONE and that row is green with no visible lines,
        // because it is both first and last.
        holder.iv_new.setVisibility(holder.getLayoutPosition() == data.size() - 1 && data.size() > 1 ? View.VISIBLE : View.GONE);
        holder.iv_old.setVisibility(holder.getLayoutPosition() != data.size() - 1 && data.size() > 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE, unlike GONE, keeps the first row's top line space in the layout.
        holder.v_short_line.setVisibility(holder.getLayoutPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.v_long_line.setVisibility(holder.getLayoutPosition() == data.size() - 1 ? View.GONE : View.VISIBLE);
        holder.v_bottom_line.setVisibility(holder.getLayoutPosition() == data.size() - 1 ? View.GONE : View.VISIBLE);
        holder.tv_info.setTextColor(txtColor);
        holder.tv_date.setTextColor(txtColor);
        holder.tv_info.setText(data.get(position).getDesc());
        holder.tv_date.setText(Tools.timeStamp2Date(data.get(position).getTime(), null));

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_new;
        ImageView iv_old;
        View v_short_line;
        View v_long_line;
        View v_bottom_line;
        TextView tv_info;
        TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
