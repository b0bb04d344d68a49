/*
 * Looks up four views of a CustomerServiceActivity (title, refund button, phone icon and email
 * text) and assigns them to its fields. Each lookup throws if the view is missing or of another
 * type. unbind nulls all four fields and throws if it is called a second time.
 */
package com.mivezo.weizhonghuahua.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // One-argument form that searches the window's decor view, so it needs the content view set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnApplyForRefund = Utils.findRequiredViewAsType(source, R.id.btnApplyForRefund, "field 'btnApplyForRefund'", Button.class);
    target.ivCustomerServiceTel = Utils.findRequiredViewAsType(source, R.id.ivCustomerServiceTel, "field 'ivCustomerServiceTel'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // The target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnApplyForRefund = null;
    target.ivCustomerServiceTel = null;
    target.tvEmail = null;
  }
}
