/*
 * Wraps each subclass's layout in a shared title-bar layout and lets the subclass fill the bar
 * through setTitle and setTitleAndRight. setContentView has to run before initViews, because
 * initViews wires up the right-side views that setContentView looks up. Subclasses then receive
 * initView followed by initTooBar, so the title can come from intent data after the content is
 * ready.
 */
package com.galtevia.foreign_trade.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.foreign_trade.R;

/**
 * Screen with a title bar above its own layout: back arrow, title, and a right text or image that
 * calls rightAction().
 */
public abstract class BaseTooBarActivity extends BaseActivity {
    public TextView righTv;
    public ImageView rightimg;
    private View toolbar;
    private TextView titleTv;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent; the subclass layout is then placed inside base_content, so both
        // share one root.
        View root = LayoutInflater.from(this).inflate(R.layout.layout_base_toolbar, null);
        ViewGroup content = root.findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        // Calling the View overload keeps this int override from running again.
        super.setContentView(root);
        toolbar = root.findViewById(R.id.base_toolbar);
        titleTv = root.findViewById(R.id.base_title);
        righTv = root.findViewById(R.id.base_right_tv);
        rightimg = root.findViewById(R.id.base_right_img);
        root.findViewById(R.id.base_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: subclass views first, then the click wiring, then initTooBar, so a title
        // set in initView is overwritten by initTooBar.
        initView(savedInstanceState);
        righTv.setOnClickListener(v -> rightAction());
        rightimg.setOnClickListener(v -> rightAction());
        initTooBar();
    }

    @Override
    public void initData() {

    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Each overload makes its own right-side view visible; the text and the image both call
     * rightAction() when tapped.
     */
    public void setTitleAndRight(String title, int rightImgRes) {
        setTitle(title);
        rightimg.setImageResource(rightImgRes);
        rightimg.setVisibility(View.VISIBLE);
    }

    public void setTitleAndRight(String title, String rightText) {
        setTitle(title);
        righTv.setText(rightText);
        righTv.setVisibility(View.VISIBLE);
    }

    public void hitToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Does nothing by default; a subclass overrides this to handle the right-side button.
     */
    public void rightAction() {

    }

    public abstract void initTooBar();

    public abstract void initView(Bundle savedInstanceState);
}
