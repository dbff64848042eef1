/*
 * Tests the anti-counterfeit flow from a bar code to points. A bar code reaches the product screen
 * either from a synthetic camera frame or typed by hand. Security codes are then typed into rows,
 * sent for checking, and kept in SettingDao's good list until they are submitted to the stub
 * server for points. The helpers chain these steps: log in and open the scanner, wait for the
 * product name, fill code rows, and read or answer the tip dialogs by their text. Points and used
 * codes are checked in ApiServer's account and usedCodes.
 */
package cn.evmerix.niusibao.ui.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.TipDialog;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import stub.ApiServer;

public class ScannerJobsTest extends AppTest {

    /**
     * The account used for login and for checking points.
     */
    static final String USER = "13800000000";

    /** Logged in, the home tab's "扫码验证" opens the scanner. */
    static ScanQRCodeLinkActivity scanner() {
        login(USER, "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_scan).performClick();
        return next(main, ScanQRCodeLinkActivity.class);
    }

    /** Holds an EAN-13 before the camera: one NV21 preview frame through the preview callback. */
    static void showToCamera(ScanQRCodeLinkActivity s, String code) throws Exception {
        // The camera is read from the activity's private mCamera field by reflection.
        Field f = ScanQRCodeLinkActivity.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(s);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size luminance plane followed by a chroma plane half that size,
        // so it takes width × height × 3 / 2 bytes; at 640 × 480 that is 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 0xff makes the luminance plane white.
        Arrays.fill(frame, (byte) 0xff);
        // The bar code is drawn 40 pixels narrower than the frame and half its height.
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, size.width - 40, size.height / 2);
        // Centres the code in the frame. For example, a frame 640 wide and a code 600 wide give
        // left 20.
        int left = (size.width - m.getWidth()) / 2, top = (size.height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Only luminance bytes are written: each black module becomes 0 at row top + y,
                // column left + x.
                if (m.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        // Hands the frame to the activity's preview callback as one camera frame.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The product screen for a bar code typed by hand, once the product shows. */
    static EnterSecurityCodeActivity typed(String barCode, String name) {
        ScanQRCodeLinkActivity s = scanner();
        s.findViewById(R.id.btn_enter).performClick();
        EnterQRCodeActivity enter = next(s, EnterQRCodeActivity.class);
        type(enter.findViewById(R.id.et_qrcode), barCode);
        enter.findViewById(R.id.btn_next).performClick();
        return shows(next(enter, EnterSecurityCodeActivity.class), name);
    }

    static EnterSecurityCodeActivity shows(final EnterSecurityCodeActivity e, final String name) {
        // Compares for exact equality, so an empty name waits for an empty product name field.
        waitFor(name, () -> name.equals(((TextView) e.findViewById(R.id.tv_pro_name)).getText().toString()));
        return e;
    }

    static View row(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.ll_security_code)).getChildAt(i);
    }

    static int rows(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.ll_security_code)).getChildCount();
    }

    /** Types the codes, adding rows with the add button, then taps 发送 and waits for the answer. */
    static Dialog verify(EnterSecurityCodeActivity e, String... codes) {
        for (int i = 0; i < codes.length; i++) {
            // The screen opens with 2 rows. For each code after the first, the add button of row i
            // is tapped before typing into row i, so 2 codes leave 3 rows.
            if (i > 0) row(e, i).findViewById(R.id.btn_add).performClick();
            type(row(e, i).findViewById(R.id.et_security_code), codes[i]);
        }
        e.findViewById(R.id.btn_send).performClick();
        // The answer counts as arrived once a TipDialog is the latest dialog and is showing.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the tip dialog whose message contains the text. */
    static Dialog dialog(final String text) {
        waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static String msg(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_msg)).getText().toString();
    }

    static void tap(Dialog d, String button) {
        View v = d.findViewById(R.id.dialog_btn_left);
        // Tries the left button first, then the right. The assert fails if neither carries the
        // label.
        if (!button.equals(((TextView) v).getText().toString())) v = d.findViewById(R.id.dialog_btn_right);
        assertEquals(button, ((TextView) v).getText().toString());
        v.performClick();
    }

    @Test
    public void cameraReadsTheBarCodeAndShowsTheProduct() throws Exception {
        ScanQRCodeLinkActivity s = scanner();
        showToCamera(s, "6901234567892");
        EnterSecurityCodeActivity e = shows(next(s, EnterSecurityCodeActivity.class), "纽斯葆蛋白粉");
        // The scanner finishes once it has handed over to the product screen.
        assertTrue(s.isFinishing());
        assertTrue(screen(e).contains("输入防伪码"));
    }

    @Test
    public void typedBarCodeShowsTheProductAndEmptyIsRefused() {
        ScanQRCodeLinkActivity s = scanner();
        s.findViewById(R.id.btn_enter).performClick();
        EnterQRCodeActivity enter = next(s, EnterQRCodeActivity.class);
        assertTrue(screen(enter).contains("输入条形码"));
        // With no code typed, next shows a toast and starts nothing.
        enter.findViewById(R.id.btn_next).performClick();
        waitFor("the refusal", () -> "请输入条形码".equals(toast()));
        assertNull(shadowOf(enter).getNextStartedActivity());
        type(enter.findViewById(R.id.et_qrcode), "6901234567908");
        enter.findViewById(R.id.btn_next).performClick();
        shows(next(enter, EnterSecurityCodeActivity.class), "纽斯葆维生素C咀嚼片");
    }

    @Test
    public void unknownBarCodeShowsTheServerMessageWithItsTwoWaysOn() {
        // An unknown bar code leaves the product name empty.
        EnterSecurityCodeActivity e = typed("6900000000000", "");
        e.findViewById(R.id.btn_send).performClick();
        Dialog d = dialog("未找到该条形码对应的产品");
        // Each of the dialog's two buttons is tried on a fresh product screen, and each one closes
        // that screen.
        tap(d, "继续扫描");
        next(e, ScanQRCodeLinkActivity.class);
        assertTrue(e.isFinishing());

        e = typed("6900000000000", "");
        tap(dialog("未找到该条形码对应的产品"), "返回主页");
        next(e, MainActivity.class);
        assertTrue(e.isFinishing());
    }

    @Test
    public void typedCodesAreVerifiedAndWrongOnesRefused() {
        EnterSecurityCodeActivity e = typed("6901234567908", "纽斯葆维生素C咀嚼片");
        // The second code is wrong, so nothing is kept and the good list stays empty.
        Dialog d = verify(e, "VC100001", "VC999999");
        assertEquals("防伪码VC999999不正确，请谨防假冒", msg(d));
        d.findViewById(R.id.dialog_btn_center).performClick();
        assertEquals("", SettingDao.getInstance().getGoodList());

        // Fixing only row 1 and sending again stores both codes under the bar code in the good
        // list's JSON.
        type(row(e, 1).findViewById(R.id.et_security_code), "VC100002");
        e.findViewById(R.id.btn_send).performClick();
        dialog("验证成功");
        String kept = SettingDao.getInstance().getGoodList();
        assertTrue(kept, kept.contains("\"bar_code\":\"6901234567908\"") && kept.contains("[\"VC100001\",\"VC100002\"]"));
    }

    @Test
    public void upToTenCodeRows() {
        EnterSecurityCodeActivity e = typed("6901234567939", "纽斯葆铁锌片");
        // The screen opens with 2 rows. Tapping the add buttons of rows 1 to 9 brings the total to
        // 10, after which no row shows an add button.
        assertEquals(2, rows(e));
        for (int i = 1; i < 10; i++) {
            row(e, i).findViewById(R.id.btn_add).performClick();
        }
        assertEquals(10, rows(e));
        for (int i = 0; i < 10; i++) {
            assertEquals(View.GONE, row(e, i).findViewById(R.id.btn_add).getVisibility());
        }
    }

    @Test
    public void verifiedProductsAreKeptAndSubmittedForCoinsOnce() throws Exception {
        // Points before the flow, so the gain can be checked exactly.
        int before = ApiServer.account(USER).point;
        EnterSecurityCodeActivity e = typed("6901234567892", "纽斯葆蛋白粉");
        // The first product's codes are kept locally, and 继续扫描 goes back to the scanner for a
        // second product.
        tap(verify(e, "A1B2C3D4", "E5F6G7H8"), "继续扫描");
        ScanQRCodeLinkActivity s = next(e, ScanQRCodeLinkActivity.class);
        showToCamera(s, "6901234567915");
        e = shows(next(s, EnterSecurityCodeActivity.class), "纽斯葆复合维生素片");
        // the same code twice before submitting is credited once
        tap(verify(e, "MV200001", "MV200001"), "提交");
        // Submitting credits 28 points and empties the good list. Each code is recorded as the bar
        // code and the code joined by a colon.
        Dialog d = dialog("恭喜您获得28纽币！");
        assertEquals(before + 28, ApiServer.account(USER).point);
        assertEquals("", SettingDao.getInstance().getGoodList());
        assertTrue(ApiServer.usedCodes.containsAll(Arrays.asList(
                "6901234567892:A1B2C3D4", "6901234567892:E5F6G7H8", "6901234567915:MV200001")));

        tap(d, "继续扫描");
        // A code already submitted is refused by name on the next check.
        e = typed("6901234567892", "纽斯葆蛋白粉");
        assertEquals("防伪码A1B2C3D4已被使用", msg(verify(e, "A1B2C3D4")));
    }

    @Test
    public void scannerNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_scan).performClick();
        next(main, LoginActivity.class);
    }
}
