/*
 * Binds the four result-screen views of ApplyResultActivity (status icon, result text, tip and
 * button) by id and class, and clears them on unbind.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class ApplyResultActivity_ViewBinding implements Unbinder {
  private ApplyResultActivity target;

  @UiThread
  public ApplyResultActivity_ViewBinding(ApplyResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyResultActivity_ViewBinding(ApplyResultActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class fails with the quoted field text in the error.
    target.btnChangeBankCard = Utils.findRequiredViewAsType(source, R.id.btnChangeBankCard, "field 'btnChangeBankCard'", Button.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyResultActivity target = this.target;
    // Clearing the stored activity makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangeBankCard = null;
    target.ivStatus = null;
    target.tvResult = null;
    target.tvTip = null;
  }
}
