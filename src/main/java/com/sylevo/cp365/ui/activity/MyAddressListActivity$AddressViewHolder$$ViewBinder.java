/*
 * Fills an address row holder's five view fields from its item view and nulls them on unbind. No
 * click handling is bound here, because the adapter sets listeners on the whole item view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAddressListActivity$AddressViewHolder$$ViewBinder<T extends MyAddressListActivity.AddressViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * source is the row's inflated view, so every id must exist in the row layout or the required
   * lookup fails, naming the field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.addressTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'"));
    holder.sexTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'"));
    holder.ageTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'"), R.id.age_tv, "field 'ageTv'"));
    holder.checkIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'"), R.id.check_iv, "field 'checkIv'"));
    holder.itemLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_address_layout, "field 'itemLayout'"), R.id.item_address_layout, "field 'itemLayout'"));
  }

  @Override
  public void unbind(T holder)
  {
    // Releasing the references lets a holder outlive its views without keeping them alive.
    holder.addressTv = null;
    holder.sexTv = null;
    holder.ageTv = null;
    holder.checkIv = null;
    holder.itemLayout = null;
  }
}
