/*
 * Covers the private and published list tabs, the folder screen and folder creation. Lists and
 * folders are seeded on the backend through list and folder. Rows are read from the adapter's data
 * as titles and polled with awaitTitles until the exact order appears. Row menus and sort choices
 * are popup dialogs: popupLabels reads their labels and choose taps one. Edits made on other
 * screens are simulated by writing to the backend and then delivering RESULT_OK by hand, since
 * Robolectric does not route activity results between screens.
 */
package com.galtevia.foreign_trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtevia.foreign_trade.activity.BooksDetailActivity2;
import com.galtevia.foreign_trade.activity.MyBooksActivity;
import com.galtevia.foreign_trade.activity.MyBooksPrivateActivity;
import com.galtevia.foreign_trade.activity.NewBooksActivity;
import com.galtevia.foreign_trade.activity.NewFolderActivity;
import com.galtevia.foreign_trade.activity.ShareActivity;
import com.galtevia.foreign_trade.fragment.MyBooksPrivateFragment;
import com.galtevia.foreign_trade.fragment.MyBooksReleaseFragment;
import com.galtevia.foreign_trade.model.PersonListPageModel.BodyBean.PageBean.ListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends AppTest {

    private static String list(String uid, String title, String folderId) throws Exception {
        // The JSON has listType "1" and a listFolder id, where "0" means outside any folder (a
        // list moved to 无 reads back as folderId "0"); it returns the new list's id.
        String json = "{\"title\":\"" + title + "\",\"listType\":\"1\",\"listFolder\":{\"id\":\"" + folderId + "\"}}";
        return list(uid, json, false);
    }

    /** The screen (fragment view or activity content) of a sub-tab or of the folder screen. */
    private static View screen(FragmentActivity activity, Class<?> cls) {
        // Returns the view of the first fragment of type cls; with no match, such as Void.class,
        // it falls back to the activity's content view, which is how the folder screen is read.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        return activity.findViewById(android.R.id.content);
    }

    private static List<String> titles(View screen) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data instead of views, so rows not yet laid out still count; folder
        // rows are also ListBean items whose title is the folder name.
        for (Object row : ((BaseQuickAdapter<?, ?>) rows(screen).getAdapter()).getData()) {
            out.add(((ListBean) row).getTitle());
        }
        return out;
    }

    private static void awaitTitles(View screen, String... expected) throws Exception {
        // Waits for an exact match in order, so calling it with no titles waits for an empty list.
        await(() -> titles(screen).equals(Arrays.asList(expected)));
    }

    /** The labels of the latest popup menu. */
    private static List<String> popupLabels() {
        List<String> out = new ArrayList<>();
        // Menus are dialogs listing their labels in a RecyclerView, so the latest dialog's one is
        // read.
        RecyclerView rv = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        for (Object label : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add((String) label);
        return out;
    }

    /** Opens a row's menu and taps one of its labels. */
    private static void menu(View screen, int position, String label) {
        // tv_share_read opens the menu on private rows; published rows use edit instead.
        tap(row(rows(screen), position), R.id.tv_share_read);
        choose(label);
    }

    @Test
    public void myListsTabSortsTheVisibleSubTab() throws Exception {
        String uid = loginAs("13900050001");
        list(uid, "Alpha", "0");
        list(uid, "Beta", "0");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_books);
        View tabs = main.findViewById(R.id.tl_3);
        assertTrue(withText(tabs, "私密清单") != null && withText(tabs, "我发布的") != null);
        View privateList = screen(main, MyBooksPrivateFragment.class);
        // The default order is newest first, so Beta, created second, comes before Alpha.
        awaitTitles(privateList, "Beta", "Alpha");

        click(main, R.id.books_type);
        // The private tab offers edit-time and title sorting; choosing title gives Alpha before
        // Beta.
        assertEquals(Arrays.asList("按编辑时间排序", "按标题名称排序"), popupLabels());
        choose("按标题名称排序");
        awaitTitles(privateList, "Alpha", "Beta");

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // On the published sub-tab, the same button offers publish-time sorting instead.
        click(main, R.id.books_type);
        assertEquals(Arrays.asList("按发布时间排序", "按标题名称排序"), popupLabels());
    }

    @Test
    public void privateListsShowFoldersAndListsPagedAndOpenThem() throws Exception {
        String uid = loginAs("13900050002");
        String fid = folder(uid, "Folder");
        list(uid, "Inside", fid);
        for (int i = 1; i <= 11; i++) list(uid, "L" + i, "0");
        MyBooksActivity activity = start(MyBooksActivity.class);
        View screen = screen(activity, MyBooksPrivateFragment.class);
        // Pages hold 10 items, newest first: page one is L11 down to L2. Inside lives in the
        // folder, and the folder is the oldest item.
        awaitTitles(screen, "L11", "L10", "L9", "L8", "L7", "L6", "L5", "L4", "L3", "L2");
        pullUp(screen);
        await(() -> titles(screen).size() == 12);
        // The second page adds L1 and the folder, making 12 items.
        assertEquals(Arrays.asList("L1", "Folder"), titles(screen).subList(10, 12));

        list(uid, "L12", "0");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) screen.findViewById(R.id.smartLayout)).autoRefresh();
        // A refresh goes back to a single first page of 10, now topped by L12.
        await(() -> titles(screen).get(0).equals("L12") && titles(screen).size() == 10);

        row(rows(screen), 0).performClick();
        Intent detail = started(BooksDetailActivity2.class);
        // A private list opens its detail with from set to 1; published lists use 2.
        assertEquals(1, detail.getIntExtra("from", 0));
        pullUp(screen);
        // Twelve loose lists plus the folder make 13 after one more page, with the folder last at
        // position 12.
        await(() -> titles(screen).size() == 13);
        row(rows(screen), 12).performClick();
        Intent open = started(MyBooksPrivateActivity.class);
        assertEquals(fid, open.getStringExtra("id"));
        // Tapping a folder row opens the folder screen with its id and name.
        assertEquals("Folder", open.getStringExtra("title"));
    }

    @Test
    public void listMenuPinsCopiesDeletesEditsAndPublishes() throws Exception {
        String uid = loginAs("13900050003");
        String a = list(uid, "A", "0");
        String b = list(uid, "B", "0");
        MyBooksActivity activity = start(MyBooksActivity.class);
        View screen = screen(activity, MyBooksPrivateFragment.class);
        awaitTitles(screen, "B", "A");

        // Pinning A, at position 1, moves it above the newer B and sets sticky to "1" on the
        // backend.
        menu(screen, 1, "置顶");
        awaitTitles(screen, "A", "B");
        assertEquals("1", server.lists.get(a).sticky);
        tap(row(rows(screen), 0), R.id.tv_share_read);
        // A pinned row's menu offers 取消置顶 where an unpinned one offers 置顶.
        assertEquals(Arrays.asList("编辑", "发布", "删除", "移动", "取消置顶", "创建副本"), popupLabels());
        choose("创建副本");
        // The copy, named with a -副本 suffix, lands after the pinned A and before B.
        awaitTitles(screen, "A", "A-副本", "B");

        // Deleting asks for confirmation first; the list is gone from the backend only after
        // confirming.
        menu(screen, 2, "删除");
        View confirm = dialog(activity, "SafeExitDialog");
        assertEquals("确认删除清单？", text(confirm, R.id.title));
        confirm.findViewById(R.id.tv_confirm).performClick();
        awaitTitles(screen, "A", "A-副本");
        assertFalse(server.lists.containsKey(b));

        menu(screen, 0, "编辑");
        Intent edit = started(NewBooksActivity.class);
        assertTrue(edit.getBooleanExtra("isEdit", false));
        assertEquals(a, edit.getStringExtra("id"));
        // The edit is applied on the backend directly, and the RESULT_OK delivered next makes the
        // screen reload and show A2.
        list(uid, "{\"id\":\"" + a + "\",\"title\":\"A2\",\"listType\":\"1\"}", false);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        awaitTitles(screen, "A2", "A-副本");

        menu(screen, 0, "发布");
        // Publishing through the confirmation dialog removes the list from the private tab and
        // marks it published.
        tap(dialog(activity, "ReleaseBooksDialog"), R.id.tv_confirm);
        awaitTitles(screen, "A-副本");
        assertEquals("1", server.lists.get(a).published);
    }

    @Test
    public void moveAsksForAFolderOrSaysThereIsNone() throws Exception {
        String uid = loginAs("13900050004");
        String lid = list(uid, "Loose", "0");
        MyBooksActivity bare = start(MyBooksActivity.class);
        View screen = screen(bare, MyBooksPrivateFragment.class);
        awaitTitles(screen, "Loose");
        menu(screen, 0, "移动");
        // With no folders, moving only toasts.
        assertEquals("暂无文件夹", lastToast());

        String fid = folder(uid, "Box");
        // A new screen is started so the folder created after the first one loads.
        MyBooksActivity activity = start(MyBooksActivity.class);
        View screen2 = screen(activity, MyBooksPrivateFragment.class);
        awaitTitles(screen2, "Box", "Loose");
        menu(screen2, 1, "移动");
        View picker = dialog(activity, "SelectFolderDialog");
        await(() -> count(rows(picker)) == 1);
        assertEquals("Box", text(row(rows(picker), 0), R.id.name));
        picker.findViewById(R.id.tv_confirm).performClick();
        awaitTitles(screen2, "Box");
        // Confirming with Box, the only folder, moves the list there and takes it off the top
        // level.
        assertEquals(fid, server.lists.get(lid).folderId);
    }

    @Test
    public void folderMenuRenamesAndDeletes() throws Exception {
        String uid = loginAs("13900050005");
        String empty = folder(uid, "Empty");
        String full = folder(uid, "Full");
        String inside = list(uid, "In", full);
        MyBooksActivity activity = start(MyBooksActivity.class);
        View screen = screen(activity, MyBooksPrivateFragment.class);
        awaitTitles(screen, "Full", "Empty");

        tap(row(rows(screen), 0), R.id.tv_share_read);
        // Folder rows have their own menu with only rename and delete.
        assertEquals(Arrays.asList("重命名", "删除"), popupLabels());
        choose("重命名");
        Intent rename = nextStarted();
        // Rename opens the folder editor with the current name filled in; saving sets RESULT_OK,
        // which is forwarded by hand so the list reloads.
        NewFolderActivity edit = start(NewFolderActivity.class, rename);
        assertEquals("修改文件夹名称", text(edit, R.id.title));
        EditText name = edit.findViewById(R.id.context);
        assertEquals("Full", name.getText().toString());
        name.setText("Kept");
        click(edit, R.id.sure);
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(activity).receiveResult(rename, Activity.RESULT_OK, new Intent());
        awaitTitles(screen, "Kept", "Empty");

        menu(screen, 0, "删除");
        View confirm = dialog(activity, "SafeExitDialog");
        // A folder that holds lists gets a warning in its confirmation, and deleting it also
        // deletes those lists.
        assertEquals("当前文件夹下有清单,确认删除？", text(confirm, R.id.title));
        confirm.findViewById(R.id.tv_confirm).performClick();
        awaitTitles(screen, "Empty");
        assertFalse(server.folders.containsKey(full) || server.lists.containsKey(inside));
        // The empty folder is deleted straight away, with no confirmation dialog.
        menu(screen, 0, "删除");
        awaitTitles(screen);
        assertFalse(server.folders.containsKey(empty));
    }

    @Test
    public void publishedListsOpenShareAndUnpublishFromActionStart() throws Exception {
        String uid = loginAs("13900050006");
        String lid = publish(uid, "Shown");
        MyBooksActivity from = start(MyBooksActivity.class);
        // actionStart with 1 opens the screen on the published sub-tab.
        MyBooksActivity.actionStart(from, 1);
        MyBooksActivity activity = start(MyBooksActivity.class, nextStarted());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        View screen = screen(activity, MyBooksReleaseFragment.class);
        awaitTitles(screen, "Shown");
        // A freshly published list shows zero likes.
        assertEquals("0", text(row(rows(screen), 0), R.id.dianzan));

        row(rows(screen), 0).findViewById(R.id.ll_message).performClick();
        Intent detail = started(BooksDetailActivity2.class);
        assertEquals(2, detail.getIntExtra("from", 0));
        tap(row(rows(screen), 0), R.id.edit);
        // Published rows open a menu with share and unpublish, through the edit view.
        assertEquals(Arrays.asList("分享", "取消发布"), popupLabels());
        choose("分享");
        Intent share = started(ShareActivity.class);
        assertEquals(lid, share.getStringExtra("id"));

        tap(row(rows(screen), 0), R.id.edit);
        choose("取消发布");
        // Unpublishing asks first, then sets published back to "0" and moves the list into the
        // private tab.
        View confirm = dialog(activity, "SafeExitDialog");
        assertEquals("取消发布后,将会被放回到私密清单", text(confirm, R.id.title));
        confirm.findViewById(R.id.tv_confirm).performClick();
        awaitTitles(screen);
        assertEquals("0", server.lists.get(lid).published);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        awaitTitles(screen(activity, MyBooksPrivateFragment.class), "Shown");
    }

    @Test
    public void folderScreenPagesSortsPinsAndMovesOutThroughNone() throws Exception {
        String uid = loginAs("13900050007");
        String fid = folder(uid, "Work");
        folder(uid, "Home");
        String wj = null;
        // Creates Wk down to Wa, so Wa is the newest and leads the default order; wj keeps Wj's id
        // for later checks.
        for (char c = 'k'; c >= 'a'; c--) {
            String id = list(uid, "W" + c, fid);
            if (c == 'j') wj = id;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBooksPrivateActivity.class);
        // A controller is kept so the screen can be recreated at the end.
        ActivityController<MyBooksPrivateActivity> c = controller(MyBooksPrivateActivity.class, intent.putExtra("title", "Work").putExtra("id", fid));
        MyBooksPrivateActivity activity = c.get();
        assertEquals("Work", text(activity, R.id.base_title));
        View screen = screen(activity, Void.class);
        await(() -> titles(screen).size() == 10 && titles(screen).get(0).equals("Wa"));
        pullUp(screen);
        // Eleven lists take two pages: 10, and then 1 more.
        await(() -> titles(screen).size() == 11);

        tap(activity.rightimg);
        choose("按标题名称排序");
        // Sorting by title reloads one page of 10, Wa to Wj, which puts Wj last at position 9.
        await(() -> titles(screen).size() == 10 && titles(screen).get(9).equals("Wj"));
        menu(screen, 9, "置顶");
        await(() -> titles(screen).get(0).equals("Wj"));
        menu(screen, 0, "编辑");
        Intent edit = nextStarted();
        assertTrue(edit.getBooleanExtra("isEdit", false));
        // The rename keeps the list in this folder, so it stays on screen as Wz.
        list(uid, "{\"id\":\"" + wj + "\",\"title\":\"Wz\",\"listType\":\"1\",\"listFolder\":{\"id\":\"" + fid + "\"}}", false);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        await(() -> titles(screen).get(0).equals("Wz"));

        menu(screen, 0, "移动");
        View picker = dialog(activity, "SelectFolderDialog2");
        await(() -> count(rows(picker)) == 3);
        // The folder picker lists 无 first, then the user's folders; Home comes third.
        assertEquals("无", text(row(rows(picker), 0), R.id.name));
        assertEquals("Home", text(row(rows(picker), 2), R.id.name));
        // Choosing 无 moves the list out, setting folderId to "0" and dropping it from this
        // folder's screen.
        row(rows(picker), 0).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        await(() -> !titles(screen).contains("Wz"));
        assertEquals("0", server.lists.get(wj).folderId);

        // The current top title is kept, since publishing it removes it from the screen.
        String top = titles(screen).get(0);
        menu(screen, 0, "发布");
        tap(dialog(activity, "ReleaseBooksDialog"), R.id.tv_confirm);
        await(() -> !titles(screen).contains(top));
        assertTrue(server.lists.values().stream().anyMatch(l -> l.title.equals(top) && l.published.equals("1")));

        // the folder picker, open while the screen is recreated, comes back with this folder chosen
        menu(screen, 0, "移动");
        // The picker, reopened just before, is looked up by tag on the recreated activity.
        c.recreate();
        View restored = dialog(c.get(), "SelectFolderDialog2");
        await(() -> count(rows(restored)) == 3);
        // Row 1 carries the select drawable, so this folder is still the picked one after
        // recreation.
        assertEquals(R.drawable.select, shadowOf(row(rows(restored), 1).findViewById(R.id.mMyRadioButton).getBackground()).getCreatedFromResId());
    }

    @Test
    public void newFolderNeedsANameAndShowsInPrivateLists() throws Exception {
        String uid = loginAs("13900050008");
        MainActivity main = start(MainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFolderActivity.class);
        // A title extra of "0" opens the editor in create mode.
        NewFolderActivity create = start(NewFolderActivity.class, intent.putExtra("title", "0"));
        assertEquals("新建文件夹", text(create, R.id.title));
        click(create, R.id.sure);
        // An empty name only toasts and creates nothing.
        assertEquals("请输入文件夹名称", lastToast());
        fill(create, R.id.context, "Trips");
        click(create, R.id.sure);
        await(create::isFinishing);
        // Exactly one folder exists for the user after saving.
        assertEquals(1, server.folders.values().stream().filter(f -> f.uid.equals(uid)).count());
        View privateList = screen(main, MyBooksPrivateFragment.class);
        assertTrue(privateList.isShown());
        // The already-running main screen shows the new folder on its visible private tab without
        // a manual refresh.
        awaitTitles(privateList, "Trips");
    }
}
