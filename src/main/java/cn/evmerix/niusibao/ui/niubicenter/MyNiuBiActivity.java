/*
 * Shows the mypoint value and a list of account entries, loaded from the server. init binds the
 * views, sets the title and calls update. update shows the loading view and sends the request. The
 * @HttpRespon annotation names handleGetMyPoint for the reply. On status 0 or 200, that method
 * hides the loading layout, stores the value through SettingDao and fills the list. On other
 * statuses it shows a fail panel with a retry button, but only while the loading layout is still
 * visible.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.AcountListtBean;
import cn.evmerix.niusibao.bean.MyPointBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class MyNiuBiActivity extends BaseActivityWithTitle {
    @InjectView(R.id.mypoint)
    TextView myPoint;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.loading_layout)
    View loadingLayout;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    private CommonAdapter<AcountListtBean> myPointAdapters;
    /**
     * Initialized before action_myPoint, which is built from it, because field initializers run in
     * declaration order.
     */
    String claz = this.getClass().getName();
    @HttpRespon("handleGetMyPoint")
    String action_myPoint = claz + "/Point/myPoint";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // Binding happens here rather than in onCreate, so init must run before anything touches
        // the injected fields.
        ButterKnife.inject(this);
        setTitle("我的纽币");
        update(true);
    }

    @Override
    protected void update(boolean isShowLoading) {
        loading.setVisibility(View.VISIBLE);
        requestGetMyPoint();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_niu_bi;
    }

    private void requestGetMyPoint() {
        HttpRequestController.getIntance().getMyPoint("/Point/myPoint", claz, this);
    }

    private void handleGetMyPoint(String data) {
        // Hiding loading before parsing means it goes away on both the success and the failure
        // path.
        loading.setVisibility(View.GONE);
        Response response = NetPreWork.preParse(data);
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            loadingLayout.setVisibility(View.GONE);
            MyPointBean myPointBean = response.model(MyPointBean.class);
            List<AcountListtBean> acountListtBeans = new ArrayList<AcountListtBean>();
            acountListtBeans = response.listFromNet(AcountListtBean.class, "account_list");
            SettingDao dao = SettingDao.getInstance();
            // The value is stored in SettingDao as well as shown in myPoint.
            dao.setMypoint(myPointBean.getMypoint());
            myPoint.setText(myPointBean.getMypoint());
            // The guard keeps get(0) from running on an empty account list.
            if (!acountListtBeans.isEmpty()) {
                Log.e("MM", acountListtBeans.get(0).getAccount_type() + ":" + myPointBean.getMypoint());
            }
            // Each list_mypoint row shows the account type, time and point of one entry.
            myPointAdapters = new CommonAdapter<AcountListtBean>(MyNiuBiActivity.this, (ArrayList<AcountListtBean>) acountListtBeans, R.layout.list_mypoint) {
                @Override
                public void convert(View convertView, AcountListtBean item, int position) {
                    ViewHolder.setText(convertView, R.id.account_type, item.getAccount_type());
                    ViewHolder.setText(convertView, R.id.time, item.getTime());
                    ViewHolder.setText(convertView, R.id.point, item.getPoint());
                }
            };
            mList.setAdapter(myPointAdapters);
        } else if (loadingLayout.getVisibility() == View.VISIBLE) {
            fail.setVisibility(View.VISIBLE);
            // The listener is set again on every failure, replacing the previous one. A tap hides
            // the panel and retries through update.
            failButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fail.setVisibility(View.GONE);
                    update(true);
                }
            });
        }
    }

}
