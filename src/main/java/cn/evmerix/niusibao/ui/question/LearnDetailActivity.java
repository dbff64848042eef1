/*
 * Shows one shared case. It reads a case id from the intent, requests that case's detail over
 * HTTP, and fills the avatar, user name, time, body text and image list from the reply. The reply
 * is delivered to handleGetShareDetail, which the @HttpRespon annotation on action_getdetail
 * names, and the same claz is passed with each request. A pull on the scroll view repeats the
 * request. On failure, a retry panel appears only while the loading layout is still visible, that
 * is, before the first successful load.
 */
package cn.evmerix.niusibao.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.CaseDetialBean;
import cn.evmerix.niusibao.bean.ImageBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.util.StringUtil;
import cn.evmerix.niusibao.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ImageLoadHelper;
import me.dalrovex.tools.util.MeasureHelper;
import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.refresh.PullToRefreshBase;
import me.dalrovex.tools.widget.refresh.PullToRefreshScrollView;

public class LearnDetailActivity extends BaseActivityWithTitle implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    public static final String DEATIL_ID = "DEATIL_ID";
    /**
     * Field initializers run in declaration order, so claz must stay above action_getdetail; if it
     * were declared later, the action string would start with "null".
     */
    String claz = this.getClass().getName();
    @HttpRespon(value = "handleGetShareDetail")
    String action_getdetail = claz + "/Case/getShareDetail";
    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    @InjectView(R.id.iv_left_opt)
    ImageView mivLeftOpt;
    @InjectView(R.id.btn_left_opt)
    FrameLayout mbtnLeftOpt;
    @InjectView(R.id.tv_title)
    TextView mtvTitle;
    @InjectView(R.id.iv_head)
    ImageView mivHead;
    @InjectView(R.id.tv_username)
    TextView mtvUsername;
    @InjectView(R.id.tv_time)
    TextView mtvTime;
    @InjectView(R.id.slv_content)
    ScrollListView mslvContent;

    @InjectView(R.id.tv_learn_detail_content)
    TextView mtvLearnDetailContent;
    @InjectView(R.id.pull_sv)
    PullToRefreshScrollView mpullSv;


    private ImageViewAdapter mimageViewAdapter;

    /**
     * Case id sent with every detail request. It is read once in init and falls back to 1 when
     * DEATIL_ID is absent.
     */
    private int mid;

    @InjectView(R.id.loading_layout)
    View layoutLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before init, because init immediately writes to mtvTitle,
        // mslvContent and mpullSv.
        super.onCreate(savedInstanceState);
        //注入
        ButterKnife.inject(this);
        //初始化子布局
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_left_opt)
    void clickBack() {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learn_detail;
    }

    @Override
    protected void init() {
        mtvTitle.setText("案例正文");
        mtvTitle.setVisibility(View.VISIBLE);

        // getExtras() must return a bundle, so callers have to launch this screen with at least
        // one extra.
        mid = getIntent().getExtras().getInt(DEATIL_ID, 1);

        // The adapter starts with no items; updateContent fills it only when the reply carries at
        // least one image.
        mimageViewAdapter = new ImageViewAdapter(this, null, R.layout.item_learn_detail_pic);
        mslvContent.setAdapter(mimageViewAdapter);

        mpullSv.setOnRefreshListener(this);

        //执行网络请求
        update(true);
    }

    @Override
    protected void update(boolean isShowLoading) {
        // isShowLoading is not consulted, so every call shows the spinner before sending the
        // request.
        loading.setVisibility(View.VISIBLE);
        requestGetShareDetail();
    }

    private void requestGetShareDetail() {
        HttpRequestController.getIntance().getShareDetail(String.valueOf(mid), claz, this);
    }

    private void handleGetShareDetail(String data) {
        // The refresh indicator and the spinner are both cleared before the reply is parsed, so
        // neither stays on after a success or after a failure.
        mpullSv.onRefreshComplete();
        loading.setVisibility(View.GONE);

        Response response = NetPreWork.preParse(data);
        // Both status 0 and status 200 are treated as success.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            // Once layoutLoading is hidden, the check below no longer passes, so a later failed
            // pull-to-refresh keeps the shown content and opens no retry panel.
            layoutLoading.setVisibility(View.GONE);
            CaseDetialBean bean = response.model(CaseDetialBean.class);
            updateContent(bean);
        } else {
            if (layoutLoading.getVisibility() == View.VISIBLE) {
                fail.setVisibility(View.VISIBLE);
                // A fresh listener is set on each failure and replaces the previous one; a retry
                // hides the panel, shows the spinner and sends the same request again.
                failButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loading.setVisibility(View.VISIBLE);
                        fail.setVisibility(View.GONE);
                        requestGetShareDetail();
                    }
                });
            }
        }

    }

    private void updateContent(CaseDetialBean bean) {
        if (bean != null) {
            ArrayList<ImageBean> list = bean.getImage();
            // A null or empty image list leaves the adapter's previous items in place, so a
            // refresh that returns no images still shows the earlier ones.
            if (list != null && !list.isEmpty()) {
                mimageViewAdapter.setItems(list);
            }
            mtvUsername.setText(bean.getUser_name());
            mtvTime.setText(bean.getTime());
            mtvLearnDetailContent.setText(bean.getText());
            ImageLoadHelper.displayRoundAvatar(bean.getThumb(), mivHead, 5);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Unlike update, this path does not show the spinner; the pull view's own indicator stands
        // in until handleGetShareDetail calls onRefreshComplete.
        requestGetShareDetail();
    }
    class ImageViewAdapter extends CommonAdapter<ImageBean> {
        MeasureHelper helper = MeasureHelper.getInstance(LearnDetailActivity.this);

        ImageViewAdapter(Context context, List<ImageBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(View convertView, ImageBean item, int position) {
            // A row whose master URL is blank, or whose stored height or width is zero, gets the
            // placeholder drawable. The zero checks also guard the division on the next branch.
            if (StringUtil.isBlank(item.getMaster()) || item.getMaster_height() == 0 || item.getMaster_width() == 0) {
                ViewHolder.setImage(convertView, R.id.iv_content, R.drawable.empty_pic);
            } else {
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                int width = MeasureHelper.getInstance(LearnDetailActivity.this).getScreenWidth();
                // The row height keeps the image's aspect ratio at full screen width, with integer
                // division truncating. For example, a 1080 px screen and an 800 by 600 image give
                // 1080 * 600 / 800 = 810.
                params.height = width * item.getMaster_height() / item.getMaster_width();
                convertView.setLayoutParams(params);
                ViewHolder.setImage(convertView, R.id.iv_content, item.getMaster(), R.drawable.empty_pic);
            }
        }
    }
}
