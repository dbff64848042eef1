/*
 * Help screen that fetches help text from the server and renders it as HTML in a WebView. onCreate
 * injects the views and calls init, which sets the title and calls update to send the request. The
 * reply reaches handleHelp, named by the @HttpRespon annotation, which parses it into a HelpBean.
 */
package cn.evmerix.niusibao.ui.more;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.HelpBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

public class HelpActivity extends BaseActivityWithTitle {

    @InjectView(R.id.webView)
    WebView webView;

    String claz = this.getClass().getName();

    @HttpRespon(value = "handleHelp")
    String action_help = claz + "/More/help";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help;
    }

    @Override
    protected void init() {
        setTitle("帮助");
        update(true);
    }

    /**
     * 更新数据
     *
     * @param isShowLoading
     */
    @Override
    protected void update(boolean isShowLoading) {
        // isShowLoading is ignored and no loading bar is shown, although handleHelp still calls
        // hideLoadBar.
        requestHelp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestHelp() {
        HttpRequestController.getIntance().help("/More/help", claz, this);
    }

    private void handleHelp(String data) {
        hideLoadBar();

        Response response = NetPreWork.preParse(data);

        HelpBean helpBean = response.modelFromData(HelpBean.class);

        // When modelFromData yields null, the page is left as it is and a retry toast is shown
        // instead.
        if (helpBean != null) {
            webView.loadData(helpBean.getText(), "text/html; charset=UTF-8", null);// 这种写法可以正体显示中文
        } else
            toast("请重试！");
    }


}
