/*
 * Static UI helpers that screens call. They cover a feedback dialog that leads to a prepared
 * email; opening in-app web pages, app-market pages or outside URLs; starting activities; turning
 * a View or a file into a Bitmap; and formatting a millisecond count as clock text. The mail and
 * view helpers read from MultipleCountdownsApplication: its context, its clipboard copy, and the
 * mWidth and mHeight fields used to lay out views off-screen. When a mail or market intent fails
 * to start, the error is caught and shown as a toast instead of being thrown.
 */
package com.pelletro.multiplecountdowns.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.multiplecountdowns.MultipleCountdownsApplication;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Utils.PhoneUtil;
import com.pelletro.multiplecountdowns.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {
    /**
     * Shows a confirm dialog with the contact address. Only the confirm button goes on, into
     * sendMail; cancel just closes the dialog.
     */
    public static void feedback(Context context) {
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：feedback@mail.example",
                "取消", "现在去发邮件", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendMail(context);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Copies the address to the clipboard before building the mailto intent, so the user still has
     * it when no mail app takes the intent. That failure, or any other exception here, ends in a
     * warning toast.
     */
    private static void sendMail(Context context) {
        try {
            MultipleCountdownsApplication.getInstance().CopyToClipboard("feedback@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // The body lists the phone model and Android version, then the text of the app's qsn
            // string. The subject is the app name, wrapped in 《》 by the local getString, followed
            // by the brand.
            String emailBody = "【手机品牌】" + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" + MultipleCountdownsApplication.getContext().getString(R.string.qsn);
            data.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand());
            data.putExtra(Intent.EXTRA_TEXT, emailBody);
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(data);
        } catch (Exception e) {
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    /**
     * Unlike Context.getString, this wraps the resource text in 《 and 》, so an app name X becomes
     * 《X》.
     */
    private static String getString(int res) {
        String s = MultipleCountdownsApplication.getContext().getString(res);
        return "《" + s + "》";
    }

    //跳转网页
    public static void Jump_web(Context context, String t1, String s) {
        Intent view = new Intent(context, WebViewActivity.class);
        view.putExtra("title", t1);
        view.putExtra("url", s);
        context.startActivity(view);
    }
    //前往更新地址
    public static void go_new(Context context) {
            // Devices for which YYPerUtils.isXiaoMi() is true get a market search by the app name,
            // and all others open the market details page for this package. In both cases, a
            // missing market app or any other failure is caught and shown as an error toast.
            if (YYPerUtils.isXiaoMi()) {//小米设备按应用名在应用市场搜索
                try {
                    final String marketUrl = "market://search?q=" + context.getString(R.string.app_name);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
            } else {
                try {
                    final String marketUrl = "market://details?id=" + context.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
            }
    }
    //基本跳转
    public static <T> void Jump_Common(Context context, Class<T> t1) {
        // Starting an activity from a non-Activity Context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is only added then. An Activity context keeps its
        // current task.
        Intent intent = new Intent(context, t1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    //将View保存成Bitmap
    public static Bitmap loadBitmapFromView(View view) {
        // layoutView first measures and lays the view out off-screen, so the size read here comes
        // from that pass and not from any on-screen size. A zero width or height makes
        // Bitmap.createBitmap throw.
        layoutView(view);
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        //系统分配一个指定大小的内存区域
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        //创建一个画布对象，让这个画布对象去绘制它，这样就将绘制内容都保存到这个bitmap上了
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, viewWidth, viewHeight);
        //把这个view绘制到画布上
        view.draw(canvas);
        //最后返回这个bitmap
        return bitmap;
    }
    /**
     * Forces the width to exactly MultipleCountdownsApplication.mWidth and lets the height wrap,
     * up to 10000 pixels. The last layout call applies the measured size, which loadBitmapFromView
     * then reads.
     */
    private static void layoutView(View v) {
        int mWidth = MultipleCountdownsApplication.mWidth;
        int mHeight = MultipleCountdownsApplication.mHeight;
        //若要在一个View初始化之前就要计算它的宽高，
        //可以先用View.MeasureSpec.makeMeasureSpec()生成一个measureSpec,指定其大小和模式，代码如下
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        //布局的时候给它设置为0，0，width,height，可以根据实际情况进行设置布局
        v.layout(0, 0, mWidth, mHeight);
        //再用View.measure(width,height)来获得View的实际高，
        v.measure(measuredWidth, measuredHeight);
        //再用View的layout方法来设置View位置，参数一般都是0，0，width,height
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * @return Bitmap
     * @ 通过文件路径获得Bitmap
     */
    public static Bitmap convertBitmapTo(String path) {
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, so callers must
        // check the result.
        return BitmapFactory.decodeFile(path);
    }
    /**
     * @return Bitmap 转换后的 Bitmap
     * @ 将加载到该imageView的图片获得为一个bitmap
     */
    public static Bitmap convertImageViewToBitmap(View view) {
        // Uses the view's current size with no measure pass, so the view must already be laid out.
        // A view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }
    //开启外部网页
    public static void openUrlInBrowser(Context context, String url) {
        // The resolveActivity check means that when no app can handle the URL, nothing happens and
        // no error is shown.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
    /**
     * Splits a millisecond count into "HH:MM:SS" and a two-digit hundredths part. For 3723456 ms:
     * total seconds 3723, sec 3, hundredths 3723456/10%100 = 45, minute 62%60 = 2 and hour 1,
     * giving "01:02:03" and "45". Hours do not wrap at 24, so 100 hours shows as "100".
     */
    public static StringBuilder[] getTimeFormat(long countDown) {
        long totalSeconds = countDown / 1000;//换取秒

        int sec = (int) (totalSeconds % 60);//余数是秒
        int centiSecond = (int) (countDown / 10 % 100);//后两位数字是百分之一秒
        int minute = ((int) (totalSeconds / 60)) % 60;//余数是分
        int hour = (int) (totalSeconds / 3600);//商是时
        String append = "";
        StringBuilder[] returnTimeStr = new StringBuilder[]{new StringBuilder(), new StringBuilder()};

        // Values below 10 get a leading zero, so minutes, seconds and hundredths are always two
        // digits, and hours are at least two.
        if (hour < 10) {
            append = "0" + hour;
        } else {
            append = String.valueOf(hour);
        }
        returnTimeStr[0].append(append + ":");

        if (minute < 10) {
            append = "0" + minute;
        } else {
            append = String.valueOf(minute);
        }
        returnTimeStr[0].append(append + ":");


        if (sec < 10) {
            append = "0" + sec;
        } else {
            append = String.valueOf(sec);
        }
        returnTimeStr[0].append(append);

        if (centiSecond < 10) {
            returnTimeStr[1].append("0").append(centiSecond);
        } else {
            returnTimeStr[1].append(centiSecond);
        }


        return returnTimeStr;

    }


}
