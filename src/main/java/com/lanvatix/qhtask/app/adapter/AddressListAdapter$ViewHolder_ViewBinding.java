/*
 * Connects an AddressListAdapter.ViewHolder to the six TextViews in one address row and later
 * releases them. The constructor writes each view, found by id, into a holder field, and unbind
 * nulls those same fields.
 */
package com.lanvatix.qhtask.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatix.qhtask.R;

public class AddressListAdapter$ViewHolder_ViewBinding<T extends AddressListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public AddressListAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws if the row has no view with that id or the view is not a TextView; the
    // quoted field name goes into that error message.
    target.tvAddressName = Utils.findRequiredViewAsType(view, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressMobile = Utils.findRequiredViewAsType(view, R.id.tv_address_mobile, "field 'tvAddressMobile'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(view, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvAddressEdit = Utils.findRequiredViewAsType(view, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    target.tvAddressDelete = Utils.findRequiredViewAsType(view, R.id.tv_address_delete, "field 'tvAddressDelete'", TextView.class);
    target.tvSetDefaultAdd = Utils.findRequiredViewAsType(view, R.id.tv_setdefaultAdd, "field 'tvSetDefaultAdd'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvAddressName = null;
    target.tvAddressMobile = null;
    target.tvAddressDetail = null;
    target.tvAddressEdit = null;
    target.tvAddressDelete = null;
    target.tvSetDefaultAdd = null;
    this.target = null;
  }
}
