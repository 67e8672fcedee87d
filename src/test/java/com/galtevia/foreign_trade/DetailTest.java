/*
 * Tests the list detail screen and the share screen against the in-process backend. seed builds a
 * three-item list whose type code sets the screen title. open starts the detail screen with a from
 * extra and waits for the first load. The tests use from 1 for the owner's unpublished list, 2 for
 * the owner's published one and 0 for another user's. They drive items, remarks, the completed
 * section, the toolbar menu, likes, collects, imports, comments and reports, then check the
 * screen, the intents it starts and the backend's records directly.
 */
package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.NewBooksActivity;
import com.galtevia.foreign_trade.activity.ShareActivity;
import com.galtevia.foreign_trade.activity.UserDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

    /** A list of three items (the first with remarks and two sub-items, the second ticked); answers its id. */
    private static String seed(String uid, String type, boolean publish) throws Exception {
        // Only the second item is ticked, with checked set to 1, so the tests expect it in the
        // completed section and two rows in the open list.
        String items = "[{\"titleX\":\"买菜\",\"remarksX\":\"早上去\",\"itemType\":\"2\",\"checked\":\"0\",\"childrenList\":"
                + "[{\"titleX\":\"青菜\",\"checked\":\"0\"},{\"titleX\":\"豆腐\",\"checked\":\"0\"}]},"
                + "{\"titleX\":\"洗衣\",\"itemType\":\"2\",\"checked\":\"1\"},{\"titleX\":\"做饭\",\"itemType\":\"2\",\"checked\":\"0\"}]";
        // The type code shows as the title: 1 is 记事清单, 2 is 待办清单 and 3 is 检查清单, as the tests below
        // check.
        String json = "{\"title\":\"周末安排\",\"listType\":\"" + type + "\",\"remarks\":\"记得带袋子\",\"listItemList\":" + items + "}";
        return list(uid, json, publish);
    }

    private static BooksDetailActivity2 open(String lid, int from) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksDetailActivity2.class)
                .putExtra("lid", lid).putExtra("from", from);
        BooksDetailActivity2 a = start(BooksDetailActivity2.class, intent);
        // Waits until the title is loaded and, unless from is 1, until the comment header reads
        // 全部留言 with a count.
        await(() -> !text(a, R.id.qingdan_title).isEmpty() && (from == 1 || text(a, R.id.number).startsWith("全部留言 ")));
        return a;
    }

    private static int vis(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** Opens the toolbar menu and picks its entry at index. */
    private static void menu(BooksDetailActivity2 a, int index) {
        // Entries are picked by position, so reordering the menu changes what each test index
        // does.
        click(a, R.id.base_right_img);
        choose(index);
    }

    private static JsonObject item(JsonArray items, int i) {
        return items.get(i).getAsJsonObject();
    }

    @Test
    public void showsListItemsRemarksAndCompletedSection() throws Exception {
        String owner = loginAs("13700000001");
        String lid = seed(owner, "2", true);
        api("messageadd", "uid", owner, "lid", lid, "content", "第一条");
        // Logging in a second user makes the viewer someone other than the owner, and that viewer
        // sees the bottom bar.
        loginAs("13700000002");
        BooksDetailActivity2 a = open(lid, 0);
        View d = a.getWindow().getDecorView();
        assertEquals("周末安排", text(a, R.id.qingdan_title));
        assertEquals("用户0001", text(a, R.id.tvTitle));
        assertTrue(text(a, R.id.time).startsWith("发布于 20"));
        assertEquals("待办清单", text(a, R.id.base_title));
        // One message was added, so the header reads 1.
        assertEquals("全部留言 1", text(a, R.id.number));
        assertEquals(View.VISIBLE, vis(d, R.id.ll_goods_details_bottom));
        // item with sub-items and remarks: expand, collapse
        assertEquals(2, count(d.findViewById(R.id.content_RecyclerView)));
        // The first item has sub-items and remarks, and its sub-list starts hidden.
        View first = row(d.findViewById(R.id.content_RecyclerView), 0);
        assertEquals(View.GONE, vis(first, R.id.mRecyclerView));
        tap(first, R.id.itemType2);
        // The row is read again after the tap, so the check sees the row as it is bound now.
        first = row(d.findViewById(R.id.content_RecyclerView), 0);
        assertEquals(View.VISIBLE, vis(first, R.id.mRecyclerView));
        assertEquals("早上去", text(first, R.id.remark));
        // Row 1 of the expanded sub-list is the second sub-item, 豆腐.
        assertEquals("豆腐", text(row(rows(first), 1), R.id.itemType2));
        tap(first, R.id.jiantou);
        assertEquals(View.GONE, vis(row(d.findViewById(R.id.content_RecyclerView), 0), R.id.mRecyclerView));
        // the list's remarks
        assertEquals(View.GONE, vis(d, R.id.remark));
        // Tapping the list title shows its remarks, and the arrow hides them again.
        click(a, R.id.qingdan_title);
        assertEquals(View.VISIBLE, vis(d, R.id.remark));
        assertEquals("记得带袋子", text(a, R.id.remark));
        click(a, R.id.jiantou);
        assertEquals(View.GONE, vis(d, R.id.remark));
        // the completed section
        assertEquals("展开已完成的", text(a, R.id.remark_wan));
        // The toggle opens the completed list, which holds 洗衣; a second tap restores the label and
        // hides the list.
        click(a, R.id.remark_wan);
        assertEquals(View.VISIBLE, vis(d, R.id.content_RecyclerView_wan));
        assertEquals("洗衣", text(row(d.findViewById(R.id.content_RecyclerView_wan), 0), R.id.itemType2));
        click(a, R.id.remark_wan);
        assertEquals("展开已完成的", text(a, R.id.remark_wan));
        assertEquals(View.GONE, vis(d, R.id.content_RecyclerView_wan));
    }

    @Test
    public void myPrivateListSavesTicksAndItsMenuWorks() throws Exception {
        String uid = loginAs("13700000011");
        String lid = seed(uid, "2", false);
        BackendServer.ListRec rec = server.lists.get(lid);
        BooksDetailActivity2 a = open(lid, 1);
        View d = a.getWindow().getDecorView();
        // With from 1 on my own list, the screen shows a save button and no bottom bar.
        assertEquals("保存", text(a, R.id.base_right_tv));
        assertEquals(View.GONE, vis(d, R.id.ll_goods_details_bottom));
        // tick the first item's first sub-item, then the third item (it moves to the completed ones)
        tap(row(d.findViewById(R.id.content_RecyclerView), 0), R.id.itemType2);
        // After the first item is expanded, this ticks its first sub-item. Row 1 is then 做饭,
        // because 洗衣 sits in the completed list; ticking it moves it there, leaving one open row
        // and two completed.
        tap(row(rows(row(d.findViewById(R.id.content_RecyclerView), 0)), 0), R.id.item_left);
        tap(row(d.findViewById(R.id.content_RecyclerView), 1), R.id.item_left);
        assertEquals(1, count(d.findViewById(R.id.content_RecyclerView)));
        assertEquals(2, count(d.findViewById(R.id.content_RecyclerView_wan)));
        // The completed section is left open before saving, and the saved expand flag reads 1
        // below.
        click(a, R.id.remark_wan);
        click(a, R.id.base_right_tv);
        await(() -> "保存成功".equals(lastToast()));
        JsonArray items = rec.items;
        // Saved state: the first sub-item ticked, the second not, the parent item still unticked,
        // and 做饭 at index 2 ticked.
        assertEquals("1", item(item(items, 0).getAsJsonArray("childrenList"), 0).get("checked").getAsString());
        assertEquals("0", item(item(items, 0).getAsJsonArray("childrenList"), 1).get("checked").getAsString());
        assertEquals("0", item(items, 0).get("checked").getAsString());
        assertEquals("1", item(items, 2).get("checked").getAsString());
        assertEquals("1", rec.expand);
        // share
        menu(a, 2);
        // Menu entry 2 shares, passing the list's id and title.
        Intent share = started(ShareActivity.class);
        assertEquals(lid, share.getStringExtra("id"));
        assertEquals("周末安排", share.getStringExtra("shareDescribe"));
        // change the type
        menu(a, 3);
        // Entry 3 opens the type dialog; choosing hedui and confirming stores type 3, and the
        // title changes to match.
        View types = dialog(a, "SelectQingDanDialog");
        tap(types, R.id.hedui);
        tap(types, R.id.tv_confirm);
        await(() -> "3".equals(rec.listType) && "检查清单".equals(text(a, R.id.base_title)));
        // edit, then the screen reloads on return
        menu(a, 0);
        // Entry 0 starts the editor for a result, with the id and isEdit set.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewBooksActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(lid, edit.intent.getStringExtra("id"));
        assertTrue(edit.intent.getBooleanExtra("isEdit", false));
        // The title is changed on the backend directly; the OK result then makes the screen reload
        // and show it.
        rec.title = "周日安排";
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        await(() -> "周日安排".equals(text(a, R.id.qingdan_title)));
        // publish after the confirmation
        menu(a, 1);
        // Entry 1 asks for confirmation; confirming publishes the list and closes the screen.
        tap(dialog(a, "ReleaseBooksDialog"), R.id.tv_confirm);
        await(a::isFinishing);
        assertEquals("1", rec.published);
    }

    @Test
    public void myPublishedListSharesAndUnpublishes() throws Exception {
        String uid = loginAs("13700000021");
        String lid = seed(uid, "3", true);
        // With from 2 on my published list, entry 0 starts a screen with the id and entry 1 asks
        // to unpublish.
        BooksDetailActivity2 a = open(lid, 2);
        assertEquals("检查清单", text(a, R.id.base_title));
        menu(a, 0);
        assertEquals(lid, nextStarted().getStringExtra("id"));
        menu(a, 1);
        View confirm = dialog(a, "ReleaseBooksDialog2");
        assertEquals("是否取消发布该清单？", text(confirm, R.id.context));
        tap(confirm, R.id.tv_confirm);
        await(a::isFinishing);
        // Confirming sets published back to 0 and closes the screen.
        assertEquals("0", server.lists.get(lid).published);
    }

    @Test
    public void someonesListLikesCollectsImportsAndOpensTheAuthor() throws Exception {
        String owner = loginAs("13700000031");
        String lid = seed(owner, "1", true);
        String me = loginAs("13700000032");
        BackendServer.ListRec rec = server.lists.get(lid);
        BooksDetailActivity2 a = open(lid, 0);
        assertEquals("记事清单", text(a, R.id.base_title));
        // The dianzan and qingdandianzan controls toggle the same like: the first tap likes and
        // the second unlikes.
        click(a, R.id.dianzan);
        await(() -> "已点赞".equals(lastToast()));
        assertTrue(rec.likes.contains(me));
        assertEquals("已点赞", text(a, R.id.tv_dianzan));
        click(a, R.id.qingdandianzan);
        await(() -> "取消点赞".equals(lastToast()));
        assertTrue(rec.likes.isEmpty());
        assertEquals("点赞", text(a, R.id.tv_dianzan));
        // Collect toggles the same way, adding me and then removing me.
        click(a, R.id.collect);
        await(() -> "收藏成功".equals(lastToast()));
        assertTrue(rec.collects.containsKey(me));
        click(a, R.id.collect);
        await(() -> "取消收藏".equals(lastToast()));
        assertTrue(rec.collects.isEmpty());
        // Importing after confirmation gives me an unpublished copy with the same title and all
        // three items.
        click(a, R.id.daoru);
        confirm(a);
        await(() -> "导入成功".equals(lastToast()));
        BackendServer.ListRec copy = null;
        for (BackendServer.ListRec l : server.lists.values()) if (me.equals(l.uid)) copy = l;
        assertEquals("周末安排", copy.title);
        assertEquals("0", copy.published);
        assertEquals(3, copy.items.size());
        // The author's avatar opens their page, passing the list's id.
        click(a, R.id.iv_user1);
        Intent author = started(UserDetailsActivity.class);
        assertEquals(lid, author.getStringExtra("lid"));
    }

    @Test
    public void commentsPageSendLikeReportAndOpenTheirAuthor() throws Exception {
        String owner = loginAs("13700000041");
        String lid = seed(owner, "1", true);
        String other = loginAs("13700000042");
        // Eleven comments by another user make the list one longer than the first page of ten.
        for (int i = 1; i <= 11; i++) api("messageadd", "uid", other, "lid", lid, "content", "留言" + i);
        String me = loginAs("13700000043");
        BooksDetailActivity2 a = open(lid, 0);
        View d = a.getWindow().getDecorView();
        View comments = a.findViewById(R.id.ll_yifabu);
        assertEquals("全部留言 11", text(a, R.id.number));
        assertEquals(10, count(rows(comments)));
        // The scroll view is the first child of smartLayout. A layout pass before scrolling gives
        // its content a height, so scrolling to the end reaches the bottom, where comment 11 is
        // expected to load.
        NestedScrollView scroll = (NestedScrollView) ((android.view.ViewGroup) a.findViewById(R.id.smartLayout)).getChildAt(0);
        d.requestLayout();
        idle();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        await(() -> count(rows(comments)) == 11);
        // an empty comment is not sent; a written one is
        click(a, R.id.tv_content);
        // Submitting empty text only shows a toast, and the backend still holds eleven comments.
        View popup = popup(a);
        tap(popup, R.id.submit);
        assertEquals("请输入留言", lastToast());
        assertEquals(11, server.comments.values().stream().filter(x -> x.lid.equals(lid)).count());
        click(a, R.id.tv_content);
        popup = popup(a);
        ((EditText) popup.findViewById(R.id.content)).setText("写得好");
        // a touch in the text field keeps the keyboard up (its hiding would close the popup)
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard and lays the popup out, then touches the field's centre in window
        // coordinates and checks that the keyboard stayed up.
        View field = popup.findViewById(R.id.content);
        keyboard.showSoftInput(field, 0);
        layout(field);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f, 0);
        popup.getRootView().dispatchTouchEvent(touch);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        tap(popup, R.id.submit);
        await(() -> "全部留言 12".equals(text(a, R.id.number)));
        // Newest first: my comment is row 0, and the list owner receives a message ending with its
        // text.
        View mine = row(rows(comments), 0);
        assertEquals("写得好", text(mine, R.id.tv_context));
        assertTrue(server.messages.values().stream().anyMatch(m -> m.uid.equals(owner) && m.content.endsWith("写得好")));
        // like and unlike a comment
        BackendServer.Comment c = null;
        // My comment's record is found by uid so the like checks can read its likes set.
        for (BackendServer.Comment x : server.comments.values()) if (me.equals(x.uid)) c = x;
        final BackendServer.Comment comment = c;
        // Each tap toggles the like, and the row's number goes to 1 and then back to 0.
        tap(mine, R.id.liuyandianzan);
        await(() -> comment.likes.contains(me) && "1".equals(text(row(rows(comments), 0), R.id.number)));
        tap(row(rows(comments), 0), R.id.liuyandianzan);
        await(() -> comment.likes.isEmpty() && "0".equals(text(row(rows(comments), 0), R.id.number)));
        // report a comment
        tap(row(rows(comments), 1), R.id.jubao);
        // Row 1 is the other user's comment. The first entry of its popup opens the reasons
        // dialog, which is confirmed once its rows load.
        choose(0);
        View reasons = dialog(a, "SelectJuBaoDialog");
        await(() -> count(rows(reasons)) > 0);
        tap(reasons, R.id.tv_confirm);
        await(() -> "举报成功".equals(lastToast()));
        // The newest report records me, reason id 1, and the comment's id as mid.
        BackendServer.Report report = server.reports.get(server.reports.size() - 1);
        assertEquals(me, report.uid);
        assertEquals("1", report.rcid);
        assertEquals(other, server.comments.get(report.mid).uid);
        // a comment's author
        tap(row(rows(comments), 1), R.id.iv_user);
        // Tapping that comment's avatar opens its author's page, passing the comment id as mid.
        Intent author = started(UserDetailsActivity.class);
        assertEquals(report.mid, author.getStringExtra("mid"));
    }

    @Test
    public void aDeletedListSaysSoAndItsTitleAndSaveDoNothing() throws Exception {
        String uid = loginAs("13700000051");
        String lid = seed(uid, "1", false);
        api("listdelete", "uid", uid, "lid", lid);
        BooksDetailActivity2 a = start(BooksDetailActivity2.class, new Intent(RuntimeEnvironment.getApplication(), BooksDetailActivity2.class)
                .putExtra("lid", lid).putExtra("from", 1));
        // Opening a deleted list shows only the 清单不存在 toast.
        await(() -> "清单不存在".equals(lastToast()));
        click(a, R.id.qingdan_title);
        click(a, R.id.base_right_tv);
        // An always-true condition still waits for pending requests and drains the looper, so any
        // effect of the two taps lands before the checks.
        await(() -> true);
        assertFalse(server.lists.containsKey(lid));
        assertEquals(View.GONE, vis(a.getWindow().getDecorView(), R.id.remark));
    }

    private static View popup(BooksDetailActivity2 a) throws Exception {
        // Reads the popup through reflection on a private field, so renaming that field breaks
        // these tests.
        return ((PopupWindow) field(a, "commentPopup")).getContentView();
    }

    @Test
    public void shareHandsTheLinkToUmengAndCloses() throws Exception {
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE"};
        // The first two entries are never clicked. Those passes tap platform rows 0 and 1, and the
        // other three passes click a closing control.
        int[] closers = {0, 0, R.id.iv_goods_details_dialog_close, R.id.tv_goods_details_parameter_complete, R.id.v_top_empty};
        for (int i = 0; i < closers.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                    .putExtra("id", "77").putExtra("shareDescribe", "周末安排");
            ShareActivity s = start(ShareActivity.class, intent);
            assertFalse(s.isFinishing());
            if (i < 2) {
                tap(row(s.findViewById(R.id.rv_goods_details_parameter), i));
                // The share is checked through the ShareAction log entry at index i, with the
                // logo's resource id as thumb.
                assertEquals("share to " + platforms[i] + ": url=http://www.listapp.example/share/?id=77 title=清单 description=周末安排 thumb="
                        + R.mipmap.fenxianglogo, ShadowLog.getLogsForTag("ShareAction").get(i).msg);
            } else {
                click(s, closers[i]);
            }
            // Every pass, share or close, must end with the screen finishing.
            await(s::isFinishing);
        }
    }
}
