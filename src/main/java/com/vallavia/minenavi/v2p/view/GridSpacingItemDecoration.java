/*
 * Spaces cells in a RecyclerView grid. Each item gets left and right insets derived from its
 * column, so gaps are shared evenly, plus a fixed top inset. The last item of lists longer than
 * five also gets extra bottom space.
 */
package com.vallavia.minenavi.v2p.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView分割线
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    private int top;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, int top,
                                     boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.top = top;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int itemCount = state.getItemCount();

        // The division is integer and applies after the multiplication. With spanCount 3 and
        // spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30, so each inner
        // gap sums to 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        outRect.top = top;


        if (itemCount > 5 && position == itemCount - 1) {
            if (includeEdge) {
                // A last item that fills its row gets ten times top, otherwise twice top. For
                // example, position 5 of 6 in three columns gives (5+1)%3 == 0, so it gets ten
                // times top.
                if ((position + 1) % spanCount == 0) {
                    outRect.bottom = top * 10;
                } else {
                    outRect.bottom = top * 2;
                }

            } else {
                outRect.bottom = top;

            }
        }
    }


}
