/*
 * An activity base that puts a shared header layout with a back button and title around each
 * screen. onCreate sets the header layout through the parent's setContentView, then looks up the
 * header views and the content area. Every setContentView overload here adds the subclass's view
 * into that content area instead of replacing the whole window, so subclasses can call
 * setContentView as usual after super.onCreate.
 */
package cn.evmerix.niusibao.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.niusibao.R;

public class BaseHeadActivity extends ActionBarActivity {
    private RelativeLayout mContentArea;
	public Context mContext;
	public TextView mTvBaseheadTitle;
	public ImageView mBtBaseheadReturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		// Calls super directly, because this class's own overloads add into mContentArea, which is
		// still null at this point.
		super.setContentView(R.layout.activity_base_head);
        assignViews();
	}

	// 子类的布局装载到标题栏下方的内容区域
	@Override
	public void setContentView(int layoutResID) {
		// Inflating with contentArea as parent but attachToRoot false keeps the layout's
		// RelativeLayout params, which the next call then uses when adding the view.
		View v = getLayoutInflater().inflate(layoutResID, mContentArea, false);
		setContentView(v);
	}

	@Override
	public void setContentView(View view) {
		// A view without layout params fills the content area: MATCH_PARENT in both directions.
		setContentView(view, view.getLayoutParams() != null ? view.getLayoutParams()
				: new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// mContentArea is set in assignViews() during onCreate, so calling any overload before
		// super.onCreate() finishes throws a NullPointerException.
		mContentArea.addView(view, params);
	}

	private void assignViews(){
        mBtBaseheadReturn = (ImageView) findViewById(R.id.bt_basehead_return);
        mTvBaseheadTitle = (TextView) findViewById(R.id.tv_basehead_title);
		mContentArea = (RelativeLayout) findViewById(R.id.contentArea);
    }

    /**
     * The given listener replaces any earlier click listener on the back button.
     */
    public void showBackButton(View.OnClickListener listener){
        mBtBaseheadReturn.setOnClickListener(listener);
        mBtBaseheadReturn.setVisibility(View.VISIBLE);
    }

    public void showTitle(String title){
        mTvBaseheadTitle.setText(title);
        mTvBaseheadTitle.setVisibility(View.VISIBLE);
    }
}
