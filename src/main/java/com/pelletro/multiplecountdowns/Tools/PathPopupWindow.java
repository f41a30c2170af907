/*
 * Builds a popup with one row per PathItem, the name text followed by a 56 dp image on the item's
 * background. Tapping a row closes the popup and then reports that row's index and item to the
 * optional listener. show() measures the content first, then places the popup so that its right
 * edge lines up with the anchor's and its bottom sits on the anchor's top.
 */
package com.pelletro.multiplecountdowns.Tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelletro.multiplecountdowns.Handle.HandleData;

import java.util.List;

//在"+"按钮处弹出各项，点击后关闭并回调
public class PathPopupWindow extends PopupWindow {
    public interface OnPathItemClickListener {
        void onItemClick(int position, PathItem pathItem);
    }

    private OnPathItemClickListener onPathItemClickListener;

    public PathPopupWindow(Context context, List<PathItem> items) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            PathItem item = items.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // HandleData.dp turns the dp sizes used here into pixels for the device.
            row.setPadding(0, HandleData.dp(4), 0, HandleData.dp(4));
            TextView name = new TextView(context);
            name.setText(item.name);
            name.setPadding(0, 0, HandleData.dp(8), 0);
            ImageView image = new ImageView(context);
            image.setImageResource(item.imageResId);
            image.setBackgroundResource(item.backgroundResId);
            image.setPadding(HandleData.dp(12), HandleData.dp(12), HandleData.dp(12), HandleData.dp(12));
            row.addView(name);
            // The image is added at a fixed 56 dp square; the 12 dp padding on each side leaves 32
            // dp for the picture.
            row.addView(image, HandleData.dp(56), HandleData.dp(56));
            // A final copy of the loop index, so each row's lambda reports its own position.
            final int position = i;
            row.setOnClickListener(v -> {
                // The popup is dismissed before the callback, so it is already gone when the
                // callback opens its dialog or page.
                dismiss();
                if (onPathItemClickListener != null) {
                    onPathItemClickListener.onItemClick(position, item);
                }
            });
            layout.addView(row);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touches lets a tap outside the popup, or the back key,
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnPathItemClickListener(OnPathItemClickListener onPathItemClickListener) {
        this.onPathItemClickListener = onPathItemClickListener;
    }

    public void show(View anchor) {
        // With UNSPECIFIED specs, measuring gives the popup's natural size before it is shown; the
        // offsets below need that size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // By default a drop-down opens below the anchor's left edge. For example, with an anchor
        // of 100 x 50 px and a popup of 200 x 300 px, x = 100 - 200 = -100 aligns the right edges,
        // and y = -50 - 300 = -350 moves the popup from below the anchor to just above it.
        showAsDropDown(anchor, anchor.getWidth() - getContentView().getMeasuredWidth(),
                -anchor.getHeight() - getContentView().getMeasuredHeight());
    }
}
