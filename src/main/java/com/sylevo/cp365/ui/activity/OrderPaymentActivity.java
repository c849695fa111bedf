/*
 * Shows the amount due for an order, the user's account balance and a voucher count, and pays the
 * order from the balance through mAppClient.payOrder. onCreate reads the order id, amount, role
 * type and service codes from the extras built by buildIntent or buildIntentWithVoucher, and
 * computes actualMoney as the amount minus any voucher. onResume refreshes the balance and voucher
 * count each time the screen comes to the foreground. A voucher picked in MyCouponsActivity
 * returns through onActivityResult and recomputes actualMoney. Tapping pay either opens
 * ChargeActivity with the shortfall or, after a confirmation dialog, submits the payment, and the
 * chosen voucher is handed back to the caller when the user leaves with back or the toolbar arrow.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.text.DecimalFormat;

import rx.functions.Action1;

/**
 * Lets the user pay for an order from the account balance, optionally with a voucher.
 */
public class OrderPaymentActivity extends BaseActivity {


    /**
     * Bound by ButterKnife; shows the order amount before any voucher, set once in onCreate.
     */
    @Bind(R.id.orderpayment_tv_money)
    TextView tv_paymoney;
    /**
     * Shows the balance fetched in onResume, formatted with two decimals.
     */
    @Bind(R.id.orderpayment_tv_balance)
    TextView tv_balance;
    /**
     * The label switches between pay and recharge in onResume depending on whether balance covers
     * actualMoney; doPay makes the same comparison itself rather than reading this label.
     */
    @Bind(R.id.paynow)
    Button btn_paynow;
    /**
     * Shows the selected voucher amount with a 元 suffix.
     */
    @Bind(R.id.orderpayment_getcoupons_tv)
    TextView mCouponsMoney;
    @Bind(R.id.orderpayment_couponsnum_tv)
    TextView mCouponsNum;
    /**
     * Shows actualMoney and is updated every time actualMoney is recomputed.
     */
    @Bind(R.id.orderpayment_actual_money)
    TextView mactual_money;
    /**
     * Tapping this row opens the voucher picker via jumptoMyCoupons.
     */
    @Bind(R.id.orderpayment_coupons_ll)
    RelativeLayout mCoupons_rl;
    /**
     * Visible only while the balance is below actualMoney.
     */
    @Bind(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Read once when the activity is constructed; onResume reads the account id again for
     * getUserInfo but passes this field to getCoupons.
     */
    String userId = CaiboApp.getInstance().getAccount().userId;
    /**
     * Passed to PaymentDialog on success; true only for role type 002.
     */
    boolean insuranceFlag;
    private String dialogMessage = "";
    /**
     * Empty means no voucher; sent to payOrder and returned to the caller by saveVoucherResult.
     */
    String voucherId = "";
    String couponCount = "";
    /**
     * Voucher amount as a string; onActivityResult substitutes 0 when the picker returns none.
     */
    private String voucherMoney = "";
    /**
     * Passed to getCoupons and MyCouponsActivity; onCreate sets it to empty for every role type.
     */
    private String extraInfo = "";

    String orderId = "";
    String roleType = "";
    /**
     * Stays 0 until getUserInfo succeeds, so a pay tap before then compares actualMoney against 0.
     */
    double balance = 0;
    /**
     * payMoney is the order total from the intent; actualMoney is payMoney minus the voucher, kept
     * as a two-decimal string because it is shown, compared and sent to payOrder; tipMessage is
     * the text of the success dialog.
     */
    String actualMoney = "", payMoney = "", tipMessage = "";
    String serviceCode = "",subServiceCode="";

    /**
     * The bundle keys here must match those read in onCreate, and payString is parsed with
     * Double.valueOf there, so it must be a numeric string.
     */
    public static Intent buildIntent(Context context, String orderId, String paymoney, String role_type,String serviceCode,String sub_serviceCode) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", paymoney);
        bundle.putString("roleType", role_type);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", sub_serviceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Same as buildIntent plus a preselected voucher; onCreate applies vouchermoney and voucherid
     * only when role_type is 003.
     */
    public static Intent buildIntentWithVoucher(Context context, String orderId, String paymoney, String vouchermoney, String voucherid, String role_type,String serviceCode,String sub_serviceCode) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        bundle.putString("payString", paymoney);
        bundle.putString("vouchermoney", vouchermoney);
        bundle.putString("voucherid", voucherid);
        bundle.putString("roleType", role_type);
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sub_serviceCode", sub_serviceCode);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Returns the current voucher choice to the starting activity; callers invoke it before
     * finishing so the result is set before the activity closes.
     */
    final void saveVoucherResult() {
        Intent intent = new Intent();
        intent.putExtra("voucherid", voucherId);
        intent.putExtra("vouchermoney", voucherMoney);
        setResult(RESULT_OK, intent);
    }

    /**
     * Handles the pay button: a short balance leads to recharge, while enough balance leads to a
     * confirmation dialog and then payOrder.
     */
    @OnClick(R.id.paynow)
    void doPay(View v) {
        // Example: actualMoney 120.00 and balance 45.5 take this branch and pass needpaymoney
        // 74.50 to ChargeActivity.
        if (balance < Double.valueOf(actualMoney)) {
            DecimalFormat df = new DecimalFormat("#.00");
            String needPayMoney = df.format(Double.valueOf(actualMoney) - balance);
            Intent intent = new Intent(OrderPaymentActivity.this, ChargeActivity.class);
            intent.putExtra("needpaymoney", needPayMoney);
            startActivity(intent);
        } else {

            // The three branches below differ only in dialogMessage; each confirm button runs the
            // same payOrder call and the same result handling.
            if (roleType.equals("003")) {
                dialogMessage = "就医助理正在为您办理挂号服务中,取消预约将扣除支付额的25%后退款。";
                new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage).setFullOrRightButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress indicator stays up until the result handler or the
                        // ErrorAction calls closeDialog.
                        showDialog("请稍后");
                        // A null or empty voucherId is sent as an empty string.
                        bindObservable(mAppClient.payOrder(orderId, CaiboApp.getInstance().getAccount().userId,
                                actualMoney, TextUtils.isEmpty(voucherId) ? "" : voucherId), new Action1() {
                            @Override
                            public void call(Object o) {
                                BaseData resultData = (BaseData) o;
                                closeDialog();
                                if (resultData != null) {
                                    // On code 0000 a PaymentDialog shows tipMessage with
                                    // insuranceFlag, and its button leaves for MainActivity.
                                    if (resultData.getCode().equals("0000")) {
                                        CustomDialog customDialog = new PaymentDialog(OrderPaymentActivity.this, (byte) 0, tipMessage, insuranceFlag, false).setFullOrRightButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                // CLEAR_TOP removes activities stacked above an
                                                // existing MainActivity, and finish closes this one,
                                                // so back does not return to the paid order.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        // Touching outside does not cancel it, so the user must
                                        // press the button to leave.
                                        customDialog.setCanceledOnTouchOutside(false);
                                        customDialog.show();

                                    } else if (resultData.getCode().equals("0502")) {
                                        // On code 0502 the recharge screen opens without a
                                        // needpaymoney amount, unlike the local shortfall path
                                        // above.
                                        Intent intent = new Intent(OrderPaymentActivity.this, ChargeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Any other code shows the server message in a plain
                                        // dialog, and the user stays on this screen.
                                        CustomDialog customDialog = new CommonDialog(OrderPaymentActivity.this, true, "提示", resultData.getMessage());
                                        customDialog.setCanceledOnTouchOutside(false);
                                        customDialog.show();
                                    }
                                }
                            }
                        }, new ErrorAction(OrderPaymentActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                // The base ErrorAction handles the error first, then the progress
                                // indicator is closed.
                                super.call(throwable);
                                closeDialog();
                            }
                        });
                    }
                }).setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                }).show();

            } else if (roleType.equals("002")) {
                // Same flow as the 003 branch with a different warning text.
                dialogMessage = "您的预约被抢约成功后,取消预约将扣除支付额的25%后退款。";
                new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage).setFullOrRightButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog("请稍后");
                        bindObservable(mAppClient.payOrder(orderId, CaiboApp.getInstance().getAccount().userId,
                                actualMoney, TextUtils.isEmpty(voucherId) ? "" : voucherId), new Action1() {
                            @Override
                            public void call(Object o) {
                                BaseData resultData = (BaseData) o;
                                closeDialog();
                                if (resultData != null) {
                                    if (resultData.getCode().equals("0000")) {
                                        CustomDialog customDialog = new PaymentDialog(OrderPaymentActivity.this, (byte) 0, tipMessage, insuranceFlag, false).setFullOrRightButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        customDialog.setCanceledOnTouchOutside(false);
                                        customDialog.show();

                                    } else if (resultData.getCode().equals("0502")) {
                                        Intent intent = new Intent(OrderPaymentActivity.this, ChargeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        CustomDialog customDialog = new CommonDialog(OrderPaymentActivity.this, true, "提示", resultData.getMessage());
                                        customDialog.setCanceledOnTouchOutside(false);
                                        customDialog.show();
                                    }
                                }
                            }
                        }, new ErrorAction(OrderPaymentActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });
                    }
                }).setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                }).show();

            } else {
                // All other role types get a plain confirmation question before the same payment
                // flow.
                dialogMessage = "是否确定付款？";
                new CommonDialog(OrderPaymentActivity.this, false, "特别提示", dialogMessage).setFullOrRightButton(getString(R.string.common_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog("请稍后");
                        bindObservable(mAppClient.payOrder(orderId, CaiboApp.getInstance().getAccount().userId,
                                actualMoney, TextUtils.isEmpty(voucherId) ? "" : voucherId), new Action1() {
                            @Override
                            public void call(Object o) {
                                BaseData resultData = (BaseData) o;
                                closeDialog();
                                if (resultData != null) {
                                    if (resultData.getCode().equals("0000")) {
                                        CustomDialog customDialog = new PaymentDialog(OrderPaymentActivity.this, (byte) 0, tipMessage, insuranceFlag, false).setFullOrRightButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(OrderPaymentActivity.this, MainActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                        customDialog.setCanceledOnTouchOutside(false);
                                        customDialog.show();

                                    } else if (resultData.getCode().equals("0502")) {
                                        Intent intent = new Intent(OrderPaymentActivity.this, ChargeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        CustomDialog customDialog = new CommonDialog(OrderPaymentActivity.this, true, "提示", resultData.getMessage());
                                        customDialog.setCanceledOnTouchOutside(false);
                                        customDialog.show();
                                    }
                                }
                            }
                        }, new ErrorAction(OrderPaymentActivity.this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                closeDialog();
                            }
                        });
                    }
                }).setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                }).show();
            }
        }
    }


    /**
     * Opens the voucher picker with this order's role type and service codes; the choice comes
     * back in onActivityResult with request code 0.
     */
    @OnClick(R.id.orderpayment_coupons_ll)
    void jumptoMyCoupons() {
        Intent intent = MyCouponsActivity.newIntent(this, "1", extraInfo, roleType, serviceCode, subServiceCode, orderId, "", "");
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker changes the voucher; a cancelled picker leaves
        // the previous choice in place.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            voucherId = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
            // An empty amount becomes 0, so the label reads 0元 rather than a bare 元.
            voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" : data.getStringExtra("vouchermoney");
            mCouponsMoney.setText(voucherMoney + "元");
            // Because voucherMoney is never empty at this point, this test turns on voucherId.
            // Example: payMoney 100 and voucher 20 give actualMoney 80.00; an empty voucherId
            // gives 100.00.
            if (!StringUtil.isEmpty(voucherMoney) && !StringUtil.isEmpty(voucherId)) {
                actualMoney = String.valueOf(String.format("%.2f", (Double.valueOf(payMoney) - Double.valueOf(voucherMoney))));
            } else {
                actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payMoney)));
            }
            // onActivityResult runs before onResume, so the balance check in onResume already sees
            // the new actualMoney when it relabels the pay button.
            mactual_money.setText("￥" + actualMoney);
        }

    }


    @Override
    public void onBackPressed() {
        // Sets the voucher result before the default back handling finishes the activity.
        saveVoucherResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpayment);
        setTitle("预约付款");
        // The toolbar arrow returns the voucher result the same way as the back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVoucherResult();
                finish();
            }
        });


        // Both builders always attach a bundle, and these reads rely on it being present.
        orderId = getIntent().getExtras().getString("ORDERID");
        payMoney = getIntent().getExtras().getString("payString", "0");
        serviceCode = getIntent().getExtras().getString("serviceCode", "");
        subServiceCode = getIntent().getExtras().getString("sub_serviceCode", "");
        // Example: payString 88 shows ￥88.00; actualMoney starts equal to it until a voucher
        // applies.
        tv_paymoney.setText("￥" + String.format("%.2f", Double.valueOf(payMoney)));
        actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payMoney)));
        mactual_money.setText("￥" + actualMoney);

        // roleType keeps its empty default when the extra is missing, so the equals checks below
        // still work.
        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }


        // A voucher preselected through buildIntentWithVoucher is applied only for role type 003;
        // for other roles those extras are ignored.
        if (roleType.equals("003")) {

            voucherMoney = getIntent().getExtras().getString("vouchermoney", "");
            mCouponsMoney.setText(TextUtils.isEmpty(voucherMoney) ? "" : voucherMoney + "元");
            if (!StringUtil.isEmpty(voucherMoney)) {
                // Example: payString 50 and vouchermoney 10 give actualMoney 40.00.
                actualMoney = String.valueOf(String.format("%.2f", (Double.valueOf(payMoney) - Double.valueOf(voucherMoney))));
            } else {
                actualMoney = String.valueOf(String.format("%.2f", Double.valueOf(payMoney)));
            }
            mactual_money.setText("￥" + actualMoney);
            // Taken as passed; the payOrder call maps a null or empty id to an empty string.
            voucherId = getIntent().getStringExtra("voucherid");

        }

        // Picks the success-dialog text and insurance flag by role type; only 002 sets
        // insuranceFlag.
        if (roleType.equals("002")) {
            extraInfo = "";
            insuranceFlag = true;
            tipMessage = "【示例平台】正在为患者和医护办理保险，保单号将于60分钟内发送到您的手机";
        } else if (roleType.equals("007")) {
            extraInfo = "";
            insuranceFlag = false;
            tipMessage = "稍后将有驻外专家与您联系";
        } else {
            extraInfo = "";
            insuranceFlag = false;
            tipMessage = "";
        }


    }

    /**
     * Runs on first show and again after returning from ChargeActivity or the picker, so the
     * balance and voucher count are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDialog("请稍后");
        String userId = CaiboApp.getInstance().getAccount().userId;
        // The balance and coupon requests are bound independently and may complete in either
        // order; only the balance request closes the progress indicator.
        bindObservable(mAppClient.getUserInfo(userId), new Action1() {
            @Override
            public void call(Object o) {
                UserData resultData = (UserData) o;
                closeDialog();
                if (resultData != null && resultData.getCode().equals("0000")) {
                    // ableUseFee is parsed as a double. Example: 45.5 is shown as ￥45.50.
                    balance = Double.parseDouble(resultData.getUser().getAbleUseFee());
                    // This is the same comparison doPay uses, so once the balance is loaded the
                    // label matches what a tap will do.
                    if (balance >= Double.valueOf(actualMoney)) {
                        btn_paynow.setText("立即支付");
                        tv_tips.setVisibility(View.GONE);
                    } else {
                        btn_paynow.setText("立即充值");
                        tv_tips.setVisibility(View.VISIBLE);
                    }
                    tv_balance.setText(String.format("￥%.2f", balance));
                } else if (resultData != null) {
                    showToast(resultData.getMessage());
                } else {
                    showToast("获取余额失败");
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });


        // Requests the count of vouchers usable for this order, passing the same filters as
        // jumptoMyCoupons.
        bindObservable(mAppClient.getCoupons(this.userId, "1", "1000", "", "0", extraInfo, roleType,serviceCode,subServiceCode, orderId), new Action1() {
            @Override
            public void call(Object o) {
                CouponsData couponsData = (CouponsData) o;
                // The count label changes only on code 0000 with a non-empty count; otherwise it
                // keeps its previous text.
                if (couponsData.getCode().equals("0000") && !StringUtil.isEmpty(couponsData.getData().getCount())) {
                    couponCount = couponsData.getData().getCount();
                    mCouponsNum.setText("您当前有" + couponCount + "张代金券");

                }
            }
        }, new ErrorAction(this) {
            // Does not delegate to super.call; a failed request only resets the count label to
            // zero.
            @Override
            public void call(Throwable throwable) {
                mCouponsNum.setText("您当前有0张代金券");
            }
        });


    }
}
