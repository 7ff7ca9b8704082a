/*
 * Fills order rows with task title and subtitle, award count, order time, order id and a status
 * label, and reports row taps through the SimpleRecAdapter item-click callback. The status text
 * comes from an integer code. The color is reset to gray before the switch so a recycled row does
 * not keep the red of an earlier unsubmitted order.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.MyOrderListResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class MyOrderAdapter extends SimpleRecAdapter<MyOrderListResults.DataDTO.RecordsDTO, MyOrderAdapter.ViewHolder> {
    /**
     * Tag sent with each row click; the whole row is the only clickable part, so it is always 0.
     */
    public static final int TAG_VIEW = 0;

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_tasks_list;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTaskTitle.setText(data.get(position).getTaskChildTitle());
        holder.tvTaskSubTitle.setText(data.get(position).getTaskChildSubTitle());
        // The first %s takes the fixed badge word and the second takes the award number, so an
        // award of 5 prints the label, the badge word, then 5.
        holder.tvAward.setText(String.format("获得%s：%s","徽章",data.get(position).getAwardNumber()));
        holder.tvOrderTime.setText("订单时间："+data.get(position).getCreateTime());
        // Concatenation prints the order id after its label as it is, and a null id prints as
        // "null".
        holder.tvOrderNumber.setText("订单编号："+data.get(position).getOrderId());
        // Status codes 0 to 3 have labels, and only 0 is red. Any other code matches no case and
        // leaves the label untouched.
        holder.tvOrderStatus.setTextColor(Color.parseColor("#666666"));
        switch(data.get(position).getOrderStatus()){
            case 0:
                holder.tvOrderStatus.setText("未提交");
                holder.tvOrderStatus.setTextColor(Color.RED);
                break;
            case 1:
                holder.tvOrderStatus.setText("预审核");
                break;
            case 2:
                holder.tvOrderStatus.setText("审核不通过");
                break;
            case 3:
                holder.tvOrderStatus.setText("已完成");
                break;
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback is fetched per tap, so one registered after binding still works,
                // and with none set the tap is ignored.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskTitle;
        TextView tvTaskSubTitle;
        TextView tvAward;
        TextView tvOrderTime;
        TextView tvOrderNumber;
        TextView tvOrderStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fields stay package-private so MyOrderAdapter$ViewHolder_ViewBinding can assign them
            // from the same package.
            KnifeKit.bind(this, itemView);
        }
    }
}
