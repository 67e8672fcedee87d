/*
 * Shows a two-tab pager of list pages with a sort menu anchored to the books_type view. initView
 * registers the fragment with EventBus, creates the private-list and published-list child
 * fragments, attaches them to the SlidingTabLayout and selects the starting page; later "我的清单"
 * messages switch the page by index. Clicking the anchor fills mList with sort labels for the
 * current page, then showPopup measures the space below the anchor and records the result in
 * fangxiang. The popup's item taps set orderBy and post a "清单排序" message. mList and fangxiang must
 * be set before the popup is shown, because its onCreate reads both.
 */
package com.galtevia.foreign_trade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.ideal.library.utils.DimenUtils;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.adapter.PpwAdapter;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.utils.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBooksFragment extends LazyFragment {
    /**
     * Page index selected once the pager is built; read from the arguments in initView.
     */
    private int position;
    @BindView(R.id.tl_3)
    SlidingTabLayout tabLayout_3;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.books_type)
    LinearLayout mBooksType;
    private ArrayList<Fragment> mFragments;
    private String type;
    /**
     * Sort labels for the open popup, rebuilt on every anchor click; the popup adapter and the
     * item click handler both index into this same list.
     */
    private List<String> mList;
    /**
     * True when the popup should open upward; written by showPopup before the popup is built, and
     * read in the popup's onCreate to pick its background.
     */
    boolean fangxiang;
    /**
     * Sort field picked in the popup; only item clicks write it, so it is whatever was last
     * chosen, or null until then.
     */
    private String orderBy;
    /**
     * The popup currently shown, kept so the item click handler can dismiss it.
     */
    private BasePopupView xppw;
    /**
     * Stores the type string in the arguments bundle under "type", so the framework keeps it when
     * it re-creates the fragment.
     */
    public static MyBooksFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyBooksFragment fragment = new MyBooksFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_my_books;
    }

    @Override
    protected void initView(View view) {
        // The check stops a repeated initView from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        // Falls back to the first tab (0) when the arguments carry no "position" int.
        position = getArguments().getInt("position",0);
        String[] titles = {"私密清单","我发布的"};
        mFragments = new ArrayList<>();
        // The order of mFragments matches titles, so page 0 is the private list and page 1 the
        // published list; onViewClicked relies on this mapping.
        mFragments.add(MyBooksPrivateFragment.newInstance("0",orderBy));
        mFragments.add(MyBooksReleaseFragment.newInstance("1",orderBy));
        tabLayout_3.setViewPager(mViewpager, titles, getActivity(), mFragments);
        mViewpager.setCurrentItem(position);
    }

    @Override
    protected void onUserVisible() {

    }
    /**
     * Delivered on the main thread, so the ViewPager can be changed directly; only the "我的清单"
     * action is handled, and its index becomes the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (event.getAction().equalsIgnoreCase("我的清单")) {
            mViewpager.setCurrentItem(event.getIndex());
        }

    }
    @OnClick(R.id.books_type)
    public void onViewClicked() {
        mList = new ArrayList<>();

        // Page 0 (private) offers sorting by edit time and any other page by publish time; both
        // also offer sorting by title.
        if (mViewpager.getCurrentItem() != 0) {
            mList.clear();
            mList.add("按发布时间排序");
            mList.add("按标题名称排序");

        } else {
            mList.clear();
            mList.add("按编辑时间排序");
            mList.add("按标题名称排序");

        }
        showPopup(mBooksType);
    }
    /**
     * Returns true when the space below the anchor is less than the popup height of 120dp in
     * pixels. Example: screen 1920px, anchor top at 1700, height 100 leaves 120px; if 120dp
     * converts to 360px, then 120 < 360 and the popup should open upward.
     */
    private boolean calculatePopWindowPos(View anchorView) {
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int windowHeight =  DimenUtils.dp2px(getActivity(),120);
        //希望显示在下面,那么必须在屏幕坐标系中 锚点左上角的位置的Y方向上加上锚点的高度才是最终在屏幕坐标系中的位置
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        return isNeedShowUp;
    }
    private void showPopup(View view) {
        // The result goes into a field rather than a local, because the popup's onCreate runs
        // later inside an anonymous class and reads it there.
        final boolean isNeedShowUp = calculatePopWindowPos(view);
        if (isNeedShowUp) {
            //pop向上

            fangxiang=true;
            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
        } else {
            //pop向下

            fangxiang=false;
            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
        }
        // The position stays Bottom either way; fangxiang only changes the background drawable.
        // The popup closes on an outside touch or the back key.
        xppw= new XPopup.Builder(getActivity())
                .atView(view)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.AttachView)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                .hasShadowBg(true)
                .offsetX(20)
                .offsetY(-20)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new AttachPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_layout;
                    }
                    //自定义面板中的控件
                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        LinearLayout layout = findViewById(R.id.ll_bg);
                        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
                        // Upward uses the gg background and downward uses xialabg; both branches
                        // reset the rotation of the layout and the list to 0.
                        if (fangxiang){
                            Logger.d("MyBooksReleaseFragment showPopup:pop向上");
                            layout.setRotation(0);
                            layout.setBackgroundResource(R.drawable.gg);
                            recyclerView.setRotation(0);
                        }else {

                            Logger.d("MyBooksReleaseFragment showPopup:pop向下");
                            layout.setRotation(0);
                            layout.setBackgroundResource(R.drawable.xialabg);
                            recyclerView.setRotation(0);
                        }
                        // The adapter is built on the same mList that the click handler reads, so
                        // a tapped position maps straight to its label.
                        PpwAdapter adapter = new PpwAdapter(mList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                                // Each case stores a field name in orderBy and posts a "清单排序"
                                // message carrying a sort label for the subscribers; a label that
                                // matches no case changes nothing.
                                switch (mList.get(i)) {
                                    case "按编辑时间排序":

                                        orderBy = "publishDate";
                                        orderBy = "updateDate";
                                        EventBus.getDefault().post(new EventBusMessage("清单排序", "按发布时间排序"));

                                        break;

                                    case "按发布时间排序":

                                        orderBy = "publishDate";
                                        EventBus.getDefault().post(new EventBusMessage("清单排序", "按发布时间排序"));

                                        break;
                                    case "按标题名称排序":
                                        orderBy = "title";

                                        EventBus.getDefault().post(new EventBusMessage("清单排序", "按标题名称排序"));
                                        break;
                                }
                                // Dismisses after every tap, matched or not.
                                xppw.dismiss();
                            }
                        });

                    }



                })
                .show();
    }
}
