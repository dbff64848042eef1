/*
 * Shows one nutrition entry whose id arrives as the "nud_id" string extra. update hides the
 * failure layout, shows the loading view and requests the entry. handleGetDetail then fills in the
 * title and loads the entry's detail value into a WebView as a URL. On a failed reply, the failure
 * layout appears with a retry button that runs update again. The title bar's option button opens
 * MainActivity through overlay.
 */
package cn.evmerix.niusibao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.NudetailBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.util.StringUtil;

public class NutritionDetailActivity extends BaseActivityWithTitle {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.title1)
    TextView mTitle1;
    @InjectView(R.id.desc)
    WebView mDesc;
    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    @InjectView(R.id.loading_layout)
    View layoutLoading;
    private static final String[] SCREENING_KEYS = {"brand_id", "is_shed", "country", "price", "range", "province", "city", "district"};
    String claz = getClass().getName();
    @HttpRespon("handleGetDetail")
    String action_getDetail = claz + "/Nutrition/getDetail";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_detail_nutriction;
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

    @Override
    protected void init() {
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay(MainActivity.class);
            }
        });
        // The title view is made visible before its text is set.
        mTvTitle.setVisibility(View.VISIBLE);
        setTitle("营养详情");
        update(true);
    }

    @Override
    protected void update(boolean isShowLoading) {
        // The failure layout is hidden here, so a retry from its button clears it before the new
        // request starts.
        fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // The launching intent must carry extras that include "nud_id", as NutritionActivity sets
        // it.
        String nud_id = getIntent().getExtras().getString("nud_id");
        getDetail(nud_id);
    }


    @Override
    public void onFinish() {
    }

    private void getDetail(String id) {
        HttpRequestController.getIntance().getDetail(id, claz, this);
    }

    private void handleGetDetail(String data) {
        loading.setVisibility(View.GONE);
        Response response = NetPreWork.preParse(data);
        // A status of 0 or 200 is treated as success.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            layoutLoading.setVisibility(View.GONE);
            NudetailBean nudetailBean = response.modelFromData(NudetailBean.class);
            // A blank title is shown as an empty string.
            mTitle1.setText(StringUtil.isBlank(nudetailBean.getTitle()) ? "" : nudetailBean.getTitle());
            // The detail field is loaded as a URL, not as inline HTML.
            mDesc.loadUrl(nudetailBean.getDetail());
        } else {
            fail.setVisibility(View.VISIBLE);
            failButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update(true);
                }
            });
        }
    }


}
