/*
 * Robolectric tests for the profile editor opened from the more tab. They drive its name field,
 * store chooser, sex and area pickers and gallery picture against the stub ApiServer. Each test
 * checks both the User record on the server and what a newly opened editor shows. Helpers open the
 * screen and wait for the username, fling or turn the wheel pickers and confirm, and save by
 * waiting for the 修改成功 toast and for the editor to finish. Server fields are read only while
 * holding ApiServer.LOCK. The area tests show that a picker dialog keeps its wheel positions while
 * its screen lives, and that a table refresh adds areas the picker then offers.
 */
package cn.evmerix.niusibao.ui.more;

import static cn.evmerix.niusibao.ui.more.MoreFragmentTest.account;
import static cn.evmerix.niusibao.ui.more.MoreFragmentTest.loggedIn;
import static cn.evmerix.niusibao.ui.more.MoreFragmentTest.more;
import static cn.evmerix.niusibao.ui.more.MoreFragmentTest.text;
import static cn.evmerix.niusibao.ui.login.AccountBase.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.selnerix.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.AreaDao;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.login.OwnStoreActivity;
import stub.ApiServer;
import stub.Model.Upload;
import stub.Model.User;

public class OwnInfoActivityTest extends AppTest {

    /**
     * Bytes written to the cache file that is returned as the gallery result, so the save has a
     * real image to upload.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** Opens 个人资料 from the more tab and waits until the profile has loaded. */
    static OwnInfoActivity open(MainActivity main, User u) {
        // more() taps the tv_1 entry on the more tab and returns the OwnInfoActivity it started.
        // The profile is loaded later, so the test waits until the username field matches the
        // account; fields read earlier would not hold the profile yet.
        OwnInfoActivity own = more(main, R.id.tv_1, OwnInfoActivity.class);
        waitFor("the profile", () -> u.user_name.equals(text(own, R.id.tv_writeinfo_username)));
        return own;
    }

