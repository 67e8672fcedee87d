// Stand-in for Banner 1.4: a FrameLayout with a ViewPager of images (loaded by the ImageLoader),
// round indicator dots, auto-play, and OnBannerListener called with the tapped position.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    /**
     * Auto-play keeps running while a finger is on the pager, whereas Banner stops it on
     * touch-down and starts it again on release.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // From the last page this scrolls back to page 0, and a swipe stops at either end;
                // Banner adds a copy page at each end and loops endlessly.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** 1 (BannerConfig.CIRCLE_INDICATOR) shows dots, 0 none. */
    public void setBannerStyle(int style) {
        // Any style other than 1 shows no indicator here, including Banner's number and title
        // styles.
        bannerStyle = style;
    }

    /** BannerConfig.LEFT 5, CENTER 6, RIGHT 7. */
    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER);
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void isAutoPlay(boolean auto) {
        autoPlay = auto;
    }

    public void setDelayTime(int delay) {
        delayTime = delay;
    }

    /**
     * This setter, like the others and start() here, returns nothing, while Banner's setters and
     * start() return the Banner so calls can be chained.
     */
    public void setImages(List<?> list) {
        images.clear();
        images.addAll(list);
    }

    public void setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
    }

    /** Shows the images given so far, from the first, and starts auto-play. */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        if (bannerStyle == 1 && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                indicator.addView(dot, lp);
            }
        }
        selectDot(0);
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, delayTime);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && pager.getAdapter() != null) {
            removeCallbacks(next);
            postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
