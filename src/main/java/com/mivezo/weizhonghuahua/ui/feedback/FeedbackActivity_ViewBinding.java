/*
 * Binds a FeedbackActivity's edit field and routes taps on its submit button to onViewClicked. The
 * button is kept in a field so unbind can detach its click listener. Lookups throw if a view is
 * missing, and a second unbind throws.
 */
package com.mivezo.weizhonghuahua.ui.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View btnSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmit = view;
    // The debouncing listener drops taps that follow too closely after one already handled, which
    // limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
