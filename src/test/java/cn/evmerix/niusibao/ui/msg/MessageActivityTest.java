package cn.evmerix.niusibao.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.more.MoreFragmentTest;
import cn.evmerix.niusibao.ui.question.LearnCenterActivity;
import cn.evmerix.niusibao.ui.question.QuesReplyActivity;
import stub.ApiServer;
import stub.Model.Msg;
import stub.Model.User;

public class MessageActivityTest extends AppTest {

    /** Puts an unread message about a question into the account, as a reply on the server does. */
    public static Msg message(User u, String content, int qid) {
        synchronized (ApiServer.LOCK) {
            Msg m = new Msg();
            m.id = 9000 + u.messages.size();
            m.content = content;
            m.time = "2024-03-09 08:30";
            m.unread = 1;
            m.qid = qid;
            u.messages.add(m);
            return m;
        }
    }

    /** Opens 消息 on the home page. */
    public static MessageActivity open(MainActivity main) {
        main.findViewById(R.id.tv_msg).performClick();
        return next(main, MessageActivity.class);
    }

    @Test
    public void messageCentreListsTheMessagesAndAQuestionMessageOpensTheQuestion() {
        User u = MoreFragmentTest.account("13700000731");
        Msg m = message(u, "张店员回复了您的问题：老人可以补充钙。", 301);
        MessageActivity msgs = open(MoreFragmentTest.loggedIn(u));
        waitFor("the messages", () -> screen(msgs).contains(m.content));
        assertTrue(screen(msgs).contains("消息中心"));
        assertTrue(screen(msgs).contains(m.time));
        assertTrue(((android.view.View) msgs.findViewById(R.id.tv_msg_num)).isShown());

        ListView list = (ListView) msgs.findViewById(R.id.lv_msg);
        list.performItemClick(null, 1, 0);
        Intent started = shadowOf(msgs).getNextStartedActivity();
        assertEquals(LearnCenterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(301, started.getIntExtra("DEATIL_ID", 0));
        assertTrue(msgs.isFinishing());
        LearnCenterActivity centre = Robolectric.buildActivity(LearnCenterActivity.class, started).setup().get();
        QuesReplyActivity question = next(centre, QuesReplyActivity.class);
        String reply;
        synchronized (ApiServer.LOCK) {
            reply = ApiServer.quizzes.stream().filter(q -> q.id == 301).findFirst().get().replies.get(0).content;
        }
        waitFor("the replies to question 301", () -> screen(question).contains(reply));
    }
}
