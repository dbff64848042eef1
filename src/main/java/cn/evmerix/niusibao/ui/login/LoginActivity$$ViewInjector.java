/*
 * Binds the six view fields of a LoginActivity to views found by id. inject looks up each view,
 * casts it to the field's type and assigns it, and reset sets the same six fields back to null.
 */
package cn.evmerix.niusibao.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the text names
    // the field for that error. castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.et_login_user, "field 'mEtLoginUser'");
    target.mEtLoginUser = finder.castView(view, R.id.et_login_user, "field 'mEtLoginUser'");
    view = finder.findRequiredView(source, R.id.et_login_psw, "field 'mEtLoginPsw'");
    target.mEtLoginPsw = finder.castView(view, R.id.et_login_psw, "field 'mEtLoginPsw'");
    view = finder.findRequiredView(source, R.id.bt_login_login, "field 'mBtLoginLogin'");
    target.mBtLoginLogin = finder.castView(view, R.id.bt_login_login, "field 'mBtLoginLogin'");
    view = finder.findRequiredView(source, R.id.bt_forget_psw, "field 'mBtForgetPsw'");
    target.mBtForgetPsw = finder.castView(view, R.id.bt_forget_psw, "field 'mBtForgetPsw'");
    view = finder.findRequiredView(source, R.id.bt_login_register, "field 'mBtLoginRegister'");
    target.mBtLoginRegister = finder.castView(view, R.id.bt_login_register, "field 'mBtLoginRegister'");
    view = finder.findRequiredView(source, R.id.mycheckbox, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.mycheckbox, "field 'mCheck'");
  }

  @Override public void reset(T target) {
    // Clears exactly the fields that inject sets, so after reset none of them refers to a view.
    target.mEtLoginUser = null;
    target.mEtLoginPsw = null;
    target.mBtLoginLogin = null;
    target.mBtForgetPsw = null;
    target.mBtLoginRegister = null;
    target.mCheck = null;
  }
}
