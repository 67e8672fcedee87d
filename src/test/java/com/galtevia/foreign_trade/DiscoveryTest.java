/*
 * Robolectric tests for the discovery screens: featured lists, the category list, search with hot
 * words and history, search results, and a user's page. Each test logs in with its own phone
 * number and seeds the in-process backend by publishing lists. It then starts an activity, waits
 * for a RecyclerView to reach an expected row count, and checks row titles and the extras of each
 * intent a tap launches. Paging goes through loadMoreTo, and the asserted counts show pages of ten
 * rows.
 */
package com.galtevia.foreign_trade;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.JingXuanActivity;
import com.galtevia.foreign_trade.activity.MoreCategoryActivity;
import com.galtevia.foreign_trade.activity.SearchActivity;
import com.galtevia.foreign_trade.activity.SearchProductActivity;
import com.galtevia.foreign_trade.activity.UserDetailsActivity;
import com.galtevia.foreign_trade.utils.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ideal.library.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DiscoveryTest extends AppTest {

    /** Scrolls the list to its end (which asks for the next page) and waits for the rows to reach n. */
    private static void loadMoreTo(RecyclerView list, int n) throws Exception {
        // The list is laid out first so the scroll has rows to move over.
        layout(list);
        // 100000 pixels is far past any page's height, so the scroll reaches the end whatever the
        // row size.
        list.scrollBy(0, 100000);
        // Waits for an exact count, so a caller must pass the number of rows that can really load.
        await(() -> count(list) == n);
    }

    private static String title(RecyclerView list, int position) {
        return text(row(list, position), R.id.tv_message_title);
    }

    /**
     * A null word or category goes in as a null extra, which is how a test picks a category search
     * over a word search; the keys are spelled exactly as the activity reads them.
     */
    private static Intent searchIntent(String word, String categoryId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchProductActivity.class)
                .putExtra("serarchContext", word).putExtra("categoryId", categoryId).putExtra("fenleiname", name);
    }

    @Test
    public void featuredListsPageRefreshAndOpenEntries() throws Exception {
        String uid = loginAs("13800004101");
        for (int i = 0; i < 11; i++) publish(uid, "精选清单" + i);
        // Counts published lists of every user on the server, not only this one's, because the
        // featured screen pages over the whole set.
        long total = server.lists.values().stream().filter(l -> l.published.equals("1")).count();
        JingXuanActivity activity = start(JingXuanActivity.class);
        RecyclerView list = activity.findViewById(R.id.rec_new_product);
        // Newest comes first, so the list published last, index 10, sits on row 0.
        await(() -> count(list) == 10);
        assertEquals("精选清单10", title(list, 0));
        // Each step targets ten more rows, capped at total. With total 11 the loop runs once, for
        // n = 20, and waits for 11. With total 25 it waits for 20, then 25, and stops at n = 40
        // because 40 is not below 35.
        for (int n = 20; n < total + 10; n += 10) loadMoreTo(list, (int) Math.min(n, total));

        String lid = publish(uid, "精选刷新后清单");
        ((SmartRefreshLayout) activity.findViewById(R.id.smartLayout)).autoRefresh();
        // A refresh resets the list to one page of ten, with the list just published on top.
        await(() -> count(list) == 10 && title(list, 0).equals("精选刷新后清单"));
        tapRow(list, 0, R.id.img);
        Intent intent = started(UserDetailsActivity.class);
        assertEquals("首页", intent.getStringExtra("from"));
        assertEquals(lid, intent.getStringExtra("lid"));
        tapRow(list, 0, R.id.biaoti);
        assertEquals(lid, started(BooksDetailActivity2.class).getStringExtra("lid"));
    }

    @Test
    public void categoriesListOpenResultsAndShowTheEmptyViewWhenThereAreNone() throws Exception {
        loginAs("13800004102");
        MoreCategoryActivity activity = start(MoreCategoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rec_new_product);
        // Seven categories load; row 2 carries categoryId "3" in the intent its tap launches.
        await(() -> count(list) == 7);
        assertEquals("购物清单", title(list, 2));
        tapRow(list, 2, R.id.tv_message_title);
        Intent intent = started(SearchProductActivity.class);
        assertEquals("3", intent.getStringExtra("categoryId"));
        assertEquals("购物清单", intent.getStringExtra("fenleiname"));

        // The backend's JSON is reached by reflection and its categories are swapped for an empty
        // array. The finally block puts them back, so a failed wait cannot leave later tests
        // without categories.
        JsonObject data = (JsonObject) field(server, "data");
        JsonArray categories = data.getAsJsonArray("categories");
        data.add("categories", new JsonArray());
        try {
            RecyclerView empty = start(MoreCategoryActivity.class).findViewById(R.id.rec_new_product);
            // With no categories the adapter shows a single row whose view type is not 0, taken
            // here as the empty view.
            await(() -> count(empty) == 1 && empty.getAdapter().getItemViewType(0) != 0);
        } finally {
            data.add("categories", categories);
        }
    }

    @Test
    public void searchUsesHotWordsTypedWordsAndHistory() throws Exception {
        loginAs("13800004103");
        // Removing the stored history makes the history area start empty.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).remove(Constants.Searchlist);
        SearchActivity activity = start(SearchActivity.class);
        RecyclerView hot = activity.findViewById(R.id.hotSearch);
        await(() -> count(hot) == 6);
        ViewGroup history = activity.findViewById(R.id.fl);
        EditText box = activity.findViewById(R.id.tvSearch);

        // Whitespace-only input gives a toast and starts no activity.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要查询的内容", lastToast());
        assertNull(nextStarted());

        box.setText("周末露营");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("周末露营", started(SearchProductActivity.class).getStringExtra("serarchContext"));
        assertEquals("", box.getText().toString());
        tapRow(hot, 1, 0);
        assertEquals("购物", started(SearchProductActivity.class).getStringExtra("serarchContext"));
        // History now holds two entries, newest first: "购物" at index 0 and "周末露营" at index 1.
        assertEquals(2, history.getChildCount());
        assertEquals("购物", text(history.getChildAt(0), R.id.tv));
        // Searching again from an existing entry adds no duplicate, since the stored list still
        // has two items.
        history.getChildAt(1).performClick();
        assertEquals("周末露营", started(SearchProductActivity.class).getStringExtra("serarchContext"));
        assertEquals(2, ((List<?>) SPUtil.getInstance(activity).getObjectFromShare(Constants.Searchlist)).size());

        // Deleting needs the confirmation step; afterwards both the chips and the stored key are
        // gone.
        click(activity, R.id.delete);
        confirm(activity);
        assertEquals(0, history.getChildCount());
        assertNull(SPUtil.getInstance(activity).getObjectFromShare(Constants.Searchlist));
    }

    @Test
    public void searchResultsPageToTheLastPageByWordOrCategory() throws Exception {
        String uid = loginAs("13800004104");
        for (int i = 0; i < 12; i++) publish(uid, "翻页词甲" + i);
        SearchProductActivity activity = start(SearchProductActivity.class, searchIntent("翻页词甲", null, null));
        assertEquals("搜索结果", text(activity, R.id.base_title));
        RecyclerView list = activity.findViewById(R.id.rec_new_product);
        await(() -> count(list) == 10);
        loadMoreTo(list, 12);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartLayout);
        // A second scroll after the last page must start no further load: the state stays None and
        // the count stays at 12.
        list.scrollBy(0, 100000);
        idle();
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(12, count(list));
        String last = title(list, 11);
        // Oldest comes last, so the first list published sits on row 11.
        assertEquals("翻页词甲0", last);
        tapRow(list, 11, R.id.biaoti);
        String lid = started(BooksDetailActivity2.class).getStringExtra("lid");
        assertEquals("翻页词甲0", server.lists.get(lid).title);
        tapRow(list, 11, R.id.img);
        assertEquals(lid, started(UserDetailsActivity.class).getStringExtra("lid"));

        publish(uid, "晨间跑步计划");
        // A category search passes no word, and the title shows the category name instead of
        // "搜索结果".
        activity = start(SearchProductActivity.class, searchIntent(null, "5", "健康运动"));
        assertEquals("健康运动", text(activity, R.id.base_title));
        RecyclerView category = activity.findViewById(R.id.rec_new_product);
        await(() -> count(category) > 0);
        assertEquals("晨间跑步计划", title(category, 0));

        RecyclerView none = start(SearchProductActivity.class, searchIntent("无此结果之词", null, null)).findViewById(R.id.rec_new_product);
        // A word with no matches gives the single empty-view row checked above.
        await(() -> count(none) == 1 && none.getAdapter().getItemViewType(0) != 0);
    }

    @Test
    public void userPageShowsTheAuthorAndPagesTheirLists() throws Exception {
        String author = loginAs("13800004105");
        api("userinfomodify", "uid", author, "signature", "爱列清单");
        // Eleven lists plus the next one make the twelve shown in the count text.
        for (int i = 0; i < 11; i++) publish(author, "作者清单" + i);
        String lid = publish(author, "作者最新清单");
        // A second user logs in so the author's page is viewed by someone else.
        loginAs("13800004106");
        UserDetailsActivity activity = start(UserDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserDetailsActivity.class).putExtra("from", "首页").putExtra("lid", lid));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        await(() -> count(list) == 10);
        // In this data the display name repeats the last four digits of the author's phone number.
        assertEquals("用户4105", text(activity, R.id.tvTitle));
        assertEquals("签名：爱列清单", text(activity, R.id.qianming));
        assertEquals("TA发布的（12）", text(activity, R.id.number));
        loadMoreTo(list, 12);
        // Row 0 is the newest list, the one whose lid came with the intent.
        tapRow(list, 0, 0);
        assertEquals(lid, started(BooksDetailActivity2.class).getStringExtra("lid"));
    }
}
