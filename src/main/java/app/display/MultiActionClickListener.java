/*
 * Dialog click handler whose two constructors fill target and value in opposite argument orders.
 * The action code then picks one job. It can share text through a chooser, confirm a JavaScript
 * prompt with an EditText's text, or restore password items from a backup database into
 * SharedPreferences. Any other code turns off the passcode when the typed text matches the stored
 * one. Each branch casts target and value without a check, so callers must supply the types that
 * branch expects.
 */
package app.display;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.Services;

import com.drabevan.simplepasswordmanagerfree.BackupRestore;
import com.drabevan.simplepasswordmanagerfree.Home;
import com.drabevan.simplepasswordmanagerfree.PasscodeSetting;
import com.drabevan.simplepasswordmanagerfree.PasswordItem;
import com.drabevan.simplepasswordmanagerfree.R;
import com.drabevan.simplepasswordmanagerfree.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object value;

    /**
     * This constructor puts the activity in target and the second argument in value; the other
     * constructor takes value first and target last.
     */
    public MultiActionClickListener(AppCompatActivity activity, Object adSystemInfo, int nofunction) {
        this.action = nofunction;
        this.target = activity;
        this.value = adSystemInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                ActionInfo actionInfo = (ActionInfo) this.value;
                actionInfo.getClass();
                SystemUtils systemUtils = Services.INSTANCE.systemUtils;
                // target holds the text being shared, and value holds the ActionInfo whose context
                // launches the chooser.
                Intent createChooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", (String) this.target), "Share via");
                Context context = actionInfo.context;
                SystemUtils.launchIntent(context, createChooser);
                break;
            case 1:
                String obj = ((EditText) this.target).getText().toString();
                ((JsPromptResult) this.value).confirm(obj);
                return;
            case 2:
                ResultCallback resultCallback = BackupRestore.callback;
                BackupRestore backupRestore = (BackupRestore) this.target;
                backupRestore.getClass();
                // Collects every restored uniqueId and becomes the new itemNames index, replacing
                // the stored set rather than merging with it.
                HashSet hashSet = new HashSet();
                SharedPreferences sharedPreferences = backupRestore.prefs;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                ArrayList arrayList = new ArrayList<>();
                // value is the backup File; its path is opened as a SQLite database.
                backupRestore.database = backupRestore.openOrCreateDatabase(((File) this.value).getPath().toString(), 0, null);
                Cursor rawQuery = backupRestore.database.rawQuery("SELECT * FROM table1", null);
                if (rawQuery != null) {
                    // The loop reads the current row before moving on, so the first row is read
                    // after moveToFirst and the loop ends when moveToNext finds no further row.
                    rawQuery.moveToFirst();
                    do {
                        // Each item is wrapped in its own one-element list, serialized with
                        // backupRestore.serializer, and stored under its uniqueId as the key.
                        ArrayList arrayList2 = new ArrayList<>();
                        String uniqueId = rawQuery.getString(rawQuery.getColumnIndex("uniqueId"));
                        hashSet.add(uniqueId);
                        String string = rawQuery.getString(rawQuery.getColumnIndex("note"));
                        String string2 = rawQuery.getString(rawQuery.getColumnIndex("type"));
                        String string3 = rawQuery.getString(rawQuery.getColumnIndex("webName"));
                        String string4 = rawQuery.getString(rawQuery.getColumnIndex("webUrl"));
                        String string5 = rawQuery.getString(rawQuery.getColumnIndex("userName"));
                        String string6 = rawQuery.getString(rawQuery.getColumnIndex("password"));
                        String string7 = rawQuery.getString(rawQuery.getColumnIndex("cardName"));
                        String string8 = rawQuery.getString(rawQuery.getColumnIndex("cardNumber"));
                        String string9 = rawQuery.getString(rawQuery.getColumnIndex("pin"));
                        String string10 = rawQuery.getString(rawQuery.getColumnIndex("comTitle"));
                        String string11 = rawQuery.getString(rawQuery.getColumnIndex("comContent"));
                        String string12 = rawQuery.getString(rawQuery.getColumnIndex("cvc"));
                        String string13 = rawQuery.getString(rawQuery.getColumnIndex("mm"));
                        // Long.parseLong throws NumberFormatException if a row's uniqueId is not a
                        // decimal number. That ends the restore before the commit, so no
                        // preferences change.
                        PasswordItem passwordItem = new PasswordItem(Long.parseLong(uniqueId), string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, rawQuery.getString(rawQuery.getColumnIndex("yy")));
                        arrayList.add(passwordItem);
                        arrayList2.add(passwordItem);
                        edit.putString(uniqueId, backupRestore.serializer.toJson(arrayList2));
                    } while (rawQuery.moveToNext());
                    // The index is written and committed once, after all rows are read, so a
                    // failure inside the loop leaves the stored preferences unchanged.
                    edit.putStringSet("itemNames", hashSet);
                    edit.commit();
                    ((Home) BackupRestore.callback).reloadItems();
                    Toast.makeText(backupRestore, "Success", 0).show();
                }
                rawQuery.close();
                backupRestore.database.close();
                return;
            default:
                EditText editText = ((EditText) this.value);
                String trim = editText.getText().toString().trim();
                String str = ((PasscodeSetting) this.target).storedPasscode;
                PasscodeSetting passcodeSetting = (PasscodeSetting) this.target;
                // Compares the trimmed input, so "1234 " matches a stored "1234". A null
                // storedPasscode never matches, and the error toast is shown.
                if (trim.equals(str)) {
                    SharedPreferences.Editor edit2 = passcodeSetting.prefs.edit();
                    // The passcode is cleared and pinEnabled is set to false in one commit, before
                    // the screen closes.
                    edit2.putString("passcode", null);
                    edit2.putBoolean("pinEnabled", false);
                    edit2.commit();
                    Toast.makeText(passcodeSetting, R.string.msg_passcode_disabled, 0).show();
                    passcodeSetting.finish();
                } else {
                    // On a mismatch the screen stays open so another attempt can be made.
                    Toast.makeText(passcodeSetting, R.string.msg_unverified_pin, 0).show();
                }
                return;
        }
    }

    public MultiActionClickListener(Object adSystemInfo, int nofunction, Object activityManager) {
        this.action = nofunction;
        this.value=adSystemInfo;
        this.target=activityManager;
    }
}
