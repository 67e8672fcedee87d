/*
 * Robolectric tests for creating and editing lists: the create menu, the new-list dialog, the list
 * editor, the per-item editor and a drag-sorted list. In the editor, mRecyclerView holds open
 * items and mRecyclerView2 holds ticked ones, and on save the ticked ones come after the open
 * ones, marked checked. The helpers click or fill views, then run the main looper for 500 ms of
 * virtual time so posted work and animations finish before any row is read. Saved results are read
 * back through the listdetail API and flattened by items into short strings that one assertion can
 * compare.
 */
package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galtevia.foreign_trade.activity.DetailedListActivity;
import com.galtevia.foreign_trade.activity.MoreCategoryActivity;
import com.galtevia.foreign_trade.activity.MyBooksPrivateActivity;
import com.galtevia.foreign_trade.activity.NewActivity;
import com.galtevia.foreign_trade.activity.NewBookChildRemarkActivity;
import com.galtevia.foreign_trade.activity.NewBookRemarkActivity;
import com.galtevia.foreign_trade.activity.NewBooksActivity;
import com.galtevia.foreign_trade.activity.NewBooksDialogActivity;
import com.galtevia.foreign_trade.activity.NewFolderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends AppTest {

    @Test
    public void createMenuOpensItsScreensAndCloses() throws Exception {
        loginAs("13900060001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_new);
        started(NewActivity.class);
        Class<?>[] screens = {NewBooksDialogActivity.class, NewFolderActivity.class, MoreCategoryActivity.class};
        for (int i = 0; i < 3; i++) {
            NewActivity menu = start(NewActivity.class);
            ((RecyclerView) menu.findViewById(R.id.mRecyclerView)).getChildAt(i).performClick();
            Intent next = started(screens[i]);
            // Only the second screen, NewFolderActivity, gets a "title" extra ("0"); the other two
            // get none.
            assertEquals(i == 1 ? "0" : null, next.getStringExtra("title"));
            assertTrue(menu.isFinishing());
        }
        // Both the finish button and the surrounding layout close the menu.
        for (int id : new int[]{R.id.finish, R.id.relativelayout}) {
            NewActivity menu = start(NewActivity.class);
            click(menu, id);
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void newListDialogTakesTitleTypeAndFolder() throws Exception {
        String uid = loginAs("13900060002");
        NewBooksDialogActivity empty = start(NewBooksDialogActivity.class);
        await(() -> loaded(empty));
        click(empty, R.id.file);
        // With no folders the folder picker shows a toast, and confirming without a title starts
        // nothing.
        assertEquals("暂无文件夹", lastToast());
        click(empty, R.id.sure);
        assertEquals("请输入清单标题", lastToast());
        assertNull(nextStarted());

        String fid = folder(uid, "旅行");
        NewBooksDialogActivity dialog = start(NewBooksDialogActivity.class);
        await(() -> loaded(dialog));
        assertEquals("记事清单", text(dialog, R.id.listType));
        click(dialog, R.id.type);
        // Popup position 2 changes the type label to "检查清单" and sends listType "3" to the editor.
        pickInPopup(2);
        assertEquals("检查清单", text(dialog, R.id.listType));
        click(dialog, R.id.file);
        pickInPopup(1);
        fill(dialog, R.id.context, "出发前");
        click(dialog, R.id.sure);
        Intent editor = started(NewBooksActivity.class);
        assertEquals("出发前", editor.getStringExtra("title"));
        assertEquals("3", editor.getStringExtra("listType"));
        assertEquals(fid, editor.getStringExtra("folderid"));
        assertTrue(dialog.isFinishing());

        NewBooksDialogActivity other = start(NewBooksDialogActivity.class);
        click(other, R.id.cancel);
        assertTrue(other.isFinishing());
    }

    @Test
    public void createToDoListInFolderAndSave() throws Exception {
        String uid = loginAs("13900060003");
        String fid = folder(uid, "家务");
        NewBooksActivity a = start(NewBooksActivity.class, editor("", "家务", fid, "2", "大扫除", false));
        assertEquals("新建清单", text(a, R.id.base_title));
        // An empty title is refused with a toast and adds nothing, so the five items below start
        // at row 0.
        add(a, "");
        assertEquals("请输入项目标题", lastToast());
        for (String s : new String[]{"擦窗", "拖地", "洗衣", "倒垃圾", "买花"}) add(a, s);
        tap(a, R.id.mRecyclerView, 1, R.id.tv);
        assertEquals("拖地", text(a, R.id.et_comment_edit2));
        fill(a, R.id.et_comment_edit2, "拖地两遍");
        click(a, R.id.tv_comment_send2);
        // Row 4, "买花", is deleted. Ticking row 2 ("洗衣") and then row 1 ("拖地两遍") moves each into
        // mRecyclerView2 in tick order.
        tap(a, R.id.mRecyclerView, 4, R.id.tv_del);
        tap(a, R.id.mRecyclerView, 0, R.id.tv_xiaobiaoti);
        assertEquals("取消小标题", text(row(a, R.id.mRecyclerView, 0), R.id.tv_xiaobiaoti));
        tap(a, R.id.mRecyclerView, 2, R.id.item_left);
        tap(a, R.id.mRecyclerView, 1, R.id.item_left);
        assertEquals("[擦窗, 倒垃圾]", titles(a, R.id.mRecyclerView).toString());
        assertEquals("[洗衣, 拖地两遍]", titles(a, R.id.mRecyclerView2).toString());
        // Unticking moves the item back to the end of the open list.
        tap(a, R.id.mRecyclerView2, 1, R.id.item_left);
        assertEquals("[擦窗, 倒垃圾, 拖地两遍]", titles(a, R.id.mRecyclerView).toString());
        // Dragging row 2 up one row swaps it with row 1.
        drag(a.findViewById(R.id.mRecyclerView), 2, R.id.tv, -1);
        assertEquals("[擦窗, 拖地两遍, 倒垃圾]", titles(a, R.id.mRecyclerView).toString());

        // Row 2 is now "倒垃圾", so its remark is what shows as "(周二周五)" in the saved items.
        tap(a, R.id.mRecyclerView, 2, R.id.item_right_click);
        NewBookChildRemarkActivity item = open(NewBookChildRemarkActivity.class);
        fill(item, R.id.ed_book_tips, "周二周五");
        back(a, item);
        click(a, R.id.title_click);
        NewBookRemarkActivity remark = open(NewBookRemarkActivity.class);
        assertEquals("添加备注", text(remark, R.id.base_title));
        fill(remark, R.id.ed_book_tips, "每周六上午");
        back(a, remark);
        assertEquals("每周六上午", text(a, R.id.title_remarks));

        // Saving a new list finishes the editor, shows a toast and opens the folder's screen with
        // the folder id as "id".
        click(a, R.id.base_right_tv);
        await(a::isFinishing);
        assertEquals("保存成功", lastToast());
        Intent folder = started(MyBooksPrivateActivity.class);
        assertEquals(fid, folder.getStringExtra("id"));
        MyBooksPrivateActivity inFolder = start(MyBooksPrivateActivity.class, folder);
        await(() -> withText(inFolder.getWindow().getDecorView(), "大扫除") != null);
        JsonObject saved = onlyList(uid, fid);
        assertEquals("大扫除|2|每周六上午", saved.get("title").getAsString() + "|" + saved.get("listType").getAsString()
                + "|" + saved.get("remarks").getAsString());
        // Open items in their on-screen order come first, then the ticked one. The "#" on "擦窗" is
        // the sub-title toggled at row 0.
        assertEquals("[擦窗#, 拖地两遍, 倒垃圾(周二周五), 洗衣✓]", items(saved).toString());
    }

    @Test
    public void editModeLoadsAndSavesUnderSameId() throws Exception {
        String uid = loginAs("13900060004");
        // The seeded list has one ticked item, so loading puts "汇总" in mRecyclerView2 and "校对" in
        // mRecyclerView.
        String lid = list(uid, "{\"title\":\"周报\",\"listType\":\"2\",\"remarks\":\"周五交\",\"listItemList\":["
                + "{\"titleX\":\"汇总\",\"itemType\":\"2\",\"checked\":\"1\"},{\"titleX\":\"校对\",\"itemType\":\"2\",\"checked\":\"0\"}]}", false);
        NewBooksActivity a = start(NewBooksActivity.class, editor(lid, null, "0", "2", "周报", true));
        assertEquals("编辑清单", text(a, R.id.base_title));
        await(() -> titles(a, R.id.mRecyclerView2).size() == 1);
        assertEquals("[校对]", titles(a, R.id.mRecyclerView).toString());
        add(a, "发送");
        assertEquals("[校对, 发送]", titles(a, R.id.mRecyclerView).toString());
        assertEquals("[汇总]", titles(a, R.id.mRecyclerView2).toString());
        fill(a, R.id.edit_title, "周报2");
        click(a, R.id.title_click);
        // The remark screen receives the existing remarks as its "title" extra.
        assertEquals("周五交", nextStarted().getStringExtra("title"));

        click(a, R.id.base_right_tv);
        await(a::isFinishing);
        // In edit mode the editor ends with RESULT_OK and saves over the same id instead of
        // creating a new list.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject saved = onlyList(uid, "0");
        assertEquals(lid, saved.get("id").getAsString());
        assertEquals("周报2", saved.get("title").getAsString());
        assertEquals("[校对, 发送, 汇总✓]", items(saved).toString());
    }

    @Test
    public void itemEditorKeepsRemarkOrChildren() throws Exception {
        String uid = loginAs("13900060005");
        NewBooksActivity a = start(NewBooksActivity.class, editor("", "无", "0", "3", "出差", false));
        add(a, "行李");
        add(a, "证件");
        tap(a, R.id.mRecyclerView, 0, R.id.item_right_click);
        NewBookChildRemarkActivity item = open(NewBookChildRemarkActivity.class);
        assertEquals("行李", text(item, R.id.item_title));
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_remark).getVisibility());
        // The item editor shows the remark area first; this click switches it to the child list.
        click(item, R.id.item_right_click);
        assertEquals(View.VISIBLE, item.findViewById(R.id.child_list).getVisibility());
        for (String s : new String[]{"衬衫", "充电器", "雨伞"}) {
            click(item, R.id.add_item);
            fill(item, R.id.et_comment_edit, s);
            click(item, R.id.tv_comment_send);
        }
        tap(item, R.id.mRecyclerView2, 1, R.id.itemType2);
        fill(item, R.id.et_comment_edit2, "充电线");
        click(item, R.id.tv_comment_send2);
        // Dragging row 0 ("衬衫") down one row puts it after "充电线", and deleting row 2 then removes
        // "雨伞".
        drag(item.findViewById(R.id.mRecyclerView2), 0, R.id.itemType2, 1);
        tap(item, R.id.mRecyclerView2, 2, R.id.tv_del);
        assertEquals("[充电线, 衬衫]", titles(item, R.id.mRecyclerView2).toString());
        // Both children are ticked, and the parent is saved as checked too although it was never
        // ticked in the editor.
        tap(item, R.id.mRecyclerView2, 0, R.id.itemType1);
        tap(item, R.id.mRecyclerView2, 1, R.id.itemType1);
        fill(item, R.id.item_title, "行李箱");
        back(a, item);
        assertEquals("[行李箱, 证件]", titles(a, R.id.mRecyclerView).toString());

        tap(a, R.id.mRecyclerView, 1, R.id.item_right_click);
        item = open(NewBookChildRemarkActivity.class);
        fill(item, R.id.ed_book_tips, "身份证");
        back(a, item);
        // Ticking "证件" in the editor marks it checked; its remark is kept as "(身份证)".
        tap(a, R.id.mRecyclerView, 1, R.id.item_left);
        click(a, R.id.base_right_tv);
        await(a::isFinishing);
        assertEquals("[行李箱✓[充电线✓, 衬衫✓], 证件✓(身份证)]", items(onlyList(uid, "0")).toString());
    }

    @Test
    public void plainListNumbersSkipSubTitles() throws Exception {
        String uid = loginAs("13900060006");
        MainActivity main = start(MainActivity.class);
        NewBooksActivity a = start(NewBooksActivity.class, editor("", "无", "0", "1", "读书", false));
        for (String s : new String[]{"序", "第一章", "上篇", "第二章", "第三章", "下篇", "第四章"}) add(a, s);
        tap(a, R.id.mRecyclerView, 2, R.id.tv_xiaobiaoti);
        tap(a, R.id.mRecyclerView, 5, R.id.tv_xiaobiaoti);
        // Rows 2 and 5 are sub-titles, so their number view is hidden and counting skips them.
        assertEquals("[1, 2, , 3, 4, , 5]", numbers(a).toString());
        tap(a, R.id.mRecyclerView, 3, R.id.tv);
        // Sending an edit without changing the text leaves the numbering as it was.
        click(a, R.id.tv_comment_send2);
        assertEquals("[1, 2, , 3, 4, , 5]", numbers(a).toString());
        tap(a, R.id.mRecyclerView, 1, R.id.tv_del);
        // Deleting row 1 shifts the later items up and renumbers them: [序, 上篇, 第二章, 第三章, 下篇, 第四章]
        // becomes 1, blank, 2, 3, blank, 4.
        assertEquals("[1, , 2, 3, , 4]", numbers(a).toString());
        tap(a, R.id.mRecyclerView, 1, R.id.tv_xiaobiaoti);
        // Toggling row 1 again clears its sub-title mark, so it takes number 2 and the items after
        // it move up by one.
        assertEquals("[1, 2, 3, 4, , 5]", numbers(a).toString());
        click(a, R.id.base_right_tv);
        await(a::isFinishing);
        assertEquals("[序, 上篇, 第二章, 第三章, 下篇#, 第四章]", items(onlyList(uid, "0")).toString());
        // After saving, MainActivity shows the books tab in the selected colour and the new list's
        // title.
        await(() -> ((TextView) main.findViewById(R.id.main_tab_books)).getCurrentTextColor()
                == main.getResources().getColor(R.color.color_2299FF) && withText(main.getWindow().getDecorView(), "读书") != null);
    }

    @Test
    public void detailedListRowsReorderByDrag() {
        DetailedListActivity a = start(DetailedListActivity.class);
        List<String> before = titles(a, R.id.mRecyclerView);
        assertEquals(3, before.size());
        drag(a.findViewById(R.id.mRecyclerView), 0, R.id.iv, 1);
        // Only the first two rows swap; the third stays in place.
        assertEquals(before.get(1) + before.get(0) + before.get(2), String.join("", titles(a, R.id.mRecyclerView)));
    }

    // ---- helpers ----

    private static Intent editor(String id, String folderName, String folderid, String listType, String title, boolean edit) {
        // An empty id with isEdit false opens the editor as "新建清单"; a list id with true opens
        // "编辑清单". folderid "0" is used when there is no folder, and onlyList later checks it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewBooksActivity.class);
        i.putExtra("id", id).putExtra("folderName", folderName).putExtra("folderid", folderid)
                .putExtra("listType", listType).putExtra("title", title).putExtra("isEdit", edit);
        return i;
    }

    private static boolean loaded(Activity dialog) throws Exception {
        // The private field is read by reflection; a non-null value means the dialog's data has
        // arrived.
        return field(dialog, "responselList") != null;
    }

    private static void settle() {
        // Runs the main looper for 500 ms of virtual time so delayed posts and short animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void pickInPopup(int position) {
        // Settles first so the popup is showing, then settles again and checks that the pick
        // closed it.
        settle();
        choose(position);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void add(Activity a, String title) {
        click(a, R.id.add_item);
        fill(a, R.id.et_comment_edit, title);
        click(a, R.id.tv_comment_send);
        settle();
    }

    private static View row(Activity a, int list, int position) {
        // Settles before reading so the RecyclerView has laid out the latest adapter changes.
        settle();
        return row(a.findViewById(list), position);
    }

    private static void tap(Activity a, int list, int position, int view) {
        row(a, list, position).findViewById(view).performClick();
        settle();
    }

    private static List<String> titles(Activity a, int list) {
        settle();
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            // Assumes every row is laid out; an off-screen position gives a null holder, and this
            // line then throws a NullPointerException.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Rows without a tv view, as in the item editor's child list, take their title from
            // itemType2 instead.
            out.add(text(row, row.findViewById(R.id.tv) != null ? R.id.tv : R.id.itemType2));
        }
        return out;
    }

    private static List<String> numbers(Activity a) {
        settle();
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            View left = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_left);
            // A hidden number view means a sub-title and is recorded as an empty string.
            out.add(left.getVisibility() == View.VISIBLE ? text(left, R.id.item_left) : "");
        }
        return out;
    }

    /** Long-presses (or touches) the row's handle and drags it by `rows` row heights. */
    private static void drag(RecyclerView rv, int position, int handle, int rows) {
        settle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        View h = row.findViewById(handle);
        int[] r = new int[2];
        int[] v = new int[2];
        rv.getLocationInWindow(r);
        h.getLocationInWindow(v);
        // dispatchTouchEvent takes coordinates in the RecyclerView's own frame, so the handle's
        // window position is made relative to the list and aimed at the handle's centre.
        float x = v[0] - r[0] + h.getWidth() / 2f;
        float y = v[1] - r[1] + h.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A long-clickable handle also gets a long click after the down event; other handles are
        // dragged from the touch alone.
        if (h.isLongClickable()) {
            h.performLongClick();
        }
        // The extra 4 px per row moves the row past the neighbour it should swap with. For
        // example, a 100 px row with rows = -1 gives dy = -104, sent as ten moves of -10.4 px
        // each.
        float dy = rows * (row.getHeight() + 4f);
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
            settle();
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Two seconds of idle time let the drop animation and any moves it posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // Starts the activity with the intent that was last launched for that class.
        return start(cls, started(cls));
    }

    /** Saves the child screen (toolbar "保存") and hands its result to the editor. */
    private static void back(Activity editor, Activity child) {
        click(child, R.id.base_right_tv);
        // The child must have finished before its result is passed to the editor.
        assertTrue(child.isFinishing());
        returnResult(editor, child);
        settle();
    }

    /** The user's only list in this folder, read back through listdetail. */
    private static JsonObject onlyList(String uid, String folderId) throws Exception {
        List<String> ids = new ArrayList<>();
        for (BackendServer.ListRec l : server.lists.values()) {
            if (l.uid.equals(uid)) {
                // Every list the user owns must sit in folderId, and there must be exactly one.
                assertEquals(folderId, l.folderId);
                ids.add(l.id);
            }
        }
        assertEquals(1, ids.size());
        return api("listdetail", "uid", uid, "lid", ids.get(0)).getAsJsonObject("body").getAsJsonObject("detail");
    }

    /** Items as "title", "#" for a sub-title, "✓" when checked, "(remark)", then "[children]". */
    private static List<String> items(JsonObject detail) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : detail.getAsJsonArray("listItemList")) {
            JsonObject o = e.getAsJsonObject();
            // itemType "1" marks a sub-title and checked "1" marks a ticked item. For example, a
            // ticked "汇总" becomes "汇总✓".
            String s = o.get("titleX").getAsString() + (o.get("itemType").getAsString().equals("1") ? "#" : "")
                    + (o.get("checked").getAsString().equals("1") ? "✓" : "");
            // Remarks are optional; a missing or empty remarksX adds nothing.
            if (o.has("remarksX") && !o.get("remarksX").getAsString().isEmpty()) {
                s += "(" + o.get("remarksX").getAsString() + ")";
            }
            if (o.getAsJsonArray("childrenList").size() > 0) {
                // Children are flattened by the same rules and appended as a bracketed list, so
                // nesting can go to any depth.
                s += items(o.getAsJsonArray("childrenList")).toString();
            }
            out.add(s);
        }
        return out;
    }

    private static List<String> items(JsonArray children) {
        // Wraps the array under listItemList so the object overload can format it.
        JsonObject wrap = new JsonObject();
        wrap.add("listItemList", children);
        return items(wrap);
    }
}
