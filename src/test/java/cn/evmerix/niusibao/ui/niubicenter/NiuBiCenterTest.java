/*
 * Robolectric tests for the 纽币 points centre: balance and history, exams, the gift shop, exchanges
 * and exchange history. fresh() adds a numbered account with a balance to the stub server and logs
 * in. open() builds MainActivity, selects the points tab, taps an entry and builds the activity
 * from the recorded intent. Views are found by their text: find() descends to the innermost
 * visible view of a type, tapRow() clicks a list row, ticked() collects checked row labels and
 * dialog() reads the latest dialog. Changes to ApiServer data happen while holding ApiServer.LOCK,
 * and the paging test removes the exams it added in a finally block.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import stub.ApiServer;
import stub.Model;

/** The points centre, reached from the points tab of MainActivity. */
@Config(qualifiers = "w360dp-h1400dp")
public class NiuBiCenterTest extends AppTest {

    /**
     * seq numbers the accounts made by fresh(). It is never reset, so each account in a run gets
     * its own mobile and userid.
     */
    private static int seq;

    /** A new account with this balance, logged in through the app. */
    static Model.User fresh(int point) {
        Model.User u = new Model.User();
        synchronized (ApiServer.LOCK) {
            // %04d pads seq to four digits: seq 7 gives 13710100007, an 11-digit mobile.
            u.mobile = "1371010" + String.format("%04d", ++seq);
            u.password = "123456";
            u.userid = "9" + seq;
            u.user_name = "店员" + seq;
            u.point = point;
            ApiServer.users.put(u.mobile, u);
        }
        login(u.mobile, "123456");
        return u;
    }

