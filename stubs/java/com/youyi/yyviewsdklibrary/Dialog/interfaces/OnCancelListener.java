// Stand-in for the com.youyi view SDK, which no registry serves: the cancel-button callback of its dialogs.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
