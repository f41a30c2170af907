/*
 * Draws a circular countdown: a filled inner circle, an outer ring, a progress arc that grows
 * clockwise from the top, and the remaining time as centered text. setDuration starts a linear
 * ValueAnimator from 0 to maxTime; each update stores the elapsed value in current_value and
 * invalidates, and onDraw turns that value into the arc angle and the remaining-time text. The
 * ring, arc and text all share mPaint, so each drawing step sets the paint state it needs. cancel
 * and resume pause and continue the same animator.
 */
package com.pelletro.multiplecountdowns.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelletro.multiplecountdowns.Handle.HandleData;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;

/**
 * 计时器
 */
public class TimerCircle extends View {

    private float angle_value;
    /**
     * Elapsed value from the animator, 0 up to maxTime; both the arc and the text are derived from
     * it.
     */
    private int current_value;
    /**
     * Treated as milliseconds, since drawText divides the remainder by 1000; the default 10000
     * shows as 00:10.
     */
    private int maxTime =10000;
    private int width;
    private int height;
    private ValueAnimator animator;
    private onFinishListener finishListenter;
    private float duration;
    private int radius;
    private Paint mPaint;
    private Paint nPaint;

    //自定义属性
    private int circle_color;//内圆颜色
    private int ring_color;//外层圆环颜色
    private int ring_width;//外层圆环宽度
    private int text_color;//数字颜色
    private int text_size;//数字大小
    private int path_color;//进度弧颜色
    /**
     * Remaining whole seconds, rewritten by drawText on every draw.
     */
    private int currentTime;

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * The value set here is overwritten by the next draw.
     */
    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    /**
     * Redrawing is needed because both the arc angle and the text divide by maxTime.
     */
    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        invalidate();
    }

    public TimerCircle(Context context) {
        this(context,null);
    }

    public TimerCircle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimerCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerCircle);
        circle_color = typedArray.getColor(R.styleable.TimerCircle_circle_color,Color.BLUE);
        ring_color = typedArray.getInteger(R.styleable.TimerCircle_ring_color,0);
        // Attribute dimensions come back in pixels; the fallback is computed by
        // HandleData.dp(2.0F).
        ring_width = (int) typedArray.getDimension(R.styleable.TimerCircle_ring_width,HandleData.dp(2.0F));
        text_color = typedArray.getColor(R.styleable.TimerCircle_number_color,Color.RED);
        text_size = (int) typedArray.getDimension(R.styleable.TimerCircle_ring_text_size,17);
        // Reads the same attribute as text_color, so the arc and the digits share one color.
        path_color = typedArray.getColor(R.styleable.TimerCircle_number_color,Color.RED);



        typedArray.recycle();
        InitPaint();
    }

    private void InitPaint() {
        mPaint = new Paint();
        mPaint.setColor(ring_color);
        mPaint.setAntiAlias(true);
        nPaint = new Paint();
        nPaint.setAntiAlias(true);
        nPaint.setColor(circle_color);
    }

    /**
     * Ignores the measure-spec modes and takes the smallest of the offered width, offered height
     * and screen size, giving a square view; for example, a 1080x400 offer on a 1080x1920 screen
     * measures 400x400.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int minWidth = Math.min(widthSize, widthPixels);
        int minHeight = Math.min(heightSize, heightPixels);

        int side = Math.min(minHeight, minWidth);
        setMeasuredDimension(side,side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制内层圆圈
        int raduis= (getWidth()-2*ring_width)/2;
        int XY = getWidth() - raduis -ring_width;

        // Must run before drawText, which changes mPaint's color, stroke width and shadow;
        // drawInner restores ring_color itself on each pass.
        drawInner(canvas,raduis,XY);
        drawText(canvas,XY);
    }

    private void drawInner(Canvas canvas, int raduis, int XY) {
        //绘制实心内圆
        canvas.drawCircle(XY,XY,raduis,nPaint);
        //绘制环形外圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring_width);//圆环宽度
        mPaint.setColor(ring_color);
        canvas.drawCircle(XY,XY,raduis,mPaint);
        //绘制进度弧
        RectF rectF = new RectF(XY - raduis, XY - raduis, XY + raduis, XY + raduis);
        // Sweep is the elapsed fraction of a full turn: current_value 2500 of maxTime 10000 gives
        // 90 degrees, drawn from -90 (the top) clockwise.
        angle_value = (1f*current_value *360/maxTime);
        mPaint.setShadowLayer(10,10,10,Color.TRANSPARENT);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(path_color);
        canvas.drawArc(rectF,-90,angle_value,false,mPaint);
    }

    public interface onFinishListener{
        void onFinish();
    }


    private boolean isStarted;
    public boolean isStarted(){
        return  isStarted;
    }
    /**
     * Pauses on API 19 and above, keeping the elapsed position for resume; on older versions the
     * animation is cancelled instead.
     */
    public void cancel(){
        Log.d("测试","测试在此暂停");
        if (animator!=null){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                animator.pause();
            }else {
                animator.cancel();
            }
        }

    }
    public void resume(){
        Log.d("测试","测试在此继续");
        if (animator!=null){
            animator.resume();
        }
    }
    /**
     * Both arguments are in milliseconds: duration is how long the countdown runs, and maxTime is
     * the range the animator counts through. They can differ, so the text can run faster or slower
     * than real time.
     */
    public void setDuration(int duration, int maxTime) {
        isStarted =true;
        this.maxTime= maxTime;
        this.duration=duration;
        // A reused animator is given the new range; its listener compares against the field.
        if (animator!=null) {
            animator.cancel();
            animator.setIntValues(0, maxTime);
        } else {
            // Created once; later calls only reset its range above.
            animator = ValueAnimator.ofInt(0, maxTime);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    current_value = (int) animation.getAnimatedValue();
                    // A linear animator ends exactly on its end value, so this fires once, on the
                    // last frame.
                    if (current_value == TimerCircle.this.maxTime && finishListenter != null) {
                        finishListenter.onFinish();
                    }
                    invalidate();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.setDuration(duration);
        animator.start();//开始
        // Each call adds the animator to the list held by BaseActivity, including calls that reuse
        // the same instance.
        BaseActivity.animatorList.add(animator);
    }

    private void drawText(Canvas canvas, int XY) {
        // Integer division truncates, so 1999 ms left shows as 1 second; with maxTime 90000 and
        // current_value 15500 this is 74, which formats as 01:14.
        int toSecond = (this.maxTime - this.current_value)/1000;
        currentTime = toSecond;//外层获取内层时间
        String text = "";
        if (toSecond <10){
            text = "00:0"+currentTime;
        }else if (toSecond >=10&&toSecond<60){
            text = "00:"+currentTime;
        }else if (toSecond>=60&&toSecond<600){
            int minter = toSecond/60;//分
            int secend = toSecond%60;//秒
            if (secend<10){
                text = "0"+minter+":0"+secend;
            }else{
                text = "0"+minter+":"+secend;
            }
        }else{
            int hours = toSecond/3600;
            int minter = toSecond/60%60;//分
            int secend = toSecond%60;//秒

            if (secend<10){
                if (minter<10){
                    if (hours<10)
                        text = "0"+hours+":0"+minter+":0"+secend;
                    else
                        text = hours+":0"+minter+":0"+secend;
                }else{
                    if (hours<10)
                        text = "0"+hours+":"+minter+":0"+secend;
                    else
                        text = hours+":"+minter+":0"+secend;
                }
            }else {
                if (minter<10){
                    if (hours<10)
                        text ="0"+hours+":0"+minter+":"+secend;
                    else
                        text =hours+":0"+minter+":"+secend;
                }else{
                    if (hours<10)
                        text ="0"+hours+":"+minter+":"+secend;
                    else
                        text =hours+":"+minter+":"+secend;
                }
            }
        }
        //绘制 倒计时
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(text_color);
        mPaint.setTextSize(text_size);
        // Zero stroke width and a cleared shadow undo what drawInner set for the arc.
        mPaint.setStrokeWidth(0);
        mPaint.clearShadowLayer();
        Rect rect = new Rect();
        mPaint.getTextBounds(text,0,text.length(),rect);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so subtracting their average from the
        // center puts the text's vertical middle on XY.
        int baseline = XY - (fontMetricsInt.bottom + fontMetricsInt.top) / 2 ;
        canvas.drawText(text,XY,baseline,mPaint);
    }
    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setFinishListenter(onFinishListener finishListenter){

        this.finishListenter = finishListenter;

    }

}
