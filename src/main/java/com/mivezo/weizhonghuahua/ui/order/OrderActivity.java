/*
 * Screen that shows R.layout.activity_order without the base class's toolbar and leaves all other
 * behaviour to BaseActivity.
 */
package com.mivezo.weizhonghuahua.ui.order;

import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.base.BaseActivity;

public class OrderActivity extends BaseActivity {

    @Override
    public boolean showToolbar() {
        return false;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        super.initView();
    }

}
