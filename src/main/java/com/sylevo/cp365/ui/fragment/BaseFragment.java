package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.util.AccountManager;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for the app's fragments, the counterpart of BaseActivity: injection, view binding, Rx
 * request binding, the progress dialog and toasts.
 */
public class BaseFragment extends Fragment {
    @Inject
    public AppClient appClient;
    /**
     * The same AppClient as appClient, under the name PersonalCenterFragment uses.
     */
    @Inject
    public AppClient apiService;
    /**
     * Saved accounts; updateUser changes columns of the current user's row.
     */
    @Inject
    public AccountManager userDao;
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private MDProgressDialog mDialog;
    private Toast mToast;

    /**
     * Injection happens here, before a subclass's onCreate body runs, because subclasses call
     * super.onCreate first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaiboApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Subclasses use their bound views right after super.onViewCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so their callbacks never touch views of a destroyed fragment.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        closeDialog();
        super.onDestroy();
    }

    public CompositeSubscription getmCompositeSubscription() {
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    /**
     * Same contract as BaseActivity.bindObservable: the request runs on a new thread, results
     * come on the main thread while the fragment is added, and the progress dialog is closed
     * before either callback runs.
     */
    public <T> void bindObservable(final Observable<T> observable, final Action1<T> onSusscess, final Action1<Throwable> error) {
        if (observable == null) {
            closeDialog();
            error.call(new SecurityThrowable("您还未登录"));
            return;
        }
        getmCompositeSubscription().add(AppObservable.bindFragment(this, observable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        try {
                            closeDialog();
                            onSusscess.call(t);
                        } catch (Exception e) {
                            error.call(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        closeDialog();
                        error.call(throwable);
                    }
                }));
    }

    /**
     * bindObservable under the name PersonalCenterFragment uses.
     */
    public <T> void subscribe(Observable<T> observable, Action1<T> onSusscess, Action1<Throwable> error) {
        bindObservable(observable, onSusscess, error);
    }

    /**
     * A null or empty message shows nothing. One dialog is created lazily and reused.
     */
    public void showDialog(String mess) {
        if (!TextUtils.isEmpty(mess) && getActivity() != null) {
            if (mDialog == null) {
                mDialog = new MDProgressDialog(getActivity());
            }
            mDialog.setMessage(mess);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The progress dialog under the names PersonalCenterFragment uses.
     */
    public void showLoading(String mess) {
        showDialog(mess);
    }

    public void hideLoading() {
        closeDialog();
    }

    public void showToast(String content) {
        if (!TextUtils.isEmpty(content) && getActivity() != null) {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
            }
            mToast.setText(content);
            mToast.show();
        }
    }

    public static boolean isLogin() {
        return CaiboApp.getInstance().getAccount() != null;
    }

    public int dip2px(float dipValue) {
        return (int) (dipValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
