/*
 * Connects each view field of HomeFragment to its view in the inflated layout, and later releases
 * those views. The constructor looks up each id in source and casts the view to the field's type.
 * unbind drops the fragment reference and nulls every field, so the fragment no longer holds the
 * views.
 */
package com.mivezo.weizhonghuahua.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUISlider;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.view.X5WebView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when an id is missing from source or its
    // view has another type.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", Banner.class);
    target.llMarqueeView = Utils.findRequiredViewAsType(source, R.id.llMarqueeView, "field 'llMarqueeView'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", QMUISlider.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvLoanTerm = Utils.findRequiredViewAsType(source, R.id.rvLoanTerm, "field 'rvLoanTerm'", RecyclerView.class);
    target.tvRepaymentInterest = Utils.findRequiredViewAsType(source, R.id.tvRepaymentInterest, "field 'tvRepaymentInterest'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the fields are then nulled through the local copy taken
    // above.
    this.target = null;

    target.message = null;
    target.llMarqueeView = null;
    target.tvAmount = null;
    target.seekBar = null;
    target.tvMin = null;
    target.tvMax = null;
    target.recyclerView = null;
    target.rvLoanTerm = null;
    target.tvRepaymentInterest = null;
    target.btnApply = null;
    target.scrollView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.webView = null;
  }
}
