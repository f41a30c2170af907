// Stand-in for the com.youyi view SDK, which no registry serves: its entry point, keeping the
// application context and showing the SDK's dialogs as plain android.app.AlertDialogs.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

/**
 * One shared instance keeps the application context from init, so getContext gives null until init
 * runs; each dialog method shows a plain AlertDialog on the context passed in, showSure ignores
 * its two boolean arguments, and both jump methods only show a fixed message.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private Context context;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The application context given to init, used by ToastUtil. */
    public Context getContext() {
        return context;
    }

    public void showSure(Context context, String title, String content, String cancelText, String sureText,
                         boolean unused1, boolean unused2, OnConfirmListener onConfirm, OnCancelListener onCancel) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancelText, (d, w) -> {
                    if (onCancel != null) onCancel.onCancel();
                })
                .setPositiveButton(sureText, (d, w) -> {
                    if (onConfirm != null) onConfirm.onConfirm();
                })
                .show();
    }

    public void showEdit(Context context, String title, String hint, String text, OnInputConfirmListener listener) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) listener.onConfirm(editText.getText().toString());
                })
                .show();
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        builder.setItems(items, (d, which) -> {
            if (listener != null) listener.onSelect(which, items[which]);
        }).show();
    }

    public void jumpShareList(Context context) {
        showInfo(context, "个人信息收集清单", "本应用不收集任何个人信息。");
    }

    public void jumpShareSDK(Context context) {
        showInfo(context, "第三方信息共享清单", "本应用不与任何第三方共享信息。");
    }

    private void showInfo(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("关闭", null)
                .show();
    }
}
