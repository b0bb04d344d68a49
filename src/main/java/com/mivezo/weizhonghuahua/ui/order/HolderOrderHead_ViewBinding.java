/*
 * Connects the four view fields of HolderOrderHead to views found by id in a given root view, and
 * sets them back to null on unbind.
 */
package com.mivezo.weizhonghuahua.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class HolderOrderHead_ViewBinding implements Unbinder {
  private HolderOrderHead target;

  public HolderOrderHead_ViewBinding(HolderOrderHead target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all four views.
    target.tvAvailableQuota = Utils.findRequiredViewAsType(source, R.id.tvAvailableQuota, "field 'tvAvailableQuota'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.gr = Utils.findRequiredViewAsType(source, R.id.gr, "field 'gr'", Group.class);
  }

  @Override
  public void unbind() {
    HolderOrderHead target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAvailableQuota = null;
    target.tvApply = null;
    target.ivBg = null;
    target.gr = null;
  }
}
