/*
 * Binds EditActivity's text field, picture row, title-bar views and send button to the layout by
 * id, and sends debounced clicks on the send button to ClickSumbit; reset nulls all six fields
 * again.
 */
package cn.evmerix.niusibao.ui.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class EditActivity$$ViewInjector<T extends EditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'meditText'");
    target.meditText = finder.castView(view, R.id.editText, "field 'meditText'");
    view = finder.findRequiredView(source, R.id.ll_pics, "field 'mLLpics'");
    target.mLLpics = finder.castView(view, R.id.ll_pics, "field 'mLLpics'");
    view = finder.findRequiredView(source, R.id.iv_left_opt, "field 'ivLeftOpt'");
    target.ivLeftOpt = finder.castView(view, R.id.iv_left_opt, "field 'ivLeftOpt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_left_opt, "field 'btnLeftOpt'");
    // castView converts to the field's type, which is FrameLayout in the activity, so the view
    // with this id must be one.
    target.btnLeftOpt = finder.castView(view, R.id.btn_left_opt, "field 'btnLeftOpt'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'ClickSumbit'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // The send button is disabled while the text is blank, and a disabled view delivers no clicks,
    // so ClickSumbit runs only when there is text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ClickSumbit();
      }
    });
  }

  @Override public void reset(T target) {
    target.meditText = null;
    target.mLLpics = null;
    target.ivLeftOpt = null;
    target.tvTitle = null;
    target.btnLeftOpt = null;
    target.btnSend = null;
  }
}
