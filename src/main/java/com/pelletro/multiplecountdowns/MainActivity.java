/*
 * Shows unfinished countdown and stopwatch records as a two-column grid, with a pop-up menu to
 * start a stopwatch or create a countdown, and a settings list whose rows open feedback, web
 * pages, sharing and the settings screen. onCreate builds the views once through init and
 * init_set. onResume reloads the records from the application's data store each time the screen
 * comes back, rebuilding the two index-aligned lists countDowns and list that the grid's click
 * handlers read by position. Tapping a grid cell opens a bottom menu to rename, resume or delete
 * that record, and leaving the screen needs a quick second back press.
 */
package com.pelletro.multiplecountdowns;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.AD.ADSDK;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Enity.Custom_Enums;
import com.pelletro.multiplecountdowns.Handle.HandleData;
import com.pelletro.multiplecountdowns.Handle.HandleFunction01;
import com.pelletro.multiplecountdowns.Page.CpRecord.Cp_HisRecord;
import com.pelletro.multiplecountdowns.Page.Function.Multi_CountDown;
import com.pelletro.multiplecountdowns.Page.Function.Stopwatch;
import com.pelletro.multiplecountdowns.Page.Set_Page.Set_main;
import com.pelletro.multiplecountdowns.Tools.MainAdatapter;
import com.pelletro.multiplecountdowns.Tools.PathItem;
import com.pelletro.multiplecountdowns.Tools.PathPopupWindow;
import com.pelletro.multiplecountdowns.Tools.Pop_tools;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.pelletro.multiplecountdowns.Utils.GlideCacheUtil;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.pelletro.mylibrary.tools.FileUtils;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Receives the exit button's clicks through onClick and the title bar's callbacks through the
 * three on...Click methods.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {
    /**
     * Window in milliseconds for the second back press: a press less than or equal to 888 ms after
     * the recorded one goes on to close the screen.
     */
    private static final int EXIT_TIMEOUT = 888;
    //双击使用
    private long backPressedTime;
    private MainAdatapter mAdapter;
    private TitleBarView mMultiplecountdownsTitlebar;
    private DrawerLayout mMultiplecountdownsDrawerLayout;
    private RecyclerView mSetItems;
    private Button mSetB1;
    private RecyclerView mMutleCustom;
    private Button mMutleAdd;
    /**
     * Records shown in the grid, kept to those whose status is false; index i here is the record
     * behind cell i of list and the adapter.
     */
    private List<CountDowns> countDowns;
    /**
     * Display rows built from countDowns in the same order; it must be changed in step with
     * countDowns so that a position picks the same record in both.
     */
    private List<Recyle01> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    /**
     * Looks up views, so it must run after setContentView. The grid adapter is built here while
     * list has not been assigned yet, and it gets its rows only when onResume calls setData.
     */
    public void init() {
        init_set();
        mMultiplecountdownsTitlebar = findViewById(R.id.multiplecountdowns_titlebar);
        mMultiplecountdownsDrawerLayout = findViewById(R.id.multiplecountdowns_drawer_layout);
        mMultiplecountdownsTitlebar.setOnItemClickListener(this);
        mMutleCustom = findViewById(R.id.mutle_custom);
        mMutleAdd = findViewById(R.id.mutle_add);
        // The two pop-up items; their name strings are also the case labels of the switch in
        // onItemClick, so a label changed in one place must be changed in the other.
        List<PathItem> pathItemList = new ArrayList<>();
        pathItemList.add(new PathItem().name("秒表").imageResId(R.drawable.m1).backgroundResId(R.drawable.oval01));
        pathItemList.add(new PathItem().name("倒计时").imageResId(R.drawable.m2).backgroundResId(R.drawable.oval01));
        mMutleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PathPopupWindow popupWindow = new PathPopupWindow(MainActivity.this, pathItemList);
                popupWindow.setOnPathItemClickListener(new PathPopupWindow.OnPathItemClickListener() {
                    @Override
                    public void onItemClick(int position, PathItem pathItem) {
                        switch (pathItem.name) {
                            case "秒表":
                                HandleFunction01.Jump_Common(MainActivity.this, Stopwatch.class);
                                break;
                            case "倒计时":
                                Pop_tools.showCenter(MainActivity.this, new Pop_tools.Onpoptener02() {
                                    @Override
                                    public void result(boolean onclick, String s, int index) {
                                        if (onclick) {
                                            // The popup index is shifted by one, so the first
                                            // choice (index 0) gets type 1 and no new countdown
                                            // gets type 0, which the resume branch sends to
                                            // Stopwatch instead. The record is stored first, then
                                            // read back by the id that insertData returns and
                                            // passed as JSON under the key data.
                                            CountDowns countDowns = new CountDowns();
                                            countDowns.setType(index + 1);
                                            countDowns.setTitle(s);
                                            countDowns.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                                            Long id = MultipleCountdownsApplication.getInstance().insertData(countDowns);
                                            Intent intent = new Intent(MainActivity.this, Multi_CountDown.class);
                                            intent.putExtra("data", new Gson().toJson(MultipleCountdownsApplication.getInstance().querybyId(id)));
                                            MainActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
                popupWindow.show(v);

            }
        });
        //加载显示内容
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mMutleCustom.setLayoutManager(gridLayoutManager);
        // The same computed value is used for the decoration's second and third arguments.
        int linesize = HandleData.dp(10);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.strokecolor), linesize, HandleData.dp(10), 99);
        mMutleCustom.addItemDecoration(defaultItemDecoration);
        mAdapter = new MainAdatapter(MainActivity.this, list);
        mMutleCustom.setAdapter(mAdapter);
        mAdapter.setClick(new MainAdatapter.onRecyle01Listner() {
            @Override
            public void click(int position) {
                // Menu indexes 0, 1 and 2 select rename, resume and delete in the switch below;
                // position is the tapped cell and indexes both countDowns and list.
                String[] strings = new String[]{"编辑标题", "继续", "删除"};
                YYSDK.getInstance().showBottomListMenu(MainActivity.this, null, strings, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        switch (index) {
                            case 0:
                                // The edit box is pre-filled with the current title. On confirm,
                                // the record is written again through insertData and the cell text
                                // is rebuilt as title, newline, time, the same format onResume
                                // uses when a title exists.
                                YYSDK.getInstance().showEdit(MainActivity.this, "编辑标题", "请输入......", countDowns.get(position).getTitle(), new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        countDowns.get(position).setTitle(text);
                                        MultipleCountdownsApplication.getInstance().insertData(countDowns.get(position));
                                        list.get(position).setT1(text + "\n" + countDowns.get(position).getTime());
                                        mAdapter.setData(list);
                                    }
                                });
                                break;
                            case 1:
                                // A type 0 record reopens in Stopwatch and any other type in
                                // Multi_CountDown; both screens get the record as JSON under data.
                                if(countDowns.get(position).getType()==0){
                                    Intent intent = new Intent(MainActivity.this, Stopwatch.class);
                                    intent.putExtra("data", new Gson().toJson(countDowns.get(position)));
                                    MainActivity.this.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(MainActivity.this, Multi_CountDown.class);
                                    intent.putExtra("data", new Gson().toJson(countDowns.get(position)));
                                    MainActivity.this.startActivity(intent);
                                }

                                break;
                            case 2:
                                YYSDK.getInstance().showSure(MainActivity.this, "温馨提示", "是否删除？删除后无法再恢复，请谨慎删除！", "取消",
                                        "确定",true,true, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The file at the path in title_data01 is removed first.
                                        // An exception there is only printed, so the record is
                                        // still deleted from the store and from both lists.
                                        try {
                                            FileUtils.delete_File(countDowns.get(position).getTitle_data01());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                            MultipleCountdownsApplication.getInstance().deleteData(countDowns.get(position));
                                            // Removing the same position from countDowns and from
                                            // list keeps the two lists aligned for later clicks.
                                            countDowns.remove(position);
                                            list.remove(position);
                                            mAdapter.setData(list);
                                            ToastUtil.success("已删除");
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                break;
                        }
                    }
                });

            }
        });


    }

    /**
     * Only the exit button registered in init_set is routed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_b1:
                MultipleCountdownsApplication.getInstance().exit();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the settings list. A GridLayoutManager with one span lays the rows out in a single
     * column.
     */
    private void init_set() {
        mSetItems = findViewById(R.id.set_items);
        mSetB1 = findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(MultipleCountdownsApplication.getContext(), 1);
        mSetItems.setLayoutManager(gridLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(com.youyi.yyviewsdklibrary.R.color.maincolor), 5, 20, 99);
        mSetItems.addItemDecoration(defaultItemDecoration);

        // One row per Set_Enity constant in declaration order, each with that constant's image and
        // text, a shared arrow drawable and an empty last field. The case numbers in both click
        // handlers below rely on this order.
        List<Chu_Recyle01> list = Arrays.asList(Custom_Enums.Set_Enity.values()).stream().map(r -> new Chu_Recyle01(r.getImgs(), com.pelletro.mylibrary.R.drawable.set_go, r.getT1(), "")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 mAdapter = new Chu_Recyle_Adapter01(MultipleCountdownsApplication.getContext(), list, true, R.drawable.bianhua01);
        mAdapter.set_linsize(45);
        mSetItems.setAdapter(mAdapter);
        mAdapter.textcolor(Color.parseColor("#FAFAF2"), Color.parseColor("#FAFAF2"));
        // The image tap and the row tap go through identical switches, so a change to one mapping
        // must be copied to the other.
        mAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner02() {
            @Override
            public void click(int i, View view) {
                switch (i) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        // The page address is ADSDK.HOST, a slash, ADSDK.appFlag and the page file
                        // name; case 3 builds the same form for the other page.
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");

                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");

                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                    default:
                        break;

                }
            }
        });
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {
                switch (i) {
                    case 0:
                        HandleFunction01.feedback(MainActivity.this);
                        break;
                    case 1:
                        HandleFunction01.go_new(MainActivity.this);
                        break;
                    case 2:
                        HandleFunction01.Jump_web(MainActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");

                        break;
                    case 3:
                        HandleFunction01.Jump_web(MainActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");

                        break;
                    case 4:
                        YYSDK.getInstance().jumpShareList(MainActivity.this);
                        break;
                    case 5:
                        YYSDK.getInstance().jumpShareSDK(MainActivity.this);
                        break;
                    case 6:
                        HandleFunction01.Jump_Common(MainActivity.this, Set_main.class);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void checkclick(boolean isChecked, int position) {

            }

            // Inside this anonymous class, list and mAdapter are the local settings rows and
            // adapter, not the fields of the same names, so a long press resets the settings list
            // with both flags false.
            @Override
            public void longclick() {
                mAdapter.setData(list, false, false);
            }
        });


    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * The title bar's back button opens the drawer from the start edge rather than leaving the
     * screen.
     */
    @Override
    public void onBackClick(View view) {
        mMultiplecountdownsDrawerLayout.openDrawer(Gravity.START);
    }

    /**
     * The title bar's menu button opens Cp_HisRecord.
     */
    @Override
    public void onMenuClick(View view) {
        HandleFunction01.Jump_Common(MainActivity.this, Cp_HisRecord.class);
    }

    /**
     * backPressedTime starts at 0, so the first press always warns. Example: a press at 10000 ms
     * records 10000 and shows the toast; a press at 10500 ms gives 500, which is not above 888, so
     * the screen closes. A press at 11000 ms instead would give 1000, warn again and restart the
     * window.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            ToastUtil.warning("再按一次退出程序");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on every return to this screen, so records created, renamed or finished elsewhere
     * appear without a restart. Glide's image cache is cleared before the records are reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlideCacheUtil.getInstance().clearImageAllCache(MainActivity.this);
        // Replaces countDowns with a new list on each call, which is why the click handlers read
        // the field at click time instead of keeping an older reference.
        countDowns = MultipleCountdownsApplication.getInstance().queryAll(CountDowns.class).stream().filter(r -> !r.getStatus()).collect(Collectors.toList());
        // The label is the title, a newline and the time when the title is non-null, otherwise
        // just the time. The image is title_data01 when non-null, otherwise the plan_a drawable.
        // For example, a record with title Run and time T shows Run above T, and a record with no
        // title shows T alone.
        list = countDowns.stream().map(countDown -> new Recyle01((countDown.getTitle() != null ? countDown.getTitle() + "\n" + countDown.getTime() : countDown.getTime()), countDown.getTitle_data01() == null ? R.drawable.plan_a : countDown.getTitle_data01(), 0L)).collect(Collectors.toList());
        mAdapter.setData(list);
    }
}
