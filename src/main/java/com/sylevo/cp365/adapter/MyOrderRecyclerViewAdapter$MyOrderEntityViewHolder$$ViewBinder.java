/*
 * Looks up the views of one order list row by resource id, stores them on a
 * MyOrderEntityViewHolder, and can clear those references again. ButterKnife.bind on the holder
 * calls bind with the row view as source, and each lookup fills one field. unbind sets the same
 * seventeen fields back to null. Both methods must stay in step with the holder's @Bind fields: a
 * field added there needs a lookup here and a null assignment in unbind.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * The type parameter lets the binder serve the holder and any subclass of it. It assigns the
 * holder's fields directly, so those fields must not be private.
 */
public class MyOrderRecyclerViewAdapter$MyOrderEntityViewHolder$$ViewBinder<T extends MyOrderRecyclerViewAdapter.MyOrderEntityViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView stops the bind with an error when the layout lacks one of these ids, and
	 * the quoted description names the field in that error. castView then checks that the found
	 * view has the declared widget type before the field is assigned. No lookup depends on
	 * another, so their order does not matter.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {        target.orderdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderdate, "field 'orderdate'"), R.id.orderdate, "field 'orderdate'");
        target.orderweek = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderweek, "field 'orderweek'"), R.id.orderweek, "field 'orderweek'");
        target.orderinfoItemLlTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.orderinfo_item_ll_title, "field 'orderinfoItemLlTitle'"), R.id.orderinfo_item_ll_title, "field 'orderinfoItemLlTitle'");
        target.orderChilditemShowtimerl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_childitem_showtimerl, "field 'orderChilditemShowtimerl'"), R.id.order_childitem_showtimerl, "field 'orderChilditemShowtimerl'");
        target.ordernameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ordername_tv, "field 'ordernameTv'"), R.id.ordername_tv, "field 'ordernameTv'");
        target.orderstatustopTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderstatustop_tv, "field 'orderstatustopTv'"), R.id.orderstatustop_tv, "field 'orderstatustopTv'");
        target.priceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'");
        target.itemdataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.itemdata_tv, "field 'itemdataTv'"), R.id.itemdata_tv, "field 'itemdataTv'");
        target.orderstatusbottomTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderstatusbottom_tv, "field 'orderstatusbottomTv'"), R.id.orderstatusbottom_tv, "field 'orderstatusbottomTv'");
        target.doctorinfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctorinfo_tv, "field 'doctorinfoTv'"), R.id.doctorinfo_tv, "field 'doctorinfoTv'");
        target.orderContent_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ordercontent, "field 'orderContent_ll'"), R.id.ordercontent, "field 'orderContent_ll'");
        target.bottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.tv_remakeappoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remakeappoint, "field 'tv_remakeappoint'"), R.id.tv_remakeappoint, "field 'tv_remakeappoint'");
        target.id_leftprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_leftprice, "field 'id_leftprice'"), R.id.id_leftprice, "field 'id_leftprice'");
        target.tv_baojia = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_baojia, "field 'tv_baojia'"), R.id.tv_baojia, "field 'tv_baojia'");
        target.tv_ordernum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_ordernum, "field 'tv_ordernum'"), R.id.item_ordernum, "field 'tv_ordernum'");
        target.iv_toubao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_toubao'"), R.id.order_toubao_iv, "field 'iv_toubao'");
	}

	/**
	 * Drops every view reference that bind took, so the holder no longer points at the inflated
	 * views. Until bind runs again, any read of these fields sees null.
	 */
	@Override
	public void unbind(T target) {
        target.orderdate = null;
        target.orderweek = null;
        target.orderinfoItemLlTitle = null;
        target.orderChilditemShowtimerl = null;
        target.ordernameTv = null;
        target.orderstatustopTv = null;
        target.priceTv = null;
        target.itemdataTv = null;
        target.orderstatusbottomTv = null;
        target.doctorinfoTv = null;
        target.orderContent_ll = null;
        target.bottomLayout = null;
        target.tv_remakeappoint = null;
        target.id_leftprice = null;
        target.tv_baojia = null;
        target.tv_ordernum = null;
        target.iv_toubao = null;
	}
}
