/*
 * Overrides the parent's toast and progress-dialog methods. Each toast method reuses the shared
 * NiusibaoApplication.toast, swaps in the toast_view layout, sets the text and shows it at the top
 * of the screen. Null or empty messages show nothing.
 */
package cn.evmerix.niusibao.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;

public class MyDialogImpl extends DialogImpl{
	@Override
	public void showToastShort(Context context, String msg) {
		if (!TextUtils.isEmpty(msg)) {
		super.showToastLong(context, msg);
		// One shared Toast instance is used, so each call replaces its view and text, and a newer
		// message takes the place of an older one.
		Toast toast = NiusibaoApplication.toast;
		toast.setView(View.inflate(context, R.layout.toast_view, null));
		toast.setDuration(Toast.LENGTH_SHORT);
		TextView text = (TextView) toast.getView().findViewById(R.id.ivory_toast_text);
		text.setText(msg);
		toast.setGravity(Gravity.TOP, 0, IUtil.dip2px(context, 48));
		toast.show();
		}
	}

	@Override
	public void showToastLong(Context context, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			super.showToastLong(context, msg);
			Toast toast = NiusibaoApplication.toast;
			toast.setView(View.inflate(context, R.layout.toast_view, null));
			toast.setDuration(Toast.LENGTH_LONG);
			TextView text = (TextView) toast.getView().findViewById(R.id.ivory_toast_text);
			text.setText(msg);
			toast.setGravity(Gravity.TOP, 0, IUtil.dip2px(context, 48));
			toast.show();
		}
	}
	
	
	 @Override
	 public void showToastType(Context context, String msg,String type) {
		 // The type is ignored, so every typed toast is a short toast.
		 showToastShort(context, msg);
	 }

	
	@Override
	public Dialog showProgressDialog(Context context) {
		AlertDialog.Builder builder=new AlertDialog.Builder(context,R.style.Dialog_Process);
		AlertDialog dialog = builder.create();
		// The helper runs before show because it requests a window feature, which must happen
		// before content is set.
		DialogHelper.setDialogLayoutParams(dialog, Gravity.CENTER);
		dialog.show();
		View view = View.inflate(context, R.layout.dialog_process, null);
		// Setting the content after show replaces whatever the builder created with the
		// dialog_process layout.
		dialog.setContentView(view);
		dialog.setCancelable(true);
		return dialog;
	}
}
