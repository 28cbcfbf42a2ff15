package com.drabevan.simplepasswordmanagerfree;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

// One click-listener class for the viewer's buttons; the mode selects the action.
public final class ViewerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Viewer viewer;

    public ViewerClickListener(Viewer activity, int tag) {
        mode = tag;
        viewer = activity;
    }

    @Override
    public final void onClick(View view) {
        Viewer v = viewer;
        switch (mode) {
            default: {
                // copy the field's text to the clipboard
                String value = e0.a_2.i(v.emailInput);
                if (!value.isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager)v.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", value);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(v, R.string.feedback_info_copied, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // leave editing without saving
                ListenerHost host = Viewer.listener;
                v.lockFields();
                break;
            }
            case 2: {
                // open the stored address in a browser
                String url = e0.a_2.i(v.userInput);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(v.getPackageManager()) != null) {
                    v.startActivity(intent);
                } else {
                    Toast.makeText(v, R.string.browser_unavailable, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 0: {
                // save the edited entry
                v.account = e0.a_2.i(v.nameInput);
                v.username = e0.a_2.i(v.userInput);
                v.secret = e0.a_2.i(v.secretInput);
                v.site = e0.a_2.i(v.urlInput);
                v.note = e0.a_2.i(v.noteInput);
                v.email = e0.a_2.i(v.emailInput);
                v.phone = e0.a_2.i(v.phoneInput);
                v.created = e0.a_2.i(v.createdInput);
                v.modified = e0.a_2.i(v.modifiedInput);
                v.pinLength = e0.a_2.i(v.pinLengthInput);
                String primaryValue;
                TextInputEditText secondaryInput;
                if (v.type.equals("Internet")) {
                    v.category = e0.a_2.i(v.categoryInput);
                    primaryValue = e0.a_2.i(v.nameInput);
                    secondaryInput = v.userInput;
                } else {
                    v.category = e0.a_2.i(v.categoryCopyInput);
                    primaryValue = e0.a_2.i(v.noteInput);
                    secondaryInput = v.emailInput;
                }
                String secondaryValue = e0.a_2.i(secondaryInput);
                java.util.ArrayList<PasswordItem> items = new java.util.ArrayList<PasswordItem>();
                items.add(new PasswordItem(v.entryId, v.category, v.type, v.account,
                        v.username, v.secret, v.site, v.note,
                        v.email, v.phone, primaryValue,
                        secondaryValue, v.created, v.modified, v.pinLength));
                String json = v.converter.toJson(items);
                SharedPreferences.Editor editor = v.prefs.edit();
                editor.putString(String.valueOf(v.entryId), json);
                editor.commit();
                ((Home) Viewer.listener).reloadItems();
                v.lockFields();
                Toast.makeText(v, R.string.feedback_info_updated, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
