/*
 * Lets the user reward a doctor or nurse. onCreate fills the profile header from a "friendInfo"
 * bundle when one is passed, or otherwise from the nurse stored by CaiboSetting. It also keeps the
 * order id, the target user id and the reward type for later. payReward is reached either directly
 * with amount "0" or from a full-screen popup where a custom amount is typed. A successful payment
 * confirms with a toast, dismisses the popup and finishes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class RewardActivity extends BaseActivity {

    @Bind(R.id.evaluation_doctor_avatar)
    ImageView evaluationDoctorAvatar;
    @Bind(R.id.doctor_tv_name)
    TextView doctorTvName;
    @Bind(R.id.doctors_title)
    TextView doctorsTitle;
    @Bind(R.id.doctor_belong_hospital)
    TextView doctorBelongHospital;
    @Bind(R.id.doctor_belong_department)
    TextView doctorBelongDepartment;
    @Bind(R.id.take_reward_tv_anyway)
    TextView takeRewardTvAnyway;
    @Bind(R.id.take_reward_count_set)
    TextView takeRewardCountSet;
    @Bind(R.id.take_reward_2)
    TextView takeReward2;
    @Bind(R.id.take_reward_rl_money)
    RelativeLayout takeRewardRlMoney;
    @Bind(R.id.delete_reward_iv)
    ImageView deleteRewardIv;
    @Bind(R.id.delete_reward_ll)
    RelativeLayout deleteRewardLl;

    /**
     * Holds the popup's views; it is recreated each time the popup is shown.
     */
    PopWindowPay payWindow = null;
    PopupWindow popupWindow = null;
    /**
     * Request code used when the recharge dialog starts ChargeActivity.
     */
    static int rewardRequestCode = 102;
    private Bundle friendInfo = null;
    /**
     * Sent as payType. It is "0" when the data comes from the stored nurse, or else the bundle's
     * "type" value.
     */
    String rewardType = "0";
    /**
     * Last parsed custom amount; it is set to 0 when the text cannot be parsed.
     */
    Double rewardAmount;
    String orderId = "";
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        friendInfo = getIntent().getBundleExtra("friendInfo");
        Nurse nurse = CaiboSetting.getNurse(this);
        if (friendInfo != null) {
            GlideUtil.loadHeadImage(this, friendInfo.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_head_default);
            doctorTvName.setText(friendInfo.getString("userName"));
            doctorsTitle.setText(friendInfo.getString("title"));
            doctorBelongHospital.setText(friendInfo.getString("hospitalName"));
            doctorBelongDepartment.setText(friendInfo.getString("departmentName"));
            // Values come straight from the bundle, so a missing key yields null both for the text
            // and for the ids sent with the payment.
            rewardType = friendInfo.getString("type");
            userId = friendInfo.getString("userId");
            orderId = friendInfo.getString("orderId");
        } else {
            GlideUtil.loadHeadImage(this, nurse.getHeadPicUrl(), evaluationDoctorAvatar, R.drawable.icon_head_default);
            doctorTvName.setText(nurse.getUserRealName());
            doctorsTitle.setText(nurse.getTitle());
            doctorBelongHospital.setText(nurse.getHospitalName());
            doctorBelongDepartment.setText(nurse.getDepartmentsName());
            rewardType = "0";
            userId = nurse.getUserId();
            orderId = nurse.getOrderId();
        }

        // This link pays with amount "0" and the current reward type, without opening the popup.
        takeRewardTvAnyway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payReward("0", rewardType);
            }
        });


        takeRewardRlMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayWindow(v);
            }
        });

        deleteRewardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Shows the full-screen popup for entering a custom reward amount.
     */
    private void showPayWindow(View anchor) {
        // A fresh view and holder are inflated on every call, so text typed into an earlier popup
        // is not kept.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_reward_fee, null);
        payWindow = new PopWindowPay(contentView);
        payWindow.payTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = payWindow.payEvMoney.getText().toString().trim();
                if ("".equals(money)) {
                    Toast.makeText(RewardActivity.this, "输入的钱数不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The parsed double is sent as text, so "12" goes out as "12.0" and
                        // "12.50" as "12.5".
                        rewardAmount = Double.valueOf(money);
                        payReward(String.valueOf(rewardAmount), rewardType);
                    } catch (NumberFormatException e) {
                        // Text that is not a number sends no request and leaves the popup open.
                        rewardAmount = 0d;
                    }
                }
            }
        });
        // Full-screen and focusable, so the amount field can take keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a waiting dialog, then posts the payment with the order id, the signed-in account's
     * user id, the target user id, the amount and the type. On success it closes the dialog, shows
     * the amount in a toast, dismisses the popup if it is showing and finishes. On error it closes
     * the dialog and keeps the screen open.
     */
    private void payReward(final String amount, String payType) {
        showDialog("请稍后");
        bindObservable(mAppClient.payReward(orderId, CaiboApp.getInstance().getAccount().userId, userId, amount, payType),
                new Action1() {
                    @Override
                    public void call(Object o) {
                        closeDialog();
                        Toast.makeText(RewardActivity.this, "打赏" + amount + "元,成功", Toast.LENGTH_SHORT).show();
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        finish();
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable e) {
                        closeDialog();
                        super.call(e);
                    }
                });
    }

    /**
     * Offers a recharge that starts ChargeActivity for a result under rewardRequestCode.
     */
    private void showRechargeDialog() {
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false)
                .setConfirmButton("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(RewardActivity.this, ChargeActivity.class), rewardRequestCode);
                    }
                }).show();
    }

    /**
     * Serves as the holder for the popup's two views; extending RecyclerView.ViewHolder supplies a
     * constructor that keeps the root view.
     */
    static class PopWindowPay extends RecyclerView.ViewHolder {

        @Bind(R.id.pay_tv_commit)
        TextView payTvCommit;

        @Bind(R.id.pay_ev_money)
        EditText payEvMoney;


        PopWindowPay(View view) {
            super(view);
            ButterKnife.bind(this, view);
            StringUtil.limitMoneyInput(payEvMoney);
        }
    }
}
