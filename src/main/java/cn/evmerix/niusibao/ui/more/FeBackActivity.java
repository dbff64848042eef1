/*
 * Collects free-text feedback and sends it to the server. Submit copies the text into the public
 * static content field and fires the suggestion request. A response with a non-null result clears
 * the text box, hides the keyboard and confirms with a toast; otherwise it only logs.
 */
package cn.evmerix.niusibao.ui.more;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import me.dalrovex.tools.util.DeviceUtil;

public class FeBackActivity extends BaseActivityWithTitle {

    @InjectView(R.id.content)
    EditText mContent;
    @InjectView(R.id.submit)
    Button mSubmit;
    String claz = this.getClass().getName();
    SettingDao dao;
    /**
     * Static, so the last submitted text remains readable from other classes after this screen
     * closes.
     */
    public static String content;

    /**
     * Pairs the response action for "/Info/suggestion" with handleGetSuggestion.
     */
    @HttpRespon("handleGetSuggestion")
    String action_suggestion = claz + "/Info/suggestion";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feback;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void update(boolean isShowLoading) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setTitle("意见反馈");
        dao = SettingDao.getInstance();
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed, without trimming.
                content= mContent.getText().toString();
                requestSuggestion();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void requestSuggestion() {
        HttpRequestController.getIntance().getSuggestion("/Info/suggestion", claz, this);
    }

    /**
     * The loading bar is hidden before the result is checked, so it goes away on either outcome.
     */
    private void handleGetSuggestion(String data) {
        hideLoadBar();
        Response response = NetPreWork.preParse(data);
        if (response.result != null) {
            Log.e("33", response.result);
            mContent.setText("");
            DeviceUtil.hideSoftInput(this);
            toast("已收到您的反馈意见,我们会响应跟进");
        } else {
            Log.e("44","44444");
        }

    }

}
