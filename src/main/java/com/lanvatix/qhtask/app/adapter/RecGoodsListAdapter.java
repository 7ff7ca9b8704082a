/*
 * Shows goods records in a RecyclerView, one row per record, each with a title, original and
 * selling prices, and a square image. Rows are inflated from adapter_shop_rec_goods and wrapped in
 * ViewHolder, whose fields are bound in its constructor. onBindViewHolder then fills those fields
 * from data and wires a click on the row to the item-click listener.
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
import com.lanvatix.qhtask.app.model.GoodsListResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.KnifeKit;

import java.text.DecimalFormat;

import butterknife.BindView;

public class RecGoodsListAdapter extends SimpleRecAdapter<GoodsListResults.DataDTO.RecordsDTO, RecGoodsListAdapter.ViewHolder> {

    public RecGoodsListAdapter(Context context) {
        super(context);
    }
    /**
     * Tag passed to the item-click listener for a click on the whole row.
     */
    public static final int TAG_VIEW = 0;



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvGoodsTitle.setText(data.get(position).getGoodTitle());
        // The "0.00" pattern always gives two decimals, so 12.5 shows as ￥12.50.
        holder.tvGoodsOPrice.setText("￥" + new DecimalFormat("0.00").format(data.get(position).getGoodPrice()));
        // Strike-through is added to the paint's existing flags.
        holder.tvGoodsOPrice.getPaint().setFlags(holder.tvGoodsOPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvGoodsPrice.setText("￥" + new DecimalFormat("0.00").format(data.get(position).getGoodSellPrice()));

        // two columns, 48dp of total horizontal spacing
        final ViewGroup.LayoutParams layoutParams = holder.ivGoodsImages.getLayoutParams();
        // Width and height use the same expression, which makes the image square. For a 1080 px
        // screen where dip2px gives 144, (1080 - 144) / 2 = 468 px, and integer division drops any
        // odd pixel.
        layoutParams.width = (ScreenUtils.getScreenWidth(context)- ScreenUtils.dip2px(context, 48)) / 2 ;
        layoutParams.height = (ScreenUtils.getScreenWidth(context)- ScreenUtils.dip2px(context, 48)) / 2 ;
        holder.ivGoodsImages.setLayoutParams(layoutParams);
        ILFactory.getLoader().loadNet(holder.ivGoodsImages, data.get(position).getGoodMainImage(), new ILoader.Options(R.mipmap.placeholder, R.mipmap.placeholder));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on each bind and reports the position and record it was
                // bound with; nothing is reported when no listener is registered.
                if (getRecItemClick() != null) getRecItemClick().onItemClick(position, data.get(position), TAG_VIEW, holder);

            }
        });

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_shop_rec_goods;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_good_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_good_oprice)
        TextView tvGoodsOPrice;
        @BindView(R.id.tv_sold)
        TextView tvSold;
        @BindView(R.id.iv_goods_images)
        ImageView ivGoodsImages;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
