/*
 * Holds one static text helper, which callers use without an instance.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.widget.TextView;

public final class FieldText {
    // the text of a text field, trimmed
    public static String trimmed(TextView view) {
        return view.getText().toString().trim();
    }
}
