/*
 * Lists team members, one row each with display name, photo, badge count, join time, user id, team
 * size and real-name status. Each bind reads the record at that position and fills every view; the
 * status view changes only for known status values. No click listener is set in this adapter.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.MyGroupListResults;
import com.lanvatix.qhtask.app.widget.CircleImageView;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class MyGroupAdapter extends SimpleRecAdapter<MyGroupListResults.DataDTO.RecordsDTO, MyGroupAdapter.ViewHolder> {

    public final static int TAG_VIEW = 0;


    public MyGroupAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_my_group_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The display name falls back to username only when name is null; an empty name is still
        // shown as is.
        if(data.get(position).getName()==null){
            holder.tv_group_username.setText(data.get(position).getUsername());
        }else{
            holder.tv_group_username.setText(data.get(position).getName());
        }

        // The photo loads from the network through the image-loader factory, with the head_holder
        // image passed for both options.
        ILFactory.getLoader().loadNet(holder.iv_group_photo, data.get(position).getPhoto(), new ILoader.Options(R.mipmap.head_holder, R.mipmap.head_holder));
        holder.tvAward.setText(String.format("%s数：%s", "徽章", data.get(position).getBadge()));
        // The join time goes through Kits.Date.getYmdhms before display, unlike the raw values
        // appended in the other labels.
        holder.tv_group_time.setText("加入时间：" + Kits.Date.getYmdhms(data.get(position).getCreateTime()));
        holder.tv_userId.setText("用户id："+data.get(position).getUserId());
        holder.tv_groupNumber.setText("他/她的团队成员数："+data.get(position).getTeamNumber());
        // Only status 0 and 1 change the status view: 0 in red, 1 in grey. For any other value,
        // the view's text and colour are left as they were.
        int realStatus = data.get(position).getRealStatus();
        switch (realStatus){
            case 0:
                holder.tv_status.setText("未实名");
                holder.tv_status.setTextColor(Color.RED);
                break;
            case 1:
                holder.tv_status.setText("已实名");
                holder.tv_status.setTextColor(Color.parseColor("#666666"));
                break;
        }

    }

    /**
     * The fields are package-private so MyGroupAdapter$ViewHolder_ViewBinding in this package can
     * assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group_username;
        TextView tv_groupNumber;
        CircleImageView iv_group_photo;
        TextView tvAward;
        TextView tv_group_time;
        TextView tv_userId;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
