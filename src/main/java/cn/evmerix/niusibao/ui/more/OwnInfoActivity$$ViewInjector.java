/*
 * Binds the views of the profile screen to the matching fields of an OwnInfoActivity, and later
 * clears them. For each resource id, inject asks the ButterKnife finder for the view in source and
 * then casts it to the field's declared type. The finder fails if a required view is absent. reset
 * sets the same thirteen fields to null, which drops every view reference that inject stored.
 */
package cn.evmerix.niusibao.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

/**
 * Assigns the target's package-private fields directly, which works only because this class and
 * OwnInfoActivity are in the same package. T may be OwnInfoActivity or any subclass of it.
 */
public class OwnInfoActivity$$ViewInjector<T extends cn.evmerix.niusibao.ui.more.OwnInfoActivity>
  implements ButterKnife.Injector<T>
{

  /**
   * Each lookup passes a description naming the field, and that text appears in the error raised
   * when the view is missing or has the wrong type.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tx_writeinfo_ownstore, "field 'mTxWriteinfoOwnstore'");
    target.mTxWriteinfoOwnstore = finder.castView(view, R.id.tx_writeinfo_ownstore, "field 'mTxWriteinfoOwnstore'");
    view = finder.findRequiredView(source, R.id.imgV_writeinfo_in, "field 'mImgVWriteinfoIn'");
    target.mImgVWriteinfoIn = finder.castView(view, R.id.imgV_writeinfo_in, "field 'mImgVWriteinfoIn'");
    view = finder.findRequiredView(source, R.id.tv_writeinfo_username, "field 'mTvWriteinfoUsername'");
    target.mTvWriteinfoUsername = finder.castView(view, R.id.tv_writeinfo_username, "field 'mTvWriteinfoUsername'");
    view = finder.findRequiredView(source, R.id.tv_writeinfo_sex, "field 'mTvWriteinfoSex'");
    target.mTvWriteinfoSex = finder.castView(view, R.id.tv_writeinfo_sex, "field 'mTvWriteinfoSex'");
    view = finder.findRequiredView(source, R.id.tv_writeinfo_addr, "field 'mTvWriteinfoAddr'");
    target.mTvWriteinfoAddr = finder.castView(view, R.id.tv_writeinfo_addr, "field 'mTvWriteinfoAddr'");
    view = finder.findRequiredView(source, R.id.tv_writeinfo_sendaddr, "field 'mTvWriteinfoSendaddr'");
    target.mTvWriteinfoSendaddr = finder.castView(view, R.id.tv_writeinfo_sendaddr, "field 'mTvWriteinfoSendaddr'");
    view = finder.findRequiredView(source, R.id.bt_writeinfo_ok, "field 'mBtWriteinfoOk'");
    target.mBtWriteinfoOk = finder.castView(view, R.id.bt_writeinfo_ok, "field 'mBtWriteinfoOk'");
    view = finder.findRequiredView(source, R.id.ownstore, "field 'ownstore'");
    target.ownstore = finder.castView(view, R.id.ownstore, "field 'ownstore'");
    view = finder.findRequiredView(source, R.id.ll_pics, "field 'mLLpics'");
    target.mLLpics = finder.castView(view, R.id.ll_pics, "field 'mLLpics'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
    target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
    view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
    target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    // layoutLoading is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
    target.layoutLoading = view;
  }

  /**
   * Must list the same fields as inject; any field bound above but left out here would keep its
   * view after reset.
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
