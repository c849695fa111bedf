/*
 * Runs a keyword medicine search and shows the results in a vertically scrolling list. clickSearch
 * starts a search on the view model and the scroll listener asks it for further pages. Both report
 * back through the one shared dataCallback, which closes the dialog, clears the loading flag and
 * redraws the list. The adapter keeps no copy of the data: it reads the view model's item list on
 * every count and bind, so the list and the model stay in step.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGMedicineSearchResultViewModel;

/**
 * Medicine search by keyword, opened from the medicine list's menu. Results come in pages of the
 * view model; the cart icon of a row adds one of that medicine to the cart.
 */
public class MGSearchMedicineActivity extends BaseActivity {
    @Bind(R.id.et_search_medicine)
    EditText et_keyword;
    @Bind(R.id.search_medicine_recyclerview)
    RecyclerView mRecyclerView;

    MGMedicineSearchResultViewModel searchModel = new MGMedicineSearchResultViewModel();
    SearchResultAdapter adapter = new SearchResultAdapter();

    /**
     * Blocks a second next-page request while one is running.
     */
    boolean loading = false;

    /**
     * Only RS_NOERROR refreshes the rows. On any other result the old rows stay, and because
     * loading is still reset, the next downward scroll near the end asks for the page again.
     */
    final IGetDataCallback dataCallback = new IGetDataCallback() {
        @Override
        public void onResult(EGetdataResult result) {
            closeDialog();
            loading = false;
            if (result == EGetdataResult.RS_NOERROR) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_medicine);
        setTitle("药品搜索");
        // Kept final so the scroll listener below can ask it for the last visible position and the
        // item count.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when scrolling down near the end of the results.
                if (dy > 0 && !loading && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    // Set before the request so the many onScrolled calls that follow while it
                    // runs cannot start a second one. For example, with 20 rows the request fires
                    // once row 18 (20 - 2) is visible, and further requests stay blocked until
                    // dataCallback clears the flag.
                    loading = true;
                    searchModel.loadNextPage(MGSearchMedicineActivity.this, dataCallback);
                }
            }
        });
    }

    @OnClick(R.id.tv_search_medicine)
    void clickSearch() {
        // Trimmed first, so input made only of spaces counts as empty and gets the toast instead
        // of a search.
        String keyword = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入药品名称");
            return;
        }
        hideKeyBoadr(et_keyword);
        showDialog(getResources().getString(R.string.inloading));
        searchModel.search(keyword, this, dataCallback);
    }

    final void addToCart(MGMedicineSearchResultViewModel.MedicineItem item) {
        // Only success is reported to the user; any other result gives no message here.
        item.addToCart(this, new IGetDataCallback() {
            @Override
            public void onResult(EGetdataResult result) {
                if (result == EGetdataResult.RS_NOERROR) {
                    showToast("已加入购物车");
                }
            }
        });
    }

    class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_medicine_list, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            // The position indexes straight into the view model's list, which getItemCount also
            // measures, so both read the same data.
            final MGMedicineSearchResultViewModel.MedicineItem item = searchModel.getMedicineItems().get(position);
            holder.nameText.setText(item.name);
            holder.standardText.setText(item.standard);
            holder.descText.setText(item.function);
            holder.priceText.setText(item.price);
            ImageLoader.getInstance().displayImage(item.icon, holder.iconImage);
            // A new listener is set on each bind because rows are recycled; it captures this
            // bind's item, so a reused row adds the medicine it now shows.
            holder.cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToCart(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return searchModel.getMedicineItems().size();
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {
            final ImageView iconImage;
            final TextView nameText;
            final TextView standardText;
            final TextView descText;
            final TextView priceText;
            final ImageView cartButton;

            /**
             * Views are looked up once per row when it is created, so binding only sets their
             * contents.
             */
            ResultViewHolder(View view) {
                super(view);
                iconImage = (ImageView) view.findViewById(R.id.img_medicine_icon);
                nameText = (TextView) view.findViewById(R.id.tv_medicine_name);
                standardText = (TextView) view.findViewById(R.id.tv_medicine_standard);
                descText = (TextView) view.findViewById(R.id.tv_medicine_desp);
                priceText = (TextView) view.findViewById(R.id.tv_medicine_price);
                cartButton = (ImageView) view.findViewById(R.id.img_shopping_cart);
            }
        }
    }
}
