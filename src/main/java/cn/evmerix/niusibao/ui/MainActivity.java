/*
 * Hosts the main screen. A bottom RadioGroup switches among three fragments in the fm_main
 * container, and each fragment is created only when first needed. onCreate prepares local storage
 * and the shared cache manager before it starts the update check and push service and builds the
 * tab bar, and it registers the crash handler and loads province data last. The index and question
 * tabs are always allowed; the other tabs need SettingDao's login flag, and without it
 * LoginActivity opens. changeFragment reads and updates currentFragment on every switch, and the
 * back key must be pressed twice within Const.EXIT_TIME_INTERVAL to finish.
 */
package cn.evmerix.niusibao.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evmerix.niusibao.Constants.SdCardCondtant;
import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.cache.CacheManager;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.db.DBHelper;
import cn.evmerix.niusibao.exception.CrashHandler;
import cn.evmerix.niusibao.ui.index.IndexFragment;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import cn.evmerix.niusibao.ui.more.MoreFragment;
import cn.evmerix.niusibao.ui.niubicenter.fragment.NiuBiCenterFragment;
import cn.evmerix.niusibao.ui.question.LearnCenterActivity;
import cn.evmerix.niusibao.util.Const;
import cn.evmerix.niusibao.util.ProvinceMapHelper;
import cn.jpush.android.api.JPushInterface;

import com.umeng.update.UmengUpdateAgent;

