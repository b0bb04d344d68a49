/*
 * Binds the thirteen views that ApplyActivity uses into its fields, looking each one up by id
 * under a root view and checking its class, and later clears them all. The constructor must run
 * after the activity's layout is in place, and unbind may run only once; the instance holds the
 * activity only until then.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;
import com.youth.banner.Banner;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class raises an error whose text
    // includes the quoted field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvEvolutionLimit = Utils.findRequiredViewAsType(source, R.id.tvEvolutionLimit, "field 'tvEvolutionLimit'", TextView.class);
    // The field named message holds a Banner, not a text view.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", Banner.class);
    target.tvChooseLimit = Utils.findRequiredViewAsType(source, R.id.tvChooseLimit, "field 'tvChooseLimit'", TextView.class);
    target.tvUseWay = Utils.findRequiredViewAsType(source, R.id.tvUseWay, "field 'tvUseWay'", TextView.class);
    target.tvLoanTerm = Utils.findRequiredViewAsType(source, R.id.tvLoanTerm, "field 'tvLoanTerm'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", TextView.class);
    target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tvBankCardNo, "field 'tvBankCardNo'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.llMarqueeView = Utils.findRequiredViewAsType(source, R.id.llMarqueeView, "field 'llMarqueeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies and clears the stored activity first, so a second call finds null and throws instead
    // of clearing twice.
    ApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvEvolutionLimit = null;
    target.message = null;
    target.tvChooseLimit = null;
    target.tvUseWay = null;
    target.tvLoanTerm = null;
    target.tvInterest = null;
    target.tvBankCardNo = null;
    target.btnApply = null;
    target.checkBox = null;
    target.tvAgreement = null;
    target.llMarqueeView = null;
  }
}
