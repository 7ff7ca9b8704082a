/*
 * Shows a list of address records, one row each with contact, mobile, a full-address line and a
 * default-address marker, and forwards taps to the listener from getRecItemClick. Each bind fills
 * the row from the record at that position and sets four click listeners. Each listener reports
 * the position, the record, the holder and a TAG_* constant naming the tapped part, so one
 * listener can tell the actions apart.
 */
package com.lanvatix.qhtask.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.model.AddressListResults;
import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.droidlover.xdroidmvp.kit.KnifeKit;

public class AddressListAdapter extends SimpleRecAdapter<AddressListResults.DataDTO.RecordsDTO, AddressListAdapter.ViewHolder> {

    /**
     * Action codes passed to onItemClick: TAG_VIEW for the whole row, TAG_DEFAULT for the
     * default-address text, and TAG_EDIT and TAG_DELETE for their buttons.
     */
    public final static int TAG_VIEW = 0;
    public final static int TAG_DEFAULT = 1;
    public final static int TAG_EDIT = 2;
    public final static int TAG_DELETE = 3;

    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_address_list_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvAddressName.setText(data.get(position).getContacts());
        holder.tvAddressMobile.setText(data.get(position).getMobile());
        // The address line is the province followed directly by the detailed part, with no
        // separator between them.
        holder.tvAddressDetail.setText(data.get(position).getProvince()+data.get(position).getDetailed());
        // Both marker icons are decoded and scaled to 50 by 50 pixels, with filtering off, on
        // every bind.
        Bitmap selectedBitmap=BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_address_select);
        selectedBitmap=Bitmap.createScaledBitmap(selectedBitmap,50,50,false);
        BitmapDrawable selected=new BitmapDrawable(context.getResources(),selectedBitmap);
        Bitmap unselectedBitmap=BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_address_noselect);
        unselectedBitmap=Bitmap.createScaledBitmap(unselectedBitmap,50,50,false);
        BitmapDrawable unselected=new BitmapDrawable(context.getResources(),unselectedBitmap);
        // Only isDefault equal to 1 puts the selected icon at the left of the text; 0 or any other
        // value shows the unselected one.
        holder.tvSetDefaultAdd.setCompoundDrawablesWithIntrinsicBounds(data.get(position).getIsDefault()==1?selected:unselected, null,null,null);
        // Listeners are set again on every bind because rows are recycled. Each captures the
        // position from this bind and reads the record only when clicked; with no listener set,
        // taps do nothing.
        holder.tvSetDefaultAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,data.get(position),TAG_DEFAULT,holder);
                }
            }
        });
        holder.tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,data.get(position),TAG_EDIT,holder);
                }
            }
        });
        holder.tvAddressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,data.get(position),TAG_DELETE,holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getRecItemClick()!=null){
                    getRecItemClick().onItemClick(position,data.get(position),TAG_VIEW,holder);
                }
            }
        });
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAddressName;
        TextView tvAddressMobile;
        TextView tvAddressDetail;
        TextView tvAddressEdit;
        TextView tvAddressDelete;
        TextView tvSetDefaultAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


}
