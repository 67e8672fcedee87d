/*
 * Drives the collection screen and the messages tab against the in-process backend. Each test
 * first seeds users, lists, collects and messages through direct API calls. It then opens screens
 * and checks their rows, the intents they start and the backend's records. The three tests cover
 * browsing, opening, sorting, importing and uncollecting; paging past the first page without
 * duplicates; and the unread badge and its refresh.
 */
package com.galtevia.foreign_trade;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectionMessagesTest extends AppTest {

    /** The texts of one id down the shown rows. */
    private static List<String> column(RecyclerView rv, int id) {
        // Reads every row by scrolling it into view, since a RecyclerView only binds rows near the
        // screen, then returns the list to the top.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            out.add(text(row(rv, i), id));
        }
        rv.scrollToPosition(0);
        idle();
        return out;
    }

    @Test
    public void myCollectionBrowsesOpensSortsUncollectsAndImports() throws Exception {
        String author = loginAs("13800080001");
        String a = publish(author, "a清单"), c = publish(author, "c清单"), b = publish(author, "b清单");
        // loginAs stores its session, so this later call makes me the app's user; the author only
        // seeds the lists.
        String me = loginAs("13800080002");
        // The lists are collected in the order a, c, b; the default order checked below is the
        // reverse, b, c, a.
        for (String lid : new String[]{a, c, b}) api("listcollect", "uid", me, "lid", lid);
        api("messageadd", "uid", me, "lid", b, "content", "好");

        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_mine);
        tab(main, 3).getView().findViewById(R.id.mycollect).performClick();
        // The intent the tab fired is replayed into a new screen, since Robolectric records
        // started intents without launching them.
        MyCollectionActivity activity = start(MyCollectionActivity.class, started(MyCollectionActivity.class));
        RecyclerView rv = rows(activity.getWindow().getDecorView());
        await(() -> count(rv) == 3);
        assertEquals("我的收藏", text(activity, R.id.base_title));
        assertEquals(Arrays.asList("b清单", "c清单", "a清单"), column(rv, R.id.tv_message_title));
        // The one message added on b shows as 1 on its row, which comes first by default.
        assertEquals("1", column(rv, R.id.pinglun).get(0));

        tap(row(rv, 0), R.id.ll_message);
        Intent detail = started(BooksDetailActivity2.class);
        assertEquals(b, detail.getStringExtra("lid"));
        assertEquals(0, detail.getIntExtra("from", -1));

        tap(activity.rightimg);
        choose("按标题名称排序");
        // After sorting by title the rows read a, b, c, so row 1 below is b and row 0 is a.
        await(() -> column(rv, R.id.tv_message_title).equals(Arrays.asList("a清单", "b清单", "c清单")));

        tap(row(rv, 1), R.id.edit);
        choose("导入使用");
        confirm(activity);
        await(() -> "导入成功".equals(lastToast()));
        // The import leaves a copy of b owned by me among the backend's lists.
        assertTrue(server.lists.values().stream().anyMatch(l -> l.uid.equals(me) && l.title.equals("b清单")));

        tap(row(rv, 0), R.id.edit);
        choose("取消收藏");
        confirm(activity);
        await(() -> count(rv) == 2);
        assertEquals(Arrays.asList("b清单", "c清单"), column(rv, R.id.tv_message_title));
        // Uncollecting a removes me from its collects and removes its row.
        assertFalse(server.lists.get(a).collects.containsKey(me));
    }

    /**
     * Twelve collections and twelve messages span two pages: the first load shows ten, one pull-up
     * brings the rest, and a second pull-up must add nothing.
     */
    @Test
    public void collectionAndMessagesPageToTheLastPageWithoutDuplicates() throws Exception {
        String author = loginAs("13800080003");
        String me = loginAs("13800080004");
        String mine = publish(me, "我的清单");
        for (int i = 1; i <= 12; i++) {
            api("listcollect", "uid", me, "lid", publish(author, "清单" + i));
            api("messageadd", "uid", author, "lid", mine, "content", "留言" + i);
        }

        MyCollectionActivity activity = start(MyCollectionActivity.class);
        View layout = activity.findViewById(R.id.smartLayout);
        RecyclerView rv = rows(layout);
        await(() -> count(rv) == 10);
        pullUp(layout);
        await(() -> count(rv) == 12);
        pullUp(layout);
        List<String> titles = column(rv, R.id.tv_message_title);
        assertEquals(12, new LinkedHashSet<>(titles).size());
        // The earliest collected list comes last, at index 11.
        assertEquals("清单1", titles.get(11));

        ActivityController<MainActivity> controller = controller(MainActivity.class, null);
        MainActivity main = controller.get();
        click(main, R.id.main_tab_message);
        View tab = tab(main, 2).getView();
        RecyclerView messages = rows(tab);
        await(() -> count(messages) == 10);
        List<?> shown = ((BaseQuickAdapter<?, ?>) messages.getAdapter()).getData();
        // Pausing and resuming reloads the tab. The adapter gets a new data list but still shows
        // ten rows, so a reload restarts at the first page rather than appending.
        controller.pause().resume();
        await(() -> ((BaseQuickAdapter<?, ?>) messages.getAdapter()).getData() != shown);
        assertEquals(10, count(messages));
        pullUp(tab);
        await(() -> count(messages) == 12);
        List<String> contents = column(messages, R.id.tv_message_content);
        assertEquals(12, new LinkedHashSet<>(contents).size());
        // Newest first: 留言12 leads and 留言1 ends; endsWith allows for text shown before the
        // content.
        assertTrue(contents.get(0).endsWith("留言12"));
        assertTrue(contents.get(11).endsWith("留言1"));
    }

    @Test
    public void messagesTabShowsMessagesAndTheUnreadBadge() throws Exception {
        String other = loginAs("13800080005"), third = loginAs("13800080007");
        String me = loginAs("13800080006");
        String lid = publish(me, "周末清单");
        api("listlike", "uid", other, "lid", lid);
        api("listcollect", "uid", other, "lid", lid);
        api("messageadd", "uid", other, "lid", lid, "content", "不错");

        ActivityController<MainActivity> controller = controller(MainActivity.class, null);
        MainActivity main = controller.get();
        TextView badge = main.findViewById(R.id.main_badge);
        // The like, collect and message on my list count as three unread, and the badge appears
        // once they load.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        click(main, R.id.main_tab_message);
        RecyclerView messages = rows(tab(main, 2).getView());
        // Opening the messages tab lists one row per kind and hides the badge.
        await(() -> count(messages) == 3 && badge.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("留言消息", "收藏消息", "点赞消息"), column(messages, R.id.tv_message_title));
        assertTrue(column(messages, R.id.tv_message_content).get(0).endsWith("不错"));

        click(main, R.id.main_tab_index);
        api("listlike", "uid", third, "lid", lid);
        // Resuming fetches the count again; only the like made after the tab was viewed is unread,
        // giving 1.
        controller.pause().resume();
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
