/*
 * Static helpers that show a popup menu or a small dialog and report the user's choice through one
 * of two callback interfaces. The popup menu variants build a PopupMenu from a list of titles,
 * optionally with icons made visible through reflection, and pass back the clicked MenuItem. When
 * there is nothing to show, they call back at once with false and null instead. The input dialogs
 * inflate a layout, check that the required fields are not empty, and on success pass a string and
 * an int to the callback before dismissing. No state is kept between calls; each dialog keeps its
 * values in one-element local arrays captured by its listeners.
 */
package com.pelletro.multiplecountdowns.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.multiplecountdowns.R;
import com.pelletro.mylibrary.CustomView.MySpinnerView;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.List;

public class Pop_tools {
    /**
     * Callback for the popup menus: isTrue is true with the clicked item, or false with a null
     * item when the menu was not shown.
     */
    public interface  Onpoptener{
        void result(boolean isTrue,MenuItem item);
    }
    /**
     * Callback for the dialogs: msg is the entered text, and time depends on the caller. It holds
     * seconds in showEdit and addBath, but the spinner position in showCenter.
     */
    public interface  Onpoptener02{
        void result(boolean isTrue,String msg,int time);
    }
    /**
     * Adds each title after the items inflated from the menu resource, then anchors the menu to
     * the given view with the given gravity.
     */
    public static void showPopupMenu(Context mContext,View anchor,String[] titles,int gravity,final Onpoptener onpoptener){
        PopupMenu popupMenu=new PopupMenu(mContext,anchor);
        popupMenu.getMenuInflater().inflate(R.menu.cedit_spinner_menu,popupMenu.getMenu());
        for (String s:titles) {
            popupMenu.getMenu().add(s);
        }
        // The empty check runs after the loop, so with no titles the menu is built but never
        // shown, and the callback gets false and null.
        if(titles.length==0){
            onpoptener.result(false,null);
            return;
        }
        popupMenu.setGravity(gravity);
        popupMenu.show();
        // The listener is set after show() without harm, since clicks arrive later on the UI
        // thread. Returning true marks the click as handled.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true,item);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * Builds the menu from the titles alone, with no inflated resource and default gravity.
     */
    public static void showPopupMenu(Context mContext,View anchor,List<String> titles,final Onpoptener onpoptener){
        PopupMenu popupMenu=new PopupMenu(mContext,anchor);
        // An empty list ends here before any item is added, so the caller gets false and null and
        // no menu appears.
        if(titles.size()==0){
            onpoptener.result(false,null);
            return;
        }
        for (String s:titles) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true,item);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }
    /**
     * Pairs titles and icons by index, so item i gets titles.get(i) and icon[i]. For example, two
     * titles with two icon resource ids give two items, each with its icon.
     */
    public static void showPopupMenu(Context mContext,View anchor,List<String> titles,int[] icon,final Onpoptener onpoptener){
        PopupMenu popupMenu=new PopupMenu(mContext,anchor);
        popupMenu.getMenuInflater().inflate(R.menu.cedit_spinner_menu,popupMenu.getMenu());
        // A length mismatch, such as three titles with two icons, returns false and null before
        // anything is added, which keeps icon[i] and titles.get(i) in range.
        if(icon.length!=titles.size()){
            onpoptener.result(false,null);
            return;
        }
        if(icon.length==0){
            onpoptener.result(false,null);
            return;
        }
        for (int i=0;i<icon.length;i++) {
            popupMenu.getMenu().add(titles.get(i)).setIcon(icon[i]);
        }
        // PopupMenu hides item icons by default, so they are switched on before the menu is shown.
        setIconEnable(popupMenu.getMenu(), true);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true,item);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * Calls the hidden setOptionalIconsVisible method on the framework's MenuBuilder by
     * reflection. Any failure, such as the class or method not being found, is printed and
     * swallowed, and the menu is then shown without icons.
     */
    private static void setIconEnable(Menu menu, boolean enable) {
        try {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            //MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
            m.invoke(menu, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the create dialog. On OK it sends the entered title together with the spinner
     * position, not a duration, in the time argument.
     */
    public static void showCenter(final Context mContext, final Onpoptener02 onpoptener02){
        final Dialog dialog= LayoutDialogUtil.createDialog(mContext,R.layout.countdown_edit);//创建对话框
        dialog.show();//显示对话框
        final EditText mCeditE1=dialog.findViewById(R.id.cedit_e1);
        final MySpinnerView mCeditMysp1=dialog.findViewById(R.id.cedit_mysp1);
        final Button mCeditCancel=dialog.findViewById(R.id.cedit_cancel);
        final Button mCeditOk=dialog.findViewById(R.id.cedit_ok);
        mCeditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A one-element array lets the anonymous listener change a value the OK handler later
        // reads. It stays 0 if the spinner never reports a selection.
        final int[] type={0};
        mCeditMysp1.setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onItemSelected(int position) {
                type[0] =position;
            }
        });
        mCeditE1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit resets the hint color that the empty-input check turns red.
                mCeditE1.setHintTextColor(Color.BLACK);
            }
        });
        mCeditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titletxt=mCeditE1.getText().toString();
                // Empty text shows a warning toast, turns the hint red and keeps the dialog open,
                // with no callback.
                if(titletxt.length()==0){
                    ToastUtil.warning("请输入内容");
                    mCeditE1.setHintTextColor(Color.RED);
                    return;
                }
                onpoptener02.result(true,titletxt,type[0]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the edit dialog prefilled with a title and a time string. It converts the number and
     * the chosen unit into seconds for the callback.
     */
    public static void showEdit(Context context,String title,String etitle,String etime,final Onpoptener02 onpoptener02){
        final Dialog dialog=LayoutDialogUtil.createDialog(context,R.layout.edit);
        dialog.show();
        TextView t1=dialog.findViewById(R.id.edit_t1);
        final EditText etitle1=dialog.findViewById(R.id.edit_etitle);
        final EditText etime1=dialog.findViewById(R.id.edit_enum);
        Spinner editunit=dialog.findViewById(R.id.edit_unit);
        Button sure=dialog.findViewById(R.id.edit_sure);
        // Default unit 2 (seconds) matches the setSelection(2) call below, so an untouched spinner
        // yields seconds.
        final int[] type={2};
        t1.setText(title);
        etitle1.setText(etitle);
        etime1.setText(etime);
        editunit.setSelection(2);//默认选中秒
        editunit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //            options时间单位选择，0小时，1分钟，2秒
                type[0] =position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etitle1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etitle1.setHintTextColor(Color.BLACK);
            }
        });
        etime1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etime1.setHintTextColor(Color.BLACK);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etimetxt=etime1.getText().toString();
                String etitletxt=etitle1.getText().toString();
                // The title is checked first, so when both fields are empty only the title warning
                // is shown.
                if(etitletxt.length()==0){
                    ToastUtil.warning("请输入标题");
                    etitle1.setHintTextColor(Color.RED);
                    return;
                }else if(etimetxt.length()==0){
                    ToastUtil.warning("请输入数值");
                    etime1.setHintTextColor(Color.RED);
                    return;
                }
                // Integer.parseInt throws NumberFormatException for text that is not a decimal
                // int, and the exception propagates out of this click handler.
                int etimeint=Integer.parseInt(etimetxt);
                int time;
                // The unit position scales the number to seconds. For example, 2 with unit 0 gives
                // 7200, 5 with unit 1 gives 300, and 45 with unit 2 gives 45. The multiplication
                // is int arithmetic, so hours above 596523 wrap past Integer.MAX_VALUE.
                switch (type[0]){
                    case 0:
                        time=3600*etimeint;
                        onpoptener02.result(true,etitletxt,time);
                        break;
                    case 1:
                        time=60*etimeint;
                        onpoptener02.result(true,etitletxt,time);
                        break;
                    case 2:
                        time=etimeint;
                        onpoptener02.result(true,etitletxt,time);
                        break;
                }
                // This runs after the switch, so a position outside 0–2 dismisses the dialog
                // without calling back.
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the edit layout for entering a number in the title field plus a duration. The dialog
     * is not prefilled, and it shows only a hint.
     */
    public static void addBath(Context context,String title,String hint,final Onpoptener02 onpoptener02){
        final Dialog dialog=LayoutDialogUtil.createDialog(context,R.layout.edit);
        // With cancel disabled, back presses and outside touches do not close it, so the sure
        // button with valid input is the only shown way out.
        dialog.setCancelable(false);//不能点返回键取消
        dialog.show();
        TextView t1=dialog.findViewById(R.id.edit_t1);
        final EditText etitle1=dialog.findViewById(R.id.edit_etitle);
        final EditText etime1=dialog.findViewById(R.id.edit_enum);
        Spinner editunit=dialog.findViewById(R.id.edit_unit);
        Button sure=dialog.findViewById(R.id.edit_sure);
        final int[] type={2};
        t1.setText(title);
        etitle1.setHint(hint);
        // Limits the title field's keyboard to digits.
        etitle1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editunit.setSelection(2);//默认选中秒
        editunit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //            options时间单位选择，0小时，1分钟，2秒
                type[0] =position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etitle1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etitle1.setHintTextColor(Color.BLACK);
            }
        });
        etime1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etime1.setHintTextColor(Color.BLACK);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etimetxt=etime1.getText().toString();
                String etitletxt=etitle1.getText().toString();
                //判断是否有输入标题和时间
                if(etitletxt.length()==0){
                    ToastUtil.warning("请输入标题");
                    etitle1.setHintTextColor(Color.RED);
                    return;
                }
                // Spaces are removed only for this emptiness check, so input made only of spaces
                // counts as empty. The original text is still what gets parsed below.
                if(etimetxt.replace(" ","").length()==0){
                    ToastUtil.warning("请输入数值");
                    etime1.setHintTextColor(Color.RED);
                    return;
                }

                int etimeint=Integer.parseInt(etimetxt);
                int time;
                // Uses the same conversion as showEdit: for example, 3 hours gives 10800 seconds.
                switch (type[0]){
                    case 0:
                        time=3600*etimeint;
                        onpoptener02.result(true,etitletxt,time);
                        break;
                    case 1:
                        time=60*etimeint;
                        onpoptener02.result(true,etitletxt,time);
                        break;
                    case 2:
                        time=etimeint;
                        onpoptener02.result(true,etitletxt,time);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 弹出提示框class
     * @param context   上下文
     * @param title     标题
     * @param content   内容
     * @param onpoptener    接口回调
     */
    public static void showTips(Context context,String title,String content,final Onpoptener02 onpoptener){
            // Builds the dialog with the library's createSysDailog and a layout and view ids from
            // the library's own resources.
            final Dialog dialog=LayoutDialogUtil.createSysDailog(context,com.pelletro.mylibrary.R.layout.chu_tips);
            dialog.show();
            final TextView tipsTitle=dialog.findViewById(com.pelletro.mylibrary.R.id.tips_title);
            LinearLayout chuTipsLin01 = dialog.findViewById(com.pelletro.mylibrary.R.id.chu_tips_lin01);
            final TextView tipsContent=dialog.findViewById(com.pelletro.mylibrary.R.id.tips_content);
            final TextView tipsCancel=dialog.findViewById(com.pelletro.mylibrary.R.id.tips_cancel);
            final TextView tipsSure=dialog.findViewById(com.pelletro.mylibrary.R.id.tips_sure);
            tipsSure.setTextColor(Color.BLACK);
            tipsTitle.setText(title);
            tipsContent.setText(content);
            chuTipsLin01.setBackgroundResource(R.drawable.border01);
            // This accent color is the one that stays on the confirm text, since it is set after
            // the earlier black.
            tipsSure.setTextColor(context.getResources().getColor(R.color.colorAccent));
            tipsTitle.setGravity(Gravity.CENTER);
            tipsSure.setText("确定");
            // Both buttons only dismiss the dialog.
            tipsCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tipsSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    tipsContent.getText().toString();
                }
            });
    }
}
