/*
 * Base for fragments that load their content only when they are shown. onCreateView binds the
 * views with ButterKnife, sets mContext and config, calls initView and marks the view as created.
 * After that, setUserVisibleHint and onResume share the needVisible flag, so one showing fires
 * onUserVisible() once. onDestroyView cancels OkGo requests tagged with this fragment, unregisters
 * it from EventBus and undoes the bindings.
 */
package com.galtevia.foreign_trade.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.utils.SPUserUtils;
import com.ideal.library.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base: binds its layout, then calls onUserVisible() each time it becomes the page the
 * user sees (setUserVisibleHint(true) once the view exists and resumed, else at the next resume).
 */
public abstract class LazyFragment extends Fragment {
    protected Context mContext;
    protected SPUserUtils config;
    /**
     * Paging counters for subclasses; paging starts at page 1.
     */
    public int pageNo = 1;
    public int totalPage;
    protected boolean isUserVisible;
    private boolean isViewCreated;
    /**
     * Marks a pending onUserVisible() call: it is set when the fragment is shown or its view is
     * created, and cleared once the call runs.
     */
    private boolean needVisible;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        config = SPUserUtils.sharedInstance();
        initView(view);
        isViewCreated = true;
        // Makes the first resume after each view creation check visibility, even when the hint was
        // set before the view existed.
        needVisible = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // A false hint cancels any pending call.
        needVisible = isVisibleToUser;
        // Example: when MainActivity selects a tab that is already resumed, onUserVisible() runs
        // immediately; before the tab's first resume, the flag waits for onResume instead.
        if (isVisibleToUser && isViewCreated && isResumed()) {
            needVisible = false;
            onUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the call fires, so coming back from another activity does not
        // reload the tab unless its hint was set again; isHidden keeps hidden tabs from loading.
        if (needVisible && getUserVisibleHint() && !isHidden()) {
            needVisible = false;
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so that a hint arriving while the view is gone waits for the next onCreateView and
        // resume.
        isViewCreated = false;
        // Drops requests tagged with this fragment so that their callbacks cannot touch views that
        // are no longer bound.
        OkGo.getInstance().cancelTag(this);
        // The check is needed because a subclass may never have registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void startBaseActivity(Class<?> cla) {
        startActivity(new Intent(getActivity(), cla));
    }

    public void startBaseActivity(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startBaseActivityForResult(Class<?> cla, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows msg in a custom toast centred on screen; it relies on mContext, so it only works after
     * onCreateView has run.
     */
    public void toastView(String msg) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_receivables_sticker_toast, null);
        TextView tvViewHintText = view.findViewById(R.id.tv_view);
        tvViewHintText.setText(msg);
        ToastUtil.show(mContext, view, Gravity.CENTER);
    }

    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected abstract void onUserVisible();
}
