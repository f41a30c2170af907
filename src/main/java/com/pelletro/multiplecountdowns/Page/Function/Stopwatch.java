/*
 * Runs a full-screen stopwatch that keeps hours, minutes, seconds and hundredths in four int
 * fields, and nextTickTime advances them by one hundredth per tick. Tapping the start button
 * begins a self-rescheduling tick loop in mTickHandler. Each tick passes the formatted time to
 * mHandler and the wall-clock string to mHandlerTime, and both display them on the main thread.
 * Laps collect in the Data list shown by the RecyclerView. The count, the laps and a view snapshot
 * can be stored as a CountDowns record through the application object, either on save or when
 * leaving with the back button. A launch intent with a "data" JSON extra restores such a record,
 * and counting resumes from it.
 */
package com.pelletro.multiplecountdowns.Page.Function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.CustomView.xiaomiClock;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Handle.HandleData;
import com.pelletro.multiplecountdowns.Handle.HandleFunction01;
import com.pelletro.multiplecountdowns.MultipleCountdownsApplication;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.utils.L;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Activity for the stopwatch screen; it also listens for clicks on its three buttons, which
 * onClick tells apart by view id.
 */
public class Stopwatch extends BaseActivity implements View.OnClickListener {
    private TextView mTextView;
    private CountDowns counts;
    private Chu_Recyle_Adapter01 TimeAdapter;
    private List<Chu_Recyle01> Data = new ArrayList<>();
    private RecyclerView Recycler_View;
    private RelativeLayout mStopRela01;
    /**
     * Number given to the next lap; after a restore it starts at one more than the restored lap
     * count.
     */
    private int number=1;
    private TextView Time_TextView, TextView01, TextView02, TextView03;
    /**
     * H counts hours, m minutes, n seconds and s the hundredth to show on the next tick, so s can
     * hold 100 until nextTickTime rolls it over.
     */
    private int H = 0 ,m = 0,n = 0,s= 0 ;
    /**
     * num_m holds the last full string built by nextTickTime, without hours; it stays null until
     * the first tick, and the lap button checks for that.
     */
    private String num_m,num_n,num_s;
    /**
     * Message code each tick uses to reschedule itself: 1 keeps the loop going, 2 lets it lapse.
     * The starting value 3 is not handled either.
     */
    private int STATUS=3;
    /**
     * True while the next tap on the start button will start counting, false while it will pause.
     */
    private boolean type = true;
    private static final int EXIT_TIMEOUT = 1000;
    /**
     * Time of the last back press that went through the exit check, compared against EXIT_TIMEOUT.
     */
    private long backPressedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.f_stopwatch);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置屏幕常亮
        //隐藏底部虚拟按键
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
        //实例化视图控件对像
        Time_TextView = findViewById(R.id.Time_TextView);
        TextView01 = findViewById(R.id.TextView01);
        TextView01.setText("开始");
        TextView02 = findViewById(R.id.TextView02);
        TextView03 = findViewById(R.id.TextView03);
        mStopRela01 = findViewById(R.id.stop_rela01);
        TextView01.setOnClickListener(this);
        TextView02.setOnClickListener(this);
        TextView03.setOnClickListener(this);
        //对RecyclerView进行绑定实例化
        //对RecyclerView设置布局管理器
        Recycler_View = findViewById(R.id.RecyclerView);
        Recycler_View.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        Data = new ArrayList<>();
        //获取外部传值计时状态
        Intent intent = getIntent();
        // Only a launch with a "data" extra restores a saved stopwatch; without it every counter
        // stays at zero.
        if (intent.getStringExtra("data") != null) {
            Gson gson = new Gson();
            counts = gson.fromJson(intent.getStringExtra("data"), CountDowns.class);
            Type typeOfT = new TypeToken<List<Chu_Recyle01>>() {
            }.getType();
            // The laps are stored as a JSON string in data02 and parsed through a TypeToken,
            // because the element type of a generic List is not available at runtime.
            Data = gson.fromJson(counts.getData02(), typeOfT);
            Data = Data.stream().map(recyle01 -> {
                if (recyle01 != null) {
                    recyle01.setImg2(0);
                }
                recyle01.setImg1(0);
                return recyle01;
            }).collect(Collectors.toList());
            // couttime holds hours, minutes, hundredths and seconds at indexes 0 to 3, the order
            // onBackPressed writes them in, so index 2 goes to s and index 3 to n.
            H = Integer.parseInt(counts.getCouttime().get(0));
            m=Integer.parseInt(counts.getCouttime().get(1));
            s=Integer.parseInt(counts.getCouttime().get(2));
            n=Integer.parseInt(counts.getCouttime().get(3));
            number=Data.size()+1;
            // Shows the restored time; like every call to nextTickTime, this also advances s by
            // one hundredth.
            String Time = nextTickTime();
            mTextView = findViewById(R.id.Time_TextView01);
            mTextView.setText(Time);
        }
        initAdapter();
    }
    /**
     * A Handler created with no Looper binds to the thread that builds the activity, so its
     * messages run on the main thread. It shows minutes, seconds and hundredths in Time_TextView01
     * and the hours in Time_TextView.
     */
    private Handler mHandler = new Handler() {//此Handler在主线程中处理消息
        @Override
        public void handleMessage(Message msg) {
            mTextView = findViewById(R.id.Time_TextView01);
            String  Time = (String) msg.obj;
            mTextView.setText(Time);
            //小时的显示
            if(H<=99){
                if(H<=9) {
                    Time_TextView.setText("00" + H);
                }else{
                    Time_TextView.setText("0" + H);
                }
            }else{
                Time_TextView.setText(H +"");
            }
        }
    };
    /**
     * Drives the stopwatch: each message with what 1 advances the count by one tick and sends the
     * new strings to the two display handlers.
     */
    private final Handler mTickHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String time = nextTickTime();
                    String times=getTimeData();
                    Log.d("测试","测试ww在此"+time);
                    mHandler.sendMessage(mHandler.obtainMessage(0, time));
                    mHandlerTime.sendMessage(mHandlerTime.obtainMessage(0, times));
                    // Reschedules itself every 9 ms using what STATUS holds now. Only case 1 does
                    // work, so once a click sets STATUS to 2 the next queued message is ignored
                    // and the loop stops. Each loop message calls nextTickTime once, which adds one
                    // hundredth, so the shown time tracks the number of loop runs rather than the
                    // wall clock.
                    mTickHandler.sendEmptyMessageDelayed(STATUS, 9);//开启循环
                    break;
            }
        }
    };
    /**
     * Shows the date and time from getTimeData in System_Time_TextView on each tick; its own
     * mTextView field hides the activity's field of the same name.
     */
    private Handler mHandlerTime = new Handler() {//此Handler在主线程中处理消息
        private TextView mTextView;
        @Override
        public void handleMessage(Message msg) {
            mTextView = findViewById(R.id.System_Time_TextView);
            String texts = (String) msg.obj;
            mTextView.setText(texts);
        }
    };
    //建立适配器
    private void initAdapter() {
        //设置布局方式
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        // This one-column grid manager is replaced by the reversed LinearLayoutManager at the end
        // of this method, so the final layout comes from that one.
        Recycler_View.setLayoutManager(manager);
        //设置分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.holo_gray_white), HandleData.dp(5), HandleData.dp(5), 99);
        Recycler_View.addItemDecoration(itemDecoration);
        //实例化数据
        TimeAdapter = new Chu_Recyle_Adapter01(Stopwatch.this, Data, true, R.drawable.bianhua03);
        Recycler_View.setAdapter(TimeAdapter);
        TimeAdapter.textcolor(Color.WHITE, Color.WHITE);
        TimeAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int i) {
            }
            @Override
            public void longclick() {
                TimeAdapter.setData(Data, false, false);
            }
            @Override
            public void checkclick(boolean check, int position) {
            }
        });
        TimeAdapter.set_linsize(30);
        Recycler_View.smoothScrollToPosition(0);
        //布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        linearLayoutManager.setReverseLayout(true);//列表翻转
        // Same reversed, stack-from-end layout that onClick installs again after each new lap.
        Recycler_View.setLayoutManager(linearLayoutManager);
    }
    /**
     * Another ticker that sleeps 9 ms per loop and posts both strings to the display handlers; its
     * loop has no exit condition, so once started it runs until the process ends.
     */
    private class DataThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(9);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String data = nextTickTime();
                String sysData = getTimeData();
                mHandler.sendMessage(mHandler.obtainMessage(0, data));
                mHandlerTime.sendMessage(mHandlerTime.obtainMessage(0, sysData));
            }
        }
    }
    /**
     * Builds the "mm:ss.hh" text from the counters, then advances the hundredths, so it returns
     * the value from before the increment. Carries happen at the start of the next call: with m =
     * 1, n = 59, s = 100, the call sets s = 0, n = 60 carries to n = 0 and m = 2, returns
     * "02:00.00" and leaves s = 1.
     */
    private String nextTickTime() {
        if (s >= 100) {
            s=0;//重新初始化百分秒
            n++;
            if (n >= 60) {
                n=0;//重新初始化秒
                m++;
                if(m>=60){
                    m=0;
                    H++;
                }
            }
        }
        if(s<=9) {
            num_s = "0" + s;
            s++;
        } else {
            num_s = String.valueOf(s);
            s++;
        }
        if(n<=9) {
            num_n = "0" + n + "." + num_s;
        } else {
            num_n = n + "." + num_s;
        }
        if(m<=9) {
            num_m = "0" + m + ":" + num_n;
        } else {
            num_m = m + ":" + num_n;
        }
        L.e("-- Time :" + H + ":" + num_m);
        return num_m;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TextView01:
                // Starting sets STATUS to 1 before the first what-1 message is sent, so that tick
                // reschedules itself. The xiaomiClock.Static flags are shared static state,
                // switched in step with running and paused.
                if (type) {
                    TextView01.setText("暂停");
                    STATUS=1;
                    mTickHandler.sendEmptyMessage(1);
                    type=false;
                    xiaomiClock.Static.cartoon=true;
                    xiaomiClock.Static.agree_flag=false;
                } else {
                    TextView01.setText("继续");
                    STATUS=2;
                    // Pausing still sends one what-1 message: one more tick runs, then the loop
                    // reschedules with STATUS 2, which mTickHandler ignores, and the loop ends.
                    // Resuming starts it again from the same counters.
                    mTickHandler.sendEmptyMessage(1);
                    type=true;
                    xiaomiClock.Static.cartoon=false;
                    xiaomiClock.Static.agree_flag=true;
                }
                break;
            case R.id.TextView02:
                // A lap needs at least one tick (num_m set) and a running stopwatch; otherwise a
                // warning toast is shown.
                if (!TextUtils.isEmpty(num_m)) {
                    if(STATUS==1) {
                        // The lap label holds the lap number, the hours and the last formatted
                        // time; number goes up only after the lap is added.
                        Data.add(new Chu_Recyle01(0, "第" + number + "次计时                           " + H + ":" + num_m, ""));
                        number++;
                        TimeAdapter.setData(Data, "");
                        //将列表滚动到第一行
                        Recycler_View.smoothScrollToPosition(0);
                        //让列表从底部开始加载并翻转
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setStackFromEnd(true);
                        linearLayoutManager.setReverseLayout(true);//列表翻转
                        Recycler_View.setLayoutManager(linearLayoutManager);
                    }else{
                        ToastUtil.warning("已经暂停...");
                    }
                } else {
                    ToastUtil.warning("开始后才能计时");
                }
                break;
            case R.id.TextView03:
                // With laps present, saving first asks for a title; with none, the screen only
                // resets, and any record it was opened from is deleted.
                if (Data.size() != 0) {
                    YYSDK.getInstance().showEdit(Stopwatch.this, "秒表对象标题", "请输入...", "", new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String text) {
                            // A snapshot of the lap list view is saved as an image under
                            // "stopwatch", and the returned value is stored in data01 of the
                            // record.
                            String data01 = MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile(
                                    HandleFunction01.loadBitmapFromView(Recycler_View), "stopwatch");
                            // A new record is made when the screen was not opened from a saved
                            // one; otherwise the restored record is updated and inserted again.
                            if (counts == null)
                                counts = new CountDowns();
                            counts.setTitle(text);
                            counts.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                            counts.setStatus(true);
                            counts.setData01(data01);
                            MultipleCountdownsApplication.getInstance().insertData(counts);
                            type = true;
                            xiaomiClock.Static.cartoon=false;
                            ResetActivity();
                            Log.d("测试","测试在此ssjsjjs");
                        }
                    });
                } else {
                    if (counts != null) {
                        MultipleCountdownsApplication.getInstance().deleteData(counts);
                    }
                    type = true;
                    xiaomiClock.Static.cartoon=false;
                    ResetActivity();
                }
                break;
        }
    }
    private String getTimeData() {
        //获取手机当前时间
        return  (String) DateFormat.format("yyyy/MM/dd HH:mm:ss", System.currentTimeMillis());
    }
    /**
     * Restarts this screen with a new intent and no "data" extra, which resets every instance
     * field. Passing 0, 0 turns off the transition animation so the reset looks instantaneous.
     */
    private void ResetActivity() {
        startActivity(new Intent(this, Stopwatch.class));
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the tick loop of mTickHandler, which would otherwise reschedule itself forever.
        mTickHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // A press more than EXIT_TIMEOUT ms after the last recorded one goes through the checks
        // below; a second press within that window skips them and leaves through the default back
        // handling.
        if(System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT){
            backPressedTime = System.currentTimeMillis();
            // With all counters at zero there is nothing to keep, so the screen closes without
            // asking.
            if (H == 0 && m == 0 && s == 0 && n == 0) {
                super.onBackPressed();
            } else {
                /** 选择框提示按钮 **/
                YYSDK.getInstance().showSure(this, "温馨提示", "是否要退出秒表", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The snapshot, serialisation and insert run on a background executor;
                        // finish is then posted back to the UI thread.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // An existing record keeps its snapshot file name: the new image
                                // of mStopRela01 is saved under the name taken from its current
                                // title_data01 path.
                                if (counts != null) {
                                    counts.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                                    counts.setData02(new Gson().toJson(Data));
                                    // Counters are stored as strings in the order hours, minutes,
                                    // hundredths, seconds, and onCreate reads them back by index.
                                    List<String> couttime= new ArrayList<>();
                                    couttime.add(H+"");
                                    couttime.add(m+"");
                                    couttime.add(s+"");
                                    couttime.add(n+"");
                                    counts.setCouttime(couttime);
                                    counts.setTitle_data01(MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile0(
                                            HandleFunction01.loadBitmapFromView(mStopRela01), "stopwatch", new File(counts.getTitle_data01()).getName()));
                                    MultipleCountdownsApplication.getInstance().insertData(counts);
                                } else {
                                    // Without a restored record, a new one is created, and
                                    // saveBitmpToAPPFile picks the snapshot's file name instead.
                                    counts = new CountDowns();
                                    counts.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                                    counts.setData02(new Gson().toJson(Data));
                                    List<String> couttime= new ArrayList<>();
                                    couttime.add(H+"");
                                    couttime.add(m+"");
                                    couttime.add(s+"");
                                    couttime.add(n+"");
                                    counts.setCouttime(couttime);
                                    counts.setTitle_data01(MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile(
                                            HandleFunction01.loadBitmapFromView(mStopRela01), "stopwatch"));
                                    MultipleCountdownsApplication.getInstance().insertData(counts);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                }, new OnCancelListener() {
                    // Cancelling keeps the stopwatch screen open with its counters unchanged.
                    @Override
                    public void onCancel() {
                    }
                });
            }
        }else{
            super.onBackPressed();
        }
    }
}
