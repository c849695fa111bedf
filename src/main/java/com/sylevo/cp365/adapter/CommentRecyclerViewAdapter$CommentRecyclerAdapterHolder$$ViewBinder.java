/*
 * Fills a CommentRecyclerAdapterHolder's nine view fields from its item view and clears them
 * again. bind looks up each view by id with findRequiredView, which fails and names the quoted
 * field if the layout lacks that id, then casts the view to the field's type. unbind sets the same
 * nine fields back to null.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.FlowLayout;

public class CommentRecyclerViewAdapter$CommentRecyclerAdapterHolder$$ViewBinder<T extends CommentRecyclerViewAdapter.CommentRecyclerAdapterHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The holder's constructor calls ButterKnife.bind, which uses this binder, so every field is
     * set before onBindViewHolder first runs for that holder.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.commentitemNicknameTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_nickname_tv, "field 'commentitemNicknameTv'"), R.id.commentitem_nickname_tv, "field 'commentitemNicknameTv'");
        target.commentitemRatingTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_rating_tv, "field 'commentitemRatingTv'"), R.id.commentitem_rating_tv, "field 'commentitemRatingTv'");
        target.commentitemTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_time_tv, "field 'commentitemTimeTv'"), R.id.commentitem_time_tv, "field 'commentitemTimeTv'");
        target.commentitemRb = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_rb, "field 'commentitemRb'"), R.id.commentitem_rb, "field 'commentitemRb'");
        target.prizeTv = finder.castView((View) finder.findRequiredView(source, R.id.prize_tv, "field 'prizeTv'"), R.id.prize_tv, "field 'prizeTv'");
        target.prizetiptv = finder.castView((View) finder.findRequiredView(source, R.id.prize_tiptv, "field 'prizetiptv'"), R.id.prize_tiptv, "field 'prizetiptv'");
        target.commentitemCommentTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem__comment_tv, "field 'commentitemCommentTv'"), R.id.commentitem__comment_tv, "field 'commentitemCommentTv'");
        target.commentitemQuestionTv = finder.castView((View) finder.findRequiredView(source, R.id.commentitem_question_tv, "field 'commentitemQuestionTv'"), R.id.commentitem_question_tv, "field 'commentitemQuestionTv'");
        target.mTagFlowLayout = finder.castView((View) finder.findRequiredView(source, R.id.commenttag_fl, "field 'mTagFlowLayout'"), R.id.commenttag_fl, "field 'mTagFlowLayout'");
    }

    /**
     * After this, any use of the holder's view fields throws a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.commentitemNicknameTv = null;
        target.commentitemRatingTv = null;
        target.commentitemTimeTv = null;
        target.commentitemRb = null;
        target.prizeTv = null;
        target.prizetiptv = null;
        target.commentitemCommentTv = null;
        target.commentitemQuestionTv = null;
        target.mTagFlowLayout = null;
    }
}
