/*
 * Connects AuthActivity's fields to views looked up by id in a source view, and sends clicks on
 * btnNext to onViewClicked through a DebouncingOnClickListener. unbind clears those references and
 * removes the click listener; calling it a second time throws.
 */
package com.mivezo.weizhonghuahua.ui.auth;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Keeps the view that received the click listener so unbind can remove that listener.
   */
  private View view7f08006c;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", ClearEditText.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    view7f08006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCardNo = null;
    target.appBar = null;
    target.tvTitle = null;

    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
  }
}
