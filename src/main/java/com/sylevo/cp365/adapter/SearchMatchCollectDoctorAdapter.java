package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;

import java.util.List;

/**
 * Rows of the user's collected providers (item_search_match_doctor). With search type "1" each row
 * shows its check mark; the screen toggles isCheck itself in the callback. Tapping a row passes its
 * position, boxed as an Integer, to the callback.
 */
public class SearchMatchCollectDoctorAdapter extends RecyclerView.Adapter {

    private Context context;
    private String searchType;
    private List<SearchCollectionDoctorData.DataEntity> items;
    private RecyclerItemClickCallBack callBack;

    public SearchMatchCollectDoctorAdapter(Context context, String searchType, int fromWhere, List<SearchCollectionDoctorData.DataEntity> items, RecyclerItemClickCallBack callBack) {
        this.context = context;
        this.searchType = searchType;
        this.items = items;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_match_doctor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if ("1".equals(searchType)) {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
            viewHolder.checkImage.setImageResource(items.get(position).isCheck ? R.drawable.checkbutton_sel : R.drawable.checkbutton_normal);
        } else {
            viewHolder.checkImage.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView checkImage;

        public ViewHolder(View itemView) {
            super(itemView);
            checkImage = (ImageView) itemView.findViewById(R.id.match_doctor_check_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && callBack != null) {
                callBack.onItemClick(Integer.valueOf(position));
            }
        }
    }
}
