/*
 * Scans a barcode from the camera preview. The camera is opened in onResume and released in
 * onPause, and preview starts only once both the camera and the SurfaceView's surface exist. Each
 * preview frame goes to a ZXing reader, first as delivered and then turned 90 degrees. The first
 * decoded text is passed to EnterSecurityCodeActivity and this screen closes; a button opens
 * manual entry instead.
 */
package cn.evmerix.niusibao.ui.scanner;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.dalrovex.tools.util.ToastHelper;

/**
 * 扫描条形码：读相机预览帧（NV21），读出后进入输入防伪码页面；也可手动输入条形码
 */
public class ScanQRCodeLinkActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera mCamera;
	private SurfaceHolder mHolder;
	/**
	 * Set by the surface callbacks. startPreview is called from both onResume and surfaceCreated,
	 * and it proceeds only when this flag and the camera are both ready, whichever comes second.
	 */
	private boolean mHasSurface;
	/**
	 * Set after the first successful decode, so frames still arriving are ignored and the next
	 * screen starts only once.
	 */
	private boolean mDone;
	private int mWidth, mHeight;
	private final MultiFormatReader mReader = new MultiFormatReader();

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_scan_qrcode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("扫描条形码");
		mHolder = ((SurfaceView) findViewById(R.id.sv_preview)).getHolder();
		mHolder.addCallback(this);
		findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ScanQRCodeLinkActivity.this, EnterQRCodeActivity.class));
			}
		});
	}

	/** 标题栏返回 */
	public void doBack(View view) {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		mDone = false;
		try {
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			mCamera = null;
		}
		// Camera.open throwing and returning null both end here, with a toast and no preview.
		if (mCamera == null) {
			ToastHelper.showToast("无法打开相机", this);
			return;
		}
		// The preview size is read once per open. onPreviewFrame uses it to read the NV21 buffer,
		// whose first width*height bytes are the luminance plane.
		Camera.Size size = mCamera.getParameters().getPreviewSize();
		mWidth = size.width;
		mHeight = size.height;
		// Only the on-screen preview is rotated; the frame bytes keep sensor orientation, hence
		// the rotated retry in onPreviewFrame.
		mCamera.setDisplayOrientation(90);
		mCamera.setPreviewCallback(this);
		startPreview();
	}

	@Override
	public void onPause() {
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		if (mCamera == null || !mHasSurface) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Only the luminance plane is decoded, so a buffer shorter than width*height is skipped.
		if (mDone || data == null || data.length < mWidth * mHeight) {
			return;
		}
		String code = decode(data, mWidth, mHeight);
		if (code == null) {
			// 竖屏拿手机时条码在帧里是竖的：转 90 度再试
			byte[] rotated = new byte[mWidth * mHeight];
			for (int y = 0; y < mHeight; y++) {
				for (int x = 0; x < mWidth; x++) {
					// Pixel (x, y) of a W-wide frame goes to row x, column H-1-y of the H-wide
					// result, a clockwise turn. With W=4 and H=3, pixel (0,0) lands at index 2,
					// the end of the first row.
					rotated[x * mHeight + mHeight - 1 - y] = data[y * mWidth + x];
				}
			}
			// Width and height swap for the rotated buffer.
			code = decode(rotated, mHeight, mWidth);
		}
		if (code == null) {
			return;
		}
		mDone = true;
		Intent intent = new Intent(this, EnterSecurityCodeActivity.class);
		intent.putExtra(EnterSecurityCodeActivity.QRCODE, code);
		startActivity(intent);
		finish();
	}

	/** 读不出时为 null */
	private String decode(byte[] data, int width, int height) {
		try {
			// The whole frame is the decode area, and any exception, including ZXing's not-found,
			// yields null. reset in finally clears the reader's state for the next attempt,
			// whether or not this one succeeded.
			Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
			return result.getText();
		} catch (Exception e) {
			return null;
		} finally {
			mReader.reset();
		}
	}
}
