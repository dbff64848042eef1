/*
 * Robolectric tests for the message centre and for JPush broadcasts. message() adds an unread
 * message to a stub account, and open() taps 消息 on the home page. One test follows a question
 * message through LearnCenterActivity to the reply screen of that question. The other sends
 * notification broadcasts and checks the unread count in SettingDao, the home badge, the refresh
 * of the open list and the start of the app when a notification is opened.
 */
package cn.evmerix.niusibao.ui.msg;

import static cn.evmerix.niusibao.ui.more.MoreFragmentTest.account;
import static cn.evmerix.niusibao.ui.more.MoreFragmentTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.question.LearnCenterActivity;
import cn.evmerix.niusibao.ui.question.QuesReplyActivity;
import cn.jpush.android.api.JPushInterface;
import stub.ApiServer;
import stub.Model.Msg;
import stub.Model.User;

public class MessageActivityTest extends AppTest {

    /** Puts an unread message about question 301 into the account, as a reply on the server does. */
    static Msg message(User u, String content) {
        // Gson parses leniently here, so the unquoted keys and single quotes are accepted. qid 301
        // ties the message to quiz 301 in ApiServer.quizzes.
        Msg m = new Gson().fromJson("{unread:1,qid:301,time:'2024-03-09 08:30'}", Msg.class);
        m.content = content;
        // The account's list is changed only while holding ApiServer.LOCK, like every other write
        // to stub data in these tests.
        synchronized (ApiServer.LOCK) {
            u.messages.add(m);
        }
        return m;
    }

    /** Opens 消息 on the home page. */
    static MessageActivity open(MainActivity main) {
        main.findViewById(R.id.tv_msg).performClick();
        return next(main, MessageActivity.class);
    }

    @Test
    public void messageCentreListsTheMessagesAndAQuestionMessageOpensTheQuestion() {
        User u = account("13700000731");
        Msg m = message(u, "张店员回复了您的问题：老人可以补充钙。");
        MessageActivity msgs = open(loggedIn(u));
        waitFor("the messages", () -> screen(msgs).contains(m.content));
        String screen = screen(msgs);
        // The title, the message time and a visible unread count must all be shown.
        assertTrue(screen, screen.contains("消息中心") && screen.contains(m.time) && msgs.findViewById(R.id.tv_msg_num).isShown());

        ((ListView) msgs.findViewById(R.id.lv_msg)).performItemClick(null, 1, 0);
        Intent started = shadowOf(msgs).getNextStartedActivity();
        assertEquals(LearnCenterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(301, started.getIntExtra("DEATIL_ID", 0));
        assertTrue(msgs.isFinishing());
        // Robolectric only records the start, so the centre is built from that intent. It must
        // then open the reply screen, which shows the first stored reply of quiz 301.
        LearnCenterActivity centre = Robolectric.buildActivity(LearnCenterActivity.class, started).setup().get();
        QuesReplyActivity question = next(centre, QuesReplyActivity.class);
        String reply = ApiServer.quizzes.stream().filter(q -> q.id == 301).findFirst().get().replies.get(0).content;
        waitFor("the replies to question 301", () -> screen(question).contains(reply));
    }

    static void push(String action, String extra) {
        // The broadcast carries the category cn.evmerix.niusibao and, when given, the JPush extra
        // JSON. Idling the main looper lets the handling finish before the caller checks.
        Intent intent = new Intent(action).addCategory("cn.evmerix.niusibao");
        if (extra != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagePushRaisesTheBadgeAndRefreshesTheListAndOpeningItStartsTheApp() {
        User u = account("13700000741");
        Msg first = message(u, "第一条消息");
        MainActivity main = loggedIn(u);
        TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        assertEquals("1", badge.getText().toString());
        MessageActivity msgs = open(main);
        waitFor("the first message", () -> screen(msgs).contains(first.content));

        Msg second = message(u, "第二条消息");
        // An extra of type 1 counts as a message: unread goes from 1 to 2, the badge follows, and
        // the open list reloads to show the second message.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":1}");
        assertEquals(2, SettingDao.getInstance().getUnread());
        assertEquals("2", badge.getText().toString());
        waitFor("the refreshed list", () -> screen(msgs).contains(second.content));

        // An extra of type 2 leaves the unread count at 2.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":2}");
        assertEquals(2, SettingDao.getInstance().getUnread());

        // Earlier starts are cleared so the next recorded start is the one caused by opening the
        // notification.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from the application context rather than an activity, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
