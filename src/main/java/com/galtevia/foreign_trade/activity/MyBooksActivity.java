/*
 * Shows the user's lists as two swipeable tabs, one fragment for private lists and one for
 * released lists, joined by a SlidingTabLayout and a ViewPager. Callers open it through
 * actionStart with the index of the tab to select; initView reads that index from the intent and
 * switches to that page once the pager is set up.
 */
package com.galtevia.foreign_trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.base.BaseTooBarActivity;
import com.galtevia.foreign_trade.fragment.MyBooksPrivateFragment;
import com.galtevia.foreign_trade.fragment.MyBooksReleaseFragment;

import java.util.ArrayList;

public class MyBooksActivity extends BaseTooBarActivity {

    @BindView(R.id.tl_3)
    SlidingTabLayout tabLayout_3;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Index of the tab to open; it stays 0 when the intent has no "position" extra.
     */
    private int position;
    private ArrayList<Fragment> mFragments;
    private String orderBy;

    /**
     * position should be 0 or 1, matching the order in which initView adds the two fragments.
     */
    public static void actionStart(Activity context, int position){
        Intent intent = new Intent(context,MyBooksActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initTooBar() {
        setTitle("我的清单");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if(getIntent().hasExtra("position")){
            position = getIntent().getIntExtra("position",0);
        }
        String[] mTitles = {"私密清单", "我发布的"};
        mFragments = new ArrayList<>();
        // Fragment order must match mTitles, since the tab layout pairs each title with the
        // fragment at the same index.
        mFragments.add(MyBooksPrivateFragment.newInstance("0",""));
        mFragments.add(MyBooksReleaseFragment.newInstance("1",""));
        tabLayout_3.setViewPager(mViewpager, mTitles, this, mFragments);

        // Runs after setViewPager, so the pager already has its pages when the tab is selected.
        mViewpager.setCurrentItem(position);

    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_my_books;
    }

}
