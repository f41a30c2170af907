// Stand-in for the com.youyi view SDK, which no registry serves: the callback that receives the text typed into its input dialog.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
