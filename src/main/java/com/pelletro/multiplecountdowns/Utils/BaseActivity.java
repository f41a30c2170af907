package com.pelletro.multiplecountdowns.Utils;

import android.animation.ValueAnimator;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every page. TimerCircle adds each ValueAnimator it starts to animatorList; when a
 * page is destroyed they are cancelled, so no timer runs on behind a closed page.
 */
public class BaseActivity extends Activity {
    public static List<ValueAnimator> animatorList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ValueAnimator animator : animatorList) {
            animator.cancel();
        }
        animatorList.clear();
    }
}
