/*
 * Fills the view fields of an AnswerListActivity from its layout and clears them again. Each id is
 * looked up as required and cast to the field's type before it is assigned. reset sets every one
 * of those fields back to null.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

import me.dalrovex.tools.widget.xlistview.XListView;

public class AnswerListActivity$$ViewInjector<T extends AnswerListActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
    target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
    // loadingLayout is a plain View field, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
    target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    view = finder.findRequiredView(source, R.id.lv_answers, "field 'lvAnswers'");
    target.lvAnswers = finder.castView(view, R.id.lv_answers, "field 'lvAnswers'");
    view = finder.findRequiredView(source, R.id.iv_left_opt, "field 'ivLeftOpt'");
    target.ivLeftOpt = finder.castView(view, R.id.iv_left_opt, "field 'ivLeftOpt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void reset(T target) {
    // Clears each field that inject set, so the activity keeps no view references afterwards.
    target.loading = null;
    target.failButton = null;
    target.loadingLayout = null;
    target.fail = null;
    target.lvAnswers = null;
    target.ivLeftOpt = null;
    target.tvTitle = null;
  }
}
