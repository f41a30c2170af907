/*
 * Shows a group's countdown items, where each Recyle01 holds a name in t1 and its remaining
 * seconds as an Integer in img1. A single Runnable on the main looper lowers every positive count
 * by one each second and redraws the list. setStart decides whether that chain of ticks is
 * running. Each row formats its seconds through HandleFunction01.getTimeFormat and sends open,
 * edit and delete taps to the listener with the row's current position.
 */
package com.pelletro.multiplecountdowns.Tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.Handle.HandleFunction01;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.mylibrary.Enity.Recyle01;

import java.util.List;

//倒计时组的各项：名称与剩余秒数（img1），可开启、编辑、删除
public class MultiAdapter extends RecyclerView.Adapter<MultiAdapter.ViewHolder> {
    public interface onRecyle01Listner {
        void click01(int position);

        void click02(int position);

        void click03(int position);
    }

    private final Context context;
    /**
     * Public, and the tick changes img1 in place, so whoever holds this list sees the live
     * remaining seconds.
     */
    public List<Recyle01> itemlists;
    private onRecyle01Listner listner;
    /**
     * Bound to the main looper, so ticks run on the UI thread and may touch the views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    //每秒各项减一，全部为0或页面关闭时停止
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The context must be an Activity; once that page is finishing the chain stops and no
            // further tick is posted.
            if (((Activity) context).isFinishing()) {
                return;
            }
            boolean running = false;
            for (Recyle01 item : itemlists) {
                // img1 must hold an Integer here, or the cast throws.
                int balance = (Integer) item.getImg1();
                if (balance > 0) {
                    item.setImg1(balance - 1);
                    // Keeps running only if some item is still above 0 after this tick. For
                    // example, counts 2 and 1 become 1 and 0 with running true; the next tick
                    // turns 1 into 0 with running false, and the chain stops.
                    running = running || balance > 1;
                }
            }
            notifyDataSetChanged();
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MultiAdapter(Context context, List<Recyle01> itemlists) {
        this.context = context;
        this.itemlists = itemlists;
    }

    public void setData(List<Recyle01> itemlists) {
        this.itemlists = itemlists;
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listner) {
        this.listner = listner;
    }

    //1 开启，2 暂停，3 继续
    public void setStart(int start) {
        // Removing the pending tick first keeps a second chain from starting, which would make the
        // count run twice as fast.
        handler.removeCallbacks(tick);
        if (start != 2) {
            // The first decrement comes one second after the call, so an item at 60 s shows 57 s
            // three seconds after starting.
            handler.postDelayed(tick, 1000);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.multi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Recyle01 item = itemlists.get(position);
        holder.t1.setText(item.getT1());
        // Seconds are turned into milliseconds before formatting; for example 120 becomes 120000
        // and shows as 00:02:00.
        holder.time.setText(HandleFunction01.getTimeFormat((Integer) item.getImg1() * 1000L)[0]);
        // The listener is called without a null check, so setClick must be called before any row
        // button is tapped.
        holder.open.setOnClickListener(v -> listner.click01(holder.getAdapterPosition()));
        holder.edit.setOnClickListener(v -> listner.click02(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listner.click03(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemlists == null ? 0 : itemlists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView t1, time;
        View open, edit, delete;

        ViewHolder(View itemView) {
            super(itemView);
            t1 = itemView.findViewById(R.id.multi_item_t1);
            time = itemView.findViewById(R.id.multi_item_time);
            open = itemView.findViewById(R.id.multi_item_open);
            edit = itemView.findViewById(R.id.multi_item_edit);
            delete = itemView.findViewById(R.id.multi_item_delete);
        }
    }
}
