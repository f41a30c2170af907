// Stand-in for the com.pelletro.mylibrary library, which no registry serves: leaves a gap of the
// given width to the right of and the given height below every item, painted in the given colour.
package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int width;
    private final int height;

    public DefaultItemDecoration(int colour, int width, int height, int n) {
        paint.setColor(colour);
        paint.setStyle(Paint.Style.FILL);
        this.width = width;
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // the gap on the right, then the gap below (including the corner)
            c.drawRect(right, top, right + width, bottom, paint);
            c.drawRect(left, bottom, right + width, bottom + height, paint);
        }
    }
}
