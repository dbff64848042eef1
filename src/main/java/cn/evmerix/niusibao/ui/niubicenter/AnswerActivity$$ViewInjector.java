/*
 * Fills the view fields of an AnswerActivity from its layout and clears them again. inject looks
 * up each id with findRequiredView, then castView turns the found view into the field's declared
 * type before the assignment. ButterKnife's required lookup fails when an id is absent from the
 * layout, so every id listed here must exist in the answer layout. reset nulls every field that
 * inject set.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

/**
 * T is bounded by AnswerActivity so this code can write the activity's package-private view fields
 * directly.
 */
public class AnswerActivity$$ViewInjector<T extends AnswerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.viewP_msg, "field 'mViewPMsg'");
        target.mViewPMsg = finder.castView(view, R.id.viewP_msg, "field 'mViewPMsg'");
        view = finder.findRequiredView(source, R.id.textView_answered, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.textView_answered, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
        target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
        view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
        target.fail = finder.castView(view, R.id.fail, "field 'fail'");
        // layoutLoading is declared as a plain View, so the found view is stored as it is, with no
        // castView step.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
        target.layoutLoading = view;
    }

    @Override
    public void reset(T target) {
        // Each field that inject filled is cleared here, so the activity holds no view references
        // after reset.
        target.mContent = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mViewPMsg = null;
        target.mTextView = null;
        target.mTvTitle = null;
        target.mSubmit = null;
        target.loading = null;
        target.failButton = null;
        target.fail = null;
        target.layoutLoading = null;
    }
}
