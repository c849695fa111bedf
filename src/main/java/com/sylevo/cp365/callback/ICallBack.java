package com.sylevo.cp365.callback;

import com.sylevo.cp365.customview.CleanEditTextView;

/**
 * Value callback (NurseSuggestDialog: 10 cancel, 9 confirm) and CleanEditTextView's text-change
 * callback.
 */
public interface ICallBack {

    void onCallBack(int value);

    /**
     * CleanEditTextView calls this on every text change. The default keeps the current text in
     * view.hint (ChangePassWordActivity reads the fields from there) and, for the new-password
     * field (index 2), reports its strength to onCallBack: 0 when empty, otherwise the number of
     * kinds of characters it holds (digits, letters, others), 1 to 3.
     */
    default void callBack(int index, CleanEditTextView view) {
        view.hint = view.editText.getText().toString();
        if (index == 2) {
            int level = 0;
            if (view.hint.matches(".*[0-9].*")) {
                level++;
            }
            if (view.hint.matches(".*[a-zA-Z].*")) {
                level++;
            }
            if (view.hint.matches(".*[^0-9a-zA-Z].*")) {
                level++;
            }
            onCallBack(level);
        }
    }
}
