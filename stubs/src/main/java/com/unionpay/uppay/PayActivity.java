// Stand-in for the UnionPay payment plugin's PayActivity (the SDK is not served here).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * The payment screen. Nothing can be paid here: it closes at once and hands back the answer
 * UPPayAssistEx gave it ("cancel" unless a test set one) as the "pay_result" extra.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", getIntent().getStringExtra(UPPayAssistEx.EXTRA_ANSWER));
        setResult(RESULT_OK, data);
        finish();
    }
}
