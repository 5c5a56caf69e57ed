/*
 * An edit text that shows its cursor only while the soft keyboard is up, tracked through a
 * SoftKeyBoardListener bound to an activity. setSoftKeyBoardListener has to run before
 * removeSoftKeyBoardListener, because the remove call dereferences the listener field.
 */
package com.vallavia.minenavi.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithKeyboard extends AppCompatEditText {
    private SoftKeyBoardListener mSoftKeyBoardListener;

    public EditTextWithKeyboard(Context context) {
        super(context);
        init();
    }

    public EditTextWithKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The enter key becomes a search action, and the no-extract flag keeps editing in the
        // field itself rather than in a full-screen extract editor.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
    }

    public void setSoftKeyBoardListener(Activity activity) {
        // Each call replaces the field with a new listener for the given activity.
        mSoftKeyBoardListener = new SoftKeyBoardListener(activity);
        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                setCursorVisible(true);// 显示虚拟键盘
            }

            @Override
            public void keyBoardHide(int height) {
                setCursorVisible(false);
            }
        });
    }

    public void removeSoftKeyBoardListener() {
        mSoftKeyBoardListener.removeOnSoftKeyBoardChangeListener();
        mSoftKeyBoardListener = null;
    }
}
