/*
 * Focuses an EditText and, 200 ms later through the view's message queue, asks the input method to
 * show the soft keyboard for it.
 */
package com.weldeRen.app.utils.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具。
 */
public class InputMethodManagerUtils {

    /** 让输入框获得焦点并弹出软键盘；稍作延时，等界面或对话框显示出来 */
    public static void openInputBoard(final EditText editText, Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both focus flags are set so requestFocus succeeds in touch mode even if the view was not
        // focusable before.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
