/*
 * Shows a list of category names in which one row can be highlighted with a background image and a
 * different text color. The selected index is kept in the adapter and changes only through
 * setSelectedPosition, which rebinds every row. Row taps do not change the selection here. They
 * pass the tapped position to a listener the caller registers, and that listener can then call
 * setSelectedPosition.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.GoodsClassifyResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;

public class MyLeftAdapter extends SimpleRecAdapter<GoodsClassifyResults.DataDTO, MyLeftAdapter.MyViewHolder> {
    //保持选中的值
    private int selectedPosition = -1;
    /**
     * Kept for inflating rows and for the drawable and color lookups in onBindViewHolder.
     */
    public Context context;

    public MyLeftAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // This override builds rows itself from class_left_item without attaching them to the
        // parent, so getLayoutId's value is not used on this path.
        View view = LayoutInflater.from(context).inflate(R.layout.class_left_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder newViewHolder(View itemView) {
        return new MyViewHolder(itemView);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_class);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.textView.setText(data.get(position).getClassifyName());

        //设置选中项的背景
        if (selectedPosition == position) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.mipmap.ic_left_on2));
            holder.textView.setTextColor(context.getResources().getColor(R.color.agency));
        } else {
            // The else branch resets the background and the text color because a recycled holder
            // may last have shown the selected row.
            holder.itemView.setBackground(null);
            holder.textView.setTextColor(context.getResources().getColor(R.color.left_color));
            holder.textView.setCompoundDrawables(null, null, null, null);
        }
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps. The position is the one captured at bind; for example, a row bound at 3
        // reports 3.
        holder.itemView.setOnClickListener (view -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every visible row is how the previous selection loses its highlight and the
        // new one gains it.
        notifyDataSetChanged();
    }
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
