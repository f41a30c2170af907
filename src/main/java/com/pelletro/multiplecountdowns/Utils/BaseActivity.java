package com.pelletro.multiplecountdowns.Utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every page. TimerCircle adds each ValueAnimator it starts to animatorList; the page
 * being created takes them over, and cancels them when it is destroyed, so no timer runs on behind
 * a closed page.
 */
public class BaseActivity extends Activity {
    public static List<ValueAnimator> animatorList = new ArrayList<>();
    private final List<ValueAnimator> animators = new ArrayList<>();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        animators.addAll(animatorList);
        animatorList.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
    }
}
