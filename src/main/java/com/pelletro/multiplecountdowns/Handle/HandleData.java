/*
 * Static helpers: a stored per-key counter, density-based dp and sp to pixel conversion, a
 * splitter for bracketed comma text, and a PDF-to-images converter. All of them reach the running
 * app through MultipleCountdownsApplication, for its stored integers, its display metrics or its
 * bitmap saving, so the application must already exist. pdfToBitmap renders each page to a bitmap,
 * hands it to the application to save, and returns the saved paths in page order.
 */
package com.pelletro.multiplecountdowns.Handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.pelletro.multiplecountdowns.MultipleCountdownsApplication;
import com.pelletro.multiplecountdowns.Utils.IdGenerate;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HandleData {
    /**
     * Reads the stored integer for COUNTKEY, adds one, writes it back and returns the new value.
     * If the write throws, the counter is reset to 0, and that 0 is stored and returned.
     */
    public static int count(String COUNTKEY) {
        int playCount = MultipleCountdownsApplication.getInstance().getIntegerData(COUNTKEY);
        ++playCount;
        try {
            MultipleCountdownsApplication.getInstance().setIntegerData(COUNTKEY, playCount);
        } catch (Exception e) {
            playCount = 0;
            e.printStackTrace();
            MultipleCountdownsApplication.getInstance().setIntegerData(COUNTKEY, playCount);

        }
        return playCount;
    }
    /**
     * Multiplies by the display density and truncates toward zero, so 10dp at density 2.75 gives
     * 27 pixels.
     */
    public static int dp(float dp) {
        float density = MultipleCountdownsApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    /**
     * Drops the first and last characters and splits the rest on commas with no trimming. "[a,b]"
     * gives a and b, while "[a, b]" keeps the leading space in " b". "[]" gives one empty string,
     * and input shorter than two characters makes substring throw.
     */
    public static List<String> StringToList(String text) {
        String[] items = text.substring(1, text.length() - 1).split(",");
        List<String> itemList = new ArrayList<>();
        for (String s : items) {
            itemList.add(s);
        }
        return itemList;
    }
    public static int dp(Context context, float dp) {
        final float scale = MultipleCountdownsApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
    /**
     * Scales by the display density and keeps the fraction, so 14 at density 3 gives 42.0.
     */
    public static float Sp(float sp) {
        final float scale = MultipleCountdownsApplication.getContext().getResources().getDisplayMetrics().density;
        return (sp * scale);
    }
    /**
     * Below Lollipop nothing is rendered, and the empty list comes back after a warning toast.
     * Otherwise the list holds one saved image path per page, in page order. If any step throws,
     * an error toast is shown and the paths saved so far are returned.
     */
    public static ArrayList<String> pdfToBitmap(  Context context, File pdfFile) {
        ArrayList<String> mPageImages =new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PdfRenderer mPdfRenderer = null;
            PdfRenderer.Page mPdfPageCurrent = null;
            try {
                mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
                int pageCount = mPdfRenderer.getPageCount();
                Log.e("test_sign", "图片de 张数： " + pageCount);
                // The page count only picks a toast. Counts of 16–29, 51–99 and 101–199 pages warn
                // and carry on, while more than 200 pages warn and return the empty list before
                // any page is rendered.
                if (pageCount > 15 && pageCount < 30) {
                    ToastUtil.warning("请稍等...");
                } else if (pageCount> 50 && pageCount< 100) {
                    ToastUtil.warning("图片超过50张，可能需要等待5分钟才能转换成功！");
                } else if (pageCount> 100 && pageCount< 200) {
                    ToastUtil.warning("文件太大了，可能需要等待10分钟！");
                } else if (pageCount> 200) {
                    ToastUtil.warning("暂时不支持超过200张的pdf转图片！");
                    mPdfRenderer.close();
                    return mPageImages;
                }
                for (int i = 0; i < pageCount; i++) {
                    // Open a page with the given index.
                    // IMPORTANT: Ensure that the previous page is closed using the PdfRenderer.Page.close() method before attempting to open the next page.
                    mPdfPageCurrent = mPdfRenderer.openPage(i);

                    // Page sizes are in points (72 per inch), so they are scaled by densityDpi /
                    // 72 in int arithmetic. At 320 dpi the factor is 4, and a 612×792 page becomes
                    // a 2448×3168 bitmap.
                    int mImageWidth = (context.getResources().getDisplayMetrics().densityDpi / 72) * mPdfPageCurrent.getWidth();
                    int mImageHeight = (context.getResources().getDisplayMetrics().densityDpi / 72) * mPdfPageCurrent.getHeight();
                    Bitmap pageImage = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(pageImage);
                    // Rendering only paints what the page draws, so filling with white first gives
                    // pages with no background a white one instead of a transparent one.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(pageImage, 0f, 0f, null);

                    mPdfPageCurrent.render(pageImage, new Rect(0, 0, mImageWidth, mImageHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Each page gets a fresh IdGenerate.generateUniqueID() value, and the path
                    // returned by the save is kept.
                    String imgPath = MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile(pageImage, "pdftopng01", IdGenerate.generateUniqueID());
                    mPageImages.add(imgPath);
                    mPdfPageCurrent.close();
                    mPdfPageCurrent = null;
                }
                mPdfRenderer.close();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("转换失败！");
                if (mPdfPageCurrent != null) mPdfPageCurrent.close();
                if (mPdfRenderer != null) mPdfRenderer.close();
                return mPageImages;
            }
        }
        // Reached with an empty list when this API level cannot render or the PDF has no pages.
        if (mPageImages.size() == 0) {
            ToastUtil.warning("无法转换！");
        }
        return mPageImages;
    }
}
