package com.sylevo.cp365.dialog;

import android.content.Context;

/**
 * Shown after a share was reported: whether it brought a voucher; the 确定 button closes it.
 */
public class ShareSuccessDialog extends CommonDialog {

    public ShareSuccessDialog(Context context, boolean gotVoucher) {
        super(context, true, "分享成功", gotVoucher ? "恭喜您获得代金券，可在我的代金券中查看" : "感谢您的分享");
    }
}
