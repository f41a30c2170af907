/*
 * Runs one countdown from a saved entry full screen, with the screen kept on and the navigation
 * bar hidden. The entry arrives as JSON in the "data" extra, and "position" selects one slot in
 * its parallel lists: balancetime gives the seconds and couttime gives the title. Leaving takes
 * two back presses within one second, and a tap on the background counts as one press. On exit,
 * the remaining time goes back into that slot, the entry is saved, and it is sent on to
 * Multi_CountDown.
 */
package com.pelletro.multiplecountdowns.Page.Function;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletro.multiplecountdowns.CustomView.TimerCircle;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.MultipleCountdownsApplication;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FullCountDown extends BaseActivity {

    private TimerCircle mFullTimer;
    private TextView mFullTitle;
    private RelativeLayout mFullRela01;
    private ImageView mFullShake;
    /**
     * Taken from the application context when the activity object is built, and used only when the
     * countdown finishes.
     */
    Vibrator mVibrator = (Vibrator) MultipleCountdownsApplication.getContext().getSystemService(Service.VIBRATOR_SERVICE);
    private CountDowns countDowns;
    /**
     * Index into the balancetime and couttime lists; it falls back to 0 when the intent has no
     * "position" extra.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_count_down);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持亮屏

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏导航栏

        // Must run before the timer setup below, because it binds mFullTimer and the other views.
        init();//初始化

        //获取传过来的数据对象
        countDowns = new Gson().fromJson(getIntent().getStringExtra("data"), CountDowns.class);
        //获取position
        position = getIntent().getIntExtra("position", 0);

        //设置参数
        mFullTimer.setMaxTime(Integer.parseInt(countDowns.getBalancetime().get(position)) * 1000);
        mFullTitle.setText(countDowns.getCouttime().get(position));
        // balancetime holds whole seconds as text, so "90" gives 90000 for the maximum and for
        // both duration arguments, and the timer starts full. Text that is not an integer makes
        // parseInt throw.
        mFullTimer.setDuration(Integer.parseInt(countDowns.getBalancetime().get(position)) * 1000, Integer.parseInt(countDowns.getBalancetime().get(position)) * 1000);
        mFullTimer.setFinishListenter(new TimerCircle.onFinishListener() {
            @Override
            public void onFinish() {
                ToastUtil.success("倒计时结束");
                // The vibration setting is read when the timer finishes, not when it starts, so a
                // toggle made during the countdown still takes effect.
                if (MultipleCountdownsApplication.getInstance().getBooleanData("shake"))
                    mVibrator.vibrate(223L);
            }
        });
    }

    public void init() {
        mFullTimer = findViewById(R.id.full_timer);
        mFullTitle = findViewById(R.id.full_title);
        mFullRela01 = findViewById(R.id.full_rela01);
        mFullShake = findViewById(R.id.full_shake);

        // A tap on the background goes through the same double-press exit check as the back key.
        mFullRela01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        boolean shake = MultipleCountdownsApplication.getInstance().getBooleanData("shake");
        // The icon shows the stored setting at start. The listener below flips the stored flag and
        // the icon together, so they stay in step.
        mFullShake.setImageResource(shake ? R.drawable.shaking : R.drawable.unshaking);

        mFullShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultipleCountdownsApplication.getInstance().getBooleanData("shake")) {
                    MultipleCountdownsApplication.getInstance().setBooleanData("shake", false);
                    mFullShake.setImageResource(R.drawable.unshaking);
                } else {
                    MultipleCountdownsApplication.getInstance().setBooleanData("shake", true);
                    mFullShake.setImageResource(R.drawable.shaking);
                }
            }
        });

    }


    private static final int EXIT_TIMEOUT = 1000;
    /**
     * Starts at 0, so the first press always exceeds the timeout and only shows the warning.
     */
    private long backPressedTime;

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms exits. With a first press at t, a press at t+600 leaves,
        // while a press at t+1500 only sets the timer again and warns again.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            ToastUtil.warning("再按一次退出程序");
        } else {
            //改变数据
            countDowns.getBalancetime().set(position, "" + mFullTimer.getCurrentTime());
            // The current time of this slot has just been stored as text. The flag turns true if
            // any slot is not exactly "0"; for example ["0","12"] keeps the status, and ["0","0"]
            // clears it.
            boolean flag = false;
            for (int i = 0; i < countDowns.getBalancetime().size(); i++) {
                if (!countDowns.getBalancetime().get(i).equals("0"))
                    flag = true;
            }
            if (!flag)
                countDowns.setStatus(false);
            // The updated entry is saved before it is passed to the next screen, so the store and
            // Multi_CountDown get the same values.
            MultipleCountdownsApplication.getInstance().insertData(countDowns);

            Intent intent = new Intent(this, Multi_CountDown.class);
            //跳到倒计时页
            //将改变的数据传过去
            intent.putExtra("data", new Gson().toJson(countDowns));
            //跳转的标志位
            intent.putExtra("isedit", 2);
            startActivity(intent);
            // The timer is cancelled only after the data has been read from it above, because
            // getCurrentTime is needed for the stored value.
            mFullTimer.cancel();
            finish();
        }
    }
}
