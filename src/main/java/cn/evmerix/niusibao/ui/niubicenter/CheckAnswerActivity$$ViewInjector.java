/*
 * Binds seven views of a CheckAnswerActivity to its fields, and clears them again on reset. inject
 * looks up each id in source with findRequiredView, which fails with the quoted field description
 * if the view is absent. castView then casts the found view to the target field's type, so a
 * layout whose view has another type also fails here rather than later.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class CheckAnswerActivity$$ViewInjector<T extends CheckAnswerActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.relative, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.relative, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.viewP_msg, "field 'mViewPMsg'");
        target.mViewPMsg = finder.castView(view, R.id.viewP_msg, "field 'mViewPMsg'");
        view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    }

    /**
     * Undoes inject by setting all seven fields to null, after which any use of them on the
     * activity throws a NullPointerException.
     */
    @Override
    public void reset(T target) {
        target.mContent = null;
        target.mRadioGroup = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mViewPMsg = null;
        target.mTextView = null;
        target.mTvTitle = null;
    }
}
