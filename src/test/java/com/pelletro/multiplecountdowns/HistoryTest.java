/*
 * Covers the history page of finished records. Each record is stored as type 1 with a bitmap whose
 * width identifies it. The page is opened through title-bar button 2 on MainActivity. The test
 * checks that only finished records are listed and that the popup menu reorders them by title.
 * Clicking a cell opens ImagePagerActivity on all listed images at the clicked position. Cells are
 * compared as "title/width" strings read from the text and image children.
 */
package com.pelletro.multiplecountdowns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Page.CpRecord.Cp_HisRecord;
import com.pelletro.utilslibrary.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final MultipleCountdownsApplication app = MultipleCountdownsApplication.getInstance();

    /**
     * The bitmap width makes each record's image recognizable in the list and the preview. The
     * saved file path is returned for comparison with the preview extras.
     */
    private String record(String title, boolean done, int width) {
        CountDowns c = new CountDowns();
        c.setTitle(title);
        c.setType(1);
        c.setStatus(done);
        c.setData01(app.saveBitmpToAPPFile(Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888), "multi"));
        app.insertData(c);
        return c.getData01();
    }

    private static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int imageWidth(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Every cell is assumed to be bound, with the image as child 0 and the title as child 1.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup cell = (ViewGroup) cell(list, i);
            cells.add(((TextView) cell.getChildAt(1)).getText() + "/" + imageWidth(cell.getChildAt(0)));
        }
        return cells;
    }

    /**
     * Title-bar button 2 opens the sort popup, and the item whose title matches is clicked through
     * the listener the shadow captured. Idling lets the list redraw before it is read.
     */
    private static void sort(Cp_HisRecord page, String order) {
        TestSupport.clickTitleBar(page.findViewById(R.id.cp_his_titlebar), 2);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(order)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        }
        TestSupport.idle();
    }

    // History lists finished records with image and title, sorts them by title and previews a click.
    @Test
    public void historyListsSortsAndPreviewsFinishedRecords() {
        String b = record("B", true, 20);
        String a = record("A", true, 30);
        record("D", false, 50);
        String c = record("C", true, 40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.clickTitleBar(main.findViewById(R.id.multiplecountdowns_titlebar), 2);
        Cp_HisRecord history = TestSupport.follow(main, Cp_HisRecord.class);
        RecyclerView list = history.findViewById(R.id.cp_his_data);
        // The unfinished D is left out, and the starting order is the insertion order B, A, C.
        assertEquals(Arrays.asList("B/20", "A/30", "C/40"), shown(list));
        sort(history, "倒序排序");
        // 倒序排序 orders by title descending, giving C, B, A.
        assertEquals(Arrays.asList("C/40", "B/20", "A/30"), shown(list));
        sort(history, "正序排序");
        assertEquals(Arrays.asList("A/30", "B/20", "C/40"), shown(list));

        // After the ascending sort, position 1 holds B.
        cell(list, 1).performClick();
        ImagePagerActivity preview = TestSupport.follow(history, ImagePagerActivity.class);
        // The preview receives every listed path in the current list order, not only the clicked
        // one.
        assertEquals(Arrays.asList(a, b, c), preview.getIntent().getStringArrayListExtra("image_paths"));
        RecyclerView pager = preview.findViewById(com.pelletro.utilslibrary.R.id.pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The pager opens at the clicked position, where B's 20-pixel-wide image shows.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(20, imageWidth(cell(pager, 1)));
    }
}
