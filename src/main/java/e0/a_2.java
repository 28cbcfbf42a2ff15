package e0;

import android.widget.TextView;

public final class a_2 {
    // the text of a text field, trimmed
    public static String i(TextView view) {
        return view.getText().toString().trim();
    }
}
