/*
 * Renders shop categories as tiles with a name and a 48dp square icon. A tap opens ClassActivity
 * for that category's name. Unlike the goods and order adapters, taps do not go through the
 * SimpleRecAdapter click callback. They launch directly from the activity passed to the
 * constructor.
 */
package com.lanvatix.qhtask.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.lanvatix.qhtask.app.ui.shop.ClassActivity;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.kit.KnifeKit;
import com.zhouwei.mzbanner.MZBannerView;

public class MyShopClassicAdapter extends SimpleRecAdapter<GoodsClassifyResults.DataDTO, MyShopClassicAdapter.ViewHolder> {
    private Context context;
    /**
     * Held for the adapter's lifetime because ClassActivity.launch needs it when a tile is tapped.
     */
    private Activity activity;

    public MyShopClassicAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvClassName.setText(data.get(position).getClassifyName());
        // The lambda reads data.get(position) when tapped, so it passes whatever name the list
        // holds at that index at tap time.
        holder.itemView.setOnClickListener(v -> ClassActivity.launch(activity, data.get(position).getClassifyName()));
        // Width and height use the same dpToPx(48) value, so the icon box is square whatever size
        // the layout gives it.
        int width = MZBannerView.dpToPx(48);
        int height = MZBannerView.dpToPx(48);
        ViewGroup.LayoutParams ivParams = holder.ivClassIcon.getLayoutParams();
        ivParams.width = width;
        ivParams.height = height;
        holder.ivClassIcon.setLayoutParams(ivParams);
        // When the icon URL is null, no image load is started and the row shows no icon.
        if (data.get(position).getClassifyIcon() != null) {
            // The options argument is null here, unlike the goods adapter, which passes a
            // placeholder.
            ILFactory.getLoader().loadNet(holder.ivClassIcon, data.get(position).getClassifyIcon(), null);
        } else {
            // Clearing the drawable keeps a recycled holder from showing the icon of the category
            // it showed before.
            holder.ivClassIcon.setImageDrawable(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_classic_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivClassIcon;
        TextView tvClassName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
