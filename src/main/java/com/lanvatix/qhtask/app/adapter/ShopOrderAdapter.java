/*
 * Shows shop orders in a RecyclerView, one row per order record, built from
 * adapter_shop_order_list. For each row, onBindViewHolder maps the numeric order status to a
 * status label, the texts and visibility of two action buttons, and the status colour. It then
 * fills image, title and quantity from the order's first goods entry, plus the create time and the
 * total. Clicks on the row and on either button all go to the same item-click listener, told apart
 * by the TAG constants. The thumbnail size is fixed once in the ViewHolder constructor, not on
 * each bind.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.model.ShopOrderListResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.KnifeKit;

import butterknife.BindView;

public class ShopOrderAdapter extends SimpleRecAdapter<ShopOrderListResults.DataDTO.RecordsDTO, ShopOrderAdapter.ViewHolder> {
    public ShopOrderAdapter(Context context) {
        super(context);
    }
    /**
     * Tags handed to the item-click listener: TAG_VIEW for the row, TAG_Confirm for btConfirm and
     * TAG_Cancel for btCancel. Because the button labels change with the status, the listener must
     * read the record's status to know what each button meant.
     */
    public static final int TAG_VIEW = 0;
    public static final int TAG_Confirm = 1;
    public static final int TAG_Cancel = 2;




    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvOrderId.setText(data.get(position).getOrderId());

        // Each status code sets its own label and button texts. Codes 4, 7 and 8 hide the cancel
        // button; every other listed code shows both buttons. Only the fields a case sets are
        // changed, and a recycled holder keeps the rest from its previous bind, except the status
        // colour, reset here to the red that 7 and 8 turn grey.
        holder.tvOrderStatus.setTextColor(Color.parseColor("#FD394F"));
        // Status 2, like any code not listed, matches no case, so the label, button texts and
        // visibility stay as the holder last showed them; only the colour is reset.
        switch (data.get(position).getOrderStatus()){
            case 0:
                holder.tvOrderStatus.setText("待付款");
                holder.btConfirm.setText("付款");
                holder.btCancel.setText("取消订单");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvOrderStatus.setText("待发货");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("申请退款");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tvOrderStatus.setText("待收货");
                holder.btConfirm.setText("确认收货");
                holder.btCancel.setText("申请退款");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tvOrderStatus.setText("待评价");
                holder.btConfirm.setText("评价");
                // btConfirm keeps the visibility it already had; no case in this switch ever hides
                // it.
                holder.btCancel.setVisibility(View.GONE);
                break;
            case 5:
                holder.tvOrderStatus.setText("退款中");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("退款详情");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.tvOrderStatus.setText("已退款");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("退款详情");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.tvOrderStatus.setText("交易关闭");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setVisibility(View.GONE);
                // Closed and completed orders draw the status in R.color.sub_text instead of the
                // red set before the switch.
                holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.sub_text));
                break;
            case 8:
                holder.tvOrderStatus.setText("已完成");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setVisibility(View.GONE);
                holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.sub_text));
                break;
            case 9:
                holder.tvOrderStatus.setText("去退货");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("退货详情");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
            case 10:
                holder.tvOrderStatus.setText("退货中");
                holder.btConfirm.setText("订单详情");
                holder.btCancel.setText("退货详情");
                holder.btConfirm.setVisibility(View.VISIBLE);
                holder.btCancel.setVisibility(View.VISIBLE);
                break;
        }

        // Only the first goods entry is shown, so an order must hold at least one or get(0) fails.
        // FIT_XY stretches the picture to the square size fixed in the ViewHolder.
        ILFactory.getLoader().loadNet(holder.ivOrderImage, data.get(position).getGoods().get(0).getGoodMainImage(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));

        holder.tvOrderTitle.setText(data.get(position).getGoods().get(0).getGoodTitle());
        // Quantity prints as, for example, "x 3".
        holder.tvOrderNumber.setText("x " + data.get(position).getGoods().get(0).getBuyNumber());
        holder.tvOrderCreateTime.setText(data.get(position).getCreateTime());
        // %.2f rounds to two decimals, so 99.5 shows as 合计：￥99.50; the decimal separator follows
        // the default locale.
        holder.tvOrderTotal.setText(String.format("合计：￥%.2f", data.get(position).getOrderActuallyPrice()));

        // All three listeners are set anew on every bind, so a recycled holder reports the
        // position and record of its current bind rather than an earlier one.
        holder.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), TAG_Confirm, holder);
            }
        });
        // When btCancel is GONE it takes no clicks, so TAG_Cancel only arrives for statuses that
        // show the button.
        holder.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), TAG_Cancel, holder);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);
            }
        });






    }

    @Override
    public ViewHolder newViewHolder(View view) {
        // Field binding happens inside the ViewHolder constructor, so the returned holder is ready
        // for onBindViewHolder.
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shop_order_list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_createtime)
        TextView tvOrderCreateTime;
        @BindView(R.id.tv_order_total)
        TextView tvOrderTotal;
        @BindView(R.id.iv_order_image)
        ImageView ivOrderImage;
        @BindView(R.id.bt_confirm)
        Button btConfirm;
        @BindView(R.id.bt_cancel)
        Button btCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the sizing below, which reads ivOrderImage.
            KnifeKit.bind(this, itemView);
            // square thumbnail, a quarter of the screen width
            final ViewGroup.LayoutParams layoutParams = ivOrderImage.getLayoutParams();
            // Both sides are a quarter of the screen width, using integer division; for example,
            // 1080 px gives 270 px. The size is set once here because it does not depend on the
            // record.
            layoutParams.width = (ScreenUtils.getScreenWidth(ivOrderImage.getContext())) / 4 ;
            layoutParams.height = (ScreenUtils.getScreenWidth(ivOrderImage.getContext())) / 4 ;
            ivOrderImage.setLayoutParams(layoutParams);
        }
    }
}
