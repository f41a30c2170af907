// Stand-in for the com.pelletro.mylibrary library, which no registry serves: a grid of cells, each
// the image file at img1 with the title t1 below it.
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;

import java.util.ArrayList;
import java.util.List;

public class ChuImgs_Adapter02 extends RecyclerView.Adapter<ChuImgs_Adapter02.ViewHolder> {

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isChecked, int position);
    }

    private final Context context;
    private List<Chu_Recyle01> list;
    private int lineSizeDp = 0;
    private int backgroundRes = 0;
    private onChu_Recyle01Listner listener;

    public ChuImgs_Adapter02(Context context, List<Chu_Recyle01> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    /** Cell height in dp. */
    public void set_linsize(int dp) {
        this.lineSizeDp = dp;
        notifyDataSetChanged();
    }

    public void setBackground(int drawableRes) {
        this.backgroundRes = drawableRes;
        notifyDataSetChanged();
    }

    public void setData(List<Chu_Recyle01> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setData(List<Chu_Recyle01> list, boolean a, boolean b) {
        setData(list);
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(dp(4), dp(4), dp(4), dp(4));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        cell.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell, image, text);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Chu_Recyle01 item = list.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = dp(lineSizeDp > 0 ? lineSizeDp : 120);
        holder.itemView.setLayoutParams(params);
        if (backgroundRes != 0) {
            holder.itemView.setBackgroundResource(backgroundRes);
        }
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.getImg1() + ""));
        holder.text.setText(item.getT1());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.click(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.longclick();
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        ViewHolder(View itemView, ImageView image, TextView text) {
            super(itemView);
            this.image = image;
            this.text = text;
        }
    }
}