import me.dalrovex.tools.util.MeasureHelper;
import me.dalrovex.tools.util.ToastHelper;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    public View fm_main;
    /**
     * Each fragment field stays null until its getter first creates it, so one instance per tab is
     * reused for the life of this activity.
     */
    IndexFragment findex;// 首页
    NiuBiCenterFragment fniubi;// 牛币中心
    MoreFragment Fmore;// 应用更多
    public String claz = getClass().getName();
    /**
     * -1 equals View.NO_ID, for which findViewById returns null, so with this value init checks no
     * tab.
     */
    int pos = -1;
    /**
     * The fragment now visible in fm_main, or null before the first changeFragment call.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init so that NiusibaoApplication.cacheManager is assigned before the first
        // fragment is added.
        localDbInit();
        // With this setting the update check only runs on a Wi-Fi connection.
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.update(this);
        JPushInterface.init(getApplication());// 极光推送
        init();
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
        ProvinceMapHelper.getInstance().queryData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from LoginActivity.
        SettingDao.getInstance().removeGoodList();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    private void init() {
        // The index fragment is added before the listener is attached, so this first switch never
        // passes the login check.
        changeFragment(getFIndex());
        RadioGroup rg_bottom_bar = (RadioGroup) findViewById(R.id.rg_bottom_bar);
        rg_bottom_bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index and question tabs pass without login, and any other tab needs the
                // login flag.
                if (SettingDao.getInstance().getIsLogin()
                        || checkedId == R.id.rb_index || checkedId == R.id.rb_question) {// 已经登录或者进入首页，问答，直接跳转
                    // rb_question has no case, so checking it passes the login test but leaves the
                    // current fragment in place.
                    switch (checkedId) {
                        case R.id.rb_index:
                            changeFragment(getFIndex());
                            break;
                        case R.id.rb_niubi:
                            changeFragment(getFNiuBi());
                            break;
                        case R.id.rb_more:
                            changeFragment(getFMore());
                            break;
                    }
                } else {// 未登录，跳转登录
                    // The check goes back to 首页, which is shown, so the tab can be tapped again.
                    ((RadioButton) group.findViewById(R.id.rb_index)).setChecked(true);
                    // The setChecked call above fires this listener again with rb_index, which
                    // goes through the first branch and shows the index fragment before
                    // LoginActivity starts.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        fm_main = findViewById(R.id.fm_main);
        // 给RadioButton的顶部图标设置固定大小
        int width = (int) MeasureHelper.convertDpToPixel(30f, this);
        RadioButton rb_index = (RadioButton) findViewById(R.id.rb_index);
        // The array order is left, top, right, bottom, so index 1 is the top icon. Bounds set here
        // only last because setCompoundDrawables keeps them, while the intrinsic-bounds variant
        // would reset the size.
        Drawable[] drawables = rb_index.getCompoundDrawables();
        if (null != drawables[1]) {
            drawables[1].setBounds(0, 0, width, width);
            rb_index.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);// 设置顶部图标图标
        }

        RadioButton rb_niubi = (RadioButton) findViewById(R.id.rb_niubi);
        drawables = rb_niubi.getCompoundDrawables();
        if (null != drawables[1]) {
            drawables[1].setBounds(0, 0, width, width);
            rb_niubi.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);// 设置顶部图标图标
        }

        RadioButton btn = (RadioButton) findViewById(R.id.rb_question);
        drawables = btn.getCompoundDrawables();
        if (null != drawables[1]) {
            drawables[1].setBounds(0, 0, width, width);
            btn.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);// 设置顶部图标图标
        }

        RadioButton rb_more = (RadioButton) findViewById(R.id.rb_more);
        drawables = rb_more.getCompoundDrawables();
        if (null != drawables[1]) {
            drawables[1].setBounds(0, 0, width, width);
            rb_more.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);// 设置顶部图标图标
        }
        // A found id is cast to RadioButton, so pos must name one of the tab buttons when it is
        // not -1.
        if (findViewById(pos) != null) {
            RadioButton rb = (RadioButton) findViewById(pos);
            rb.setChecked(true);
        }
    }

    public Fragment getFIndex() {
        return findex == null ? (findex = new IndexFragment()) : findex;
    }

    public Fragment getFNiuBi() {
        return fniubi == null ? (fniubi = new NiuBiCenterFragment()) : fniubi;
    }

    public Fragment getFMore() {
        return Fmore == null ? (Fmore = new MoreFragment()) : Fmore;
    }

    /**
     * Fragments are hidden, not removed or replaced, so each keeps its view and state between
     * switches. All of them use the same tag "fragment".
     */
    public void changeFragment(final Fragment targetFragment) {
        // Asking for the fragment already shown does nothing.
        if (targetFragment != currentFragment) {
            // On the first call there is nothing to hide, so the target is only added.
            if (currentFragment == null) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                android.R.anim.fade_in, android.R.anim.fade_out)
                        .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .add(R.id.fm_main, targetFragment, "fragment")
                        .commit();
                currentFragment = targetFragment;
            } else {
                // A fragment added earlier only needs to be shown again while the current one is
                // hidden.
                if (targetFragment.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out)
                            .setTransitionStyle(
                                    FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(targetFragment).hide(currentFragment).commit();
                    currentFragment = targetFragment;
                } else {
                    // A fragment not yet added is added and shown in one transaction, and the old
                    // one is hidden there too.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fm_main, targetFragment, "fragment")
                            .setCustomAnimations(
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out)
                            .setTransitionStyle(
                                    FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .show(targetFragment).hide(currentFragment).commit();
                    currentFragment = targetFragment;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final int MSG_OK = 1;
    /**
     * Time of the last back press that showed the toast. At 0, the first press is always far past
     * the interval.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, if the interval is 2000 ms and the second press comes 1500 ms after the
            // first, the else branch finishes the activity; after 2500 ms, the toast shows again
            // and the timer restarts.
            if ((System.currentTimeMillis() - exitTime) > Const.EXIT_TIME_INTERVAL) {
                exitTime = System.currentTimeMillis();
                ToastHelper.showToast("再按一次退出应用", getApplicationContext());
            } else {
                finish();
            }
            // The back key never reaches super.onKeyDown, so only the code above handles it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTips() {
        // "确定" finishes the activity and then ends the process with System.exit(0); "取消" only
        // closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("退出程序").setMessage("是否退出程序")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    // 问答点击
    public void clickQuestion(View view) {
        // Not logged in sends the user to LoginActivity; logged in opens LearnCenterActivity in
        // the REQUEST_QUE_TOEDIT state.
        Intent intent = new Intent();
        if (SettingDao.getInstance().getIsLogin()) {
            intent.setClass(this, LearnCenterActivity.class);
            intent.putExtra(LearnCenterActivity.ACT_STATE, LearnCenterActivity.REQUEST_QUE_TOEDIT);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        // After the other activity starts, the index fragment is shown, so returning lands on the
        // index tab.
        changeFragment(getFIndex());
    }

    /**
     * 本地数据库的初始化
     */
    private void localDbInit() {
        initFristOpen();
        NiusibaoApplication.cacheManager = new CacheManager();
    }

    /**
     * 初次打开项目创建相应的文件夹和数据库
     */
    private void initFristOpen() {
        // The first-open flag keeps directory creation to one run. setFirstOpen comes after
        // createCacheDisk, so if creation throws, the flag stays set and the next launch tries
        // again.
        if (SettingDao.getInstance().getFirstOpen()) {
            String tempPath = SdCardCondtant.SD_BASE.concat("/\u7ebd\u65af\u8446");
            DBHelper.createCacheDisk(NiusibaoApplication.mContext, tempPath);
            SettingDao.getInstance().setFirstOpen();
        }
    }
}
