/*
 * Shows a list of evaluation entries as comment cards in a RecyclerView. onCreateViewHolder
 * inflates commentadapter_item and the holder binds its views. onBindViewHolder then shows or
 * hides each part of the card depending on whether the entry's value is empty, and fills the tag
 * row from a comma-separated string. setData swaps in a new list reference and redraws every row;
 * the list is kept as passed, not copied.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.customview.FlowLayout;
import com.sylevo.cp365.util.StringUtil;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, because getItemCount calls size() on it.
     */
    private List<EvaluationsData.DataEntity.EvaluationsEntity> data;

    private Context context;

    public CommentRecyclerViewAdapter(Context context, List<EvaluationsData.DataEntity.EvaluationsEntity> data) {
        this.data = data;
        this.context = context;
    }

    public final void setData(List<EvaluationsData.DataEntity.EvaluationsEntity> data) {
        // Replaces the reference and redraws all rows rather than sending item-level change
        // notifications.
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentRecyclerAdapterHolder myHoder = (CommentRecyclerAdapterHolder) holder;
        EvaluationsData.DataEntity.EvaluationsEntity evaluationsEntity = data.get(position);
        // Holders are recycled, so each part is both set and explicitly shown or hidden; otherwise
        // a previous entry's text or visibility would stay in this row.
        if (!StringUtil.isEmpty(evaluationsEntity.getUSER_MOBILE())) {
            myHoder.commentitemNicknameTv.setVisibility(View.VISIBLE);
            myHoder.commentitemNicknameTv.setText(evaluationsEntity.getUSER_MOBILE());
        } else {
            myHoder.commentitemNicknameTv.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(evaluationsEntity.getCREATE_TIME_STR())) {
            myHoder.commentitemTimeTv.setText(evaluationsEntity.getCREATE_TIME_STR());
            myHoder.commentitemTimeTv.setVisibility(View.VISIBLE);
        } else {
            myHoder.commentitemTimeTv.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(evaluationsEntity.getEVALUATION_CONTENT())) {
            myHoder.commentitemCommentTv.setText(evaluationsEntity.getEVALUATION_CONTENT());
            myHoder.commentitemCommentTv.setVisibility(View.VISIBLE);
        } else {
            myHoder.commentitemCommentTv.setVisibility(View.GONE);
        }

        // The prize shows only for a non-empty, non-zero MAX_PAY; e.g. 50 is shown as "50元". The
        // value and its tip label are toggled together.
        if (!StringUtil.isEmpty(evaluationsEntity.getMAX_PAY()) && evaluationsEntity.getMAX_PAY()!=0) {
            myHoder.prizeTv.setText(evaluationsEntity.getMAX_PAY() + "元");
            myHoder.prizetiptv.setVisibility(View.VISIBLE);
            myHoder.prizeTv.setVisibility(View.VISIBLE);
        } else {
            myHoder.prizeTv.setVisibility(View.GONE);
            myHoder.prizetiptv.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(evaluationsEntity.getDISEASE_DESC())) {
            // Combines description, gender and age; e.g. description "cough", gender "M" and age
            // 30 give "问题:cough(M,30)".
            myHoder.commentitemQuestionTv.setText("问题:" + evaluationsEntity.getDISEASE_DESC() + "(" + evaluationsEntity.getGENDER() + "," + evaluationsEntity.getPATIENT_AGE() + ")");
            myHoder.commentitemQuestionTv.setVisibility(View.VISIBLE);
        } else {
            myHoder.commentitemQuestionTv.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(evaluationsEntity.getSTAR_COUNT())) {
            // An empty star count falls back to a four-star rating.
            myHoder.commentitemRb.setRating(evaluationsEntity.getSTAR_COUNT() * 1.0f);
        } else {
            myHoder.commentitemRb.setRating(4);
        }
        // Cleared first because addTagViews returns early when the layout already has children;
        // without this, a recycled row would keep the previous entry's tags.
        myHoder.mTagFlowLayout.removeAllViews();

        if (!StringUtil.isEmpty(evaluationsEntity.getPUBLIC_EVALUATION())) {
            addTagViews(evaluationsEntity.getPUBLIC_EVALUATION(), myHoder.mTagFlowLayout);
            myHoder.mTagFlowLayout.setVisibility(View.VISIBLE);
        } else {
            myHoder.mTagFlowLayout.setVisibility(View.GONE);
        }

        myHoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
        View itemview = LayoutInflater.from(context).inflate(R.layout.commentadapter_item, parent, false);
        return new CommentRecyclerAdapterHolder(itemview);
    }


    class CommentRecyclerAdapterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.commentitem_nickname_tv)
        TextView commentitemNicknameTv;
        @Bind(R.id.commentitem_rating_tv)
        TextView commentitemRatingTv;
        @Bind(R.id.commentitem_time_tv)
        TextView commentitemTimeTv;
        @Bind(R.id.commentitem_rb)
        RatingBar commentitemRb;
        @Bind(R.id.prize_tv)
        TextView prizeTv;
        @Bind(R.id.prize_tiptv)
        TextView prizetiptv;
        @Bind(R.id.commentitem__comment_tv)
        TextView commentitemCommentTv;
        @Bind(R.id.commentitem_question_tv)
        TextView commentitemQuestionTv;
        @Bind(R.id.commenttag_fl)
        FlowLayout mTagFlowLayout;


        public CommentRecyclerAdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void addTagViews(String tags, FlowLayout mTagFlowLayout) {
        // Returns early when tags are already present or the string is empty. A string such as
        // "a,b,c" splits into three tag views, while a string without commas becomes a single tag.
        if (mTagFlowLayout.getChildCount() > 0 || StringUtil.isEmpty(tags)) {
            return;
        }
        if (tags.contains(",")) {
            String[] tagArray = tags.split(",");
            for (int i = 0; i < tagArray.length; i++) {
                // Inflated against the layout for its layout params but not attached, then added
                // explicitly.
                TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_item, mTagFlowLayout, false);
                tagView.setText(tagArray[i]);
                mTagFlowLayout.addView(tagView);
                mTagFlowLayout.requestLayout();
            }
        } else {
            TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_item, mTagFlowLayout, false);
            tagView.setText(tags);
            mTagFlowLayout.addView(tagView);
            mTagFlowLayout.requestLayout();
        }

    }
}
