package cn.evmerix.niusibao.ui.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class OwnInfoActivity$$ViewInjector<T extends cn.evmerix.niusibao.ui.more.OwnInfoActivity>
  implements ButterKnife.Injector<T>
{

  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails on a missing id, so each of these views must exist in
    // activity_own_info.
    View view = (View)finder.findRequiredView(source, R.id.tx_writeinfo_ownstore, "field 'mTxWriteinfoOwnstore'");
    target.mTxWriteinfoOwnstore = ((TextView)finder.castView(view, R.id.tx_writeinfo_ownstore, "field 'mTxWriteinfoOwnstore'"));
    View view1 = (View)finder.findRequiredView(source, R.id.imgV_writeinfo_in, "field 'mImgVWriteinfoIn'");
    target.mImgVWriteinfoIn = ((ImageView)finder.castView(view1, R.id.imgV_writeinfo_in, "field 'mImgVWriteinfoIn'"));
    View view2 = (View)finder.findRequiredView(source, R.id.tv_writeinfo_username, "field 'mTvWriteinfoUsername'");
    target.mTvWriteinfoUsername = ((EditText)finder.castView(view2, R.id.tv_writeinfo_username, "field 'mTvWriteinfoUsername'"));
    View view3 = (View)finder.findRequiredView(source, R.id.tv_writeinfo_sex, "field 'mTvWriteinfoSex'");
    target.mTvWriteinfoSex = ((TextView)finder.castView(view3, R.id.tv_writeinfo_sex, "field 'mTvWriteinfoSex'"));
    View view4 = (View)finder.findRequiredView(source, R.id.tv_writeinfo_addr, "field 'mTvWriteinfoAddr'");
    target.mTvWriteinfoAddr = ((TextView)finder.castView(view4, R.id.tv_writeinfo_addr, "field 'mTvWriteinfoAddr'"));
    View view5 = (View)finder.findRequiredView(source, R.id.tv_writeinfo_sendaddr, "field 'mTvWriteinfoSendaddr'");
    target.mTvWriteinfoSendaddr = ((EditText)finder.castView(view5, R.id.tv_writeinfo_sendaddr, "field 'mTvWriteinfoSendaddr'"));
    View view6 = (View)finder.findRequiredView(source, R.id.bt_writeinfo_ok, "field 'mBtWriteinfoOk'");
    target.mBtWriteinfoOk = ((Button)finder.castView(view6, R.id.bt_writeinfo_ok, "field 'mBtWriteinfoOk'"));
    View view7 = (View)finder.findRequiredView(source, R.id.ownstore, "field 'ownstore'");
    target.ownstore = ((TextView)finder.castView(view7, R.id.ownstore, "field 'ownstore'"));
    View view8 = (View)finder.findRequiredView(source, R.id.ll_pics, "field 'mLLpics'");
    target.mLLpics = ((LinearLayout)finder.castView(view8, R.id.ll_pics, "field 'mLLpics'"));
    View view9 = (View)finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = ((RelativeLayout)finder.castView(view9, R.id.loading, "field 'loading'"));
    View view10 = (View)finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
    target.failButton = ((Button)finder.castView(view10, R.id.failButton, "field 'failButton'"));
    View view11 = (View)finder.findRequiredView(source, R.id.fail, "field 'fail'");
    target.fail = ((RelativeLayout)finder.castView(view11, R.id.fail, "field 'fail'"));
    // layoutLoading is declared as a plain View, so no cast is needed.
    View view12 = (View)finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
    target.layoutLoading = view12;
  }

  /**
   * Clears every bound field so the activity no longer refers to its views. Any field added to
   * inject must also be cleared here.
   */
  @Override
  public void reset(T target)
  {
    target.mTxWriteinfoOwnstore = null;
    target.mImgVWriteinfoIn = null;
    target.mTvWriteinfoUsername = null;
    target.mTvWriteinfoSex = null;
    target.mTvWriteinfoAddr = null;
    target.mTvWriteinfoSendaddr = null;
    target.mBtWriteinfoOk = null;
    target.ownstore = null;
    target.mLLpics = null;
    target.loading = null;
    target.failButton = null;
    target.fail = null;
    target.layoutLoading = null;
  }
}
