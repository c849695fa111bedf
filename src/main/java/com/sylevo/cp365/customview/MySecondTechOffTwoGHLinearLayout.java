/*
 * A single-choice list of sub-departments. setData rebuilds one row per entry, each with a
 * CheckedTextView holding the name as text and the id as tag. A row click unchecks every row,
 * checks the clicked one, and sends the caller's Handler a Message with what 0 and "name,id" as
 * obj. The rows, the list and the handler are all read again at click time.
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
import com.sylevo.cp365.caibodata.GHSjDepartmentsData;

import java.util.ArrayList;
import java.util.List;

public class MySecondTechOffTwoGHLinearLayout extends LinearLayout {

    LinearLayout baseLayout;

    Handler clickHandler;

    public List<GHSjDepartmentsData.DataEntity.SubDepartsEntity> subDeparts = new ArrayList<>();


    public MySecondTechOffTwoGHLinearLayout(Context context) {
        this(context, null);
    }

    public MySecondTechOffTwoGHLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here, so the inflated layout and baseLayout exist before setData is
     * called.
     */
    public MySecondTechOffTwoGHLinearLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.linearylayout_techoff, this, true);

        baseLayout = (LinearLayout) findViewById(R.id.techoff_ll_base);

    }

    /**
     * A second call replaces all rows and the handler. A null list throws at size() after the old
     * rows are removed.
     */
    public final void setData(List<GHSjDepartmentsData.DataEntity.SubDepartsEntity> data, final Handler handler) {
        subDeparts = data;
        clickHandler = handler;
        // Clearing first keeps repeated calls from appending duplicate rows.
        baseLayout.removeAllViews();
        if (subDeparts.size() > 0) {
            for (int i = 0; i < subDeparts.size(); i++) {
                // Inflated with no parent; addView below attaches it with default layout params.
                View viewVaule = View.inflate(getContext(), R.layout.choosetechofftwo_itemt_mylinearlayout, null);
                final CheckedTextView view1 = (CheckedTextView) viewVaule.findViewById(R.id.choosetechoff_mylinear_tv_name);
                view1.setText(subDeparts.get(i).getSubDepartName());
                // The tag keeps the id so the click handler can build "name,id" from the view
                // alone.
                view1.setTag(subDeparts.get(i).getSubDepartId());
                viewVaule.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        message.what = 0;
                        // Name "A" with id 7 gives "A,7".
                        message.obj = view1.getText().toString() + "," + view1.getTag();
                        for (int i = 0; i < subDeparts.size(); i++) {
                            // Relies on each row, as built above, being a LinearLayout whose first
                            // child is the CheckedTextView, with one row per list entry.
                            CheckedTextView  textView = (CheckedTextView) ((LinearLayout) baseLayout.getChildAt(i)).getChildAt(0);
                            textView.setChecked(false);
                        }
                        // Checked after the loop so exactly one row ends up checked.
                        view1.setChecked(true);
                        clickHandler.sendMessage(message);
                    }
                });
                baseLayout.addView(viewVaule);
            }
        }
    }
}
