/*
 * Base for the app's MVP screens. onCreate inflates the subclass layout, binds ButterKnife views,
 * locks portrait and adds the activity to a shared static queue. It then runs the subclass hooks
 * initViews and initData before obtaining presenter and model through TClassUtil. The class also
 * offers toast, keyboard and navigation helpers, hides the keyboard on touches outside input
 * fields and pins font scale to 1.0. On destroy it leaves the queue, cancels OkGo requests tagged
 * with it, unregisters from EventBus and unbinds views.
 */
package com.galtevia.foreign_trade.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import android.support.annotation.BoolRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.ideal.library.basemvp.BaseModel;
import com.ideal.library.basemvp.BasePresenter;
import com.ideal.library.basemvp.BaseView;
import com.ideal.library.utils.SoftKeyGoardUtil;
import com.ideal.library.utils.TClassUtil;
import com.ideal.library.utils.ToastUtil;
import com.ideal.library.utils.ToolUtil;
import com.ideal.library.utils.UiUtils;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * P and M are the presenter and model types that initMVP obtains and casts. Subclasses supply the
 * layout id and the initViews and initData hooks.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity implements BaseView {
    public String TAG = getClass().getSimpleName();
    /**
     * Static queue of live activities in creation order (each leaves it at onDestroy); finishAll
     * and finishBefore work from its head.
     */
    protected static ConcurrentLinkedQueue<Activity> allActivity = new ConcurrentLinkedQueue<>();
    /**
     * Assigned in onCreate before initViews runs, so the subclass hooks and toastView can use it.
     */
    public Context mContext;
    protected SPUserUtils config;
    public P mPresenter;
    public M mModel;
    /**
     * pageNo starts at 1 and is reset to 1 in onCreate. totalPage is never set here, so it stays 0
     * unless a subclass assigns it.
     */
    public int pageNo = 1;
    public int totalPage;
    private SoftKeyGoardUtil softKeyGoardUtil;
    private View view_statusbar;

    public ImmersionBar mImmersionBar;
    /**
     * Holds the last value passed to setScreenVertical; onCreate always passes true.
     */
    private boolean isAlwaysVertical = true;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(setContentViewID());
        config = SPUserUtils.sharedInstance();
        unbinder = ButterKnife.bind(this);
        setScreenVertical(true);
        Logger.d(TAG + " onCreate");
        mContext = this;
        allActivity.add(this);
        pageNo = 1;
        // 软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initViews and initData run before initMVP, so mPresenter and mModel are still null
        // inside both hooks. The status bar is styled between the two hooks.
        initViews(savedInstanceState);
        setStatusBar(true);

        initData();
        initMVP();
    }

    /**
     * Both branches keep a transparent status bar with dark icons and fitsSystemWindows. true uses
     * the white colour; false first resets any earlier ImmersionBar setup and then uses
     * color_2299FF. init applies the chosen settings.
     */
    protected void setStatusBar(@SuppressLint("SupportAnnotationUsage")
                                @BoolRes boolean isLight) {
        if (isLight) {
            mImmersionBar = ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true);
        } else {
            mImmersionBar = ImmersionBar.with(this).reset().transparentStatusBar().statusBarColor(R.color.color_2299FF).fitsSystemWindows(true).statusBarDarkFont(true);

        }
        mImmersionBar.init();
    }

    private void initMVP() {
        mPresenter = (P) TClassUtil.getT(this, 0);
        mModel = (M) TClassUtil.getT(this, 1);
        // When getT yields no presenter, the model is still stored but nothing is wired up.
        // Otherwise the presenter gets this activity as context and as view. As a lifecycle
        // observer, it also receives this activity's lifecycle events.
        if (mPresenter != null) {
            mPresenter.setContext(this);
            mPresenter.setMV(mModel, this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    /**
     * A fresh SoftKeyGoardUtil instance is requested on every show or hide call, so the field is
     * set before each use.
     */
    private void initSoft() {
        softKeyGoardUtil = SoftKeyGoardUtil.initInstance(this);
    }

    //设置固定屏幕方向
    @SuppressLint({"SupportAnnotationUsage", "SourceLockedOrientationActivity"})
    public void setScreenVertical(@BoolRes boolean isAlwaysVertical) {
        this.isAlwaysVertical = isAlwaysVertical;
        if (this.isAlwaysVertical) {
            //设置固定为竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            //设置固定为横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // From Android 8.0 on, when UiUtils.isTranslucentOrFloating reports true, the request is
        // dropped and the window keeps its orientation. This also applies to calls made through
        // setScreenVertical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && UiUtils.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAll() {
        // Iterating the concurrent queue tolerates changes during the loop. clear empties it at
        // once, so the later onDestroy removals find nothing to remove.
        for (Activity activity : allActivity) {
            activity.finish();
        }
        allActivity.clear();
    }

    /**
     * 关闭之前的Activity
     */
    public static void finishBefore() {
        // Finishes all but the newest activity by taking from the head. With A, B, C queued, count
        // is 2, so A and B are finished and removed and C stays. An empty queue gives count -1,
        // and the loop does nothing.
        int count = allActivity.size() - 1;
        for (int index = 0; index < count; index++) {
            allActivity.peek().finish();
            allActivity.remove();
        }
    }

    /**
     * Toast
     *
     * @param msg 消息
     */
    @SuppressLint("SupportAnnotationUsage")
    public void toast(@StringRes String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @SuppressLint("SupportAnnotationUsage")
    public void toast(Context context, @StringRes String msg) {
        ToastUtil.showShortToast(context, msg);
    }

    /**
     * 显示View的Toast
     *
     * @param view view
     */
    @SuppressLint("SupportAnnotationUsage")
    public void toastView(View view) {
        ToastUtil.show(mContext, view, Gravity.CENTER);
    }

    /**
     * 显示View的Toast
     *
     * @param msg msg
     */
    @SuppressLint("SupportAnnotationUsage")
    public void toastView(String msg) {
        // Inflated with no parent. The message goes into tv_view, and the whole view is shown
        // centred as a toast.
        View view = LayoutInflater.from(this).inflate(R.layout.view_receivables_sticker_toast, null);
        TextView tvViewHintText = view.findViewById(R.id.tv_view);
        tvViewHintText.setText(msg);
        ToastUtil.show(mContext, view, Gravity.CENTER);
    }

    /**
     * Toast
     *
     * @param msg      消息
     * @param showType 为0时传0,否则传1
     */
    @SuppressLint("SupportAnnotationUsage")
    public void toast(@StringRes String msg, @Nullable int showType) {
        // Any showType other than 0 is passed on as 1; for example, 3 becomes 1.
        if (showType == 0)
            ToastUtil.showShortToast(this, msg, 0);
        else
            ToastUtil.showShortToast(this, msg, 1);
    }

    /**
     * Toast
     *
     * @param msgId 消息ID
     */
    public void toast(@IdRes int msgId) {
        ToastUtil.showShortToast(this, msgId);
    }

    public void toast(Context context, @IdRes int msgId) {
        ToastUtil.showShortToast(context, msgId);
    }

    /**
     * 位置居中
     *
     * @param msgId
     */
    @SuppressLint("SupportAnnotationUsage")
    public void toastSetCenter(@StringRes String msgId) {
        ToastUtil.setGravityToast(this, msgId);
    }

    /**
     * 显示键盘
     */
    public void showInputMethod() {
        initSoft();
        softKeyGoardUtil.showInputMethod();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        initSoft();
        softKeyGoardUtil.hideSoftInput();
    }

    /**
     * 按下时若点击位置不在输入框内则隐藏软键盘
     *
     * @param ev The TouchEvent.
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard. The event is then dispatched normally whether or
        // not the keyboard was hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (ToolUtil.isShouldHideInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, the same order the
        // platform Activity uses.
        if (getWindow().superDispatchTouchEvent(ev))
            return true;
        return onTouchEvent(ev);
    }

    /**
     * 携带bundle跳转页面
     *
     * @param cla
     * @param bundle
     */
    public void startBaseActivity(Class<?> cla, Bundle bundle) {
        // A null bundle is replaced with an empty one, so putExtras always receives an instance.
        if (bundle == null)
            bundle = new Bundle();
        Intent intent = new Intent(this, cla);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    public void startBaseActivity(Class<?> cla) {
        startActivity(new Intent(this, cla));
    }

    public void startBaseActivityForResult(Class<?> cla, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cla);
        this.startActivityForResult(intent, requestCode);
    }

    public void startBaseActivityForResult(Class<?> cla, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cla);
        // Here a null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG + " onDestroy");
        // Leaving the queue first keeps finishAll and finishBefore from acting on this activity
        // afterwards.
        allActivity.remove(this);
        OkGo.getInstance().cancelTag(this);

        // The isRegistered check lets subclasses that never registered with EventBus skip
        // unregistering.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Glide requests are paused only on the main thread and only while the activity is not
        // finishing. Any exception from Glide at this point is swallowed.
        if (Util.isOnMainThread() && !isFinishing()) {
            try {
                Glide.with(this).pauseRequests();
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public Resources getResources() {// 软件字体大小适配
        Resources resources = super.getResources();
        // Forces fontScale back to 1.0 on every lookup, so a system font scale of, say, 1.3 no
        // longer enlarges sp text. updateConfiguration runs only when the scale differs from 1.0.
        if (resources != null
                && resources.getConfiguration() != null
                && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Context _getContext() {
        // Satisfies BaseView by returning the activity itself.
        return this;
    }

    /**
     * 设置布局
     *
     * @return id
     */
    @LayoutRes
    public abstract int setContentViewID();

    /**
     * 初始化view
     *
     * @param savedInstanceState b
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    public abstract void initData();

}
