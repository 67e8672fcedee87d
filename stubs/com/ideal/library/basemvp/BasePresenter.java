// Stand-in for the maker's helper library (com.ideal.library): MVP presenter, a lifecycle observer.
package com.ideal.library.basemvp;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;

public abstract class BasePresenter implements LifecycleObserver {
    protected Context mContext;
    protected BaseModel mModel;
    protected BaseView mView;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setMV(BaseModel model, BaseView view) {
        mModel = model;
        mView = view;
    }
}
