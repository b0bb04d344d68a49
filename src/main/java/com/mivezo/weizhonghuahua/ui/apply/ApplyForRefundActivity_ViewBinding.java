/*
 * Looks up the recycler view and the submit button of ApplyForRefundActivity by id and class into
 * its fields, and clears both on unbind.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class ApplyForRefundActivity_ViewBinding implements Unbinder {
  private ApplyForRefundActivity target;

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForRefundActivity_ViewBinding(ApplyForRefundActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyForRefundActivity target = this.target;
    // A second unbind throws, since the stored activity is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnSubmit = null;
  }
}
