/*
 * Checks the main screen's four fragment tabs and the home tab's content. Tabs are fetched by
 * index through tab, and a tab counts as shown only when it is unhidden and carries the
 * user-visible hint. Events posted on the default EventBus switch tabs and drive the unread badge.
 * Lists seeded with publish are then loaded from the backend into the home tab's RecyclerViews,
 * and taps on them are followed to the screens they start.
 */
package com.galtevia.foreign_trade;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.HelpActivity;
import com.galtevia.foreign_trade.activity.JingXuanActivity;
import com.galtevia.foreign_trade.activity.MoreCategoryActivity;
import com.galtevia.foreign_trade.activity.NewActivity;
import com.galtevia.foreign_trade.activity.SearchActivity;
import com.galtevia.foreign_trade.activity.SearchProductActivity;
import com.galtevia.foreign_trade.activity.UserDetailsActivity;
import com.galtevia.foreign_trade.base.BaseActivity;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.fragment.IndexFragment;
import com.galtevia.foreign_trade.fragment.MessageFragment;
import com.galtevia.foreign_trade.fragment.MineFragment;
import com.galtevia.foreign_trade.fragment.MyBooksFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTest {

    /**
     * Exactly one of the four tabs may be unhidden with the user-visible hint set; any other tab
     * having either one fails.
     */
    private static void assertShown(MainActivity activity, int shown) {
        for (int i = 0; i < 4; i++) {
            assertEquals(i == shown, !tab(activity, i).isHidden());
            assertEquals(i == shown, tab(activity, i).getUserVisibleHint());
        }
    }

    @Test
    public void tabsSwitchAndEventsSelectTabsAndSetTheBadge() throws Exception {
        loginAs("13800004001");
        MainActivity activity = start(MainActivity.class);
        assertTrue(tab(activity, 0) instanceof IndexFragment);
        assertTrue(tab(activity, 1) instanceof MyBooksFragment);
        assertTrue(tab(activity, 2) instanceof MessageFragment);
        assertTrue(tab(activity, 3) instanceof MineFragment);
        assertShown(activity, 0);
        View badge = activity.findViewById(R.id.main_badge);
        // The badge is checked right after posting, with no idle or await, whereas the
        // tab-switching events below are checked only after idle().
        EventBus.getDefault().post(new EventBusMessage("未读消息数量", 3));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", text(activity, R.id.main_badge));

        click(activity, R.id.main_tab_mine);
        assertShown(activity, 3);
        // The nickname comes from the backend; for 13800004001 it is 用户4001, built from the last
        // four digits.
        await(() -> text(tab(activity, 3).getView(), R.id.tvTitle).equals("用户4001"));
        click(activity, R.id.main_tab_message);
        assertShown(activity, 2);

        // This event selects the lists tab, and its payload 1 also moves that tab's inner pager to
        // page 1.
        EventBus.getDefault().post(new EventBusMessage("我的清单", 1));
        idle();
        assertShown(activity, 1);
        assertEquals(1, ((ViewPager) tab(activity, 1).getView().findViewById(R.id.viewpager)).getCurrentItem());
        EventBus.getDefault().post(new EventBusMessage("跳转到首页的主页面", ""));
        idle();
        assertShown(activity, 0);
        // A count of 0 hides the badge instead of showing "0".
        EventBus.getDefault().post(new EventBusMessage("未读消息数量", 0));
        assertEquals(View.GONE, badge.getVisibility());

        // The new-list tab starts an activity instead of switching fragments.
        click(activity, R.id.main_tab_new);
        started(NewActivity.class);

        // a closed screen is no longer held by the base class's queue of screens
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.pause().stop().destroy();
        // allActivity is read reflectively with a null receiver, so it is a static field of
        // BaseActivity.
        Field live = BaseActivity.class.getDeclaredField("allActivity");
        live.setAccessible(true);
        assertFalse(((Collection<?>) live.get(null)).contains(closed.get()));
    }

    @Test
    public void homeShowsCarouselCategoriesAndPublicListsAndOpensTheirScreens() throws Exception {
        String uid = loginAs("13800004002");
        String lid = publish(uid, "首页旅行清单");
        MainActivity activity = start(MainActivity.class);
        View home = tab(activity, 0).getView();
        RecyclerView categories = home.findViewById(R.id.mRecyclerView1);
        RecyclerView lists = home.findViewById(R.id.mRecyclerView2);
        // Six categories load alongside the public lists; layout(home) is needed before getChildAt
        // because RecyclerView creates child views only when laid out.
        await(() -> count(categories) == 6 && count(lists) > 0);
        layout(home);
        assertEquals("首页旅行清单", text(lists.getChildAt(0), R.id.tv_message_title));
        assertEquals("旅行出行", text(categories.getChildAt(0), R.id.tv_message_title));

        String newer = publish(uid, "首页新发布清单");
        SmartRefreshLayout refresh = home.findViewById(R.id.smartLayout);
        // After the refresh, the adapter rebinds, so layout runs again on each poll until the
        // newest list sits in row 0.
        refresh.autoRefresh();
        await(() -> {
            layout(home);
            return text(lists.getChildAt(0), R.id.tv_message_title).equals("首页新发布清单");
        });

        // The banner's first child is its ViewPager; three pages are expected, and tapping page 0
        // opens help.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        started(HelpActivity.class);

        // Category rows carry their id and name to search: row 0 gives categoryId "1", and row 1
        // (tapped on its title) gives "2".
        tapRow(categories, 0, 0);
        Intent intent = started(SearchProductActivity.class);
        assertEquals("1", intent.getStringExtra("categoryId"));
        assertEquals("旅行出行", intent.getStringExtra("fenleiname"));
        tapRow(categories, 1, R.id.tv_message_title);
        assertEquals("2", started(SearchProductActivity.class).getStringExtra("categoryId"));

        // Lists are ordered newest first, so row 0 is the list published second and row 1 the
        // first one; image and title taps open different screens.
        tapRow(lists, 0, R.id.img);
        intent = started(UserDetailsActivity.class);
        assertEquals("首页", intent.getStringExtra("from"));
        assertEquals(newer, intent.getStringExtra("lid"));
        tapRow(lists, 1, R.id.biaoti);
        assertEquals(lid, started(BooksDetailActivity2.class).getStringExtra("lid"));

        click(activity, R.id.tv_search);
        started(SearchActivity.class);
        click(activity, R.id.fenlei);
        started(MoreCategoryActivity.class);
        click(activity, R.id.jingxuan);
        started(JingXuanActivity.class);
    }
}
