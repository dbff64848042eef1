/*
 * Drives the case screens end to end under Robolectric against the stub API server. Each test
 * seeds posts into the server's lists, opens a category from the home tab, and checks what the
 * list, detail, editor and picture viewer show and what reaches the server. The list helpers treat
 * adapter position 0 as the header and the last position as the footer, so item i sits at adapter
 * position i + 1 and the row count is the adapter count minus 2. Seeded posts take ids from a
 * counter shared by every test in the run and are added while holding ApiServer.LOCK.
 * QuestionJobsTest imports these static helpers, so changing them affects both suites.
 */
package cn.evmerix.niusibao.ui.question;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dialog.DialogChoiceImage;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.pic.PicExplorerActivity;
import stub.ApiServer;
import stub.Model.Post;

/** Case jobs: categories, a category's cases page by page, detail, like, delete, share, pictures. */
public class CaseJobsTest extends AppTest {
    /**
     * Counter for seeded post ids. Because it is static, ids keep rising across tests in one run
     * instead of restarting: the first seeded post gets 90000, the next 90001, and so on.
     */
    static int nextId = 90000;

    /** A post kept by the stub, as another user's app would have made it. */
    static Post post(List<Post> to, int cid, String mobile, String text) {
        // Every field is filled before the post is added, so the stub's list never holds a
        // half-built post.
        Post p = new Post();
        p.id = nextId++;
        p.cid = cid;
        p.mobile = mobile;
        p.text = text;
        p.time = "2024-04-01 08:00";
        // The add takes ApiServer.LOCK, the same lock the tests hold when they remove entries from
        // the server's lists or put them back.
        synchronized (ApiServer.LOCK) {
            to.add(p);
        }
        return p;
    }

    /** The row of adapter item i as the list shows it. */
    static View row(ListView lv, int i) {
        // Maps item i to a child index by adding 1 for the header and subtracting the first
        // visible position. For example, with the header scrolled off (first visible 1), item 0 is
        // child 0. A row that is not laid out is built fresh from the adapter, and that view is
        // not the list's own child.
        int c = i + 1 - lv.getFirstVisiblePosition();
        return c >= 0 && c < lv.getChildCount() ? lv.getChildAt(c) : lv.getAdapter().getView(i + 1, null, lv);
    }

    /**
     * Item count without the header and footer; an adapter of 7 positions holds 5 rows.
     */
    static int rowCount(ListView lv) {
        return lv.getAdapter().getCount() - 2;
    }

