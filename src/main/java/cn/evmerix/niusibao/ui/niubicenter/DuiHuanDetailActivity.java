/*
 * Shows one gift's details and lets the user exchange it. update stores the "id" from the intent
 * and requests the details; handleGetGiftDetail fills the views and wires the button. When the
 * server's prompt reads exactly 兑换, the button opens a confirmation dialog, which also asks for
 * the user's remaining balance. Confirming sends the exchange request, and a success status opens
 * a second dialog whose button closes the screen. Each response reaches its handle method through
 * the method name given in the @HttpRespon annotation on the matching action field.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.GiftDetailBean;
import cn.evmerix.niusibao.bean.RemainBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.MainActivity;

import me.dalrovex.tools.util.ImageLoadHelper;

public class DuiHuanDetailActivity extends BaseActivityWithTitle {

    public String point;
    /**
     * Must stay above the three action fields, whose initializers prepend it to their paths.
     */
    String claz = getClass().getName();
    @HttpRespon("handleGetGiftDetail")
    String action_giftDetail = claz + "/Gift/giftDetail";

    @HttpRespon("handleGetExchange")
    String action_exchange = claz + "/Gift/exchange";

    @HttpRespon("handleGetUserRemain")
    String action_getUserRemain = claz + "/Point/getUserRemain";

    @InjectView(R.id.images)
    ImageView mImages;
    @InjectView(R.id.point)
    TextView mPoint;
    @InjectView(R.id.lines00)
    ImageView mLines00;
    @InjectView(R.id.my_title)
    TextView mMyTitle;
    @InjectView(R.id.one_time)
    TextView mOneTime;
    @InjectView(R.id.sec_time)
    TextView mSecTime;
    @InjectView(R.id.count)
    TextView mCount;
    @InjectView(R.id.lines01)
    ImageView mLines01;
    @InjectView(R.id.desc)
    WebView mDesc;
    @InjectView(R.id.imge)
    ImageView mImge;
    @InjectView(R.id.get)
    Button mGet;
    @InjectView(R.id.linear)
    LinearLayout mLinear;
    @InjectView(R.id.sl)
    ScrollView mSl;
    @InjectView(R.id.linear2)
    LinearLayout mLinear2;
    /**
     * Views of the two dialogs, looked up again each time a dialog is inflated; showDuiOkDialog
     * reassigns mOk to the button of its own dialog.
     */
    private TextView mTishi;
    private TextView mDang;
    private TextView mDangniubi;
    private TextView mDui;
    private TextView mDuiniubi;
    private Button mCance;
    private Button mOk;
    /**
     * Static, so it is shared by every instance. It is set in update from the intent and read by
     * the detail request; the exchange sends this screen's own intent id.
     */
    public static String id;
    /**
     * Holds only the most recently created dialog, so opening the success dialog replaces the
     * reference to the confirmation dialog.
     */
    AlertDialog dialog;
    GiftDetailBean giftDetailBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_detail_duihuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setTitle("详情");
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is set only once the user opens one, hence the null check before dismissing it
        // when the screen closes.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    protected void init() {
        // A click on the option registered through setOptListener opens MainActivity with overlay.
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlay(MainActivity.class);
            }
        });
        update(true);
    }

    @Override
    protected void update(boolean isShowLoading) {
        // A bar shown here is hidden again by handleGetGiftDetail.
        if (isShowLoading) {
            showLoadBar();
        }
        // Requires the launching intent to carry extras with an "id" string; if the intent has no
        // extras, getExtras returns null and this line throws.
        id = getIntent().getExtras().getString("id");
        getGiftDetail();

    }

    @Override
    public void onFinish() {

    }

    private void getGiftDetail() {
        HttpRequestController.getIntance().getGiftDetail("/Gift/giftDetail", claz, this);
    }

    @SuppressWarnings("deprecation")
    private void handleGetGiftDetail(String data) {
        hideLoadBar();
        Response response = NetPreWork.preParse(data);
        // When parsing gives no model, no view is filled and the button gets no listener.
        giftDetailBean = response.modelFromData(GiftDetailBean.class);
        if (giftDetailBean != null) {
            mPoint.setText(giftDetailBean.getPoint());
            mCount.setText(giftDetailBean.getCount());
            mMyTitle.setText(giftDetailBean.getName());
            mOneTime.setText(giftDetailBean.getBegin());
            mSecTime.setText(giftDetailBean.getEnd());
            ImageLoadHelper.displayImage(giftDetailBean.getImage(), mImages);
            // Passing null as the encoding means the intro is not decoded as base64.
            mDesc.loadData(giftDetailBean.getIntro(), "text/html; charset=UTF-8", null);
            mGet.setText(giftDetailBean.getPrompt());
            // 兑换
            if (!giftDetailBean.getPrompt().equals("兑换")) {
                // Any prompt other than exactly 兑换 turns the button grey; the click handler below
                // uses the same test to choose between the dialog and a toast.
                mGet.setBackgroundColor(getResources().getColor(R.color.gray));
            } else {
                mGet.setBackgroundColor(getResources().getColor(R.color.theme_purple));
            }
            mGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftDetailBean.getPrompt().equals("兑换")) {
                        showDuihuanDialog();
                    } else {
                        Toast.makeText(mContext, "无法兑换，请与管理员联系", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Only reachable from the button listener, which is set only when giftDetailBean is non-null,
     * so the cost shown below is always available. The balance arrives later through
     * handleGetUserRemain, which writes it into mDangniubi.
     */
    private void showDuihuanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_duihuan, null);
        mTishi = (TextView) view.findViewById(R.id.tishi);
        mDang = (TextView) view.findViewById(R.id.dang);
        mDangniubi = (TextView) view.findViewById(R.id.dangniubi);
        mDui = (TextView) view.findViewById(R.id.dui);
        mDuiniubi = (TextView) view.findViewById(R.id.duiniubi);
        mCance = (Button) view.findViewById(R.id.cance);
        mOk = (Button) view.findViewById(R.id.ok);
        dialog = builder.create();
        // The zero spacing lets the custom layout fill the dialog with no padding around it.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        // Touches outside the dialog no longer close it; the cancel button or the back key still
        // can.
        dialog.setCanceledOnTouchOutside(false);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取兑换
                requestGetExchange();
                // The dialog closes as soon as the request is sent; the outcome is shown by
                // handleGetExchange.
                dialog.dismiss();
            }
        });
        mCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        SettingDao.getInstance();
        mDuiniubi.setText(giftDetailBean.getPoint());
        // 用户剩余纽币
        requestGetUserRemain();
    }

    private void requestGetExchange() {
        HttpRequestController.getIntance().getExchange(getIntent().getExtras().getString("id"), "/Gift/exchange", claz, this);
    }

    private void handleGetExchange(String data) {
        Response response = NetPreWork.preParse(data);
        // Status 0 and 200 both count as success; any other status shows nothing.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            showDuiOkDialog();
        }
    }

    private void requestGetUserRemain() {
        HttpRequestController.getIntance().getUserRemain("/Point/getUserRemain", claz, this);
    }

    private void handleGetUserRemain(String data) {
        Response response = NetPreWork.preParse(data);
        RemainBean remain = response.model(RemainBean.class);
        // TextUtils.isEmpty treats both null and "" as missing, and in either case the user gets a
        // retry toast.
        if (!TextUtils.isEmpty(remain.getRemain())) {
            // 剩余纽币
            mDangniubi.setText(remain.getRemain());
        } else {
            Toast.makeText(mContext, "无法查询您的纽币，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces dialog and mOk with the success dialog's own views; its button closes the dialog
     * and then finishes this detail screen.
     */
    private void showDuiOkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_duihuan_ok, null);
        mOk = (Button) view.findViewById(R.id.ok);
        dialog = builder.create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }
}
