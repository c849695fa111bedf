/*
 * Callback for the reward dialog that validates the typed amount and submits it. Only action id 0
 * is handled, and every path returns true.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.StringUtil;

class OrderDetailActivity$2$1 implements IRespCallBack {
    final OrderDetailActivity$2 owner;

    OrderDetailActivity$2$1(OrderDetailActivity$2 outer) {
        this.owner = outer;
    }

    @Override
    public final boolean onResponse(int acctionId) {
        if (acctionId == 0) {
            // Empty input gets its own prompt, while unparseable amounts and amounts below 1 or
            // above 200 share one range message.
            String amount = this.owner.activity.rewardDialog.editText.getText().toString();
            if (!StringUtil.isEmpty(amount)) {
                Double maxMoney;
                try {
                    maxMoney = Double.valueOf(Double.parseDouble(amount));
                } catch (NumberFormatException e) {
                    this.owner.activity.showToast("请输入大于1元小于200元的金额");
                    return true;
                }
                // The bounds are inclusive, so 1 and 200 pass while 0.5 and 200.01 do not. The
                // original text, not the parsed Double, is what gets submitted.
                if (maxMoney != null && maxMoney.doubleValue() < 1.0d) {
                    this.owner.activity.showToast("请输入大于1元小于200元的金额");
                } else if (maxMoney != null && maxMoney.doubleValue() > 200.0d) {
                    this.owner.activity.showToast("请输入大于1元小于200元的金额");
                } else {
                    this.owner.activity.submitReward(amount);
                }
            } else {
                this.owner.activity.showToast("请输入打赏金额");
            }
        }
        return true;
    }
}
