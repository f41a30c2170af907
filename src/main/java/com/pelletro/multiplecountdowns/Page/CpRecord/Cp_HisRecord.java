/*
 * Lists the saved countdowns whose status is true as cards in a three-column grid, and lets the
 * user re-sort them or open their images in a pager. The list is rebuilt from the application
 * store in onResume each time the screen comes back, so it depends on onCreate having created the
 * adapter first. The popup menu sorts and the click handler reads the same list field, so a
 * clicked position always matches the card shown.
 */
package com.pelletro.multiplecountdowns.Page.CpRecord;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Handle.HandleData;
import com.pelletro.multiplecountdowns.MultipleCountdownsApplication;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.ChuImgs_Adapter02;
import com.pelletro.multiplecountdowns.Tools.Pop_tools;
import com.pelletro.utilslibrary.ImagePagerActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class Cp_HisRecord extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mCpHisTitlebar;
    private RecyclerView mCpHisData;
    private List<CountDowns> countDowns;
    /**
     * Items in display order. Sorting replaces this reference with a new list instead of changing
     * the old one, and the adapter gets the new list each time.
     */
    private List<Chu_Recyle01> list;
    private ChuImgs_Adapter02 mAdapter;
    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onMenuClick(View v) {
        // The switch below matches on the menu item's title text, so these two strings and the
        // case labels must stay identical or a choice does nothing.
        Pop_tools.showPopupMenu(this, v, new String[]{"倒序排序", "正序排序"}, Gravity.LEFT, new Pop_tools.Onpoptener() {
            @Override
            public void result(boolean b, MenuItem item) {
                switch (item.getTitle().toString()) {
                    case "倒序排序":
                        // Sorts a copy by getT1, largest first, then hands it to the adapter.
                        list = list.stream().sorted(Comparator.comparing(Chu_Recyle01::getT1).reversed()).collect(Collectors.toList());
                        mAdapter.setData(list);
                        break;
                    case "正序排序":
                        // Same as above, but in ascending getT1 order.
                        list = list.stream().sorted(Comparator.comparing(Chu_Recyle01::getT1)).collect(Collectors.toList());
                        mAdapter.setData(list);
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Rebuilds from storage on every resume, so edits made on other screens show up when the
        // user returns; countdowns with a false status are dropped.
        super.onResume();
        //刷新数据
        countDowns = MultipleCountdownsApplication.getInstance().queryAll(CountDowns.class)
                .stream()
                .filter(c -> c.getStatus())
                .collect(Collectors.toList());
        list = countDowns.stream().map(z -> {
            // Each countdown becomes one card built from its data01 and title, with an empty third
            // value.
            return new Chu_Recyle01(z.getData01(), z.getTitle(), "");
        }).collect(Collectors.toList());
        mAdapter.setData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_his_record);
        init();
    }

    public void init() {


        mCpHisTitlebar = findViewById(R.id.cp_his_titlebar);
        mCpHisData = findViewById(R.id.cp_his_data);

        mCpHisTitlebar.setOnItemClickListener(this);

        //初始化recyleview
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // 设置RecyclerView 布局
        mCpHisData.setLayoutManager(gridLayoutManager);

        //分隔线
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.line_bg), HandleData.dp(6), HandleData.dp(6), 99);
        mCpHisData.addItemDecoration(defaultItemDecoration);


        //适配器
        mAdapter = new ChuImgs_Adapter02(this, list);
        // The adapter gets list while it is still null, because onResume runs only after onCreate
        // and is the first place that fills it.
        mCpHisData.setAdapter(mAdapter);
        mAdapter.set_linsize(168);
        mAdapter.setBackground(R.drawable.bianhua03);
        mAdapter.setClick(new ChuImgs_Adapter02.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                //图片预览
                List<String> imglist = list.stream().map(m -> m.getImg1() + "").collect(Collectors.toList());
                // Image paths are taken from the current list in its current order, so the clicked
                // position picks the same item even after a re-sort.
                ImagePagerActivity.start(Cp_HisRecord.this, (ArrayList<String>) imglist, position, 1);
            }

            @Override
            public void longclick() {
                // A long press passes the same list to the adapter again with two false flags.
                mAdapter.setData(list, false, false);
            }

            @Override
            public void checkclick(boolean b, int p) {
            }
        });
    }
}
