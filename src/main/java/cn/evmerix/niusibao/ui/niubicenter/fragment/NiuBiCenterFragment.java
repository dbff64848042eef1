/*
 * Menu screen with four text entries, each opening a different activity. init resolves all views,
 * sets the title and registers this fragment as the click listener on the four text views only;
 * the image views are looked up but get no listener. onClick dispatches on the clicked view's id
 * and starts the matching activity with an explicit intent built from mContext, which this class
 * inherits rather than declares.
 */
package cn.evmerix.niusibao.ui.niubicenter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseFrag;
import cn.evmerix.niusibao.ui.niubicenter.AnswerListActivity;
import cn.evmerix.niusibao.ui.niubicenter.DuiHuanActivity;
import cn.evmerix.niusibao.ui.niubicenter.DuiHuanHisActivity;
import cn.evmerix.niusibao.ui.niubicenter.MyNiuBiActivity;

public class NiuBiCenterFragment extends BaseFrag implements View.OnClickListener {
	private ImageView mIvNiubi;
	private TextView mMyniubi;
	private ImageView mIvAnswer;
	private TextView mAnswer;
	private ImageView mIvDuihuan;
	private TextView mDuihuan;
	private ImageView mIvDuihuanhis;
	private TextView mDuihuanhis;
	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_niubi_center;
	}

	@Override
	protected void init() {
		// Must run before the setOnClickListener calls, which would otherwise hit null fields.
		assignViews();
		setTitle(" 纽币中心");
		mMyniubi.setOnClickListener(this);
		mAnswer.setOnClickListener(this);
		mDuihuan.setOnClickListener(this);
		mDuihuanhis.setOnClickListener(this);
		
	}

	@Override
	protected void update(boolean isShowLoading) {
		// With false nothing happens; no data is loaded here.
		if (isShowLoading)
			showLoadBar();
	}

	@Override
	protected void loadmore(boolean isShowLoading) {
		super.loadmore(isShowLoading);
	}

	private void assignViews() {
		mIvNiubi = (ImageView) findViewById(R.id.iv_niubi);
		mMyniubi = (TextView) findViewById(R.id.myniubi);
		mIvAnswer = (ImageView) findViewById(R.id.iv_answer);
		mAnswer = (TextView) findViewById(R.id.answer);
		mIvDuihuan = (ImageView) findViewById(R.id.iv_duihuan);
		mDuihuan = (TextView) findViewById(R.id.duihuan);
		mIvDuihuanhis = (ImageView) findViewById(R.id.iv_duihuanhis);
		mDuihuanhis = (TextView) findViewById(R.id.duihuanhis);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myniubi:
			 // Declared in the first case but in scope for the whole switch, so the later cases
			 // reassign it instead of redeclaring it.
			 Intent intent = new Intent();
			 intent.setClass(mContext, MyNiuBiActivity.class);
			 startActivity(intent);
			break;
		case R.id.answer:
			 intent = new Intent();
			 intent.setClass(mContext, AnswerListActivity.class);
			 startActivity(intent);
			break;
		case R.id.duihuan:
			 intent = new Intent();
			 intent.setClass(mContext, DuiHuanActivity.class);
			 startActivity(intent);
			break;
		case R.id.duihuanhis:
			 intent = new Intent();
			 intent.setClass(mContext, DuiHuanHisActivity.class);
			 startActivity(intent);
			break;
		default:
			break;
		}
	}
}
