/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its view while another tab is on screen. It also tells each fragment whether it is
 * visible through setUserVisibleHint, which is what makes LazyFragment run onUserVisible().
 * initViews reuses any fragment the FragmentManager already holds under the tags "tab0" to "tab3",
 * creates the missing ones and shows tab 0. Tab clicks and EventBus actions both go through
 * selectTab, which keeps current, the tab colours and the visible fragment in step. The
 * unread-count action only updates the badge.
 */
package com.galtevia.foreign_trade;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galtevia.foreign_trade.activity.NewActivity;
import com.galtevia.foreign_trade.base.BaseActivity;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.fragment.IndexFragment;
import com.galtevia.foreign_trade.fragment.MessageFragment;
import com.galtevia.foreign_trade.fragment.MineFragment;
import com.galtevia.foreign_trade.fragment.MyBooksFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: four tabs (首页, 清单, 消息, 我的) shown and hidden in one container, and a centre
 * button that opens NewActivity.
 */
public class MainActivity extends BaseActivity {

    /**
     * Uses the same index order as mTabs; the fragment at index i is stored in the manager under
     * the tag "tab" + i.
     */
    private LazyFragment[] mFragments;
    private TextView[] mTabs;
    private TextView mBadge;
    /**
     * Index of the tab on screen; selectTab and setTabColor both read it.
     */
    private int current;

    @Override
    public int setContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The check keeps the activity from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTabs = new TextView[]{findViewById(R.id.main_tab_index), findViewById(R.id.main_tab_books),
                findViewById(R.id.main_tab_message), findViewById(R.id.main_tab_mine)};
        mBadge = findViewById(R.id.main_badge);
        FragmentManager manager = getSupportFragmentManager();
        mFragments = new LazyFragment[4];
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < 4; i++) {
            // After the activity is recreated, the manager may still hold these fragments; looking
            // them up by tag keeps a second copy from being added to the container.
            mFragments[i] = (LazyFragment) manager.findFragmentByTag("tab" + i);
            if (mFragments[i] == null) {
                mFragments[i] = newTab(i);
                transaction.add(R.id.main_container, mFragments[i], "tab" + i);
            }
            // Only tab 0 starts with a true hint, so only its first onResume fires
            // onUserVisible().
            mFragments[i].setUserVisibleHint(i == 0);
            if (i == 0) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            // Copied so that each lambda captures its own fixed index.
            final int index = i;
            mTabs[i].setOnClickListener(v -> selectTab(index));
        }
        transaction.commit();
        current = 0;
        setTabColor();
        findViewById(R.id.main_tab_new).setOnClickListener(v -> startBaseActivity(NewActivity.class));
    }

    private LazyFragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexFragment.newInstance("0");
            case 1:
                return MyBooksFragment.newInstance("1");
            case 2:
                return MessageFragment.newInstance("2");
            default:
                return MineFragment.newInstance("3");
        }
    }

    @Override
    public void initData() {

    }

    private void selectTab(int index) {
        // Tapping the active tab again does nothing, so its onUserVisible() does not fire a second
        // time.
        if (index == current) {
            return;
        }
        // Events can arrive while this screen is stopped, hence allowing state loss.
        getSupportFragmentManager().beginTransaction()
                .hide(mFragments[current])
                .show(mFragments[index])
                .commitAllowingStateLoss();
        // The hints change only after the transaction is queued and current is updated. Example:
        // going from tab 0 to tab 2 sets fragment 0's hint false, sets current to 2, turns tab 2
        // blue, then sets fragment 2's hint true, which fires its onUserVisible() at once if it is
        // already resumed.
        mFragments[current].setUserVisibleHint(false);
        current = index;
        setTabColor();
        mFragments[index].setUserVisibleHint(true);
    }

    private void setTabColor() {
        for (int i = 0; i < mTabs.length; i++) {
            // The tab at current gets color_2299FF and every other tab gets color_666666.
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == current ? R.color.color_2299FF : R.color.color_666666));
        }
    }

    /**
     * Delivered on the main thread because selectTab and the badge both touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getAction().equalsIgnoreCase("我的清单")) {
            selectTab(1);
        } else if (message.getAction().equalsIgnoreCase("跳转到首页的主页面")) {
            selectTab(0);
        } else if (message.getAction().equalsIgnoreCase("未读消息数量")) {
            int count = message.getIndex();
            mBadge.setText(String.valueOf(count));
            // A count of zero or less hides the badge; a count of 3 shows "3".
            mBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
