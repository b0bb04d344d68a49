/*
 * Connects LoginActivity's views to its fields and click handler. The constructor looks up each id
 * in the source view, which is the window's decor view by default, and assigns the results to the
 * activity's fields. It attaches debouncing listeners that forward clicks on btnSms, tvAgreement
 * and btnLogin to onViewClicked. unbind clears those fields and listeners and can run only once.
 */
package com.mivezo.weizhonghuahua.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnSmsView;
  private View tvAgreementView;
  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: the description string names the field in the error that is
    // raised when the id is missing or the view has the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.etSms, "field 'etSms'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSms, "field 'btnSms' and method 'onViewClicked'");
    target.btnSms = Utils.castView(view, R.id.btnSms, "field 'btnSms'", Button.class);
    // The clickable view is kept here so unbind can remove its listener after the activity's field
    // has been nulled.
    btnSmsView = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another, so
    // quick double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.btnSms = null;
    target.checkBox = null;
    target.tvAgreement = null;
    target.btnLogin = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // anonymous classes.
    btnSmsView.setOnClickListener(null);
    btnSmsView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
