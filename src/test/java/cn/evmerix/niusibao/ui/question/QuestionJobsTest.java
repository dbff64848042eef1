/*
 * Drives the question screens under Robolectric against the stub server's quiz list, reusing the
 * list helpers statically imported from CaseJobsTest. Tests seed questions and replies, open the
 * question center from the home tab, and check paging, asking with a picture, replying and
 * deleting. Each result is checked both on screen and in the stub's data, which is edited while
 * holding ApiServer.LOCK.
 */
package cn.evmerix.niusibao.ui.question;

import static cn.evmerix.niusibao.ui.question.CaseJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import stub.ApiServer;
import stub.Model.Post;
import stub.Model.Reply;

/** Question jobs: the list page by page, asking, replies, deleting. */
public class QuestionJobsTest extends AppTest {

    /** From the home tab's 问答 entry to the question list. */
    static LearnCenterActivity openQuestions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_question).performClick();
        LearnCenterActivity center = next(main, LearnCenterActivity.class);
        // Returns as soon as the first page has any rows.
        waitFor("the questions", () -> rowCount(center.xlistview) > 0);
        return center;
    }

    @Test
    public void questionsPageByPage() {
        // Twelve seeded questions ensure that page 1 is full at exactly 10 rows.
        for (int i = 1; i <= 12; i++) post(ApiServer.quizzes, 0, "13900000001", "提问" + i);
        int total = ApiServer.quizzes.size();
        LearnCenterActivity center = openQuestions();
        ListView lv = center.xlistview;
        assertEquals(10, rowCount(lv));
        // 提问12 is the newest and shows first. The trailing newline stops 提问2 from matching inside
        // 提问12.
        assertTrue(texts(row(lv, 0)).contains("提问12") && !rows(lv).contains("提问2\n"));
        loadMore(lv);
        // Page 2 brings the count up to at most 20, or to all questions if there are fewer.
        waitFor("page 2", () -> rowCount(lv) == Math.min(total, 20));
        assertTrue(rows(lv).contains("提问1\n"));
        pull(lv);
        waitFor("page 1 again", () -> rowCount(lv) == 10);
        // Logged out, 提问 opens the login screen first.
        center.findViewById(R.id.tv_edit).performClick();
        next(center, LoginActivity.class);
    }

    @Test
    public void askingAQuestionWithAPicture() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The question tab needs a login. Before login it opens the login screen; after login the
        // same tab opens the center.
        main.findViewById(R.id.rb_question).performClick();
        next(main, LoginActivity.class);
        login("13800000000", "123456");
        main.findViewById(R.id.rb_question).performClick();
        LearnCenterActivity center = next(main, LearnCenterActivity.class);
        // The center starts the editor for a result by itself. Peeking keeps that start available
        // for next.
        Intent asked = shadowOf(center).peekNextStartedActivityForResult().intent;
        EditActivity edit = next(center, EditActivity.class);
        assertTrue(screen(edit).contains("我要提问"));
        // Text of spaces only keeps send disabled.
        type(edit.meditText, "  ");
        assertFalse(edit.btnSend.isEnabled());
        type(edit.meditText, "孕妇可以吃鱼油吗？");
        assertTrue(edit.btnSend.isEnabled());
        addPicture(edit, true);
        send(edit, "发布问题成功");
        // The new question is the last entry in the stub's list.
        Post q = ApiServer.quizzes.get(ApiServer.quizzes.size() - 1);
        assertEquals("孕妇可以吃鱼油吗？", q.text);
        assertEquals("13800000000", q.mobile);
        assertEquals(1, q.images.size());
        // The editor's RESULT_OK makes the center reload with the new question on top, and the
        // center stays open.
        shadowOf(center).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor("the new question", () -> texts(row(center.xlistview, 0)).contains("孕妇可以吃鱼油吗？"));
        assertFalse(center.isFinishing());
    }

    @Test
    public void repliesPageByPageAndPostingOne() {
        Post q = post(ApiServer.quizzes, 0, "13900000001", "维生素E怎么吃？");
        // Eleven replies: page 1 shows 10, newest first, and page 2 adds the remaining one.
        for (int i = 1; i <= 11; i++) {
            Reply r = new Reply();
            r.mobile = "13900000001";
            r.content = "回复" + i;
            r.time = "2024-04-02 09:00";
            q.replies.add(r);
        }
        login("13800000000", "123456");
        LearnCenterActivity center = openQuestions();
        TextView count = (TextView) row(center.xlistview, 0).findViewById(R.id.btn_reply);
        // The row's reply button shows the reply count and opens the reply screen.
        assertEquals("11", count.getText().toString());
        count.performClick();
        QuesReplyActivity reply = next(center, QuesReplyActivity.class);
        ListView lv = reply.mxlvReply;
        waitFor("the replies", () -> rowCount(lv) == 10);
        assertTrue(texts(row(lv, 0)).contains("回复11"));
        // A failed load-more asks for the same page next time.
        synchronized (ApiServer.LOCK) {
            // With the question gone, the server answers the load-more with an error message.
            ApiServer.quizzes.remove(q);
        }
        loadMore(lv);
        waitFor("the failure", () -> "问题不存在".equals(toast()));
        // Once the question is back, the next load-more must still fetch page 2 and reach 11 rows.
        synchronized (ApiServer.LOCK) {
            ApiServer.quizzes.add(q);
        }
        loadMore(lv);
        waitFor("page 2", () -> rowCount(lv) == 11);
        reply.mbtnReply.performClick();
        // An empty reply is refused with a toast before any request is made.
        assertEquals("请输入评论", toast());
        shadowOf(Looper.getMainLooper()).idle();
        type(reply.metReply, "饭后吃");
        reply.mbtnReply.performClick();
        // After posting, the reply is stored last on the server. The screen then returns to page 1
        // with the new reply on top, under the poster's display name.
        waitFor("the reply", () -> q.replies.size() == 12);
        assertEquals("饭后吃", q.replies.get(11).content);
        waitFor("page 1 with the reply", () -> rowCount(lv) == 10 && texts(row(lv, 0)).contains("饭后吃"));
        assertTrue(texts(row(lv, 0)).contains("王小店"));
    }

    @Test
    public void deletingMyOwnQuestion() {
        // The logged-in user's own question, expected first in the list.
        Post mine = post(ApiServer.quizzes, 0, "13800000000", "我的问题待删");
        login("13800000000", "123456");
        LearnCenterActivity center = openQuestions();
        ListView lv = center.xlistview;
        int n = rowCount(lv);
        assertTrue(texts(row(lv, 0)).contains("我的问题待删"));
        // Every other row must hide delete, except rows that show the user's own display name.
        for (int i = 1; i < n; i++)
            if (!texts(row(lv, i)).contains("王小店"))
                assertNotEquals(View.VISIBLE, row(lv, i).findViewById(R.id.tv_del).getVisibility());
        row(lv, 0).findViewById(R.id.tv_del).performClick();
        // The row leaves the list at once; removal on the server is awaited afterwards.
        assertEquals(n - 1, rowCount(lv));
        assertFalse(rows(lv).contains("我的问题待删"));
        waitFor("the delete", () -> !ApiServer.quizzes.contains(mine));
    }
}
