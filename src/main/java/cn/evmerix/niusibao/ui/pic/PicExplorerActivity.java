/*
 * Full-screen image viewer. It reads an array of image addresses and a start index from the
 * launching Intent, and shows one ImageView per address in a ViewPager. A "n/total" counter
 * follows the selected page, and tapping any image finishes the activity.
 */
package cn.evmerix.niusibao.ui.pic;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseActivity;

import me.dalrovex.tools.util.ImageLoadHelper;

/**
 * 看大图：extra "pics" 为图片地址数组，"pos" 为先显示的一张；点图片关闭
 */
public class PicExplorerActivity extends BaseActivity {

	private String[] mPics;
	private TextView tvIndex;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_pic_explorer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPics = getIntent().getStringArrayExtra("pics");
		// A missing extra becomes an empty array, so getCount and the counter still work: zero
		// pages, and the counter reads "1/0".
		if (mPics == null) {
			mPics = new String[0];
		}
		tvIndex = (TextView) findViewById(R.id.tv_index);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_pics);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPics.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page is built fresh for its position and removed in destroyItem.
				// instantiateItem returns the view itself, which is why isViewFromObject compares
				// by identity.
				ImageView iv = new ImageView(PicExplorerActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoadHelper.displayImage(mPics[position], iv);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		int pos = getIntent().getIntExtra("pos", 0);
		pager.setCurrentItem(pos);
		// The counter is set directly for the first page instead of relying on onPageSelected
		// firing for it.
		showIndex(pos);
	}

	private void showIndex(int position) {
		// Positions are 0-based, so position 2 of 5 pictures shows "3/5".
		tvIndex.setText((position + 1) + "/" + mPics.length);
	}
}
