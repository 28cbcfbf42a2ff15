/*
 * Handles every button of the Viewer screen through one class, picking the action from the mode
 * given at construction: copying a field, leaving edit mode, opening the saved address, or saving
 * edits. It reads and writes the Viewer's public fields and inputs directly. After a save it makes
 * Home reload through the static Viewer.listener.
 */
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
    /**
     * 0 saves, 1 stops editing, 2 opens the address, and any other value copies.
     */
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
                String value = FieldText.trimmed(v.emailInput);
                // Blank text is not copied and shows no toast.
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
                String url = FieldText.trimmed(v.userInput);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // When no installed app can handle the view intent, a toast is shown instead of
                // starting an activity that would fail.
                if (intent.resolveActivity(v.getPackageManager()) != null) {
                    v.startActivity(intent);
                } else {
                    Toast.makeText(v, R.string.browser_unavailable, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 0: {
                // save the edited entry
                v.webName = FieldText.trimmed(v.nameInput);
                v.webUrl = FieldText.trimmed(v.userInput);
                v.userName = FieldText.trimmed(v.secretInput);
                v.password = FieldText.trimmed(v.urlInput);
                v.cardName = FieldText.trimmed(v.noteInput);
                v.cardNumber = FieldText.trimmed(v.emailInput);
                v.pin = FieldText.trimmed(v.phoneInput);
                v.cvc = FieldText.trimmed(v.createdInput);
                v.mm = FieldText.trimmed(v.modifiedInput);
                v.yy = FieldText.trimmed(v.pinLengthInput);
                // The entry type decides which note input is read and which two values fill the
                // list pair: nameInput and userInput for Internet, noteInput and emailInput
                // otherwise.
                String primaryValue;
                TextInputEditText secondaryInput;
                if (v.type.equals("Internet")) {
                    v.note = FieldText.trimmed(v.categoryInput);
                    primaryValue = FieldText.trimmed(v.nameInput);
                    secondaryInput = v.userInput;
                } else {
                    v.note = FieldText.trimmed(v.categoryCopyInput);
                    primaryValue = FieldText.trimmed(v.noteInput);
                    secondaryInput = v.emailInput;
                }
                String secondaryValue = FieldText.trimmed(secondaryInput);
                // Stored as a one-element JSON list under the entry's id key, replacing the old
                // JSON in place. 'itemNames' is not touched, so the entry is listed only if its
                // key is already there.
                java.util.ArrayList<PasswordItem> items = new java.util.ArrayList<PasswordItem>();
                items.add(new PasswordItem(v.entryId, v.note, v.type, v.webName,
                        v.webUrl, v.userName, v.password, v.cardName,
                        v.cardNumber, v.pin, primaryValue,
                        secondaryValue, v.cvc, v.mm, v.yy));
                String json = v.converter.toJson(items);
                // commit is synchronous, so the reloadItems call that follows reads the new JSON.
                SharedPreferences.Editor editor = v.prefs.edit();
                editor.putString(String.valueOf(v.entryId), json);
                editor.commit();
                ((Home) Viewer.listener).reloadItems();
                // Home reloads before the fields are locked again and the update toast appears.
                v.lockFields();
                Toast.makeText(v, R.string.feedback_info_updated, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
