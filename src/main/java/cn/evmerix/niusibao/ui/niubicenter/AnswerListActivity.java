/*
 * Lists the available exams page by page in a pull-to-refresh XListView. A tapped exam goes to
 * AnswerActivity when it is unfinished; a finished one is fetched first and then opened in
 * CheckAnswerActivity with its questions. mCurrentPage is shared by refresh, load-more and
 * onRestart, and updateView uses it to choose between replacing and appending rows. Replies arrive
 * in handleExamlist and handleGetExam, named by the @HttpRespon annotations on the action fields.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.ExamListBean;
import cn.evmerix.niusibao.bean.QuestDataBean;
import cn.evmerix.niusibao.bean.WrongBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

public class AnswerListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Must stay declared above action_getExam and action_examlist, which are built from it during
     * construction.
     */
    String claz = getClass().getName();
    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.loading_layout)
    View loadingLayout;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    @InjectView(R.id.lv_answers)
    XListView lvAnswers;
    private CommonAdapter<ExamListBean> mExamListBeanCommonAdapter;
    @InjectView(R.id.iv_left_opt)
    ImageView ivLeftOpt;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
    }

    @HttpRespon("handleGetExam")
    String action_getExam = claz + "/Exam/getExam";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both action keys this screen registers.
        cancelRequest(action_examlist);
        cancelRequest(action_getExam);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_list;
    }

    private void init() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("问卷列表");

        // The full-screen spinner stays up until the first list reply arrives.
        loading.setVisibility(View.VISIBLE);

        ivLeftOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mExamListBeanCommonAdapter = new CommonAdapter<ExamListBean>(AnswerListActivity.this, null, R.layout.item_examlist) {
            @Override
            public void convert(View convertView, ExamListBean item, int position) {
                // Rows are reused, so an unfinished exam gets an empty label to clear any "已答"
                // left from an earlier row.
                ViewHolder.setText(convertView, R.id.tv_exam_title, item.getExam_name());

                TextView tvHas = ViewHolder.get(convertView, R.id.tv_exam_had);

                if (item.isFinished()) {
                    tvHas.setText("已答");
                } else {
                    tvHas.setText("");
                }
            }
        };
        lvAnswers.setAdapter(mExamListBeanCommonAdapter);
        lvAnswers.setXListViewListener(this);
        lvAnswers.setOnItemClickListener(this);
        // Load-more stays off until updateView receives a page of at least 10 rows.
        lvAnswers.setPullLoadEnable(false);
        lvAnswers.setFooterDividersEnabled(false);
        requestExamlist();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from page 1 with the refresh header showing, and the
        // rows are replaced.
        mCurrentPage = 1;
        lvAnswers.showRefreshState();
        requestExamlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @HttpRespon("handleExamlist")
    private String action_examlist = claz + "/Exam/examlist";
    private int mCurrentPage = 1;

    private void requestExamlist() {
        // Asks for the page in mCurrentPage, tagged with claz.
        HttpRequestController.getIntance().examlist(mCurrentPage, claz, this);
    }

    private void requestGetExam(int eid) {
        HttpRequestController.getIntance().getExam(String.valueOf(eid), claz, this);
    }

    private void handleExamlist(String data) {
        loading.setVisibility(View.GONE);
        lvAnswers.stopRefresh();
        lvAnswers.stopLoadMore();
        Response response = new Response(data);
        // The failure view appears only while the full-screen loading layout is still visible,
        // which is the first load. Failures on later refreshes only stop the list spinners, and a
        // failed load-more steps the page back, so the next one asks for the same page.
        if (response.getStatus() != 0 && response.getStatus() != 200) {
            // For example, a failed load-more that asked for page 3 sets the page back to 2; page
            // 1 stays at 1.
            if (mCurrentPage > 1) mCurrentPage--;
            //判断当前是否是全部刷新
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                fail.setVisibility(View.VISIBLE);
                failButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry tap asks again for the current page.
                        requestExamlist();
                    }
                });
            }
        } else {
            // After the first success the loading layout stays hidden.
            loadingLayout.setVisibility(View.GONE);
            List<ExamListBean> list = response.listFromNet(ExamListBean.class);
            updateView(list);
        }

    }

    /**
     * Acts only on a finished exam, opening the review with its questions; an unfinished reply
     * does nothing. This screen stays open underneath, so back returns to the list.
     */
    private void handleGetExam(String data) {
        Response response = NetPreWork.preParse(data);
        QuestDataBean questDataBean = response.model(QuestDataBean.class);
        ArrayList<WrongBean> listqs = questDataBean.getList();
        if (questDataBean.isFinished()) {
            Intent intent = new Intent(AnswerListActivity.this, CheckAnswerActivity.class);
            Bundle ansbudle = new Bundle();
            ansbudle.putSerializable(AnswerActivity.WRONGLIST, listqs);
            intent.putExtras(ansbudle);
            startActivity(intent);
        }
    }


    /**
     * A null or empty page returns early, leaving the rows and the load-more setting as they were.
     */
    private void updateView(List<ExamListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // A page of fewer than 10 rows is taken as the last one: 7 rows turn load-more off, while
        // 10 turn it on.
        if (list.size() < 10) {
            lvAnswers.setPullLoadEnable(false);
        } else {
            lvAnswers.setPullLoadEnable(true);
        }

        // Page 1 replaces the rows and later pages are appended.
        if (mCurrentPage == 1) {
            mExamListBeanCommonAdapter.setItems(list);
        } else {
            mExamListBeanCommonAdapter.addItems(list);
        }

    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh always starts again from page 1.
        mCurrentPage = 1;
        requestExamlist();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request; handleExamlist steps it back if the request
        // fails.
        mCurrentPage++;
        requestExamlist();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions count the list's header row, so the first exam is at position 1.
        ExamListBean bean = mExamListBeanCommonAdapter.getItem(position - 1);

        // An unfinished exam opens AnswerActivity with its id under EXTRA_EID; a finished one is
        // fetched first and handled in handleGetExam.
        if (!bean.isFinished()) {
            Intent intent = new Intent();
            intent.setClass(this, AnswerActivity.class);
            intent.putExtra(AnswerActivity.EXTRA_EID, bean.getId());
            startActivity(intent);
        } else {
            requestGetExam(bean.getId());
        }

    }
}
