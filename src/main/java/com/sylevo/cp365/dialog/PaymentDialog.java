/*
 * Fills the CustomDialog shell with a payment result view: a title and icon picked by the success
 * code, the given message, and an insurance row. A success value of 1 means failure and uses the
 * two-button layout; any other value selects full-button mode.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PaymentDialog extends CustomDialog {

    public PaymentDialog(Context context,byte success, String msg, boolean insurable,boolean isSignCero) {
        // success != 1 selects full mode, so 0 gives one full-width button and 1 gives the
        // left/right pair. Passing false for the title flag means no title bar is shown.
        super(context, success != 1, false, null);
        // Inflated against fl_container without attaching, so it gets the container's layout
        // params; addContentView then adds it once.
        View view = getLayoutInflater().inflate(R.layout.dialog_paymentresult, fl_container, false);
        TextView tv_title = (TextView) ButterKnife.findById(view, R.id.paymentresultdialog_tv_title);
        TextView tv_content = (TextView) ButterKnife.findById(view, R.id.paymentresultdialog_tv_content);
        LinearLayout ll_insurance= (LinearLayout) ButterKnife.findById(view, R.id.insurance_ll);
        ImageView img_insurance= (ImageView) ButterKnife.findById(view, R.id.insurance_img);
        tv_content.setText(msg);
        addContentView(view);
        // Codes other than 0 and 1 keep the layout's default title and icon.
        switch (success) {
            case 0:
                if(insurable){
                    img_insurance.setVisibility(View.VISIBLE);
                }
                else{
                    img_insurance.setVisibility(View.GONE);
                }

                tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.commondialog_ic_success, 0, 0, 0);
                // When isSignCero is set, the title text differs and the insurance row is hidden.
                if(isSignCero){
                    tv_title.setText("提交成功");
                    ll_insurance.setVisibility(View.GONE);
                }else {
                    tv_title.setText("支付成功");
                    ll_insurance.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                tv_title.setText("支付失败");
                tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.commondialog_ic_fail, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Routes to the full button in full mode and to the right button otherwise.
     */
    public final CustomDialog setConfirmButton(String text, View.OnClickListener listener) {
        return setFullOrRightButton(text, listener);
    }
}
