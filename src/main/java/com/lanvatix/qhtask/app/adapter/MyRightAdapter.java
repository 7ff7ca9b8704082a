/*
 * Binds goods records to cards showing title, original price with a strike-through, sell price, a
 * recommend badge and a square main image loaded from the network with a placeholder. The image
 * side is computed again on every bind from the screen width. Row taps go to the SimpleRecAdapter
 * click callback with TAG_VIEW.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class MyRightAdapter extends SimpleRecAdapter<GoodsListResults.DataDTO.RecordsDTO, MyRightAdapter.ViewHolder> {
    public static final int TAG_VIEW = 0;
    public MyRightAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_class_goods;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvGoodsTitle.setText(data.get(position).getGoodTitle());
        // getGoodPrice and getGoodSellPrice must be non-null, since doubleValue is called on both
        // before formatting.
        holder.tvGoodsOPrice.setText(Tools.formatPrice(data.get(position).getGoodPrice().doubleValue()));
        // This is set on every bind because holders are recycled. Strike-through is added to the
        // paint's other flags.
        holder.tvGoodsOPrice.getPaint().setFlags(holder.tvGoodsOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvGoodsPrice.setText(Tools.formatPrice(data.get(position).getGoodSellPrice().doubleValue()));
        // The badge is shown only when joinRecommend equals 1. GONE frees its space, and both
        // branches are set because holders are recycled.
        holder.ivRecmmend.setVisibility(data.get(position).getJoinRecommend()==1?View.VISIBLE:View.GONE);
        ViewGroup.LayoutParams ivParams = holder.ivGoodsImages.getLayoutParams();
        // Available width is 70% of the screen minus the value of dip2px for 20. For example, a
        // 1080 px screen with dip2px returning 60 gives 756 - 60 = 696.
        double width = ( ScreenUtils.getScreenWidth(context) * 0.7 - ScreenUtils.dip2px(context ,20));
        // Splitting into three and casting truncates, so 696 / 3 gives a 232 px side, applied to
        // both width and height.
        int px = (int)(width / 3);
        ivParams.height = px;
        ivParams.width = px;
        holder.ivGoodsImages.setLayoutParams(ivParams);
        // The same placeholder drawable is passed for both Options arguments.
        ILFactory.getLoader().loadNet(holder.ivGoodsImages, data.get(position).getGoodMainImage(), new ILoader.Options(R.mipmap.placeholder, R.mipmap.placeholder));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is looked up at tap time and skipped when null.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position ,data.get(position) ,TAG_VIEW ,holder);
            }
        });

    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsTitle;
        TextView tvGoodsPrice;
        TextView tvGoodsOPrice;
        TextView tvSold;
        ImageView ivRecmmend;
        ImageView ivGoodsImages;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
