/*
 * A single-choice list of second-level departments. setData builds one row per entry, with a
 * CheckedTextView showing the name and tagged with the id. Clicking a row clears every check,
 * checks that row, and posts a Message with what 0 and obj "name,id" to the Handler passed in.
 * subDeparts-style state here is secondDeparts, the rows and clickHandler, which the click
 * listener reads when it fires.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AllDepartmentData;

import java.util.ArrayList;
import java.util.List;

public class MySecondTechOffTwoLinearLayout extends LinearLayout {

    LinearLayout baseLayout;

    Handler clickHandler;

    public List<AllDepartmentData.DataEntity.SecondDepartsEntity> secondDeparts = new ArrayList<>();


    public MySecondTechOffTwoLinearLayout(Context context) {
        this(context, null);
    }

    public MySecondTechOffTwoLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors reach this one, so baseLayout is set before setData runs.
     */
    public MySecondTechOffTwoLinearLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.linearylayout_techoff, this, true);

        baseLayout = (LinearLayout) findViewById(R.id.techoff_ll_base);

    }

    /**
     * A call replaces earlier rows and the handler; a null list throws at size() once old rows are
     * gone.
     */
    public final void setData(List<AllDepartmentData.DataEntity.SecondDepartsEntity> data, final Handler handler) {
        secondDeparts = data;
        clickHandler = handler;
        // Without this, each call would add a fresh set of rows after the old ones.
        baseLayout.removeAllViews();
        if (secondDeparts.size() > 0) {
            for (int i = 0; i < secondDeparts.size(); i++) {
                // No parent at inflate time; addView gives the row default layout params.
                View viewVaule = View.inflate(getContext(), R.layout.choosetechofftwo_itemt_mylinearlayout, null);
                final CheckedTextView view1 = (CheckedTextView) viewVaule.findViewById(R.id.choosetechoff_mylinear_tv_name);
                view1.setText(secondDeparts.get(i).getSecondDepartName());
                // The id rides on the view's tag and is read back when the row is clicked.
                view1.setTag(secondDeparts.get(i).getSecondDepartId());
                viewVaule.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        message.what = 0;
                        // Name "B" with id 3 produces "B,3".
                        message.obj = view1.getText().toString() + "," + view1.getTag();
                        for (int i = 0; i < secondDeparts.size(); i++) {
                            // Counts on each row being a LinearLayout whose first child is the
                            // CheckedTextView, one row per entry, as setData builds them.
                            CheckedTextView  textView = (CheckedTextView) ((LinearLayout) baseLayout.getChildAt(i)).getChildAt(0);
                            textView.setChecked(false);
                        }
                        // Set after the clearing loop so only the clicked row stays checked.
                        view1.setChecked(true);
                        clickHandler.sendMessage(message);
                    }
                });
                baseLayout.addView(viewVaule);
            }
        }
    }
}
