/*
 * Base activity that subclasses build on. onCreate injects AccountManager and AppClient through a
 * Dagger component, registers with EventBus and reads the display metrics; setContentView then
 * wires the toolbar back arrow and ButterKnife-binds the optional loading, error and refresh
 * views. Network calls go through bindObservable, which runs the Observable on a new thread,
 * delivers on the main thread and hides every loading indicator before calling the caller's
 * actions. It collects each subscription in a CompositeSubscription that onDestroy unsubscribes,
 * and on failure the optional network-error panel offers a retry with the same Observable. The
 * remaining helpers cover dialogs, toasts, the keyboard, location, fragments, unit conversion and
 * a chat connection whose token is cached in shared preferences.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GetRongToken;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.ImageLogoAnimationDialog;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.di.component.ActivityComponent;
import com.sylevo.cp365.di.component.DaggerActivityComponent;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;

import de.greenrobot.event.EventBus;

import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so the value set through setOrderInfoData is one object shared by every BaseActivity
     * instance and outlives any single screen; it starts as an empty OrderInfoData.
     */
    private static OrderInfoData orderInfoData = new OrderInfoData();
    static final String TAG = LogUtils.makeLogTag(BaseActivity.class);
    /**
     * Set in initDensity during onCreate; getDensityBySP reads scaledDensity from it, so it is
     * null until super.onCreate has run.
     */
    public DisplayMetrics dm;
    /**
     * Copied from dm.density for dip2px.
     */
    float density;
    private MDProgressDialog mDialog;
    @Bind(R.id.include_ll_loading)
    @Nullable
    LinearLayout ll_loading;
    @Bind(R.id.include_ll_network_error)
    @Nullable
    LinearLayout ll_network_error;
    /**
     * Holds the subscriptions made by bindObservable. getmCompositeSubscription swaps in a new one
     * once this one is unsubscribed, because an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    @Bind(R.id.swiperefreshlayout)
    @Nullable
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.network_error_refresh)
    @Nullable
    TextView tvRefresh;
    /**
     * Filled by component.inject in initActivityGraph, so both are null until super.onCreate has
     * run.
     */
    @Inject
    AccountManager mAccountManager;
    @Inject
    public AppClient mAppClient;
    private ActivityComponent component;
    HtmlFontUtil mFontUtil;
    Freash freshListener;
    private ImageLogoAnimationDialog animationDialog;
    private Toolbar mActionBarToolbar;
    /**
     * Created lazily by getLat_lon and stopped in onDestroy.
     */
    LocationClient mLocClient = null;


    private void initDensity() {
        dm = getResources().getDisplayMetrics();
        mFontUtil = new HtmlFontUtil();
        density = dm.density;
    }

    public interface Freash {
        public void refresh();
    }

    public void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Always returns a live container: a null or already-unsubscribed one is replaced by a new
     * one, so subscriptions added afterwards are not cancelled the moment they are added.
     */
    public CompositeSubscription getmCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        } else if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    /**
     * Subscribes on a new thread and observes on the main thread, so both actions run on the UI
     * thread.
     */
    public <T> void bindObservable(final Observable<T> observable, final Action1<T> onSusscess, final Action1<Throwable> error) {
        // A null observable is treated as having no logged-in session. The progress dialog closes
        // and error receives a SecurityThrowable carrying the not-logged-in message, and nothing
        // is subscribed.
        if (observable == null) {
            closeDialog();
            error.call(new SecurityThrowable("您还未登录"));
            return;
        }
        // AppObservable.bindActivity binds delivery to this activity; the resulting subscription
        // goes into the composite so that onDestroy cancels it.
        getmCompositeSubscription().add(AppObservable.bindActivity(this, observable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // The image dialog, progress dialog and loading view are all hidden before
                        // onSusscess runs. An exception thrown by onSusscess goes to error rather
                        // than out of the subscriber.
                        try {
                            closeImageLogoDialog();
                            closeDialog();
                            closeLoading();
                            onSusscess.call(t);
                        } catch (Exception e) {
                            error.call(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a stream error the same indicators are hidden. error then runs first,
                        // and only after it does handleNetworkError arm the retry panel.
                        closeImageLogoDialog();
                        closeDialog();
                        closeLoading();
                        error.call(throwable);
                        handleNetworkError(throwable, observable, onSusscess, error);
                    }
                }));
    }

    /**
     * Acts only when the layout has the network-error panel, and it assumes tvRefresh exists
     * whenever that panel does. It shows the panel and makes the refresh text call bindObservable
     * again with the same observable and actions; each failure sets a new listener in place of the
     * previous one.
     */
    public <T> void handleNetworkError(Throwable throwable, final Observable<T> observable, final
    Action1<T> onSusscess, final Action1<Throwable> error) {
        if (ll_network_error != null) {
            ll_network_error.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindObservable(observable, onSusscess, error);
                }
            });
        }
    }

    /**
     * ErrorAction under the name ChargeActivity uses: onResponseError is its call, for this screen.
     */
    public class mThrowable extends com.sylevo.cp365.network.ErrorAction {
        public mThrowable() {
            super(BaseActivity.this);
        }

        @Override
        public void call(Throwable throwable) {
            // call goes through onResponseError, so a subclass that overrides onResponseError
            // replaces the ErrorAction handling, while the default passes straight to
            // ErrorAction.call.
            onResponseError(throwable);
        }

        public void onResponseError(Throwable throwable) {
            super.call(throwable);
        }
    }

    /**
     * A null or empty message shows nothing. One MDProgressDialog is created on first use and
     * reused afterwards, and the back key or an outside touch can cancel it.
     */
    public void showDialog(String mess) {
        if (!TextUtils.isEmpty(mess)) {
            if (mDialog == null) {
                mDialog = new MDProgressDialog(this);
            }
            mDialog.setMessage(mess);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    /**
     * Does nothing if showDialog has never created the dialog, so bindObservable and onDestroy can
     * call it unconditionally.
     */
    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void dismissDialog() {
        closeDialog();
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On callback code 0 the system location-source settings screen opens; any other code does
     * nothing further, and the callback returns true in both cases.
     */
    public void showOpenGps(final Context context) {
        AlarmDialog dialog =
                new AlarmDialog(context, 1, new IRespCallBack() {
                    @Override
                    public boolean onResponse(int code) {
                        if (code == 0) {
                            startActivity(new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                        return true;
                    }
                }, "定位服务未开启", "预约服务需开启手机定位。");
        dialog.setPositiveText("去设置");
        dialog.setNegativeText("暂不");
        dialog.show();
    }

    /**
     * The client is built and the listener registered only on the first call; later calls just
     * start the existing client, and a listener passed then is not registered. The options request
     * GPS, address info, device-sensor mode, bd09ll coordinates and a scan span of 1000.
     */
    public void getLat_lon(final BDLocationListener bdLocationListener) {
        if (mLocClient == null) {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(bdLocationListener);
            LocationClientOption option = new LocationClientOption();
            // 设置打开Gps.
            option.setOpenGps(true);
            // 设置返回Addr信息.
            option.setIsNeedAddress(true);
            option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
        }
        mLocClient.start();
    }

    /**
     * Callback code 0 opens RedPacketDetailActivity for the given id and type; other codes only
     * close the dialog.
     */
    public void showRedPacketDialog(final String redPacketId, final String redType) {
        VoucherRedPacketDialog voucherRedPacketDialog = new VoucherRedPacketDialog(this, new IRespCallBack() {
            @Override
            public boolean onResponse(int code) {
                if (code == 0) {//跳转到红包详情
                    Intent intent = RedPacketDetailActivity.newIntent(BaseActivity.this,
                            redPacketId,
                            redType);
                    startActivity(intent);
                }
                return true;
            }
        });
        voucherRedPacketDialog.show();
    }

    public void closeImageLogoDialog() {
        if (animationDialog != null) {
            animationDialog.dismiss();
        }
    }

    public void setFresh(Freash f) {
        freshListener = f;
    }

    /**
     * Both the getter and the setter act on the static field, so a value set from one screen is
     * read back by every other.
     */
    public OrderInfoData getOrderInfoData() {
        return orderInfoData;
    }

    public void setOrderInfoData(OrderInfoData data) {
        orderInfoData = data;
    }

    /**
     * One animation dialog is reused across calls; closeImageLogoDialog and both of
     * bindObservable's callbacks dismiss it.
     */
    public void showImageLogoDialog() {
        if (animationDialog == null) {
            animationDialog = new ImageLogoAnimationDialog(this);
        }
        animationDialog.setCancelable(true);
        animationDialog.show();
    }

    /**
     * Shows the picture at url full screen, zoomable; a tap closes it.
     */
    public void initScaleImageDialog(String url) {
        // Full-screen black theme with no title bar; the picture loads through GlideUtil into a
        // PhotoView, which handles the zooming.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_scale_image);
        PhotoView photoView = (PhotoView) dialog.findViewById(R.id.scaleimagedialog_image);
        GlideUtil.loadHeadImage(this, url, photoView, R.drawable.background_default_bigpic);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void hideKeyBoadr(View v) {
        InputMethodManager service = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        service.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * InputMethodManager.isActive() with no argument reports whether any view is active in the
     * input method, and that result is used here as the keyboard-open test.
     */
    public boolean isKeyBoradOpen() {
        return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }

    public void showKeyBoard(View v) {
        InputMethodManager service = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, not merely when focus
        // moves.
        service.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public void showOrhideKeyBoard() {
        InputMethodManager service = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
        // HIDE_NOT_ALWAYS governs how a hide is done.
        service.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A single Toast is created once and then has its text replaced, so rapid calls update the
     * toast on screen rather than queueing new ones.
     */
    private Toast mToast;

    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (mToast == null) {
                mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
            }
            mToast.setText(content);
            mToast.show();
        }
    }

    public void showShortToast(String content) {
        showToast(content);
    }

    public void showAlert(String mess, String title) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(mess).setPositiveButton(R
                .string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    protected void doMobClick(String clickId, String type) {
        MobclickAgent.onEvent(this, clickId, type);
    }

    /**
     * Assumes a logged-in account: if getAccount() is null, reading userId throws; isLogin tests
     * that case.
     */
    public String getUserId_2() {
        return CaiboApp.getInstance().getAccount().userId;
    }

    /**
     * Truncates rather than rounds, unlike dip2px: sp 14 at a scaledDensity of 2.0 gives 28, and
     * at 1.3 gives 18 (from 18.2).
     */
    protected int getDensityBySP(int sp) {
        float density = dm.scaledDensity;
        return ((int) (sp * density));
    }

    /**
     * Fetches a chat token through AppClient and stores it under DEMO_TOKEN so that reconnect can
     * reuse it. It then connects and, on success, starts a private chat with content and diff. A
     * failed fetch is only logged, and the incorrect-token and error callbacks do nothing.
     */
    final void getRongTokenMethod(String userId, String userName, final String photo, final String
            content, final String diff) {
        bindObservable(mAppClient.getRongToken(userId, userName, photo), new Action1<GetRongToken>() {
            @Override
            public void call(GetRongToken getRongToken) {
                DemoContext.getInstance().getSharedPreferences().edit().putString("DEMO_TOKEN",
                        getRongToken.token).apply();
                RongIM.connect(getRongToken.token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        RongIM.getInstance().startPrivateChat(BaseActivity.this, content, diff);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.logD(TAG, "getRongToken: " + throwable.getMessage());
            }
        });
    }

    public void reconnect(final String content, final String diff) {
        // "default" marks the case where no token is stored yet.
        final String token = DemoContext.getInstance().getSharedPreferences().getString("DEMO_TOKEN", "default");

        // With no cached token a new one is fetched; getRongTokenMethod connects and opens the
        // chat on its own, so this method returns here.
        if (token.equals("default")) {
            getRongTokenMethod(CaiboApp.getInstance().getAccount().userId, CaiboApp.getInstance().getAccount().userName, CaiboApp.getInstance().getAccount().userHeadPicUrl, content, diff);
            return;
        }

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // The cached token is dropped first, so a later reconnect will fetch a new one
                // even when the user is not logged in now.
                DemoContext.getInstance().getSharedPreferences().edit().remove("DEMO_TOKEN").apply();
                // A new token is fetched only for a logged-in user, because the call reads the
                // account's id, name and picture.
                if (isLogin()) {
                    getRongTokenMethod(CaiboApp.getInstance().getAccount().userId, CaiboApp.getInstance().getAccount().userName, CaiboApp.getInstance().getAccount().userHeadPicUrl, content, diff);
                }
            }

            @Override
            public void onSuccess(String s) {
                RongIM.getInstance().startPrivateChat(BaseActivity.this, content, diff);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    /**
     * Both methods do nothing when the layout lacks the loading view.
     */
    protected void showLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    protected void closeLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
    }


    public boolean isLogin() {
        return CaiboApp.getInstance().getAccount() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityGraph();
        EventBus.getDefault().register(this);
        MobclickAgent.onProfileSignOff();
        initDensity();
    }

    private void initActivityGraph() {
        component = DaggerActivityComponent.builder()
                .appComponent(CaiboApp.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this)).build();
        component.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels pending bindObservable work so its callbacks cannot touch a
        // destroyed screen. Location updates stop and the progress dialog is dismissed before the
        // window is torn down.
        EventBus.getDefault().unregister(this);
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        closeDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking; the onResume call is paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (getactionBarToolbar() != null) {
            // The toolbar's navigation click finishes the activity.
            getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.icon_toolbar_back);
            }
        }
        ButterKnife.bind(this);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        }
    }

    /**
     * set the actionBar as Toolbar
     */

    public Toolbar getactionBarToolbar() {
        // The lookup is cached once found, and the toolbar is installed as the support action bar.
        // If the layout has no such toolbar the method returns null, and the lookup is repeated on
        // the next call.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) this.findViewById(R.id.toolbar_actionbar);
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    /**
     * EventBus delivers a posted CloseActivityEvent to every registered activity, and each one
     * finishes.
     */
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    protected void addFragment(final int containerViewId, Fragment fragment) {
        // The fragment is added only when the container is empty, so a fragment the
        // FragmentManager restored after recreation is not added twice.
        if (getSupportFragmentManager().findFragmentById(containerViewId) == null) {
            LogUtils.logD(TAG, "addfragment: " + fragment);
            FragmentTransaction transcation = getSupportFragmentManager()
                    .beginTransaction();
            transcation.add(containerViewId, fragment);
            transcation.commit();
        }
    }

    protected void replaceFragment(int containerViewId, final Fragment fragment) {
        FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();
        // Unlike addFragment, this always replaces whatever the container holds. The commit is
        // queued, not run at once.
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }

    public int dip2px(float dipValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number: 3 dp
        // at a density of 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dipValue * density + 0.5f);
    }
}
