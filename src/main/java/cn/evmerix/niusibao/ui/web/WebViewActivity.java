/*
 * Shows one ad's HTML detail inside a pull-to-refresh web view. onCreate reads the ad id from the
 * intent, shows the refresh indicator and sends the detail request, and each pull sends it again.
 * The reply reaches handleGetADDetail, which stops the indicator and then either toasts the server
 * message or sets the title and loads the HTML. The action string carries an @HttpRespon
 * annotation naming handleGetADDetail, and claz is passed as the tag with every request.
 */
package cn.evmerix.niusibao.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.ADDetailBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.util.StringUtil;

import me.dalrovex.tools.widget.refresh.PullToRefreshBase;
import me.dalrovex.tools.widget.refresh.extras.PullToRefreshWebView2;

public class WebViewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<WebView> {
    /**
     * Instance initializers run in textual order, so claz must stay above action_getADDetail,
     * which is built from it.
     */
    String claz = getClass().getName();
    public static final String AD_ID = "AD_ID";
    private int mid;

    @InjectView(R.id.iv_left_opt)
    ImageView mivLeftOpt;
    @InjectView(R.id.btn_left_opt)
    FrameLayout mbtnLeftOpt;
    @InjectView(R.id.tv_title)
    TextView mtvTitle;
    @InjectView(R.id.ptrWebView)
    PullToRefreshWebView2 mptrWebView;

    private WebView mWeb;

    /**
     * Value is the class name followed by "/User/getADDetail".
     */
    @HttpRespon("handleGetADDetail")
    String action_getADDetail = claz + "/User/getADDetail";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        mtvTitle.setVisibility(View.VISIBLE);

        // Falls back to ad id 1 when the intent has no AD_ID extra.
        mid = getIntent().getIntExtra(AD_ID, 1);

        mptrWebView.setOnRefreshListener(this);
        mWeb = mptrWebView.getRefreshableView();

        // The indicator is started by hand for the first load; handleGetADDetail ends it whatever
        // the status.
        mptrWebView.setRefreshing();
        requestGetADDetail();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }

    @OnClick(R.id.iv_left_opt)
    void clickBack() {
        finish();
    }

    private void requestGetADDetail() {
        HttpRequestController.getIntance().getADDetail(String.valueOf(mid), claz, this);
    }

    private void handleGetADDetail(String data) {

        // 结束刷新
        mptrWebView.onRefreshComplete();

        Response response = new Response(data);

        // Both 0 and 200 count as success. Any other status only shows the server message and
        // leaves the title and page unchanged.
        if (response.getStatus() != 0 && response.getStatus() != 200) {
            Toast.makeText(this, response.getInfo(), Toast.LENGTH_SHORT).show();
        } else {
            ADDetailBean adDetailBean = response.model(ADDetailBean.class);
            // A blank title falls back to "正文".
            mtvTitle.setText(StringUtil.isBlank(adDetailBean.getTitle()) ? "正文" : adDetailBean.getTitle());
            // The detail is loaded as an HTML string in UTF-8 with an empty base URL and no
            // history URL.
            mWeb.loadDataWithBaseURL("", adDetailBean.getDetail(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        // 获取广告详情
        requestGetADDetail();
    }
}
