/*
 * Binds the three view fields of GetLimitActivity in the ButterKnife manner. The constructor looks
 * up each view by id in a source view and stores it on the target, and unbind sets the fields back
 * to null.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class GetLimitActivity_ViewBinding implements Unbinder {
    private GetLimitActivity target;

    public GetLimitActivity_ViewBinding(GetLimitActivity target) {
        // Without an explicit source, the activity's window decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GetLimitActivity_ViewBinding(GetLimitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another class; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GetLimitActivity target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.appBar = null;
        target.tvTitle = null;
    }
}
