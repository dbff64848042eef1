/*
 * Shows a bottom dialog with camera, album and cancel buttons that start image capture or gallery
 * picking on the hosting Activity. The caller's onActivityResult tells the two results apart with
 * the request codes ablumResult (1) and photographResult (2). localResult then turns a gallery
 * result into a File. mContext must be an Activity, because both launches and localResult cast it.
 */
package cn.evmerix.niusibao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.evmerix.niusibao.Constants.SdCardCondtant;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.util.FileUtil;

import java.io.File;

public class DialogChoiceImage extends Dialog implements View.OnClickListener {
	/**
	 * The timestamp is taken once, when the class loads, so every photograph call in the process
	 * writes to the same path unless it is reassigned.
	 */
	public static String imagePath = SdCardCondtant.SD_BASE + "/" + System.currentTimeMillis() + "superspace.png";
	Button btn_photograph;
	Button btn_ablum;
	Button btn_cansel;
	/**
	 * Request codes the caller matches in onActivityResult.
	 */
	public static final int ablumResult = 1;
	public static final int photographResult = 2;
	private Context mContext;

	public DialogChoiceImage(Context context) {
		super(context, R.style.defaultDialog);
		mContext = context;
		// The window is set to full width at the bottom; setWidth can change this later.
		getWindow().setWindowAnimations(R.style.bottom_animation);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		init();
	}
	/**
	 * Overrides the width and gravity set in the constructor and returns this for chaining.
	 */
	public DialogChoiceImage setWidth(int width,int gravity){
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(gravity);
		return this;
	}
	public void init() {
		setContentView(R.layout.dialog_choice_img);
		btn_photograph =(Button) findViewById(R.id.bt_from_photograph);
		btn_ablum = (Button) findViewById(R.id.bt_from_dcim);
		btn_cansel = (Button) findViewById(R.id.bt_cancel);
		btn_photograph.setOnClickListener(this);
		btn_ablum.setOnClickListener(this);
		btn_cansel.setOnClickListener(this);
	}

	public void localLibrary() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		((Activity) mContext).startActivityForResult(intent, ablumResult);
	}

	public void photograph() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera app writes the image to imagePath instead of returning it
		// in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
		((Activity) mContext).startActivityForResult(intent, photographResult);
	}

	@Override
	public void onClick(View v) {

		if(v.getId()==btn_ablum.getId()){
			localLibrary();
		}else if(v.getId()==btn_photograph.getId()){
			photograph();
		}else if(v.getId() == btn_cansel.getId()){
		}
		// Every button click, cancel included, closes the dialog after starting any picker.
		dismiss();
	}
	/**获取本地得到的*/
	public File localResult(Intent data){
		// A null result intent gives null; otherwise the picked Uri is turned into a file.
		File file =null;
		if(data != null){
			Uri u = data.getData();
			file = FileUtil.uriToFile((Activity)mContext, u);
		}
		return file;
	}	

}
