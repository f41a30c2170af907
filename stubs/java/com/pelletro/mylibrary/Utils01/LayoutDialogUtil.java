// Stand-in for the com.pelletro.mylibrary library, which no registry serves: dialogs that show a
// layout resource.
package com.pelletro.mylibrary.Utils01;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class LayoutDialogUtil {
    /** A dialog without a title showing the layout. */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    /** Like createDialog, on a transparent window so the layout draws its own frame. */
    public static Dialog createSysDailog(Context context, int layout) {
        Dialog dialog = createDialog(context, layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
