// Stand-in for the com.youyi view SDK, which no registry serves: the callback of its list-menu dialog (picked index and item text).
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int index, String text);
}
