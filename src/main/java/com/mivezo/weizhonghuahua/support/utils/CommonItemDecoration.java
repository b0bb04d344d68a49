/*
 * Spaces RecyclerView items so that every grid column gets the same total horizontal inset, gaps
 * between columns equal columnSpace and the outer edges equal edgeSpace. A layout manager that is
 * not a GridLayoutManager is treated as a single column.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述：列表/网格通用间距
 * columnSpace 同一行相邻两列的间距，rowSpace 每行上下的间距（首行上方、每行下方），
 * edgeSpace 左右两侧到列表边缘的距离；网格时各列宽度相等
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int mColumnSpace;
    private final int mRowSpace;
    private final int mEdgeSpace;

    public CommonItemDecoration(int columnSpace, int rowSpace, int edgeSpace) {
        mColumnSpace = columnSpace;
        mRowSpace = rowSpace;
        mEdgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Assumes every item spans exactly one column; with spanCount 1 the column is always 0.
        int column = position % spanCount;
        // 每个item分到的左右间距之和，保证各列宽度一致
        int itemSpace = (2 * mEdgeSpace + (spanCount - 1) * mColumnSpace) / spanCount;
        // Worked example: edge 0, column gap 30 and 3 columns give itemSpace 20. The columns get
        // left/right insets of 0/20, 10/10 and 20/0, so both inner gaps add up to 30.
        outRect.left = mEdgeSpace + column * (mColumnSpace - itemSpace);
        outRect.right = itemSpace - outRect.left;
        // Only the first row gets a top inset; every later row is spaced by the bottom inset of
        // the row above it.
        if (position < spanCount) {
            outRect.top = mRowSpace;
        }
        outRect.bottom = mRowSpace;
    }
}
