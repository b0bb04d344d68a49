/*
 * Waiting dialog with a progress bar and an optional label; it has no buttons and registers no
 * listeners.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;

/**
 * 等待框
 */
public class ProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView tvLabel;

    public ProgressDialog(Context context) {
        super(context, R.style.backgroundTransportDialog);
    }

    @Override
    protected void initView() {
        tvLabel = findViewById(R.id.tvLabel);
        progressBar = findViewById(R.id.progressBar);
    }

    public void setLabel(String label) {
        if (tvLabel != null) {
            tvLabel.setText(label);
            // An empty or null label hides the text view: setLabel("") leaves it GONE and
            // setLabel("Loading") shows it. Before onCreate, tvLabel is null and the call has no
            // effect.
            tvLabel.setVisibility(TextUtils.isEmpty(label)? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }

}
