// Stand-in for EasySwipeMenuLayout: a row holding a content view and a right menu; a leftward swipe
// opens the menu, a rightward swipe or a tap on the content closes it; other taps reach the children.
// Content and menu come from the XML attributes contentView / rightMenuView (read by name), or else
// are the first and second child.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class EasySwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private int contentId;
    private int rightMenuId;
    private View content;
    private View rightMenu;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("contentView".equals(attrs.getAttributeName(i))) {
                contentId = attrs.getAttributeResourceValue(i, 0);
            } else if ("rightMenuView".equals(attrs.getAttributeName(i))) {
                rightMenuId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = contentId != 0 ? findViewById(contentId) : getChildAt(0);
        rightMenu = rightMenuId != 0 ? findViewById(rightMenuId) : getChildAt(1);
    }

    /** A rightward swipe would open a left menu; these rows have none, so there is nothing to block. */
    public void setCanRightSwipe(boolean canRightSwipe) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        if (rightMenu != null) {
            rightMenu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    rightMenu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        if (rightMenu != null) {
            rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), rightMenu.getMeasuredHeight());
        }
    }

    private int menuWidth() {
        return rightMenu == null ? 0 : rightMenu.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // While open, a touch on the content only closes the menu.
                return getScrollX() > 0 && ev.getX() + getScrollX() < content.getRight();
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                if (dragging) {
                    int x = getScrollX() + Math.round(lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(dragging && getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                dragging = false;
                break;
        }
        return true;
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            lastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
