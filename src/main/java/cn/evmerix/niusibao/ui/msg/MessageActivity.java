/*
 * Message center that loads the user's messages from the server into a pull-to-refresh list and
 * opens the related question when one is tapped. The list is reloaded by requestMyInfo in three
 * cases: on init, on pull-down, and whenever a broadcast with the reflashMsg action reaches the
 * registered receiver. Replies come back through onHttpRespon, which this class implements
 * directly. The static NiusibaoApplication.isMsgActivityLives flag is set true in onCreate and
 * false in onDestroy. Load-more is turned off, since messages arrive as one list.
 */
package cn.evmerix.niusibao.ui.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseUi;
import cn.evmerix.niusibao.bean.MsgBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.IHttpResponListener;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.question.LearnCenterActivity;

import java.util.List;

import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

/**
 * 消息中心Activity
 *
 */

public class MessageActivity extends BaseUi implements IHttpResponListener,
        XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.iv_left_opt)
    ImageView ivLeftOpt;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.lv_msg)
    XListView lvMsg;

    private MsgAdapter msgAdapter;

    String claz = this.getClass().getName();
    @HttpRespon(value = "")
    String action_myinfo = claz + "/Info/myInfo";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NiusibaoApplication.isMsgActivityLives = true;
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NiusibaoApplication.isMsgActivityLives = false;
        // Unregistering pairs with registerReceiver in initReflashReceiver; without it the
        // receiver would outlive this activity.
        if (null != mreflashReceiver){
            unregisterReceiver(mreflashReceiver);
            mreflashReceiver = null;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("消息中心");
        tvTitle.setVisibility(View.VISIBLE);
        // The adapter starts with no items; setItems fills it when the first successful reply
        // arrives.
        msgAdapter = new MsgAdapter(this, null, R.layout.item_new_msg);
        lvMsg.setAdapter(msgAdapter);
        // Pull-up load-more is off and pull-down refresh is on, so only onRefresh is ever driven
        // by the list; onLoadMore stays empty.
        lvMsg.setPullLoadEnable(false);
        lvMsg.setFooterDividersEnabled(false);
        lvMsg.setXListViewListener(this);
        lvMsg.setPullRefreshEnable(true);
        lvMsg.setFooterDividersEnabled(false);
        lvMsg.setOnItemClickListener(this);
        requestMyInfo();
        initReflashReceiver();
    }

    private ReflashReceiver mreflashReceiver;
    private void initReflashReceiver() {
        if (null == mreflashReceiver){
            mreflashReceiver = new ReflashReceiver();
        }
        // onReceive ignores the intent's contents and simply reloads the whole list.
        IntentFilter intentFilter = new IntentFilter("cn.evmerix.niusibao.push.reflashMsg");
        intentFilter.addCategory("cn.evmerix.niusibao");
        registerReceiver(mreflashReceiver, intentFilter);
    }

    public class ReflashReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            requestMyInfo();
        }
    }

    private void requestMyInfo() {
        // No path is passed here, unlike the other screens' requests; the reply is handed to this
        // activity as the IHttpResponListener.
        HttpRequestController.getIntance().myInfo(claz, this);
    }

    @Override
    protected void update(boolean isShowLoading) {

    }

    @OnClick(R.id.iv_left_opt)
    void clickBack() {
        finish();
    }

    /**
     * 解析数据
     *
     * @param action
     * @param object
     */
    @Override
    public void onHttpRespon(String action, String object) {
        // The refresh spinner is stopped before parsing, so it stops whether or not the reply
        // succeeds.
        lvMsg.stopRefresh();
        Response response = NetPreWork.preParse(object);

        response.isCache();
        // Status 0 and 200 both count as success; any other status leaves the current list
        // untouched.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            List<MsgBean> list = response.listFromNet(MsgBean.class);
            msgAdapter.setItems(list);
        }
    }

    @Override
    public void onRefresh() {
        requestMyInfo();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is shifted by one because the XListView's pull-refresh header takes list
        // position 0, so tapping the first message gives position 1 and item 0.
        MsgBean mb = msgAdapter.getItem(position - 1);
        // A tapped unread message is marked read locally by setting its count to 0 and writing it
        // back at the same index, which hides its badge; nothing is sent to the server here.
        if (mb.getUnread() != 0) {
            mb.setUnread(0);
            msgAdapter.setItems(position - 1, mb);
        }
        // Opens the question whose qid the message carries, passed under the "DEATIL_ID" key in
        // REQUEST_QUE_TOANS mode, and then finishes this screen.
        Intent i = new Intent(this, LearnCenterActivity.class);
        i.putExtra(LearnCenterActivity.ACT_STATE, LearnCenterActivity.REQUEST_QUE_TOANS);
        i.putExtra("DEATIL_ID", mb.getQid());

        startActivity(i);
        finish();
    }

    // 消息并不需要分页
    class MsgAdapter extends CommonAdapter<MsgBean> {

        public MsgAdapter(Context context, List<MsgBean> items, int layoutId) {
            super(context, items, layoutId);

        }

        /**
         * The badge shows the unread count, for example "3"; a count of 0 hides it entirely rather
         * than showing "0".
         */
        @Override
        public void convert(View convertView, MsgBean item, int position) {

            ViewHolder.setText(convertView, R.id.tv_reply_content, item.getContent());
            ViewHolder.setText(convertView, R.id.tv_reply_time, item.getTime());

            TextView tvMsgNum = ViewHolder.get(convertView, R.id.tv_msg_num);
            int num = item.getUnread();
            if (num == 0) {
                tvMsgNum.setVisibility(View.GONE);
            } else {
                tvMsgNum.setVisibility(View.VISIBLE);
                tvMsgNum.setText(String.valueOf(num));
            }
        }

    }


}
