/*
 * Shows a message with either a two-button bar or one centered button. Whether the center listener
 * is null decides which layout is used. The static factories build the dialog, call init and show
 * it. Clicking a button runs only its listener, so the listener must dismiss the dialog itself.
 */
package cn.evmerix.niusibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.niusibao.R;

public class TipDialog extends Dialog{

	private LinearLayout mtwoButtonBar;
	private TextView mtvMsg;
	private Button mbtnLeft;
	private Button mbtnRight;
	private Button mbtnCenter;
	private Context mContext;
	
	public TipDialog(Context context) {
		super(context);
		mContext = context;
	}
	public TipDialog(Context context ,int theme) {
		super(context, theme);
		mContext = context;
	}
	
	public static TipDialog showTipDialogWith2Button(Context context,
			String btnLeftName,View.OnClickListener btnLeftOnClickListener,
			String btnRightName,View.OnClickListener btnRightOnClickListener,String msg){
		// Null center name and listener select the two-button layout.
		TipDialog dialog = new TipDialog(context, R.style.defaultDialog);
		dialog.init(btnLeftName, btnLeftOnClickListener, btnRightName, btnRightOnClickListener, null, null,
				msg);
		dialog.show();
		return dialog;
	}
	public static TipDialog showTipDialogWith1Button(Context context,
			String btnCenterName, View.OnClickListener btnCenterOnClickListener,
			String msg){
		TipDialog dialog = new TipDialog(context,R.style.defaultDialog);
		// Null left and right values hide the bar only if the center listener is non-null.
		dialog.init(null, null, null, null, btnCenterName, btnCenterOnClickListener, msg);
		dialog.show();
		return dialog;
	}
	
	private void init(String btnLeftName,View.OnClickListener btnLeftOnClickListener,
			String btnRightName,View.OnClickListener btnRightOnClickListener,
			String btnCenterName,View.OnClickListener btnCenterOnClickListener,String msg){
		View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_default_tips,null);
		mtwoButtonBar=(LinearLayout) v.findViewById(R.id.dialog_ll_two_btn);
		mbtnLeft=(Button) v.findViewById(R.id.dialog_btn_left);
		mbtnRight=(Button) v.findViewById(R.id.dialog_btn_right);
		mbtnCenter =(Button) v.findViewById(R.id.dialog_btn_center);
		mtvMsg=(TextView) v.findViewById(R.id.tv_msg);
		mtvMsg.setText(msg);
		// A null center listener means two-button mode even in showTipDialogWith1Button: passing
		// null there shows the bar with null left and right texts.
		if(btnCenterOnClickListener==null){
			mbtnCenter.setVisibility(View.GONE);
			mtwoButtonBar.setVisibility(View.VISIBLE);
			mbtnLeft.setText(btnLeftName);
			mbtnRight.setText(btnRightName);
		}else{
			mtwoButtonBar.setVisibility(View.GONE);
			mbtnCenter.setVisibility(View.VISIBLE);
			mbtnCenter.setText(btnCenterName);
		}
		// All three listeners are set, and the hidden buttons receive the null listeners passed
		// for them.
		mbtnCenter.setOnClickListener(btnCenterOnClickListener);
		mbtnLeft.setOnClickListener(btnLeftOnClickListener);
		mbtnRight.setOnClickListener(btnRightOnClickListener);
	    // The content is set only after the texts and listeners are in place.
	    setContentView(v);
	}

	
}
