/*
 * A base activity that sets the subclass's layout in onCreate and creates an AQuery helper. It
 * adds itself to ActivityTack in onStart and removes itself in onDestroy, and it forwards onResume
 * and onPause to JPush. HTTP results arrive at onHttpRespon, which uses reflection to send them to
 * a method named by a @HttpRespon field of the subclass. It also provides a modal loading dialog
 * with a spinning wheel, and cancelRequest sends a broadcast naming a request to cancel.
 */
package cn.evmerix.niusibao.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.http.IHttpResponListener;
import cn.evmerix.niusibao.util.ActivityTack;
import cn.jpush.android.api.JPushInterface;

import com.androidquery.AQuery;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.dalrovex.tools.widget.progresswheel.ProgressWheel;

/**
 * Activity基类，封装常用功能
 */
public abstract class BaseActivity extends ActionBarActivity implements IHttpResponListener {
    /**
     * Uses the runtime class, so each subclass gets its own simple name, for example
     * "LoginActivity".
     */
    public final String TAG = this.getClass().getSimpleName();
    public AQuery aq;
    public Context mContext;
    public Gson gson = new Gson(); // Gson 是 Google 写的

    protected boolean isHard = false;// 网络请求过程中，网络加载是否独占式
    private Dialog loadingDialog = null;
    private ProgressWheel wheel = null;

    /**
     * Called from onCreate before aq and mContext are set, so an implementation must not rely on
     * them.
     */
    protected abstract int getLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        aq = new AQuery(this);
        mContext = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this.getApplication());
    }

    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this.getApplication());
    }

    @Override
    public void onStart() {
        // onStart runs every time the activity becomes visible again, so one instance can be
        // passed to addActivity many times, but onDestroy calls removeActivity only once.
        ActivityTack.getInstanse().addActivity(this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        ActivityTack.getInstanse().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onHttpRespon(String action, String data) {
        Class<?> cls = this.getClass();
        // action.contains runs outside the try, so action must not be null. Only actions
        // containing this runtime class's fully qualified name are handled here; the others are
        // ignored.
        if(action.contains(cls.getName())){
            //有关本类的回调
            try {
                // getDeclaredFields and getDeclaredMethod look only at the runtime subclass
                // itself, not at inherited members. A field that is not a String makes the cast
                // throw, and that is printed and dropped like every other reflection failure.
                Field[] fields = cls.getDeclaredFields(); // 该类中的所有字段
                if (fields != null) {

                    for (Field f : fields) {
                        f.setAccessible(true);

                        if(f.isAnnotationPresent(HttpRespon.class)){
                            //本类有标注此字段为http请求
                            String act = (String) f.get(this);
                            // Example: a field set to "cn.x.LoginActivity#login" and annotated
                            // @HttpRespon("onLogin") matches that action and calls onLogin(data);
                            // only the first matching field is used.
                            if(action.equals(act)){
                                //找到本类的该状态的回调
                                HttpRespon httpRespon = f.getAnnotation(HttpRespon.class);
                                String httpMethodName = httpRespon.value();
                                Method method = cls.getDeclaredMethod(httpMethodName, String.class);
                                method.setAccessible(true);
                                method.invoke(this, data);
                                //若本类已经找到回调，那么不需要再寻找了
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first, so at most one loading dialog is on screen at a time.
     */
    public void showLoadBar() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(this, R.style.tdialog);
        if (isHard) {
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setContentView(R.layout.common_loadbar);
        wheel = (ProgressWheel) loadingDialog.findViewById(R.id.pw_spinner);
        loadingDialog.show();
        // After show() the dialog cannot be closed with the back key or by touching outside it, so
        // hideLoadBar() is the only way to close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        wheel.spin();
    }

    /**
     * Before the first showLoadBar() both fields are null, so calling this then has no effect.
     */
    public void hideLoadBar() {
        if (wheel != null) {
            wheel.stopSpinning();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 取消某请求的发送
     *
     * @param action 请求的动作
     */
    public void cancelRequest(String action) {
        // Any receiver registered for this action string and category gets the request name in the
        // "ACTION_NAME" extra.
        Intent toMain = new Intent("cn.evmerix.niusibao.http.jsonhttphandler.handle.cancel");
        toMain.addCategory("cn.evmerix.niusibao");
        toMain.putExtra("ACTION_NAME", action);
        sendBroadcast(toMain);
    }
}
