/*
 * Binds the RecyclerView and button of MatchingRecommendActivity by id and clears them again in
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.mivezo.weizhonghuahua.ui.apply;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivezo.weizhonghuahua.R;

public class MatchingRecommendActivity_ViewBinding implements Unbinder {
    private MatchingRecommendActivity target;

    public MatchingRecommendActivity_ViewBinding(MatchingRecommendActivity target) {
        // With no source given, the search runs in the window decor view, which requires the
        // layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public MatchingRecommendActivity_ViewBinding(MatchingRecommendActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    }

    @Override
    public void unbind() {
        MatchingRecommendActivity target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btn = null;
    }
}
