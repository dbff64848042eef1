/*
 * Binds the six views that DuiHuanHisActivity uses to its fields, and clears them again. inject
 * looks up each view by resource id and casts it to the field's type. reset sets the same fields
 * back to null.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class DuiHuanHisActivity$$ViewInjector<T extends DuiHuanHisActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. findRequiredView throws if the id is absent from the source, and
     * uses the quoted field name in its message. castView then casts the found view to the type of
     * the target field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon'");
        target.ivBackIcon = finder.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'");
        view = finder.findRequiredView(source, R.id.rb_exam, "field 'rbExam'");
        target.rbExam = finder.castView(view, R.id.rb_exam, "field 'rbExam'");
        view = finder.findRequiredView(source, R.id.rb_question, "field 'rbQuestion'");
        target.rbQuestion = finder.castView(view, R.id.rb_question, "field 'rbQuestion'");
        view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
        target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
    }

    /**
     * Nulls exactly the six fields that inject set, so the target stops holding references to
     * those views.
     */
    @Override public void reset(T target) {
        target.ivBackIcon = null;
        target.rbExam = null;
        target.rbQuestion = null;
        target.rgTitle = null;
        target.tvEdit = null;
        target.mList = null;
    }
}
