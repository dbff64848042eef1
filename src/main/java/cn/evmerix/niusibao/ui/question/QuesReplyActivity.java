/*
 * Lists the replies to one question page by page and, for a logged-in user, lets them post a
 * reply. Requests go out through HttpRequestController with clz; the answers come back to
 * handleGetQuizDetail and handleRemark, which the @HttpRespon annotations name. mCurPage is shared
 * across these methods. onRefresh and a successful post set it to 1, onLoadMore raises it, and a
 * failed load lowers it again. updataReply replaces the list when mCurPage is 1 and appends to it
 * otherwise.
 */
package cn.evmerix.niusibao.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.QuizDetailBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.util.StringUtil;

import java.util.List;

import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

public class QuesReplyActivity extends BaseActivityWithTitle implements XListView.IXListViewListener {
    public static final String QUES_ID = "QUES_ID";
    public String clz = this.getClass().getName();
    @HttpRespon(value = "handleRemark")
    String action_remark = clz + "/Case/remark";
    @HttpRespon(value = "handleGetQuizDetail")
    String action_getQuizDetail = clz + "/Case/getQuizDetail";
    @InjectView(R.id.iv_left_opt)
    ImageView mivLeftOpt;
    @InjectView(R.id.btn_left_opt)
    FrameLayout mbtnLeftOpt;
    @InjectView(R.id.tv_title)
    TextView mtvTitle;

    @InjectView(R.id.xlv_reply)
    XListView mxlvReply;
    @InjectView(R.id.et_reply)
    EditText metReply;
    @InjectView(R.id.btn_reply)
    Button mbtnReply;
    @InjectView(R.id.llreply)
    LinearLayout llreply;
    private ReplyAdapter mreplyAdapter;
    private int mquesId;
    //下拉刷新需要使用滑动到第几页
    private int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入
        ButterKnife.inject(this);
        //初始化子布局
        init();
    }

    @Override
    protected void init() {
        // The reply input bar is shown only to a logged-in user.
        if (SettingDao.getInstance().getIsLogin()) {

            llreply.setVisibility(View.VISIBLE);
        } else {
            llreply.setVisibility(View.GONE);

        }
        mtvTitle.setText("评论列表");
        mtvTitle.setVisibility(View.VISIBLE);
        mbtnLeftOpt.setVisibility(View.VISIBLE);
        mivLeftOpt.setVisibility(View.VISIBLE);

        mreplyAdapter = new ReplyAdapter(this, null, R.layout.item_reply);
        mxlvReply.setAdapter(mreplyAdapter);
        mxlvReply.setXListViewListener(this);

        // getIntExtra returns 1 when QUES_ID is missing, even when the intent has no extras bundle
        // at all.
        mquesId = getIntent().getIntExtra(QUES_ID, 1);

        // The list starts in its refreshing state; handleGetQuizDetail ends it with stopRefresh
        // once the first page answers.
        mxlvReply.showRefreshState();

        //执行网络请求
        requestGetQuizDetail();
    }

    /**
     * Left empty; loading here is driven by init, the list listener and handleRemark.
     */
    @Override
    protected void update(boolean isShowLoading) {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ques_reply;
    }

    @OnClick(R.id.iv_left_opt)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_reply)
    void clickSend() {
        requestRemark();
    }

    private void requestRemark() {
        String content = metReply.getText().toString();
        // Blank input only shows a toast, and no request is sent.
        if (StringUtil.isBlank(content)) {
            toast("请输入评论");
        } else {
            HttpRequestController.getIntance().remark(String.valueOf(mquesId), content, clz, this);
            // The input is cleared as soon as the request is issued, before any reply arrives.
            metReply.getText().clear();
        }
    }

    private void handleRemark(String data) {
        Response response = new Response(data);
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            // After a successful post, the list reloads from the first page, and updataReply then
            // replaces the old rows.
            mCurPage = 1;
            requestGetQuizDetail();
        } else {
            toast(response.getInfo());
        }
    }

    private void requestGetQuizDetail() {
        HttpRequestController.getIntance().getQuizDetail(String.valueOf(mquesId), String.valueOf(mCurPage), clz, this);
    }

    private void handleGetQuizDetail(String data) {
        // Both list indicators are stopped first, whatever the outcome.
        mxlvReply.stopRefresh();
        mxlvReply.stopLoadMore();

        Response response = new Response(data);
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            List<QuizDetailBean> list = response.listFromNet(QuizDetailBean.class);
            updataReply(list);
        } else {
            // This undoes the increment from onLoadMore, so a failed page can be requested again.
            // For example, page 3 fails and mCurPage goes back to 2; page 1 never drops below 1.
            if (mCurPage > 1) mCurPage--;
            toast(response.getInfo());
        }
    }

    private void updataReply(List<QuizDetailBean> list) {
        if (mCurPage == 1) {
            mreplyAdapter.setItems(list);
        } else {
            mreplyAdapter.addItems(list);
        }

        // A page with fewer than 10 rows is taken to be the last one. For example, 7 rows turn
        // load-more off, and 10 rows keep it on.
        if (list.size() < 10) {
            mxlvReply.setPullLoadEnable(false);
        } else {
            mxlvReply.setPullLoadEnable(true);
        }
    }

    @Override
    public void onRefresh() {
        mCurPage = 1;
        requestGetQuizDetail();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request is sent; a failed load takes it back.
        // onRefresh and a successful remark reset it to 1.
        mCurPage++;
        requestGetQuizDetail();
    }

    /**
     * Fills each reply row with the replier's avatar, name, reply text and time.
     */
    class ReplyAdapter extends CommonAdapter<QuizDetailBean> {

        ReplyAdapter(Context context, List<QuizDetailBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(View convertView, QuizDetailBean item, int position) {
            ViewHolder.setHeadImage(convertView, R.id.iv_head, item.getThumb());
            ViewHolder.setText(convertView, R.id.tv_username, item.getUser_name());
            ViewHolder.setText(convertView, R.id.tv_reply_content, item.getContent());
            ViewHolder.setText(convertView, R.id.tv_time, item.getTime());
        }
    }
}
