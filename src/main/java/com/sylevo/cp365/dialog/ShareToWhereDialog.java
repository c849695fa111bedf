/*
 * Offers a share sheet with WeChat friend, WeChat moments, QQ and Qzone targets plus a cancel
 * button. The main constructor wires every target to onClick and builds the WeChat API helper. The
 * Activity-only constructors and newInstance supply defaults and a Tencent instance. WeChat
 * targets share imageUrl as an image through WeixinUtil; QQ and Qzone pass a Bundle with the
 * title, target URL and image to the Tencent instance, with uiListener for the results.
 * show(manager, tag) and isVisible let callers treat the dialog like a DialogFragment.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ShareInfo;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderGreenActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil.WeixinUtil;

import java.util.ArrayList;

public class ShareToWhereDialog extends BaseDialog implements View.OnClickListener {

    /**
     * imageUrl is the image used by every share target; targetUrl is read only when sharing to QQ
     * or Qzone.
     */
    String shareTitle = "", imageUrl = "";
    public String targetUrl = "";
    private Button cancelButton;

    private IRespCallBack callback;
    LinearLayout wechatFriendLayout, wechatMomentsLayout, qqLayout, qzoneLayout;
    TextView tipView;
    Tencent tencent;
    BaseUiListener uiListener;
    Activity activity;

    WeixinUtil weixinUtil;
    private IWXAPI wxApi;
    Context context;

    // Relative paths are resolved against the file server
    private String getTargetUrl() {
        // The prefix is written back into targetUrl, so repeated calls do not add it twice. E.g. a
        // relative path gains the file server prefix once, while anything starting with http,
        // including https, is returned unchanged.
        if (!StringUtil.isEmpty(targetUrl)) {
            if (!targetUrl.startsWith("http")) {
                targetUrl = "http://files.example/" + targetUrl;
            }
        }
        return targetUrl;
    }

    public ShareToWhereDialog(Context context, Activity a, IRespCallBack cb, String imageurl, BaseUiListener l, Tencent te) {
        super(context, (byte) 0);
        setLayoutId(R.layout.control_sharetowhere_dialog);
        this.setContentView(getLayoutView());
        callback = cb;
        this.context = context;
        this.activity = a;
        imageUrl = imageurl;
        tencent = te;
        uiListener = l;
        // Stores false under iscreatesharedialog through CaiboSetting each time a dialog is
        // constructed.
        CaiboSetting.putBoolean(ShareToWhereDialog.this.context, "iscreatesharedialog", false);
        tipView = (TextView) findViewById(R.id.dialog_tip);
        // The tip view is hidden only when the host is MGRegistrationOrderGreenActivity.
        if (this.activity instanceof MGRegistrationOrderGreenActivity) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
        }
        cancelButton = (Button) findViewById(R.id.control_alarmdialog_cancle);
        cancelButton.setOnClickListener(this);
        wechatFriendLayout = (LinearLayout) findViewById(R.id.wxfriend_share_tv);
        wechatFriendLayout.setOnClickListener(this);
        wechatMomentsLayout = (LinearLayout) findViewById(R.id.wxpeny_share_tv);
        wechatMomentsLayout.setOnClickListener(this);
        qqLayout = (LinearLayout) findViewById(R.id.qq_share_tv);
        qqLayout.setOnClickListener(this);
        qzoneLayout = (LinearLayout) findViewById(R.id.qz_share_tv);
        qzoneLayout.setOnClickListener(this);

        // The WeChat API is created for each dialog and handed to WeixinUtil, which performs the
        // image shares.
        wxApi = WXAPIFactory.createWXAPI(ShareToWhereDialog.this.context, "YOUR_WECHAT_APP_ID");
        weixinUtil = new WeixinUtil(ShareToWhereDialog.this.context, wxApi);


    }

    /**
     * For a screen that passes only itself: it shares the picture ScreenShot saved last, cancel
     * just closes, and QQ answers go to a new BaseUiListener.
     */
    public ShareToWhereDialog(Activity a) {
        // ScreenShot.lastPath is read when the dialog is built, so a later screenshot does not
        // change what this dialog shares.
        this(a, ScreenShot.lastPath);
    }

    private ShareToWhereDialog(Activity a, String imagePath) {
        // The callback always returns true, so cancel always dismisses. The Activity serves as
        // both the context and the share activity.
        this(a, a, code -> true, imagePath, new BaseUiListener(), Tencent.createInstance("YOUR_QQ_APP_ID", a));
    }

    public static ShareToWhereDialog newInstance(ShareInfo info) {
        // The ShareInfo's activity and imagePath feed the private constructor.
        return new ShareToWhereDialog(info.activity, info.imagePath);
    }

    /** Fragment-style show for callers that treat the dialog as a DialogFragment; the tag is unused. */
    public void show(FragmentManager manager, String tag) {
        show();
    }

    public boolean isVisible() {
        return isShowing();
    }

    private void shareToWeixin(int wxSceneType, String mImageUrl) {

        // Without WeChat installed, a toast is shown instead and nothing is shared.
        if (WeixinUtil.isWeixinInstalled(context)) {
            weixinUtil.shareImage(wxSceneType, mImageUrl);
        } else {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {


        if (v.equals(this.cancelButton)) {
            if (callback.onResponse(-1)) {
                this.dismiss();
            }

        } else if (v.equals(this.wechatFriendLayout)) {
            // scene 0: WeChat friend
            shareToWeixin(0,imageUrl);
            // The dialog closes whether or not the share could start.
            this.dismiss();
        } else if (v.equals(this.wechatMomentsLayout)) {

            // scene 1: WeChat moments
            shareToWeixin(1,imageUrl);
            this.dismiss();
        } else if (v.equals(this.qqLayout)) {

            Bundle params = new Bundle();
            // The QQ and Qzone requests both use req_type 1; QQ passes the image under
            // imageLocalUrl and Qzone under imageUrl.
            params.putInt("req_type", 1);
            params.putString("title", context.getString(R.string.app_name));
            params.putString("targetUrl", getTargetUrl());
            params.putString("imageLocalUrl", imageUrl);
            params.putString("appName", context.getString(R.string.app_name));

            // Share results come back through uiListener.
            tencent.a(activity, params, uiListener);

            this.dismiss();
        } else if (v.equals(this.qzoneLayout)) {

            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", context.getString(R.string.app_name));
            params.putString("targetUrl", getTargetUrl());
            ArrayList<String> localImageList = new ArrayList<String>();
            localImageList.add(imageUrl);
            params.putString("imageUrl", imageUrl);
            params.putString("appName", "DemoAppYOUR_QQ_APP_ID");
            tencent.a(activity, params, uiListener);
            this.dismiss();


        }
    }

    @Override
    public void show() {
        super.show();
    }
}
