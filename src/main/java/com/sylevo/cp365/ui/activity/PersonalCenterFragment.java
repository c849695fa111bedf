/*
 * Personal-center screen where row taps open other screens, most of them only with a session and
 * otherwise LoginActivity. onResume takes userId from the app account, calls loadUserInfo when an
 * account exists, and sets the login-dependent views; the user-info callbacks fill in the names,
 * avatar and real-name row. Changing the avatar chains several calls: the header tap opens a photo
 * dialog, onClick starts the camera or gallery, onActivityResult shows a downsampled preview and
 * uploads the file, and updateHeaderPic saves the returned URL and then reloads user info.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import java.io.File;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The three dialog buttons are looked up again on each avatar tap and all use this fragment as
     * their click listener.
     */
    private TextView galleryTv;
    private TextView takePhotoTv;
    private TextView cancelTv;
    /**
     * Replaced on every logged-in avatar tap; onClick dismisses it, which relies on clickHeaderIv
     * having run first.
     */
    AlertDialog photoDialog;

    @Bind(R.id.quit_btn)
    Button mquit_btn;
    @Bind(R.id.gototruename_tv)
    LinearLayout gotoTrueNameTv;
    @Bind(R.id.myheader_civ)
    CircleImageView headerIv;
    @Bind(R.id.true_name_tv)
    TextView tv_true_name;
    @Bind(R.id.istruename_tv)
    TextView trueNameTv;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.myaccountfee)
    TextView myAccountFee;
    @Bind(R.id.aboutus_righttv)
    TextView aboutusRightTv;
    @Bind(R.id.personal_isnewanswer_img)
    ImageView isNewAnswerImg;

    @Bind(R.id.no_login_tip)
    TextView nologintv;
    @Bind(R.id.noloin_ll)
    RelativeLayout nologin_rl;

    /**
     * Not bound by the binder; it is found in onViewCreated, and the user-info callbacks turn its
     * spinner off.
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Set in onResume from the app account, or to an empty string when there is none; every
     * request here sends it.
     */
    String userId;
    /**
     * Local file of the newly chosen picture; it is set before uploadHeaderPic, which reads it.
     */
    String picPath;
    String uploadUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.activity_personal, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_personal);
        refreshLayout.setOnRefreshListener(new PersonalCenterFragment$2(this));
        // With no stored hasupdate flag the default false applies, so the about-us label shows its
        // new-version text.
        boolean show = CaiboSetting.getBooleanOrDefault(getActivity(), "hasupdate",false);
        if (!show) {
            aboutusRightTv.setText("有新的版本");
        } else {
            aboutusRightTv.setText("");
        }
        // The badge shows only when key_isnewanswer is "0"; both the default "" and the "1"
        // written by clickMyAsk hide it.
        if (CaiboSetting.getString(getActivity(),"key_isnewanswer","").equals("0")) {
            isNewAnswerImg.setVisibility(View.VISIBLE);
        } else {
            isNewAnswerImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This checks getAccount for null; the login-state block below uses isLogin, which is a
        // separate check.
        if (CaiboApp.getInstance().getAccount() != null) {
            userId = CaiboApp.getInstance().getAccount().userId;
            loadUserInfo();
        } else {
            // With no account, userId becomes "" and no request is made.
            userId = "";
        }
        // Repeats the about-us and badge checks from onViewCreated so that values changed on other
        // screens show on return; here the flag is read with getBoolean.
        boolean show = CaiboSetting.getBoolean(getActivity(), "hasupdate");
        if (!show) {
            aboutusRightTv.setText("有新的版本");
        } else {
            aboutusRightTv.setText("");
        }
        if (CaiboSetting.getString(getActivity(),"key_isnewanswer","").equals("0")) {
            isNewAnswerImg.setVisibility(View.VISIBLE);
        } else {
            isNewAnswerImg.setVisibility(View.GONE);
        }
        // When logged out, the user-related views are hidden and the avatar is reset to the
        // default icon. When logged in, only the tip and quit button change here, because the
        // user-info callback sets the rest.
        if (!CaiboApp.getInstance().isLogin()){
            nologintv.setVisibility(View.VISIBLE);
            mquit_btn.setVisibility(View.GONE);
            trueNameTv.setVisibility(View.GONE);
            gotoTrueNameTv.setVisibility(View.GONE);
            usernameTv.setVisibility(View.GONE);
            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_head_default));
        }else {
            nologintv.setVisibility(View.GONE);
            mquit_btn.setVisibility(View.VISIBLE);
        }
    }

    private void navigateToLogin() {
        Intent intent = new Intent(getActivity(),LoginActivity.class);
        startActivity(intent);
    }

    /**
     * A logged-in user's tap on this banner does nothing.
     */
    @OnClick(R.id.noloin_ll)
    void whennologin(){
        if (!CaiboApp.getInstance().isLogin()){
            navigateToLogin();
            return;
        }
    }

    /**
     * Same pattern as the row handlers below: open the target screen only when logged in,
     * otherwise go to login.
     */
    @OnClick(R.id.gototruename_tv)
    void clickTrueName() {
        if (CaiboApp.getInstance().isLogin())
            openActivity(TrueNameCheckActivity.class);
        else {
            navigateToLogin();
        }
    }

    /**
     * Confirming runs PersonalCenterFragment$1, which logs out and opens login; the negative
     * button has no listener and only closes the dialog.
     */
    @OnClick(R.id.quit_btn)
    void clickQuitBtn() {
        new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(getString(R.string.common_tips))
            .setMessage("确定退出登录？")
            .setPositiveButton(R.string.common_confirm, new PersonalCenterFragment$1(this))
            .setNegativeButton(R.string.common_cancle, null)
            .show();

    }

    /**
     * show() comes before setContentView because the AlertDialog installs its own layout when
     * shown; replacing the window content afterwards puts the photo layout in its place.
     */
    @OnClick(R.id.myheader_civ)
    void clickHeaderIv() {
        if (CaiboApp.getInstance().isLogin()){
            photoDialog = new AlertDialog.Builder(getActivity()).show();
            photoDialog.getWindow().setContentView(R.layout.photodialog_layout);
            WindowManager.LayoutParams param = photoDialog.getWindow().getAttributes();
            param.width = WindowManager.LayoutParams.WRAP_CONTENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            photoDialog.getWindow().setAttributes(param);
            // Outside taps don't close it, so it closes only through one of the three buttons or
            // the back key.
            photoDialog.setCanceledOnTouchOutside(false);
            takePhotoTv = (TextView) photoDialog.findViewById(R.id.takephoto);
            galleryTv = (TextView) photoDialog.findViewById(R.id.gallery);
            cancelTv = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);
            takePhotoTv.setOnClickListener(this);
            galleryTv.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
        }else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.personinfo_rl)
    void clickPersoninfo(){
        if (CaiboApp.getInstance().isLogin())
            openActivity(PersonalInfoActivity.class);
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.personal_feedback_info)
    void clickFeedBack(){
        if (CaiboApp.getInstance().isLogin())
            openActivity(PersonalFeedBackActivity.class);
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.mynurse_rl)
    void clickMynurse() {
        if (CaiboApp.getInstance().isLogin())
            openActivity(MyNurseActivity.class);
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.myhealthy_rl)
    void clickMyHealthy() {
        if (CaiboApp.getInstance().isLogin())
            openActivity(MyHealthyActivity.class);
        else {
            navigateToLogin();
        }
    }

    /**
     * Logged-in users get a confirmation dialog from Util.showCallDialog, offering a number and a
     * cancel choice.
     */
    @OnClick(R.id.customerservice_rl)
    void clickHotLine() {
        if (CaiboApp.getInstance().isLogin())
            Util.showCallDialog(getActivity(), "是否拨打示例服务客服？", new String[]{"4000-000-000", "取消"});
        else {
            navigateToLogin();
        }
    }

    /**
     * No login check here; request code 257 makes an OK result from AboutUsActivity end the app in
     * onActivityResult.
     */
    @OnClick(R.id.aboutus_rl)
    void clickAboutUs() {
        startActivityForResult(new Intent(getActivity(), AboutUsActivity.class),257);
    }

    @OnClick(R.id.setting_rl)
    void clickSettings() {
        if (CaiboApp.getInstance().isLogin())
            startActivity(new Intent(getActivity(), SettingActivity.class));
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.myaccount_rl)
    void clickMyAccount() {
        if (CaiboApp.getInstance().isLogin())
            openActivity(MyAccountActivity.class);
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.myaccount_chargemoney)
    void clickCharge() {
        if (CaiboApp.getInstance().isLogin())
            startActivity(new Intent(getActivity(),ChargeActivity.class));
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.mycoupons_rl)
    void clickMyCoupons() {
        if (CaiboApp.getInstance().isLogin())
            startActivity(MyCouponsActivity.newIntent(getActivity(),"0","","","","","","","") );
        else {
            navigateToLogin();
        }
    }

    /**
     * The badge is cleared and "1" is stored before the login check, so even a logged-out tap
     * marks answers as seen.
     */
    @OnClick(R.id.myask_rl)
    void clickMyAsk() {
        isNewAnswerImg.setVisibility(View.GONE);
        CaiboSetting.putString(getActivity(), "key_isnewanswer", "1");
        boolean update = CaiboSetting.getBoolean(getActivity(),"hasupdate");
        // getActivity() is cast to MainActivity, so this fragment must be hosted by MainActivity
        // or the tap throws ClassCastException; the update image shows when hasupdate is false.
        if (!update) {
            ((MainActivity) getActivity()).updateImg.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity) getActivity()).updateImg.setVisibility(View.GONE);
        }
        // Opens MyOrderListActivity with 0; clickMyOrder opens the same screen with 1.
        if (CaiboApp.getInstance().isLogin())
            startActivity(MyOrderListActivity.createIntent(getActivity(), 0));
        else {
            navigateToLogin();
        }
    }

    @OnClick(R.id.myorder_rl)
    void clickMyOrder() {
        if (CaiboApp.getInstance().isLogin())
            startActivity(MyOrderListActivity.createIntent(getActivity(), 1));
        else {
            navigateToLogin();
        }
    }

    /**
     * Shows the loading dialog, which both callbacks hide while also stopping the refresh spinner.
     * It is called from onResume, from pull-to-refresh and after an avatar save.
     */
    final void loadUserInfo() {
        showLoading("正在联网, 请稍后。。。");
        subscribe(apiService.getUserInfo(userId),
                new PersonalCenterFragment$3(this),
                new PersonalCenterFragment$4(this, getActivity()));
    }

    @Override
    public void onClick(View view) {
        // 256 and 153 are the request codes that onActivityResult matches for the camera and the
        // gallery.
        switch (view.getId()) {
            case R.id.takephoto:
                startActivityForResult(CameraUtil.getCameraIntent(), 256);
                break;
            case R.id.gallery:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 153);
                break;
            // Cancel starts nothing but still falls through to dismiss.
            case R.id.photodialog_cancle_btn:
                break;
            default:
                // Any other view returns without touching the dialog.
                return;
        }
        photoDialog.dismiss();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or photo leaves the avatar unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            switch (requestCode) {
                case 153:
                    if (data != null) {
                        Uri u = data.getData();
                        if (u != null) {
                            // The DATA column gives a file path for the picked content URI; if
                            // several rows come back, the last one wins.
                            String[] pojo = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getActivity().getContentResolver().query(u, pojo, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                do {
                                    int columnIndex = cursor.getColumnIndex(pojo[0]);
                                    path = cursor.getString(columnIndex);
                                } while (cursor.moveToNext());
                            }
                            if (cursor != null)
                                cursor.close();
                            // An empty path skips both the preview and the upload.
                            if (!StringUtil.isEmpty(path)) {
                                picPath = path;
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                // The first pass reads only the size. The sample size is width /
                                // 300, truncated: 1200 px gives 4, while 250 px gives 0 and is
                                // raised to 1. A failed read leaves outWidth at -1, which also
                                // ends at 1.
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(picPath, opts);
                                int sampleSize = (int) (opts.outWidth / 300.0f);
                                if (sampleSize <= 0) {
                                    sampleSize = 1;
                                }
                                opts.inSampleSize = sampleSize;
                                opts.inJustDecodeBounds = false;
                                Bitmap bmTemp = BitmapFactory.decodeFile(picPath, opts);
                                // The preview is shown before uploading, and an upload failure
                                // does not restore the old image.
                                headerIv.setImageBitmap(bmTemp);
                                uploadHeaderPic();
                            }
                        }
                    }
                    break;
                case 256:
                    String s = CameraUtil.getPhotoPath();
                    File temp = new File(s);
                    // The file check skips the case where the camera wrote no photo at
                    // CameraUtil's path.
                    if (temp.exists()) {
                        picPath = s;
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(picPath, opts);
                        int sampleSize = (int) (opts.outWidth / 300.0f);
                        if (sampleSize <= 0) {
                            sampleSize = 1;
                        }
                        opts.inSampleSize = sampleSize;
                        opts.inJustDecodeBounds = false;
                        Bitmap bmTemp = BitmapFactory.decodeFile(picPath, opts);
                        headerIv.setImageBitmap(bmTemp);
                        uploadHeaderPic();
                    }
                    break;
                case 257: //关闭首页
                    // The host is finished before the process ends, so an OK return from About Us
                    // closes the app.
                    getActivity().finish();
                    System.exit(0);
                    break;
            }
        }
    }

    /**
     * First request of the avatar change; on success PersonalCenterFragment$6 calls
     * updateHeaderPic. No loading dialog is shown for it.
     */
    private void uploadHeaderPic() {
        subscribe(apiService.uploadPic(userId, picPath),
                new PersonalCenterFragment$6(this),
                new ErrorAction(getActivity()));
    }

    // 把上传后得到的头像地址提交到用户资料
    void updateHeaderPic(String url) {
        // Sends the URL with two empty strings; on success the server message is shown and user
        // info is reloaded.
        subscribe(apiService.modifyUserInfo(userId, url, "", ""),
                new PersonalCenterFragment$5(this),
                new ErrorAction(getActivity()));
    }
}
