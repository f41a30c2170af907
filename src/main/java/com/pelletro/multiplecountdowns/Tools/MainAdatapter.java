/*
 * Feeds the main page's RecyclerView with one main_item card per Recyle01: the card shows its t1
 * text and an image from img1. An Integer img1 is a drawable resource; any other value is turned
 * into a file path and loaded by Glide. Clicks go to one optional listener with the card's current
 * adapter position.
 */
package com.pelletro.multiplecountdowns.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.mylibrary.Enity.Recyle01;

import java.io.File;
import java.util.List;

//首页卡片：标题与截图（img1为图片资源id或文件路径）
public class MainAdatapter extends RecyclerView.Adapter<MainAdatapter.ViewHolder> {
    public interface onRecyle01Listner {
        void click(int position);
    }

    private final Context context;
    private List<Recyle01> list;
    /**
     * Null until setClick is called; clicks made before that are ignored.
     */
    private onRecyle01Listner listner;

    public MainAdatapter(Context context, List<Recyle01> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<Recyle01> list) {
        this.list = list;
        // Replaces the whole list and redraws every card, because there is no diff to tell which
        // items changed.
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listner) {
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Recyle01 recyle01 = list.get(position);
        holder.t1.setText(recyle01.getT1());
        // An Integer is set as a resource id directly; for example a file path string takes the
        // Glide branch instead.
        if (recyle01.getImg1() instanceof Integer) {
            holder.img.setImageResource((Integer) recyle01.getImg1());
        } else {
            // Concatenating "" turns any object into a path string, and a null img1 becomes the
            // path "null".
            Glide.with(context).load(new File(recyle01.getImg1() + "")).into(holder.img);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listner != null) {
                // Reads the position at click time, so it stays correct after items move; it is -1
                // if the card was removed before the click.
                listner.click(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView t1;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.main_item_img);
            t1 = itemView.findViewById(R.id.main_item_t1);
        }
    }
}