    /** Taps the menu entry of the points tab and builds the screen it starts. */
    static <T extends Activity> ActivityController<T> open(int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_niubi)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // The first recorded start is the entry's screen. The loop drains the rest so that later
        // checks of this MainActivity cannot pick them up.
        Intent started = shadowOf(main).getNextStartedActivity();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the login's start of MainActivity
        // setup() runs the activity through resume. The controller is returned so a test can cycle
        // the lifecycle to force a reload.
        return Robolectric.buildActivity(type, started).setup();
    }

    static String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The innermost shown view of this type whose texts hold the text. */
    static View find(View v, String text, Class<?> type) {
        // The search stops at once on a view that is not visible or whose texts lack the string,
        // so only branches that hold the text are walked.
        if (v.getVisibility() != View.VISIBLE || !texts(v).contains(text)) return null;
        // Children are tried first, so the deepest match wins. A TextView "提交" inside a layout is
        // returned, not the layout; a parent counts only when no child matches and it is of the
        // type.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, type);
            if (f != null) return f;
        }
        return type.isInstance(v) ? v : null;
    }

    static void tap(Activity a, String text) {
        find(a.getWindow().getDecorView(), text, TextView.class).performClick();
    }

    /** Taps the list row that shows this text. */
    static void tapRow(Activity a, String text) {
        ListView list = (ListView) find(a.getWindow().getDecorView(), text, ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // getPositionForView turns the child into its adapter position, which differs from
                // the child index once the list is scrolled. It is passed as both position and id.
                int pos = list.getPositionForView(list.getChildAt(i));
                list.performItemClick(list.getChildAt(i), pos, pos);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No visible row held the text, so the test fails naming it.
        throw new AssertionError(text);
    }

    /** The texts of the rows whose box is ticked. */
    static String ticked(View v) {
        if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return "";
        ViewGroup g = (ViewGroup) v;
        // A row is a group of exactly two children with a CheckBox first. A ticked row yields its
        // second child's text and a comma, e.g. "新鲜水果,"; an unticked row yields nothing.
        if (g.getChildCount() == 2 && g.getChildAt(0) instanceof CheckBox) {
            return ((CheckBox) g.getChildAt(0)).isChecked() ? texts(g.getChildAt(1)).trim() + "," : "";
        }
        StringBuilder sb = new StringBuilder();
        // Other groups join their children's results in layout order, so several ticked rows read
        // "钙,铁,锌,".
        for (int i = 0; i < g.getChildCount(); i++) sb.append(ticked(g.getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void myPointsShowsBalanceAndHistory() {
        Model.User u = fresh(80);
        synchronized (ApiServer.LOCK) {
            Model.Account a = new Model.Account();
            a.account_type = "扫码积分";
            a.time = "2024-05-01 09:00";
            a.point = "+80";
            u.accounts.add(a);
        }
        MyNiuBiActivity my = open(R.id.myniubi, MyNiuBiActivity.class).get();
        waitFor("balance and history", () -> screen(my).contains("扫码积分\n2024-05-01 09:00\n+80"));
        // The balance shown must be the seeded 80.
        assertTrue(screen(my), screen(my).contains("我的纽币\n当前纽币：\n80\n"));
    }

    @Test
    public void takeExamScoresOnServerAndShowsWrongAnswers() {
        Model.User u = fresh(0);
        ActivityController<AnswerListActivity> lc = open(R.id.answer, AnswerListActivity.class);
        AnswerListActivity list = lc.get();
        waitFor("exams", () -> screen(list).contains("营养基础知识问卷"));
        tapRow(list, "营养基础知识问卷");
        AnswerActivity exam = next(list, AnswerActivity.class);
        waitFor("first question", () -> screen(exam).contains("当前第(1)题,单选,共3题\n维生素C"));

        // On this single-choice question the second tap replaces the first, leaving only 新鲜水果
        // ticked.
        tapRow(exam, "精米白面");
        tapRow(exam, "新鲜水果");
        assertEquals("新鲜水果,", ticked(exam.findViewById(R.id.viewP_msg)));
        tap(exam, "提交");
        // Submitting before every question is answered is refused with a toast.
        assertEquals("请做完之后再提交!", toast());

        tap(exam, "下一题");
        assertTrue(screen(exam).contains("当前第(2)题,多选,共3题\n下列哪些属于矿物质？"));
        // On the multi-choice question, tapping 维生素A twice ticks it and then unticks it, leaving
        // 钙, 铁 and 锌.
        for (String o : new String[]{"钙", "维生素A", "铁", "锌", "维生素A"}) tapRow(exam, o);
        tap(exam, "下一题");
        tapRow(exam, "500毫升");
        assertEquals("钙,铁,锌,500毫升,", ticked(exam.findViewById(R.id.viewP_msg)));
        tap(exam, "下一题");
        // Going to the next question on the last one only shows a toast.
        assertEquals("这是最后一题,请提交", toast());
        tap(exam, "提交");

        waitFor("result", () -> ShadowDialog.getLatestDialog() != null && dialog().contains("答题结果"));
        // The server scores two right and one wrong for 20 points. The balance goes from 0 to 20
        // and exam 1 is recorded as finished.
        assertTrue(dialog(), dialog().contains("答对：\n2\n答错：\n1\n获得纽币：\n20\n查看错题"));
        synchronized (ApiServer.LOCK) {
            assertEquals(20, u.point);
            assertTrue(u.finished.contains(1));
        }
        // 查看错题 closes the exam and opens the review, which lists only the wrong question with its
        // correct option ticked.
        clickDialog(R.id.check);
        assertTrue(exam.isFinishing());
        CheckAnswerActivity check = next(exam, CheckAnswerActivity.class);
        assertTrue(screen(check), screen(check).contains("答案\n当前1题,共1题\n成年人每天建议饮水量约为？"));
        assertEquals("1500至1700毫升,", ticked(check.findViewById(R.id.viewP_msg)));

        // Cycling the list through stop and restart makes it reload, so the exam now shows 已答.
        lc.pause().stop().restart().start().resume();
        waitFor("answered mark", () -> screen(list).contains("营养基础知识问卷\n已答"));
    }

    @Test
    public void unansweredExamIsStillHandedInAndCannotBeHandedInTwice() {
        Model.User u = fresh(0);
        AnswerListActivity list = open(R.id.answer, AnswerListActivity.class).get();
        waitFor("exams", () -> screen(list).contains("产品知识问卷"));
        tapRow(list, "产品知识问卷");
        AnswerActivity exam = next(list, AnswerActivity.class);
        waitFor("first question", () -> screen(exam).contains("当前第(1)题,单选,共2题"));
        // Going back from the first question only shows a toast.
        tap(exam, "上一题");
        assertEquals("这是第一题", toast());
        tap(exam, "下一题");
        // An unanswered exam is still handed in and scored 0 right, 2 wrong, 0 points.
        tap(exam, "提交");
        waitFor("result", () -> ShadowDialog.getLatestDialog() != null && dialog().contains("答题结果"));
        assertTrue(dialog(), dialog().contains("答对：\n0\n答错：\n2\n获得纽币：\n0\n"));
        // Dismissing the result with back leaves the exam open, so a second submit reaches the
        // server and is refused.
        ShadowDialog.getLatestDialog().onBackPressed();
        tap(exam, "提交");
        waitFor("refusal", () -> "您已经完成过该问卷".equals(toast()));
        synchronized (ApiServer.LOCK) {
            assertEquals(0, u.point);
            assertTrue(u.finished.contains(2));
        }
    }

    @Test
    public void examListPagesMarksAnsweredAndReviewsAFinishedExam() {
        Model.User u = fresh(0);
        synchronized (ApiServer.LOCK) {
            u.finished.add(2);
            // With the two seeded exams, the ids 3 to 11 make eleven. The first page ends at
            // 练习问卷10, so a page holds ten.
            for (int i = 3; i <= 11; i++) {
                Model.Exam e = new Model.Exam();
                e.id = i;
                e.exam_name = "练习问卷" + i;
                ApiServer.exams.add(e);
            }
        }
        try {
            ActivityController<AnswerListActivity> lc = open(R.id.answer, AnswerListActivity.class);
            AnswerListActivity list = lc.get();
            waitFor("first page", () -> screen(list).contains("练习问卷10"));
            String s = screen(list);
            assertTrue(s, s.contains("营养基础知识问卷\n产品知识问卷\n已答\n练习问卷3\n"));
            assertFalse(s.contains("练习问卷11"));
            String token = u.token;
            synchronized (ApiServer.LOCK) {
                // The server rejects a token that no longer matches. The failed load must leave
                // the 查看更多 button so the load can be retried.
                u.token = "expired"; // the next load-more fails
            }
            tap(list, "查看更多");
            waitFor("failed load-more", () -> screen(list).contains("查看更多"));
            synchronized (ApiServer.LOCK) {
                u.token = token;
            }
            tap(list, "查看更多");
            // With the token restored, the second page appends 练习问卷11 after 练习问卷10.
            waitFor("second page", () -> screen(list).contains("练习问卷10\n练习问卷11\n"));
            lc.pause().stop().restart().start().resume();
            waitFor("reload", () -> !screen(list).contains("正在刷新"));
            // After the lifecycle reload, 练习问卷11 must appear only once, so the reload replaces the
            // list rather than appending to it.
            assertFalse(screen(list), screen(list).matches("(?s).*练习问卷11.*练习问卷11.*"));

            tapRow(list, "产品知识问卷");
            // A finished exam opens the review instead of a new attempt, with the saved answers
            // ticked.
            CheckAnswerActivity check = waitForNext(list, CheckAnswerActivity.class);
            assertTrue(screen(check), screen(check).contains("答案\n当前1题,共2题\n蛋白粉更适合哪类人群补充？"));
            assertEquals("术后恢复人群,了解顾客需求,如实介绍产品,", ticked(check.findViewById(R.id.viewP_msg)));
            tap(check, "下一题");
            assertTrue(screen(check).contains("当前第2题,共2题\n向顾客推荐产品时应做到哪些？"));
        } finally {
            synchronized (ApiServer.LOCK) {
                // Removes every exam after the two seeded ones even when an assertion fails,
                // because ApiServer data is shared by the tests.
                ApiServer.exams.subList(2, ApiServer.exams.size()).clear();
            }
        }
    }

    @Test
    public void giftShopShowsTwoGiftsARowPageByPage() {
        fresh(0);
        DuiHuanActivity shop = open(R.id.duihuan, DuiHuanActivity.class).get();
        waitFor("first page", () -> screen(shop).contains("空气净化器"));
        String s = screen(shop);
        // The first page holds six gifts in a fixed order; 限量帆布袋 comes only with the next page.
        assertTrue(s, s.contains("纽币商场\n下拉刷新\n纽斯葆保温杯\n兑换\n营养知识手册\n兑换\n运动水壶\n兑换\n纽斯葆蛋白粉小罐装\n兑换\n电动牙刷\n兑换\n空气净化器\n兑换\n"));
        assertFalse(s.contains("限量帆布袋"));
        tap(shop, "查看更多");
        waitFor("second page", () -> screen(shop).contains("空气净化器\n兑换\n限量帆布袋\n已兑完\n"));
        // The second page is the last, which a toast reports.
        assertEquals("已经加载完", toast());
        tap(shop, "已兑完");
        // A sold-out gift's button refuses the exchange with a toast.
        assertEquals("无法兑换，请与管理员联系", toast());
    }

    @Test
    public void exchangeFromTheListTakesThePriceAndRefusesAShortBalance() {
        Model.User u = fresh(100);
        DuiHuanActivity shop = open(R.id.duihuan, DuiHuanActivity.class).get();
        waitFor("gifts", () -> screen(shop).contains("纽斯葆保温杯"));
        // find returns the innermost group holding the gift name. Its parent row holds ok for the
        // first gift of the row and ok2 for the second.
        View row = find(shop.getWindow().getDecorView(), "纽斯葆保温杯", ViewGroup.class);
        ((View) row.getParent()).findViewById(R.id.ok).performClick();
        waitFor("balance", () -> dialog().contains("当前纽币：\n100\n兑换需要：\n70"));
        clickDialog(R.id.ok);
        // Exchanging at 100 for a price of 70 leaves 30 on the server.
        waitFor("done", () -> dialog().contains("兑换成功"));
        synchronized (ApiServer.LOCK) {
            assertEquals(30, u.point);
        }
        clickDialog(R.id.ok);

        row = find(shop.getWindow().getDecorView(), "营养知识手册", ViewGroup.class);
        ((View) row.getParent()).findViewById(R.id.ok2).performClick();
        waitFor("balance", () -> dialog().contains("当前纽币：\n30\n兑换需要：\n50"));
        clickDialog(R.id.ok);
        // 30 is below the price of 50, so the server refuses and the balance stays 30.
        waitFor("refusal", () -> "您的纽币不足，无法兑换".equals(toast()));
        synchronized (ApiServer.LOCK) {
            assertEquals(30, u.point);
        }
    }

    @Test
    public void giftDetailExchangesAfterTheConfirmDialog() {
        Model.User u = fresh(200);
        DuiHuanActivity shop = open(R.id.duihuan, DuiHuanActivity.class).get();
        waitFor("gifts", () -> screen(shop).contains("运动水壶"));
        View row = find(shop.getWindow().getDecorView(), "运动水壶", ViewGroup.class);
        ((View) row.getParent()).findViewById(R.id.imge).performClick();
        DuiHuanDetailActivity detail = next(shop, DuiHuanDetailActivity.class);
        waitFor("detail", () -> screen(detail).contains("运动水壶"));
        row = find(shop.getWindow().getDecorView(), "纽斯葆保温杯", ViewGroup.class);
        ((View) row.getParent()).findViewById(R.id.imge).performClick();
        DuiHuanDetailActivity other = next(shop, DuiHuanDetailActivity.class);
        waitFor("second detail", () -> screen(other).contains("纽斯葆保温杯"));
        // The first detail screen must still show its own gift after a second one was opened from
        // the same shop.
        assertTrue(screen(detail), screen(detail).contains("详情\n首页\n运动水壶\n所需纽币：\n120\n剩余数量：\n10\n"
                + "兑换时间：\n2024-01-01\n 至 \n2030-12-31\n兑换\n"));
        detail.findViewById(R.id.btn_opt).performClick();
        // btn_opt (首页) starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.get).performClick();
        waitFor("balance", () -> dialog().contains("当前纽币：\n200\n兑换需要：\n120"));
        clickDialog(R.id.ok);
        waitFor("done", () -> dialog().contains("兑换成功"));
        synchronized (ApiServer.LOCK) {
            assertEquals(80, u.point);
            // 200 minus the price of 120 leaves 80, and the stock of gifts index 2 drops from 10
            // to 9.
            assertEquals(9, ApiServer.gifts.get(2).count);
        }
        clickDialog(R.id.ok);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void exchangeHistoryShowsPendingAndDeliveredTabs() {
        // A pre-existing stub account whose exchange history is already seeded.
        login("13800000000", "123456");
        DuiHuanHisActivity his = open(R.id.duihuanhis, DuiHuanHisActivity.class).get();
        waitFor("pending", () -> screen(his).contains("待处理\n已发货\n营养知识手册\n2024-03-08 15:10\n"));
        assertFalse(screen(his).contains("纽斯葆保温杯"));
        // rb_question switches to the 已发货 tab, which shows only delivered exchanges.
        his.findViewById(R.id.rb_question).performClick();
        waitFor("delivered", () -> screen(his).contains("已发货\n纽斯葆保温杯\n2024-03-06 11:30\n"));
        assertFalse(screen(his).contains("营养知识手册"));
    }
}