    /** Texts of all rows of the list, header and footer left out. */
    static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        // Each row is built fresh from the adapter, so rows outside the visible area are included.
        for (int i = 0; i < rowCount(lv); i++) sb.append(texts(lv.getAdapter().getView(i + 1, null, lv)));
        return sb.toString();
    }

    static void clickRow(ListView lv, int i) {
        // Passes adapter position i + 1 so that the click lands on item i rather than on the
        // header.
        lv.performItemClick(row(lv, i), i + 1, 0);
    }

    /** Taps the footer; it loads more only while load-more is on. */
    static void loadMore(ListView lv) {
        ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0).performClick();
    }

    /** Pulls the list down past the refresh header and lets go. */
    static void pull(ListView lv) {
        // The three events share one down time t, so together they form a single gesture. The
        // 390-pixel drag from y 10 to y 400 is what the list has to read as a pull past its
        // header.
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * Content provider that addPicture registers under the media store authority. Its call method
     * returns the path given as arg, wrapped as a file Uri under Intent.EXTRA_STREAM. The
     * remaining overrides hold no data and return null, 0 or true.
     */
    public static class MediaScanner extends ContentProvider {
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Writes a blank 40 by 30 RGB PNG at f after creating its folders. The height of 30 is what
     * the sharing test later checks on the server's upload.
     */
    static File png(File f) throws Exception {
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Adds a picture in the editor: taken with the camera, or picked from the gallery. */
    static void addPicture(EditActivity edit, boolean camera) throws Exception {
        ViewGroup pics = (ViewGroup) edit.findViewById(R.id.ll_pics);
        // Upload count before the picture is added, so the end can check that exactly one more
        // arrived.
        int uploads = ApiServer.uploads.size();
        // The device's media scanner, which the platform asks about the camera's file:// output.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        // The strip's last child is taken to be the add tile. Tapping it opens the choice dialog,
        // whose camera or gallery button is pressed next.
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.bt_from_photograph : R.id.bt_from_dcim).performClick();
        // The started-for-result intent is taken from the shadow, so no camera or gallery really
        // launches. The same intent is answered below with RESULT_OK.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        Intent data = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // The camera result carries no data, so the image is written to the path that
            // DialogChoiceImage.imagePath holds.
            png(new File(DialogChoiceImage.imagePath));
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // The gallery result carries the picked file's Uri as its data.
            data = new Intent().setData(Uri.fromFile(png(new File(edit.getCacheDir(), "picked.png"))));
        }
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, data);
        // The progress dialog stays up until the upload's reply is in.
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(uploads + 1, ApiServer.uploads.size());
    }

    /** Sends the editor's text and confirms the success dialog; the editor closes with RESULT_OK. */
    static void send(EditActivity edit, String dialogText) {
        // Waiting on the dialog's text, not just on any showing dialog, ties the wait to the
        // expected success message.
        edit.findViewById(R.id.btn_send).performClick();
        waitFor(dialogText, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(dialogText);
        });
        // Only the success dialog's center button is pressed. After that the editor must already
        // be finishing, with RESULT_OK as its result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_center).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** From the home tab's 学习案例 entry to the case list of the given category. */
    static ActivityController<CaseListActivity> openCategory(String name) {
        // setup takes the home activity through create, start and resume before its views are
        // used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_case).performClick();
        LearnCenterActivity center = next(main, LearnCenterActivity.class);
        ListView lv = (ListView) center.findViewById(R.id.xlistview);
        // The row search below runs only after every stub category has a row.
        waitFor("the case categories", () -> rowCount(lv) == ApiServer.caseCategories.size());
        int i = 0;
        while (!texts(row(lv, i)).contains(name)) i++;
        clickRow(lv, i);
        // The intent the center started is built into a CaseListActivity here, because Robolectric
        // records started activities without launching them.
        ActivityController<CaseListActivity> c =
                Robolectric.buildActivity(CaseListActivity.class, shadowOf(center).getNextStartedActivity()).setup();
        assertTrue(screen(c.get()).contains(name));
        waitFor("the cases", () -> rowCount(c.get().lvCase) > 0);
        return c;
    }

    @Test
    public void categoriesAndTheirCasesPageByPage() {
        // Seven posts in category 3 join whatever the stub already holds there. total counts all
        // of them so that the page-2 size can be derived.
        for (int i = 1; i <= 7; i++) post(ApiServer.cases, 3, "13900000001", "搭配经验" + i);
        int total = 0;
        for (Post p : ApiServer.cases) if (p.cid == 3) total++;
        ActivityController<CaseListActivity> c = openCategory("营养搭配案例");
        CaseListActivity list = c.get();
        ListView lv = list.lvCase;
        // Page 1 holds 5 rows, newest first, so 搭配经验7 appears and 搭配经验2 does not.
        assertEquals(5, rowCount(lv));
        assertTrue(rows(lv).contains("搭配经验7") && !rows(lv).contains("搭配经验2"));
        loadMore(lv);
        // Page 2 brings the count up to at most 10. With 9 posts in the category both pages
        // together hold all 9; with 12 they stop at 10.
        int all = Math.min(total, 10);
        waitFor("page 2", () -> rowCount(lv) == all);
        assertTrue(rows(lv).contains("搭配经验1"));
        // Back from a case, the list shows page 1 again, without repeating rows.
        clickRow(lv, 0);
        next(list, LearnDetailActivity.class).finish();
        // Stopping and restarting stands in the test for leaving the screen and coming back. The
        // list must reload to exactly 5 rows, not append page 1 to the 10 rows already shown.
        c.pause().stop().restart().resume();
        waitFor("page 1 on return", () -> rowCount(lv) == 5);
        loadMore(lv);
        waitFor("page 2", () -> rowCount(lv) == all);
        // A pull to refresh must likewise drop page 2, so 搭配经验1 is gone again.
        pull(lv);
        waitFor("page 1 again", () -> rowCount(lv) == 5);
        assertTrue(rows(lv).contains("搭配经验7") && !rows(lv).contains("搭配经验1"));
    }

    @Test
    public void caseDetailShowsTextAndPictures() {
        CaseListActivity list = openCategory("门店销售案例").get();
        int i = 0;
        while (!texts(row(list.lvCase, i)).contains("蛋白粉")) i++;
        clickRow(list.lvCase, i);
        LearnDetailActivity detail = next(list, LearnDetailActivity.class);
        waitFor("the case", () -> screen(detail).contains("顾客想增强体质"));
        assertTrue(screen(detail).contains("案例正文") && screen(detail).contains("李店长"));
        // The detail's content list holds exactly 2 entries for this case.
        assertEquals(2, detail.mslvContent.getAdapter().getCount());
    }

    @Test
    public void tappingAPictureOpensTheViewerOnIt() {
        CaseListActivity list = openCategory("门店销售案例").get();
        int i = 0;
        while (!texts(row(list.lvCase, i)).contains("蛋白粉")) i++;
        // Pictures are tapped inside the row's grid. Position 1 is the second picture, which the
        // viewer shows as 2/2 and lists second in its pics extra.
        GridView grid = (GridView) row(list.lvCase, i).findViewById(R.id.item_learn_sgv);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        PicExplorerActivity pic = next(list, PicExplorerActivity.class);
        assertTrue(screen(pic).contains("2/2"));
        assertTrue(pic.getIntent().getStringArrayExtra("pics")[1].endsWith("/img/case/401-2.png"));
    }

    @Test
    public void likingACaseCountsOnce() {
        // Another user's post, added last, so it is expected as row 0.
        Post p = post(ApiServer.cases, 2, "13900000001", "会员日送试用装");
        login("13800000000", "123456");
        CaseListActivity list = openCategory("顾客服务案例").get();
        View r = row(list.lvCase, 0);
        TextView count = (TextView) r.findViewById(R.id.tv_zan_num);
        // Before the like, the row reads 赞 and the count is empty rather than 0.
        assertTrue(texts(r).contains("会员日送试用装") && texts(r).contains("赞") && count.getText().length() == 0);
        r.findViewById(R.id.ll_zan).performClick();
        // The row changes to 已赞 with a count of 1 as soon as it is tapped, before the server
        // replies.
        assertTrue(texts(r).contains("已赞") && count.getText().toString().equals("1"));
        // A second tap must not send a second like; the server ends with a single praiser.
        r.findViewById(R.id.ll_zan).performClick();
        waitFor("the like", () -> p.praisers.size() == 1);
        assertTrue(p.praisers.contains("13800000000"));
        // After a reload, the 已赞 state comes from the server's praiser list, and the count stays
        // at 1.
        pull(list.lvCase);
        waitFor("the reload", () -> texts(row(list.lvCase, 0)).contains("已赞"));
        assertEquals(1, p.praisers.size());
    }

    /** Binds the row view to adapter item i, as the list does when it recycles a row on scrolling. */
    static View rebind(ListView lv, int i, View row) {
        // Passing row as the convert view rebinds that same view instead of building a new one.
        return lv.getAdapter().getView(i + 1, row, lv);
    }

    @Test
    public void aRecycledRowPraisesTheItemItShows() {
        Post liked = post(ApiServer.cases, 2, "13900000001", "已赞过的案例");
        // liked already counts the logged-in user among its two praisers, while a and b start with
        // none.
        liked.praisers.add("13900000001");
        liked.praisers.add("13800000000");
        Post a = post(ApiServer.cases, 2, "13900000001", "案例甲");
        Post b = post(ApiServer.cases, 2, "13900000001", "案例乙");
        login("13800000000", "123456");
        ListView lv = openCategory("顾客服务案例").get().lvCase;
        // A row of the unpraised 案例乙 comes back for the praised case: tapping it praises nothing.
        View r = rebind(lv, 2, rebind(lv, 0, null));
        r.findViewById(R.id.ll_zan).performClick();
        assertEquals("2", ((TextView) r.findViewById(R.id.tv_zan_num)).getText().toString());
        // The row just used to praise 案例甲 can praise 案例乙, and shows 案例甲 praised again.
        r = rebind(lv, 1, r);
        r.findViewById(R.id.ll_zan).performClick();
        waitFor("the like", () -> a.praisers.contains("13800000000"));
        r = rebind(lv, 0, r);
        // Rebound to 案例乙, the like button must be enabled again, even though this same view was
        // just used for a like.
        assertTrue(r.findViewById(R.id.ll_zan).isEnabled());
        r.findViewById(R.id.ll_zan).performClick();
        waitFor("the second like", () -> b.praisers.contains("13800000000"));
        r = rebind(lv, 1, r);
        assertTrue(texts(r).contains("已赞"));
        assertEquals("1", ((TextView) r.findViewById(R.id.tv_zan_num)).getText().toString());
        // None of the taps reached the already praised case, so it keeps exactly its two praisers.
        assertEquals(2, liked.praisers.size());
    }

    @Test
    public void deletingMyOwnCase() {
        // The logged-in user owns this case, so its row, row 0, shows the delete button.
        Post mine = post(ApiServer.cases, 2, "13800000000", "我的案例待删");
        login("13800000000", "123456");
        CaseListActivity list = openCategory("顾客服务案例").get();
        int n = rowCount(list.lvCase);
        assertEquals(View.VISIBLE, row(list.lvCase, 0).findViewById(R.id.tv_del).getVisibility());
        // Every other row must hide delete, except rows that show the user's own display name.
        for (int i = 1; i < n; i++)
            if (!texts(row(list.lvCase, i)).contains("王小店"))
                assertNotEquals(View.VISIBLE, row(list.lvCase, i).findViewById(R.id.tv_del).getVisibility());
        row(list.lvCase, 0).findViewById(R.id.tv_del).performClick();
        // The row disappears from the list at once; the removal on the server is only awaited
        // afterwards.
        assertEquals(n - 1, rowCount(list.lvCase));
        assertFalse(rows(list.lvCase).contains("我的案例待删"));
        waitFor("the delete", () -> !ApiServer.cases.contains(mine));
    }

    @Test
    public void sharingACaseWithATakenAndAPickedPicture() throws Exception {
        login("13800000000", "123456");
        CaseListActivity list = openCategory("营养搭配案例").get();
        list.findViewById(R.id.iv_opt).performClick();
        // The editor's intent is peeked rather than consumed, so next can still open the editor
        // and the list can later receive its result.
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        EditActivity edit = next(list, EditActivity.class);
        assertTrue(screen(edit).contains("编辑案例"));
        // Send stays disabled until text is typed.
        assertFalse(edit.btnSend.isEnabled());
        type(edit.meditText, "维生素C搭配铁剂");
        assertTrue(edit.btnSend.isEnabled());
        addPicture(edit, true);
        addPicture(edit, false);
        addPicture(edit, false);
        // Three pictures leave no add tile; deleting one through its menu brings the tile back.
        assertEquals(3, edit.mLLpics.getChildCount());
        // A tap and then a long tap on the second picture open its menu, and the menu's first item
        // deletes it. The strip still has 3 children: two pictures and the add tile.
        edit.mLLpics.getChildAt(1).performClick();
        edit.mLLpics.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(3, edit.mLLpics.getChildCount());
        // A fourth picture fills the strip again.
        addPicture(edit, true);
        int before = ApiServer.cases.size();
        send(edit, "发布案例成功,请等待审核");
        // The new case is the one appended after the size taken before sending.
        Post shared = ApiServer.cases.get(before);
        assertEquals("维生素C搭配铁剂", shared.text);
        // The category id comes from the open list, which is category 3 here.
        assertEquals(3, shared.cid);
        assertEquals(3, shared.images.size());
        // The first image names an upload whose height is 30, the height of the PNG that png
        // writes.
        assertEquals(30, ApiServer.uploads.get(shared.images.get(0)).height);
        // Handing RESULT_OK back to the list makes it reload, so the shared case shows at row 0.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor("the shared case", () -> texts(row(list.lvCase, 0)).contains("维生素C搭配铁剂"));
    }
}
