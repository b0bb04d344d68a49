/*
 * Shows a slider for picking a limit between Constants.LIMIT_MIN and Constants.LIMIT_MAX, and
 * echoes the chosen value in tvAmount. initView must run before initData and initListener, because
 * both use the views it looks up. A user drag is mapped to whole hundreds and stored in amount.
 * setAmount works the other way and moves the slider to match a given amount. Pressing OK
 * dismisses the dialog and reports the button id, and the caller then reads the choice through
 * getAmount.
 */
package com.mivezo.weizhonghuahua.support.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUISlider;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseDialog;
import com.mivezo.weizhonghuahua.support.utils.Constants;

public class SelectLimitDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvAmount, tvMin, tvMax;
    private QMUISlider seekBar;
    private Button btnOk;
    private int min, max;
    /**
     * Holds the last chosen limit. It stays 0 until the user drags the slider or setAmount is
     * called.
     */
    private int amount;

    public SelectLimitDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_limit;
    }

    @Override
    protected void initView() {
        tvAmount = findViewById(R.id.tvAmount);
        tvMin = findViewById(R.id.tvMin);
        tvMax = findViewById(R.id.tvMax);
        seekBar = findViewById(R.id.seekBar);
        btnOk = findViewById(R.id.btnOk);
    }

    @Override
    protected void initData() {
        min = Constants.LIMIT_MIN;
        max = Constants.LIMIT_MAX;
        tvMax.setText(String.valueOf(max));
        tvMin.setText(String.valueOf(min));
    }

    @Override
    protected void initListener() {
        btnOk.setOnClickListener(this);
        seekBar.setCallback(new QMUISlider.Callback() {
            @Override
            public void onTouchDown(QMUISlider slider, int progress, int tickCount, boolean fromUser) {

            }

            @Override
            public void onProgressChange(QMUISlider slider, int progress, int tickCount, boolean fromUser) {
                // Only a user drag recomputes the amount, so a position set through setAmount does
                // not replace the exact value given there.
                if (!fromUser) {
                    return;
                }

                // 额度按100取整
                int amount = 0;
                if (progress == 0) {
                    amount = min;
                } else if (progress == 100) {
                    amount = max;
                } else {
                    // Works in hundreds. With min 1000 and max 5000, progress 37 gives (int)(0.37
                    // * 40) + 10 = 24, and the next line turns that into 2400. The two ends are
                    // handled above, so they yield min and max exactly.
                    amount = (int) ((progress / 100d) * ((max / 100) - (min / 100))) + (min / 100);
                    amount *= 100;
                }
                // The local amount hides the field, so the outer instance has to be named
                // explicitly here.
                SelectLimitDialog.this.amount = amount;
                tvAmount.setText(String.valueOf(amount));
            }

            @Override
            public void onStartMoving(QMUISlider slider, int progress, int tickCount) {

            }

            @Override
            public void onStopMoving(QMUISlider slider, int progress, int tickCount) {

            }

            @Override
            public void onTouchUp(QMUISlider slider, int progress, int tickCount) {

            }

            @Override
            public void onLongTouch(QMUISlider slider, int progress, int tickCount) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mOnCommonClickListener != null) {
            mOnCommonClickListener.onClick(v.getId(), 0);
        }
    }

    public void setAmount(int amount) {
        this.amount = amount;
        if (tvAmount != null) {
            tvAmount.setText(String.valueOf(amount));
            // Reverses the slider mapping. With min 1000 and max 5000, amount 2400 gives 1400 /
            // 4000 * 100 = 35. Before initView the views are still null, so only the field is
            // stored.
            int progress = (int) (((amount - min) / (float) (max - min)) * 100);
            seekBar.setCurrentProgress(progress);
        }
    }

    public int getAmount() {
        return this.amount;
    }
}
