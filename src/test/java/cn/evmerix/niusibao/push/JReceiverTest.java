package cn.evmerix.niusibao.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.more.MoreFragmentTest;
import cn.evmerix.niusibao.ui.msg.MessageActivity;
import cn.evmerix.niusibao.ui.msg.MessageActivityTest;
import cn.jpush.android.api.JPushInterface;
import stub.Model.Msg;
import stub.Model.User;

public class JReceiverTest extends AppTest {

    static void push(String action, String extra) {
        Intent intent = new Intent(action).addCategory("cn.evmerix.niusibao");
        if (extra != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagePushRaisesTheBadgeAndRefreshesTheListAndOpeningItStartsTheApp() {
        User u = MoreFragmentTest.account("13700000741");
        Msg first = MessageActivityTest.message(u, "第一条消息", 301);
        MainActivity main = MoreFragmentTest.loggedIn(u);
        TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        assertEquals("1", badge.getText().toString());
        MessageActivity msgs = MessageActivityTest.open(main);
        waitFor("the first message", () -> screen(msgs).contains(first.content));

        Msg second = MessageActivityTest.message(u, "第二条消息", 301);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":1}");
        assertEquals(2, SettingDao.getInstance().getUnread());
        assertEquals("2", badge.getText().toString());
        waitFor("the refreshed list", () -> screen(msgs).contains(second.content));

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":2}");
        assertEquals(2, SettingDao.getInstance().getUnread());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
