// Stand-in for FlycoTabLayout: SlidingTabLayout as a row of equal-width title tabs bound to a
// ViewPager, the selected one coloured and underlined; a tap selects its page.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Unlike the library view, this one does not scroll, ignores the tl_ XML attributes and has no
 * tab-select listener; its colours, 15sp text and 2dp indicator are fixed.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int SELECTED = 0xFF2299FF;
    private static final int UNSELECTED = 0xFF666666;
    private final Paint indicatorPaint = new Paint();
    private int current;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED);
    }

    /** Pages are the fragments, kept by the activity's fragment manager; titles in the same order. */
    public void setViewPager(final ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The indicator jumps only when a page is selected; the library's indicator follows the
        // pager's scroll offset between pages.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? SELECTED : UNSELECTED);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            float inset = tab.getWidth() / 3f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
