/*
 * Adapts a list of strings to chips in a FlowLayout, inflating flowlayout_item for each position
 * and setting its text. The parent field reaches the enclosing EvaluationActivity, which serves as
 * the inflater's context.
 */
package com.sylevo.cp365.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * One tag chip per evaluation content text.
 */
class EvaluationActivity$2$1 extends TagAdapter<String>
{

    final EvaluationActivity$2 parent;

    EvaluationActivity$2$1(EvaluationActivity$2 activity, List<String> list)
    {
        super(list);
        parent = activity;
    }

    @Override
    public final View getView(FlowLayout flowlayout, int i, String s)
    {
        // Passing flowlayout with attachToRoot false applies its layout params without adding the
        // view. The layout's root must be a TextView or the cast fails.
        TextView textview = (TextView) LayoutInflater.from(parent.activity).inflate(R.layout.flowlayout_item, flowlayout, false);
        textview.setText(s);
        return textview;
    }
}
