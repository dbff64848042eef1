/*
 * "More" tab listing six entries and routing each tap to a screen or action: own info,
 * password-change code, feedback, help, an Umeng update check, and a logout dialog. init finds the
 * views, hides the left title button, sets the title and shows the app's versionName. onClick then
 * dispatches on the tapped view's id. Only the six TextViews get this listener, so taps on the
 * icons do nothing. The logout dialog is built once and kept in mChoicDialog for reuse.
 */
package cn.evmerix.niusibao.ui.more;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseFrag;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.DialogCallBack;
import cn.evmerix.niusibao.dialog.DialogImpl;
import cn.evmerix.niusibao.ui.login.LoginActivity;

import com.umeng.update.UmengUpdateAgent;

public class MoreFragment extends BaseFrag implements View.OnClickListener {

    private ImageView mIv1;
    private TextView mTv1;
    private ImageView mIv2;
    private TextView mTv2;
    private ImageView mIv3;
    private TextView mTv3;
    private ImageView mIv4;
    private TextView mTv4;
    private ImageView mIv5;
    private TextView mTv5;
    private ImageView mIv6;
    private TextView mTv6;
    private TextView tv_version;

    //选择框
    private Dialog mChoicDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_more;
    }

    @Override
    protected void init() {
        assignViews();

        findViewById(R.id.iv_left_opt).setVisibility(View.GONE);
        setTitle("更多");
        tv_version.setText(getVersion());

        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTv5.setOnClickListener(this);
        mTv6.setOnClickListener(this);

    }


    @Override
    protected void update(boolean isShowLoading) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                Intent intent1 = new Intent();
                intent1.setClass(mContext, OwnInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_2:
                Intent intent2 = new Intent();
                intent2.setClass(mContext, GetCodeForModifyPswActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_3:
                Intent intent3 = new Intent();
                intent3.setClass(mContext, FeBackActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_4:
                Intent intent4 = new Intent();
                intent4.setClass(mContext, HelpActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_5:
                // setUpdateOnlyWifi(false) lets the update check run on any network rather than
                // Wi-Fi only, and forceUpdate then starts it on this tap.
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.forceUpdate(mContext);
                break;
            case R.id.tv_6:
                initChoicDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 找到各个控件
     */
    private void assignViews() {
        mIv1 = (ImageView) findViewById(R.id.iv_1);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mIv2 = (ImageView) findViewById(R.id.iv_2);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mIv3 = (ImageView) findViewById(R.id.iv_3);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mIv4 = (ImageView) findViewById(R.id.iv_4);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mIv5 = (ImageView) findViewById(R.id.iv_5);
        mTv5 = (TextView) findViewById(R.id.tv_5);
        mIv6 = (ImageView) findViewById(R.id.iv_6);
        mTv6 = (TextView) findViewById(R.id.tv_6);
        tv_version = (TextView) findViewById(R.id.tv_version);

    }

    public String getVersion() {
        // Any exception from the package lookup replaces the text with "no version"; a versionName
        // that is null is returned as null.
        String version = "";
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "no version";
        }
        return version;
    }


    /**
     * 初始化选项框
     */
    private void initChoicDialog() {
        // The first tap creates the dialog through showItemDialog and keeps it; later taps call
        // show() on that same instance, so the callback below is created only once.
        if (mChoicDialog == null) {
            mChoicDialog = new DialogImpl().showItemDialog(mContext, "",
                    new String[]{"取消", "退出登录"}, new DialogCallBack() {

                        @Override
                        public void onClick(int what) {

                            switch (what) {
                                // what is the index into the items array: 0 is cancel, 1 is
                                // logout.
                                case 0:
                                    mChoicDialog.dismiss();
                                    break;
                                case 1:
                                    // Logout clears the stored login through outLogin before
                                    // LoginActivity starts, then finishes the host activity so it
                                    // is removed from the back stack.
                                    Intent intent6 = new Intent();
                                    intent6.setClass(mContext, LoginActivity.class);
                                    SettingDao.getInstance().outLogin();
                                    startActivity(intent6);
                                    mActivity.finish();
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
        } else {
            mChoicDialog.show();
        }
    }

}
