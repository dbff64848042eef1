/*
 * Binds LearnCenterActivity's views by id into its fields, attaches its two click handlers, and
 * clears those fields again in reset. inject looks up each id as required and casts it to the
 * field's type. Clicks on the back icon are routed to clickBack, and clicks on the edit text to
 * clickEditToQuestion, through debouncing listeners.
 */
package cn.evmerix.niusibao.ui.question;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class LearnCenterActivity$$ViewInjector<T extends cn.evmerix.niusibao.ui.question.LearnCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'clickBack'");
    target.ivBackIcon = finder.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'");
    // DebouncingOnClickListener ignores a click that follows too closely on one already handled,
    // so a double tap cannot finish the screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_exam, "field 'rbExam'");
    target.rbExam = finder.castView(view, R.id.rb_exam, "field 'rbExam'");
    view = finder.findRequiredView(source, R.id.rb_question, "field 'rbQuestion'");
    target.rbQuestion = finder.castView(view, R.id.rb_question, "field 'rbQuestion'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    // One lookup serves both the tvEdit field and its click handler.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'clickEditToQuestion'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickEditToQuestion(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
    target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
    view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
    target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    // Kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
    target.layoutLoading = view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding those views.
   */
  @Override public void reset(T target) {
    target.xlistview = null;
    target.ivBackIcon = null;
    target.rbExam = null;
    target.rbQuestion = null;
    target.ivEdit = null;
    target.tvEdit = null;
    target.rgTitle = null;
    target.loading = null;
    target.failButton = null;
    target.fail = null;
    target.layoutLoading = null;
  }
}
