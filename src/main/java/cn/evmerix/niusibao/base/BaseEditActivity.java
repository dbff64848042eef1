/*
 * An edit screen base that asks for confirmation before leaving while isEditing() is true, both
 * from the title-bar back handler and from the hardware back key. The dialog shows getTips() as
 * its message; confirming finishes the activity and cancelling keeps the user on the screen. When
 * not editing, both paths fall through to the parent behaviour.
 */
package cn.evmerix.niusibao.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * 针对编辑状态进行封装的Activity，需要提供一个判断是否正在编辑的方法和一个提示调用的过程
 * 
 */
public abstract class BaseEditActivity extends BaseActivityWithTitle {

    @Override
    public void doBack(View view) {
        // isEditing() is checked on every back press, so the subclass's current state decides each
        // time.
        if (isEditing()) {
            AlertDialog dialog = new AlertDialog.Builder(BaseEditActivity.this).setMessage(getTips())
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).create();
            dialog.show();
            return;
        }
        // Reached only when not editing, so the parent's own back handling runs unchanged.
        super.doBack(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while editing; every other key goes to the
        // parent handler.
        if (isEditing() && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            AlertDialog dialog = new AlertDialog.Builder(BaseEditActivity.this).setMessage(getTips())
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null).create();
            dialog.show();
            // Returning true consumes the back key, so the system does not finish the activity
            // before the user confirms.
            return true;
        }
        return super.onKeyDown(keyCode,
                event);
    }

    protected abstract String getTips();

    protected abstract boolean isEditing();
}
