/*
 * A LinearLayout that inflates the techoff layout into itself and keeps the inner techoff_ll_base
 * layout as baseLayout. valueList is public and starts as an empty list.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TechOffData;

import java.util.ArrayList;
import java.util.List;

public class MySecondTechOffLinearLayout extends LinearLayout {

    LinearLayout baseLayout;
    public List<TechOffData.DataEntity.ValuesEntity> valueList = new ArrayList<>();

    public MySecondTechOffLinearLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation happens
        // whichever is used.
        this(context, null);
    }

    public MySecondTechOffLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySecondTechOffLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this adds the inflated views as children, which lets findViewById below
        // find the base layout.
        inflater.inflate(R.layout.linearylayout_techoff,this,true);

        baseLayout= (LinearLayout) findViewById(R.id.techoff_ll_base);

    }
}
