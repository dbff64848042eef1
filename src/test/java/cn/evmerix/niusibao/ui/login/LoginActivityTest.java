/*
 * Checks the login screen against the stub server's preset account. A good login saves the session
 * and opens the main screen, empty fields and a wrong password are refused, and the checkbox
 * toggles password masking. Each test reaches the screen through toLogin.
 */
package cn.evmerix.niusibao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import stub.ApiServer;
import stub.Model;

public class LoginActivityTest extends AccountBase {

    @Test
    public void loginStoresTokenUserAndUnreadSetsPushAliasAndShowsMain() {
        LoginActivity login = toLogin();
        type(login.findViewById(R.id.et_login_user), "13800000000");
        type(login.findViewById(R.id.et_login_psw), "123456");
        click(login, R.id.bt_login_login);
        MainActivity main = waitForNext(login, MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra(LoginActivity.FROM_LOGIN, false));

        Model.User user = ApiServer.account("13800000000");
        // The saved unread count must be the sum of the unread counts over all of the account's
        // messages.
        int unread = 0;
        for (Model.Msg m : user.messages) unread += m.unread;
        SettingDao dao = SettingDao.getInstance();
        assertTrue(dao.getIsLogin());
        assertEquals(user.token, dao.getToken());
        assertEquals(user.userid, dao.getUserid());
        assertEquals(unread, dao.getUnread());
        // The push alias is read from the preferences file named jpush, where it must equal the
        // user id.
        assertEquals(user.userid, main.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefusedWithTheServerMessage() {
        LoginActivity login = toLogin();
        // The first two tries each leave one field empty and the third uses a wrong password. Each
        // try waits for the same message, so all three are answered alike.
        String[][] tries = {{"13800000000", ""}, {"", "123456"}, {"13800000000", "654321"}};
        for (String[] t : tries) {
            type(login.findViewById(R.id.et_login_user), t[0]);
            type(login.findViewById(R.id.et_login_psw), t[1]);
            click(login, R.id.bt_login_login);
            waitFor("refusal", () -> "手机号或密码错误".equals(toast()));
            // Resetting the toasts makes the next try's wait see a fresh toast instead of the one
            // just shown.
            ShadowToast.reset();
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SettingDao.getInstance().getIsLogin());
    }

    @Test
    public void checkboxShowsAndHidesThePassword() {
        LoginActivity login = toLogin();
        EditText psw = (EditText) login.findViewById(R.id.et_login_psw);
        click(login, R.id.mycheckbox);
        // The first tap shows the password and the second masks it again.
        assertFalse(psw.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.mycheckbox);
        assertTrue(psw.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
