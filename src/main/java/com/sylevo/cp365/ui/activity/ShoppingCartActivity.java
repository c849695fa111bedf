/*
 * Shows the lines held in cartModel as a list and keeps the total, the select-all box and the
 * bottom bar in step with them. onResume asks cartModel to load and passes a callback object. A
 * change from the select-all box or a row box goes into cartModel first, and refreshCartViews then
 * reads the new total from it. editMode decides both the menu and which bottom bar shows. The
 * adapter reads cartModel's items on every bind and count call, so cartModel is the one state that
 * all the parts share.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MGAnimateTextView;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;

/**
 * The medicine cart: every line is selected after a load; the total follows the selected lines.
 * The menu switches between checkout and delete. A row swiped left shows its own delete button.
 * Its listeners are the $N pieces or lambdas, so no anonymous class takes their names.
 */
public class ShoppingCartActivity extends BaseActivity {
    @Bind(R.id.shopping_list_recyclerview)
    RecyclerView mrecyclerView;
    @Bind(R.id.tv_total_amount)
    MGAnimateTextView tvTotalAmount;
    @Bind(R.id.cb_selectAll)
    CheckBox cb_selectAll;
    /**
     * The cart's own refresh layout; it hides BaseActivity's field of the same name.
     */
    @Bind(R.id.swiperefreshlayout_message)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_edit_mode)
    LinearLayout llEditMode;
    @Bind(R.id.ll_sumit_mode)
    LinearLayout llSubmitMode;
    @Bind(R.id.delete_button)
    TextView tvDelete;
    @Bind(R.id.jiesuan_button)
    TextView tvSubmit;

    /**
     * Owns the lines and their selection flags. The adapter, the total and the checkout intent all
     * read this one instance.
     */
    MGShoppingCartMedicineList cartModel = new MGShoppingCartMedicineList();
    ShoppingCartAdapter adapter = new ShoppingCartAdapter();

    /**
     * false shows the checkout bar and the edit menu; true shows the delete bar and the finish
     * menu. Only onOptionsItemSelected sets it.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        setTitle("购物车");
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mrecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new ShoppingCartActivity$2(this));
        // Loaded lines start selected, so the box starts checked.
        cb_selectAll.setChecked(true);
    }

    /**
     * Reloads on every return, e.g. after a checkout emptied the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, since onResume follows onCreate.
        loadData();
    }

    final void loadData() {
        // The result comes later to ShoppingCartActivity$3. Nothing here changes the list or the
        // views.
        cartModel.loadCart(this, new ShoppingCartActivity$3(this));
    }

    final void refreshCartViews() {
        // Only the total is redrawn here; row views change through the adapter.
        tvTotalAmount.setText(cartModel.getTotalAmount());
    }

    @OnCheckedChanged(R.id.cb_selectAll)
    void onSelectAllChanged(boolean checked) {
        // The model changes first so the rebind below draws each row box from the new value. Those
        // setChecked calls then find item.selected already equal and do nothing.
        cartModel.setAllSelected(checked);
        adapter.notifyDataSetChanged();
        refreshCartViews();
    }

    /**
     * Nothing selected sends no request.
     */
    @OnClick(R.id.delete_button)
    void onDeleAllSelectedMedicines() {
        if (cartModel.hasSelected()) {
            showDialog("正在删除，请稍后...");
            // The dialog is shown first so it stays up while the request runs;
            // ShoppingCartActivity$4 receives the result.
            cartModel.deleteSelected(this, new ShoppingCartActivity$4(this));
        }
    }

    @OnClick(R.id.jiesuan_button)
    void onSubmit() {
        if (cartModel.hasSelected()) {
            Intent intent = new Intent(this, MedicineAppointActivity.class);
            // The whole model goes in the intent, with the selected flags included, not just the
            // selected lines.
            intent.putExtra("medicineList", cartModel);
            startActivity(intent);
        } else {
            showToast("请选择药品");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the two menu ids change state; any other item goes straight to the superclass.
        switch (item.getItemId()) {
            case R.id.addresslist_edit:
                editMode = true;
                llEditMode.setVisibility(View.VISIBLE);
                llSubmitMode.setVisibility(View.GONE);
                // Makes onPrepareOptionsMenu run again so the menu matches the new editMode.
                invalidateOptionsMenu();
                break;
            case R.id.addresslist_finish:
                editMode = false;
                llEditMode.setVisibility(View.GONE);
                llSubmitMode.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Cleared first, or each call would add the other menu's items to the old ones.
        menu.clear();
        getMenuInflater().inflate(editMode ? R.menu.menu_finish : R.menu.menu_edit, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Rows of cartModel's lines. At most one row is swiped open at a time.
     */
    class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

        /**
         * The one row whose delete button is showing, or null when no row is open.
         */
        private SlidingButtonView openMenu = null;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.item_shopping_cart, parent, false);
            ((SlidingButtonView) view).setListener(this);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Set before the checkbox below, because the box's handler reads item. The holder's
            // click and count handlers act on whichever line it was last bound to.
            holder.item = cartModel.getItems().get(position);
            // The content fills the screen, so the delete button starts just off its right edge.
            holder.layoutContent.getLayoutParams().width = dm.widthPixels;
            holder.layoutContent.setOnClickListener(new ShoppingCartActivity$ShoppingCartAdapter$1(this));
            holder.tvDelete.setOnClickListener(v -> {
                // Any open row is closed before the request starts.
                clearSelection();
                showDialog("正在删除，请稍后...");
                // The result goes to ShoppingCartActivity$1.
                cartModel.deleteItem(holder.item, ShoppingCartActivity.this, new ShoppingCartActivity$1(ShoppingCartActivity.this));
            });
            holder.proCheckbox.setChecked(holder.item.selected);
            GlideUtil.loadImage(ShoppingCartActivity.this, holder.item.iconUrl, holder.proImage, R.drawable.ic_default_for_list1);
            holder.tvMedicineName.setText(holder.item.name);
            holder.tvMedicineStandard.setText(holder.item.standard);
            holder.tvPrice.setText(holder.item.priceText);
            holder.tvCount.setText(String.valueOf(holder.item.num));
        }

        @Override
        public int getItemCount() {
            // Read live from the model, so a notify after the model changes is enough to resize
            // the list.
            return cartModel.getItems().size();
        }

        boolean hasSelection() {
            return openMenu != null;
        }

        /**
         * Closes the open row and forgets it; when no row is open it does nothing.
         */
        void clearSelection() {
            if (openMenu != null) {
                openMenu.closeMenu();
                openMenu = null;
            }
        }

        @Override
        public void onMenuOpened(View leftView) {
            // Runs when a row finishes opening; that row becomes the one clearSelection will
            // close.
            openMenu = (SlidingButtonView) leftView;
        }

        @Override
        public void onSlideStart(SlidingButtonView slidingButtonView) {
            // Sliding a different row closes the open one, so at most one row stays open. Sliding
            // the open row itself leaves it as it is.
            if (hasSelection() && openMenu != slidingButtonView) {
                clearSelection();
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_delete)
            TextView tvDelete;
            @Bind(R.id.pro_checkbox)
            CheckBox proCheckbox;
            @Bind(R.id.pro_image)
            ImageView proImage;
            @Bind(R.id.tv_medicine_name)
            TextView tvMedicineName;
            @Bind(R.id.tv_medicine_standard)
            TextView tvMedicineStandard;
            @Bind(R.id.tv_medicine_price)
            TextView tvPrice;
            @Bind(R.id.tv_reduce)
            TextView tvReduce;
            @Bind(R.id.tv_count)
            TextView tvCount;
            @Bind(R.id.layout_content)
            LinearLayout layoutContent;

            /**
             * Replaced on each bind; null before the first bind.
             */
            MGShoppingCartMedicineList.MedicineItem item;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Also fires when a bind sets the box, which then changes nothing.
             */
            @OnCheckedChanged(R.id.pro_checkbox)
            void onMedicineItemCheckgeChanged(boolean checked) {
                if (item != null && item.selected != checked) {
                    item.setSelected(checked);
                    refreshCartViews();
                }
            }

            /**
             * The count is changed here only; it goes to the server with the order.
             */
            @OnClick(R.id.tv_reduce)
            void onReduceMedicineCount() {
                // The count never goes below 1. At 1 the tap does nothing; at 3 it becomes 2 and
                // the total is redrawn.
                if (item.num > 1) {
                    item.reduceNum(1);
                    tvCount.setText(String.valueOf(item.num));
                    refreshCartViews();
                }
            }

            @OnLongClick(R.id.tv_reduce)
            boolean onReduceLongClick() {
                // Returning false leaves the long press unconsumed, so a long press neither adds
                // nor removes anything.
                return false;
            }

            @OnClick(R.id.tv_add)
            void onAddMedicineCount() {
                // There is no upper bound here; each tap adds 1 and redraws the total.
                item.addNum(1);
                tvCount.setText(String.valueOf(item.num));
                refreshCartViews();
            }

            @OnLongClick(R.id.tv_add)
            boolean onAddLongClick() {
                return false;
            }
        }
    }
}