    /** In the open picker, drags the wheel far up, so it settles on its last item, and confirms. */
    static void pickLast(int wheelId, int okId) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(wheelId);
        long t = SystemClock.uptimeMillis();
        // The pointer goes down at y 400, moves a little, then jumps to y -20000. That drags the
        // wheel far past its end whatever its item count, so it clamps to the last item. The UP at
        // the same spot ends the drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, -20000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, -20000, 0));
        // The confirm button differs per picker: R.id.ok for sex, R.id.submit for the area dialog.
        picker.findViewById(okId).performClick();
    }

    static void save(OwnInfoActivity own) {
        own.findViewById(R.id.bt_writeinfo_ok).performClick();
        waitFor("修改成功", () -> "修改成功".equals(toast()));
        // Advancing the main looper 500 ms lets any close posted after the toast run, so
        // isFinishing shows that a successful save closes the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(own.isFinishing());
    }

    @Test
    public void profileShowsTheAccountAndSavingOnlyANewNameKeepsTheRest() {
        User u = account("13700000701");
        OwnInfoActivity own = open(loggedIn(u), u);
        String screen = screen(own);
        // The expected texts come from the seeded account: store name, area with spaces between
        // province, city and district, address and the sex label.
        for (String s : new String[]{"纽斯葆东直门店", "北京 北京市 东城区", u.address, "男"}) {
            assertTrue(s + " in " + screen, screen.contains(s));
        }

        type(own.findViewById(R.id.tv_writeinfo_username), "王大店");
        save(own);
        synchronized (ApiServer.LOCK) {
            // Only the name was edited, yet store_id 1, sex 1, area 3 and the address must come
            // back unchanged. This proves the save resends the fields it did not touch.
            assertEquals("王大店 1 1 3 北京市东城区东直门大街1号",
                    u.user_name + " " + u.store_id + " " + u.sex + " " + u.area + " " + u.address);
        }
    }

    @Test
    public void editedProfileWithAPickedPictureIsSavedAndShownOnTheNextView() throws Exception {
        User u = account("13700000702");
        MainActivity main = loggedIn(u);
        OwnInfoActivity own = open(main, u);

        own.findViewById(R.id.ownstore).performClick();
        OwnStoreActivity stores = next(own, OwnStoreActivity.class);
        waitFor("the stores", () -> screen(stores).contains("纽斯葆"));
        ((ListView) stores.findViewById(R.id.lv_ownstore_liststore)).performItemClick(null, 3, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        // Robolectric only records the start, so the store screen's result intent is handed back
        // to the editor by hand with request code 1001.
        shadowOf(own).receiveResult(shadowOf(own).getNextStartedActivityForResult().intent,
                1001, shadowOf(stores).getResultIntent());
        String store = text(own, R.id.ownstore);

        type(own.findViewById(R.id.tv_writeinfo_username), "赵店员");
        own.findViewById(R.id.tv_writeinfo_sex).performClick();
        // Flinging to the last sex item gives the label 女, which the server later holds as sex
        // "2".
        pickLast(R.id.sex, R.id.ok);
        own.findViewById(R.id.tv_writeinfo_addr).performClick();
        pickLast(R.id.province, R.id.submit);
        // pca keeps the compact area text so it can be compared with the reopened editor.
        String pca = text(own, R.id.tv_writeinfo_addr);
        // Spaces around the address let the later assertion show it is trimmed before saving.
        type(own.findViewById(R.id.tv_writeinfo_sendaddr), " 新地址8号 ");

        ((View) own.findViewById(R.id.ll_pics)).findViewById(R.id.iv_content).performClick();
        // The gallery option must start an ACTION_PICK request; the test answers it with a file
        // Uri and RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_from_dcim).performClick();
        Intent gallery = shadowOf(own).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(own.getCacheDir(), "picked.png");
        Files.write(photo.toPath(), PNG);
        shadowOf(own).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        save(own);

        synchronized (ApiServer.LOCK) {
            assertEquals("赵店员", u.user_name);
            assertEquals("2", u.sex);
            assertEquals("新地址8号", u.address);
            // store_id is one-based: id N names ApiServer.stores.get(N - 1), so id "4" is list
            // index 3, the row picked above.
            assertEquals(store, ApiServer.stores.get(Integer.parseInt(u.store_id) - 1).name);
            // thumb ends with the upload id after its last slash. The regex strips everything up
            // to that slash, e.g. ".../12" gives 12, the key into ApiServer.uploads.
            Upload up = ApiServer.uploads.get(Integer.valueOf(u.thumb.replaceAll(".*/", "")));
            // The upload must belong to this account's mobile and report 1x1 dimensions.
            assertEquals(u.mobile + " 1x1", up.mobile + " " + up.width + "x" + up.height);
        }
        OwnInfoActivity again = open(main, u);
        String screen = screen(again);
        for (String s : new String[]{store, "赵店员", "新地址8号", "女"}) {
            assertTrue(s + " in " + screen, screen.contains(s));
        }
        // The reopened editor shows the area with spaces; removing them must give the compact text
        // the picker wrote.
        assertEquals(pca, text(again, R.id.tv_writeinfo_addr).replace(" ", ""));
    }

    /** Opens the area picker, turns each wheel by the given items (none: untouched) and confirms. */
    static String pickArea(OwnInfoActivity own, int... turns) {
        // Each call opens the dialog through the address field. The test below shows that the same
        // editor reuses one dialog with its wheels where they were left.
        own.findViewById(R.id.tv_writeinfo_addr).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.province, R.id.city, R.id.dsting};
        for (int i = 0; i < turns.length; i++) {
            // turn moves one wheel by the given number of items; wheels past the end of turns are
            // left as they are.
            turn((WheelView) area.findViewById(wheels[i]), turns[i]);
        }
        area.findViewById(R.id.submit).performClick();
        // Idling lets the confirm update tv_writeinfo_addr before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return text(own, R.id.tv_writeinfo_addr);
    }

    @Test
    public void areaPickerConfirmedUntouchedGivesWhatItsWheelsShow() {
        User u = account("13700000704");
        MainActivity main = loggedIn(u);
        OwnInfoActivity own = open(main, u);
        // From the first items (北京北京市东城区), turning the province wheel by 2 and the city and
        // district wheels by 1 lands on 广东省深圳市福田区.
        assertEquals("广东省深圳市福田区", pickArea(own, 2, 1, 1));
        assertEquals("the same dialog, still on 福田区", "广东省深圳市福田区", pickArea(own));
        own.finish();
        // A newly opened editor builds a new dialog, so its wheels start at their first items
        // again.
        assertEquals("a new dialog starts at its first items", "北京北京市东城区", pickArea(open(main, u)));
    }

    @Test
    public void areaTableRefreshFillsTheDatabaseAndThePickerReadsIt() {
        User u = account("13700000703");
        OwnInfoActivity own = open(loggedIn(u), u);
        // The snackbar button exists only once the prompt is shown, hence the null check before
        // isShown.
        waitFor("the update prompt", () -> own.findViewById(R.id.snackButton) != null
                && own.findViewById(R.id.snackButton).isShown());
        own.findViewById(R.id.snackButton).performClick();
        // The database status turning true marks the refreshed area table as ready for the picker.
        waitFor("the area picker", () -> NiusibaoApplication.getDatabaseStatus());

        // The district only found after the refresh confirms the refresh wrote rows.
        assertNotNull(new AreaDao().findByName("西湖区"));
        // Only the province wheel is flung; the city and district shown follow from the province
        // chosen.
        pickLast(R.id.province, R.id.submit);
        assertEquals("浙江省杭州市西湖区", text(own, R.id.tv_writeinfo_addr));
        assertEquals("the picker it opened, still on 西湖区", "浙江省杭州市西湖区", pickArea(own));
        save(own);
        synchronized (ApiServer.LOCK) {
            // The save sends the refreshed table's ids for the chosen province and district.
            assertEquals(17, u.province);
            assertEquals(19, u.area);
        }
    }
}
