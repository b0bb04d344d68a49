/*
 * Looks up eight views of an AddBankCardActivity by id and assigns them to its fields, then clears
 * them again on unbind. Each lookup throws if its view is missing or has another type, so the
 * layout must hold every id. The binding keeps the activity only until unbind, and a second unbind
 * call throws.
 */
package com.mivezo.weizhonghuahua.ui.bank_card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.view.ClearEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearEditText.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearEditText.class);
    target.etBankCardPhone = Utils.findRequiredViewAsType(source, R.id.etBankCardPhone, "field 'etBankCardPhone'", ClearEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnResetIdCardAuth = Utils.findRequiredViewAsType(source, R.id.btnResetIdCardAuth, "field 'btnResetIdCardAuth'", Button.class);
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    // Clearing each field lets the activity release its views once it is destroyed.
    target.etName = null;
    target.tvCardType = null;
    target.etBankCardNo = null;
    target.etBankCardPhone = null;
    target.btnNext = null;
    target.appBar = null;
    target.tvTitle = null;
    target.btnResetIdCardAuth = null;
  }
}
