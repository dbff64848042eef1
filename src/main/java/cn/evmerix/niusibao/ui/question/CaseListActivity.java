/*
 * Shows the cases of one category in a pull-to-refresh list, opens a case's detail when a row is
 * tapped, and starts the editor to add a case. init reads the category id and title from the
 * intent extras. Every request goes through HttpRequestController, and the reply reaches
 * handleGetCase through the @HttpRespon action key. onRefresh and onLoadMore change mPage before
 * requesting, and updateLearnList replaces the adapter items on page 1 or appends them on later
 * pages. ButterKnife.inject must run before init, because init uses the injected views.
 */
package cn.evmerix.niusibao.ui.question;

import android.content.Context;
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
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.CasesBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.List;

import me.dalrovex.tools.util.MeasureHelper;
import me.dalrovex.tools.widget.xlistview.XListView;

/**
 * 全部案例列表页面
 */
public class CaseListActivity extends BaseActivityWithTitle implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    public static final String EXTRA_CASE_ID = "EXTRA_CASE_ID";
    public static final String EXTRA_CASE_NAME = "EXTRA_CASE_NAME";
    /**
     * The runtime class name, passed with each request and used as the prefix of the action key
     * below.
     */
    String claz = getClass().getName();
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_opt)
    ImageView ivOpt;
    @InjectView(R.id.iv_back_icon)
    ImageView ivBack;
    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    @InjectView(R.id.loading_layout)
    View layoutLoading;
    @InjectView(R.id.lv_case)
    XListView lvCase;

    private Context mContext;
    private LearnAdapter<CasesBean> mLearnAdapter;

    /**
     * Pairs this action key, the class name followed by the request path, with the handleGetCase
     * method by name.
     */
    @HttpRespon("handleGetCase")
    String action_getCases = claz + "/Case/getCases";
    /**
     * Page sent with each request, starting at 1; onLoadMore raises it, and onRefresh and onStart
     * set it back to 1.
     */
    private int mPage = 1;
    /**
     * Category id from EXTRA_CASE_ID, or 0 when that extra is missing; it is sent with every case
     * request and handed to the editor.
     */
    private int cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 every time the page becomes visible, not only on first creation.
        mPage = 1;
        update(true);
    }

    protected void init() {
        mContext = this;
        // The adapter starts with no items; the first successful reply fills it.
        mLearnAdapter = new LearnAdapter<>(null, mContext, R.layout.item_learn_example);
        // Item width is a quarter of the screen width less 20; for example, a width of 1080 gives
        // 1080 / 4 - 20 = 250.
        mLearnAdapter.setWidth(MeasureHelper.getInstance(this).getScreenWidth() / 4 - 20);
        lvCase.setAdapter(mLearnAdapter);
        lvCase.setOnItemClickListener(this);
        // Load-more stays off until a page of five or more cases arrives (see updateLearnList).
        lvCase.setPullLoadEnable(false);
        lvCase.setPullRefreshEnable(true);
        lvCase.setFooterDividersEnabled(false);
        ivOpt.setBackgroundResource(R.drawable.ic_edit);
        // getExtras() is read without a check, so the activity must be started with a bundle of
        // extras.
        cid=getIntent().getExtras().getInt(EXTRA_CASE_ID,0);
        String name = getIntent().getExtras().getString(EXTRA_CASE_NAME);
        tvTitle.setText(name);
        tvTitle.setVisibility(View.VISIBLE);
        lvCase.setXListViewListener(this);
    }

    /**
     * isShowLoading is not read; the loading view is shown on every call.
     */
    protected void update(boolean isShowLoading) {
        loading.setVisibility(View.VISIBLE);
        requestGetCase();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_case_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void requestGetCase() {
        // The category id and the current page are both sent as strings, along with claz and this.
        HttpRequestController.getIntance().getCase(String.valueOf(cid), claz,this, String.valueOf(mPage));
    }

    /**
     * Both list indicators are stopped and the spinner is hidden before the status is checked, so
     * this happens on failure too. Status 0 or 200 counts as success.
     */
    public void handleGetCase(String data) {
        lvCase.stopLoadMore();
        lvCase.stopRefresh();
        loading.setVisibility(View.GONE);
        Response response = NetPreWork.preParse(data);
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            layoutLoading.setVisibility(View.GONE);
            List<CasesBean> list = response.listFromNet(CasesBean.class);
            updateLearnList(list);
        } else {
            // The fail view with its retry button appears only while layoutLoading still shows,
            // which means no load has succeeded yet. A later failure keeps the list that is
            // already shown.
            if (layoutLoading.getVisibility() == View.VISIBLE) {
                fail.setVisibility(View.VISIBLE);
                failButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Retry shows the spinner again and hides the fail view, then requests the
                        // same page.
                        loading.setVisibility(View.VISIBLE);
                        fail.setVisibility(View.GONE);
                        requestGetCase();
                    }
                });
            }
        }
    }

    private void updateLearnList(List<CasesBean> list) {
        // A page of five or more cases enables pull-to-load-more; a shorter page, such as 3 items,
        // ends paging.
        if (list.size() >= 5) {
            lvCase.setPullLoadEnable(true);
        } else {
            lvCase.setPullLoadEnable(false);
        }
        // An empty page leaves the adapter as it is, so the items already shown stay.
        if (list != null && list.size() != 0) {
            if (mPage == 1) {
                mLearnAdapter.setItems(list);
            } else {
                mLearnAdapter.addItems(list);
            }
        }
    }
    @OnClick(R.id.iv_back_icon)
    void clickBack(){
        finish();
    }

    @OnClick(R.id.iv_opt)
    void clickEdit(){
        // REQUEST_EXAM is also the request code, and onActivityResult reloads the list when the
        // editor returns.
        toEditQuestionActivity(LearnCenterActivity.REQUEST_EXAM);
    }

    /**
     * The editor mode itself is always 21, edit case, whatever the request code.
     */
    private void toEditQuestionActivity(int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_CASE_ID", cid);
        // 21：编辑案例
        bundle.putInt("ACT_STATE", LearnCenterActivity.REQUEST_EXAM);
        overlayForResult(EditActivity.class,requestCode,bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is requested again whatever the resultCode is, using the current mPage.
        requestGetCase();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // List positions are one ahead of adapter indexes, because the first row is not an adapter
        // item.
        int caseId = mLearnAdapter.getItem(position - 1).getId();
        // The chosen case's id is passed to the detail page under the key DEATIL_ID.
        bundle.putInt("DEATIL_ID", caseId);
        overlay(LearnDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh goes back to page 1, so the reply replaces the list.
        mPage = 1;
        requestGetCase();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so updateLearnList appends the reply.
        mPage++;
        requestGetCase();
    }
}
