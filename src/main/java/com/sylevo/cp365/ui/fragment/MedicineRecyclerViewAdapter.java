/*
 * RecyclerView adapter for medicine rows. Each row is inflated from item_medicine_list. Its
 * ViewHolder caches the row's views and fills them from one MGMedicineData, including a cart
 * button whose click is handed to a listener built with the adapter's OnClickMedicineItemListener.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays a list of medicines.
 */
public class MedicineRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * The row count and contents come straight from this list, so callers must call a notify
     * method after changing it.
     */
    private List<MGMedicineDataForDesease.MGMedicineData> items;
    /**
     * May be null when the host does not implement the interface. It is passed to each cart-button
     * listener as is.
     */
    final OnClickMedicineItemListener listener;

    public MedicineRecyclerViewAdapter(List<MGMedicineDataForDesease.MGMedicineData> items,
                                       OnClickMedicineItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the RecyclerView add the row
        // itself while the parent's layout parameters still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicine_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once, so that reused rows skip findViewById on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView nameText;
        public final TextView descText;
        public final ImageView iconImage;
        public final TextView priceText;
        public final TextView standardText;
        public final ImageView cartButton;
        /**
         * The item most recently bound to this holder. It changes each time the holder is reused
         * for another position.
         */
        MGMedicineDataForDesease.MGMedicineData data;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            nameText = (TextView)view.findViewById(R.id.tv_medicine_name);
            descText = (TextView)view.findViewById(R.id.tv_medicine_desp);
            priceText = (TextView)view.findViewById(R.id.tv_medicine_price);
            standardText = (TextView)view.findViewById(R.id.tv_medicine_standard);
            iconImage = (ImageView)view.findViewById(R.id.img_medicine_icon);
            cartButton = (ImageView)view.findViewById(R.id.img_shopping_cart);
        }

        /**
         * Every text field and the image are set on each bind, so a reused row shows nothing left
         * over from its previous item.
         */
        public final void bind(MGMedicineDataForDesease.MGMedicineData data1) {
            data = data1;
            nameText.setText(data.name);
            descText.setText(data.function);
            standardText.setText(data.standard);
            // A new listener replaces the one from the previous bind, so a reused row's cart
            // button acts on its current item.
            cartButton.setOnClickListener(new MedicineRecyclerViewAdapter$ViewHolder$1(this, listener));
            // The image is loaded through the shared ImageLoader instance using the item's icon
            // value.
            ImageLoader.getInstance().displayImage(data.icon, iconImage);
            priceText.setText(data.price);
        }

        @Override
        public String toString() {
            return super.toString();
        }

    }
}
