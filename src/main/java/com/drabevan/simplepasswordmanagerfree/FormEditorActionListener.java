/*
 * Keyboard action handler shared by two kinds of target, chosen by mode. For a NewForm it submits
 * only on the Send action and returns false otherwise. For a SearchView it resubmits the current
 * query on any action and always reports the action as handled.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class FormEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public FormEditorActionListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        KeyEvent.Callback target = this.target;
        // mode 0 serves a NewForm, any other mode a SearchView
        switch (mode) {
            case 0:
                boolean z;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    ((NewForm) target).submitForm();
                    z = true;
                } else z = false;
                // Returning false lets the system handle actions other than Send, such as moving
                // focus.
                return z;

            // Setting the unchanged query with submit set to true runs the SearchView's submit
            // handling again for the same text.
            default:
                ((SearchView) target).setQuery(((SearchView) target).getQuery(), true);
                return true;
        }
    }
}
