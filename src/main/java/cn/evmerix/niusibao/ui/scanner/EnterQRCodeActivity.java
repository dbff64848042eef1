/*
 * Lets the user type a barcode by hand. Next passes the text to EnterSecurityCodeActivity under
 * its QRCODE key, and the back icon closes the screen.
 */
package cn.evmerix.niusibao.ui.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.util.StringUtil;

import me.dalrovex.tools.util.ToastHelper;

public class EnterQRCodeActivity extends BaseActivity {

	@InjectView(R.id.iv_left_opt)
	ImageView ivLeftOpt;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.et_qrcode)
	EditText etQRCode;

	@InjectView(R.id.btn_next)
	Button btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must happen before tvTitle is used on the next line, or the field is still null.
		ButterKnife.inject(this);
		tvTitle.setText("输入条形码");
		tvTitle.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_enter_qrcode;
	}

	@OnClick(R.id.btn_next)
	void clickNext() {
		Intent intent = new Intent(this, EnterSecurityCodeActivity.class);
		String qrCode = etQRCode.getText().toString();
		// On blank input only a toast shows and the user stays here; the intent built above goes
		// unused.
		if (StringUtil.isBlank(qrCode)) {
			ToastHelper.showToast("请输入条形码", this);
		} else {
			// The text is passed as typed, without trimming.
			intent.putExtra(EnterSecurityCodeActivity.QRCODE, qrCode);
			startActivity(intent);
		}
	}

	@OnClick(R.id.iv_left_opt)
	void clickBack() {
		finish();
	}
}
