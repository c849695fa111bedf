/*
 * Shows medicines grouped into one swipeable tab per service item, with a cart badge and a cart
 * button. onCreate reads the optional "items" and "selectedItem" extras and wraps each item in an
 * MGMedicineDataForDesease stored in medicineList. The inner adapter reads that list for its page
 * count, fragments and titles, so the list must be filled before setAdapter. Fragments report
 * add-to-cart taps through addMedicineToCart, which updates the count held in getMedicineManCt and
 * animates the badge. refreshCartCount reloads that count on create and on every resume.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.ui.fragment.MGMedicineListFragment;
import com.sylevo.cp365.ui.fragment.OnClickMedicineItemListener;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGGetMedicineCountInCart;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

import java.util.ArrayList;
import java.util.List;

public class MGMedicineListActivity extends BaseActivity implements OnClickMedicineItemListener {
    @Bind(R.id.tab_for_desease)
    TabLayout deseaseTabs;
    @Bind(R.id.desease_pages)
    ViewPager deseasePages;
    @Bind(R.id.tv_medicine_count)
    TextView medicineCartCountTextView;

    /**
     * Stays -1 when no item's code matches the selected item, or when either extra is missing; a
     * tab is then selected in onCreate only when it is 0 or more.
     */
    int selectedPosition = -1;


    List<MGMedicineDataForDesease> medicineList = new ArrayList<>();

    MGDeseasePageAdapter pageAdapter = new MGDeseasePageAdapter(getSupportFragmentManager());

    MGGetMedicineCountInCart getMedicineManCt = new MGGetMedicineCountInCart();

    /**
     * The badge scales from 0 to 1.4 times its size around its own centre, because both pivots are
     * 0.5 relative to itself; onCreate sets the duration to 500 ms.
     */
    final ScaleAnimation badgeAnimation = new ScaleAnimation(
            0.0f, 1.4f, 0.0f, 1.4f,
            Animation.RELATIVE_TO_SELF, .5f,
            Animation.RELATIVE_TO_SELF, .5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmedicine_list);
        ButterKnife.bind(this);
        setTitle("送药到家");
        badgeAnimation.setDuration(500);


        Intent intent = getIntent();
        // Both extras are optional. A missing "items" extra leaves medicineList empty, so the
        // pager gets no pages.
        ServiceItemData.ServiceItem selectedServiceItem = intent.hasExtra("selectedItem") ? (ServiceItemData.ServiceItem) intent.getParcelableExtra("selectedItem") : null;
        ArrayList<ServiceItemData.ServiceItem> itemDateList = intent.hasExtra("items") ? intent.getParcelableArrayListExtra("items") : null;


        if (itemDateList != null) {
            for (int index = 0; index < itemDateList.size(); index++) {
                ServiceItemData.ServiceItem item = itemDateList.get(index);
                // Items are matched by code, not by reference. If several items share the code,
                // the last match wins; for codes A, B, C with B selected, selectedPosition becomes
                // 1.
                if (selectedServiceItem != null && item.getCode().equals(selectedServiceItem.getCode())) {
                    selectedPosition = index;
                }
                medicineList.add(new MGMedicineDataForDesease(item));
            }
        }


        deseaseTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        deseasePages.setAdapter(pageAdapter);
        // A limit equal to the page count keeps every tab's fragment alive while the user swipes,
        // so pages are not rebuilt.
        deseasePages.setOffscreenPageLimit(medicineList.size());
        // The tabs take their titles from the adapter, so this call must follow setAdapter, and
        // selecting a tab must come after it.
        deseaseTabs.setupWithViewPager(deseasePages);

        if (selectedPosition >= 0) {
            deseaseTabs.getTabAt(selectedPosition).select();
        }
        refreshCartCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_medicine_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_search:
                startActivity(new Intent(this, MGSearchMedicineActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    private void refreshCartCount() {

        // The result arrives asynchronously. The badge text changes only on success, but the tab
        // strip is scrolled back to selectedPosition either way.
        getMedicineManCt.refresh(this, new IGetDataCallback() {
            @Override
            public void onResult(EGetdataResult result) {

                if (result == EGetdataResult.RS_NOERROR) {
                    medicineCartCountTextView.setText(getMedicineManCt.getCount() + "");
                }
                deseaseTabs.setScrollPosition(selectedPosition, 0, true);

            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Repeating the refresh on resume updates the badge after the cart changes while another
        // screen is in front.
        refreshCartCount();
    }

    @Override
    public void addMedicineToCart(MGMedicineDataForDesease.MGMedicineData data) {
        try {
            data.addToCart(MGMedicineListActivity.this, new IGetDataCallback() {
                @Override
                public void onResult(EGetdataResult result) {
                    if (result == EGetdataResult.RS_NOERROR) {
                        // Clearing the animation first makes a quick second add restart the pop
                        // from the beginning. The count is raised locally by one instead of being
                        // fetched again.
                        medicineCartCountTextView.clearAnimation();
                        getMedicineManCt.setCount(getMedicineManCt.getCount() + 1);
                        medicineCartCountTextView.setText(getMedicineManCt.getCount() + "");
                        medicineCartCountTextView.startAnimation(badgeAnimation);
                    }

                }
            });
        } catch (Exception e) {
            // If addToCart throws, the error is only logged and the badge is left unchanged.
            e.printStackTrace();
        }


    }

    @OnClick(R.id.btn_shopping_cart)
    public void onShoppingCartClick() {
        // The decision uses the cached count from the last refresh or add. At zero, a toast is
        // shown instead of opening the cart.
        if (getMedicineManCt.getCount() > 0) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        } else {
            showToast("您的购物车暂无商品");
        }
    }


    /**
     * Reads medicineList each time. After the state adapter destroys a fragment, newInstance
     * rebuilds it from the same list entry.
     */
    class MGDeseasePageAdapter extends FragmentStatePagerAdapter {

        public MGDeseasePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return medicineList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return position < medicineList.size() ? MGMedicineListFragment.newInstance(medicineList.get(position)) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return medicineList.get(position).getName();
        }
    }
}
