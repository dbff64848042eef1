/*
 * Shows a list of gift records of one of two types, chosen with a two-button radio group. On
 * start, init styles the buttons, checks the first one and requests the pending records. Each
 * change of the checked button swaps the highlight colour, updates mNowType and sends a new
 * request. The @HttpRespon annotation on action_giftRecord names handleGetGiftRecord for the
 * reply. That method parses the records and builds a new list adapter, or shows a toast when there
 * are none.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.GiftRecordBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class DuiHuanHisActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.iv_back_icon)
    ImageView ivBackIcon;

    @InjectView(R.id.rb_exam)
    RadioButton rbExam;
    @InjectView(R.id.rb_question)
    RadioButton rbQuestion;
    @InjectView(R.id.rg_title)
    RadioGroup rgTitle;
    @InjectView(R.id.tv_edit)
    TextView tvEdit;

    @InjectView(R.id.list)
    ListView mList;

    private CommonAdapter<GiftRecordBean> giftRecordAdapter;

    private Context mContext;

    private final String TYPE_PENDING = "pending";
    private final String TYPE_DELIVERY = "delivery";
    List<GiftRecordBean> listGift;
    /**
     * Field initializers run in declaration order, so claz is set before action_giftRecord is
     * built from it. claz is also passed with every request.
     */
    String claz = this.getClass().getName();

    @HttpRespon("handleGetGiftRecord")
    String action_giftRecord = claz + "/Gift/giftRecord";


    /**
     * Starts as pending to match rb_exam, which init checks first. It is sent with each request.
     */
    private String mNowType = TYPE_PENDING;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init runs, because init reads every injected field at once.
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dui_huan_his;
    }

    private void init() {
        tvEdit.setVisibility(View.GONE);
        rbExam.setText("待处理");
        rbQuestion.setText("已发货");
        rbQuestion.setTextColor(getResources().getColor(R.color.white));
        rbExam.setTextColor(getResources().getColor(R.color.theme_purple));
        // The check happens before the listener is attached, so it does not fire onCheckedChanged
        // and send a second request. init sends the first request itself.
        rgTitle.check(R.id.rb_exam);
        rgTitle.setOnCheckedChangeListener(this);
        mContext = this;
        mNowType = TYPE_PENDING;
        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestGiftRecord();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two known ids change mNowType and the colours. For any other id nothing
        // changes, but a request is still sent below.
        switch (checkedId) {
            case R.id.rb_question:
                mNowType = TYPE_DELIVERY;
                rbQuestion.setTextColor(getResources().getColor(R.color.theme_purple));
                rbExam.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.rb_exam:
                mNowType = TYPE_PENDING;
                rbQuestion.setTextColor(getResources().getColor(R.color.white));
                rbExam.setTextColor(getResources().getColor(R.color.theme_purple));
                break;
        }

        requestGiftRecord();
    }

    private void requestGiftRecord() {
        HttpRequestController.getIntance().getGiftRecord(mNowType, claz, this);
    }

    /**
     * The old adapter is emptied before the new result is examined. With zero records, the list is
     * therefore left showing an emptied adapter plus a toast, rather than the previous records.
     */
    private void handleGetGiftRecord(String data) {
        Response response = NetPreWork.preParse(data);
        listGift = response.listFromData(GiftRecordBean.class);
        if (giftRecordAdapter != null) {
            giftRecordAdapter.removeAllItem();
        }
        if (listGift.size() != 0) {
            // A new adapter is created for each non-empty reply. Each list_deal_prod row shows the
            // gift name and time of its record.
            giftRecordAdapter = new CommonAdapter<GiftRecordBean>(mContext, (ArrayList<GiftRecordBean>) listGift, R.layout.list_deal_prod) {

                @Override
                public void convert(View convertView, GiftRecordBean item, int position) {
                    ViewHolder.setText(convertView, R.id.desc, item.getGift_name());
                    ViewHolder.setText(convertView, R.id.time, item.getTime());
                }
            };
        } else {
            NiusibaoApplication.dialog.showToastShort(mContext, "没有兑换记录");
            return;
        }
        mList.setAdapter(giftRecordAdapter);
    }


}
