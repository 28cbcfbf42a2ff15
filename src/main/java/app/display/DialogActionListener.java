/*
 * Dialog click handler whose action code picks one job to run on an untyped target. It can store
 * the clicked index in an AtomicInteger, call proceed on an ActionInfo, or open a help page in a
 * LinkDialog's context. It can also back up all password items to a new timestamped SQLite file,
 * delete a backup file, or delete the viewed entry from SharedPreferences. Each branch casts
 * target without a check, so a caller passing the wrong type for its action gets a
 * ClassCastException.
 */
package app.display;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import app.core.Services;

import com.drabevan.simplepasswordmanagerfree.BackupRestore;
import com.drabevan.simplepasswordmanagerfree.Home;
import com.drabevan.simplepasswordmanagerfree.ItemAdapter;
import com.drabevan.simplepasswordmanagerfree.PasswordItem;
import com.drabevan.simplepasswordmanagerfree.Viewer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(Object object, int value) {
        this.action = value;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                ((AtomicInteger) target).set(which);
                return;
            case 1:
                ((ActionInfo) target).proceed();
                return;
            case 2:
                Services services = Services.INSTANCE;
                SystemUtils systemUtils = services.systemUtils;
                LinkDialog linkDialog = (LinkDialog) target;
                // Opens a fixed help URI, using the context held by the LinkDialog.
                SystemUtils.openUri(linkDialog.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            case 3:
                BackupRestore backupRestore = (BackupRestore) target;
                ArrayList<PasswordItem> arrayList = (ArrayList<PasswordItem>) backupRestore.items;
                // With an empty item list only a toast is shown and no backup file is created.
                if (arrayList.size() < 1) {
                    Toast.makeText(backupRestore, "No data for backup", 0).show();
                } else {
                    // The name is day-month-year_hour-minute-second, and hh is the 12-hour field,
                    // so a time of 14:07:09 formats as 02-07-09.
                    String format = new SimpleDateFormat("dd-MM-yyyy_hh-mm-ss").format(Long.valueOf(new Date().getTime()));
                    backupRestore.database = backupRestore.openOrCreateDatabase(new File(backupRestore.backupDir.getPath(), format + ".db").getPath(), 0, null);
                    // These column names must match the ones MultiActionClickListener reads back
                    // during restore, so the two must change together.
                    backupRestore.database.execSQL("CREATE TABLE IF NOT EXISTS table1(uniqueId TEXT,note TEXT, type TEXT, webName TEXT,webUrl TEXT,userName TEXT,password TEXT,cardName TEXT,cardNumber TEXT,pin TEXT,comTitle TEXT,comContent TEXT,cvc TEXT,mm TEXT,yy TEXT)");
                    Iterator<PasswordItem> it = arrayList.iterator();
                    while (it.hasNext()) {
                        PasswordItem next = it.next();
                        ContentValues contentValues = new ContentValues();
                        // uniqueId is stored as text, and the restore turns it back into a long
                        // with Long.parseLong.
                        contentValues.put("uniqueId", String.valueOf(next.uniqueId));
                        contentValues.put("note", next.note);
                        contentValues.put("type", next.type);
                        contentValues.put("webName", next.webName);
                        contentValues.put("webUrl", next.webUrl);
                        contentValues.put("userName", next.userName);
                        contentValues.put("password", next.password);
                        contentValues.put("cardName", next.cardName);
                        contentValues.put("cardNumber", next.cardNumber);
                        contentValues.put("pin", next.pin);
                        contentValues.put("comTitle", next.comTitle);
                        contentValues.put("comContent", next.comContent);
                        contentValues.put("cvc", next.cvc);
                        contentValues.put("mm", next.mm);
                        contentValues.put("yy", next.yy);
                        backupRestore.database.insert("table1", null, contentValues);
                    }
                    backupRestore.database.close();
                    Toast.makeText(backupRestore, "Backup done.", 0).show();
                    backupRestore.loadBackupFiles();
                }
                break;
            case 4:
                File file = (File) target;
                // If the delete fails, nothing is refreshed and no message appears.
                if (file.delete()) {
                    // Relies on the static ItemAdapter.listener holding a BackupRestore; any other
                    // type throws on the cast.
                    BackupRestore backupRestore2 = (BackupRestore) ItemAdapter.listener;
                    backupRestore2.loadBackupFiles();
                    return;
                }
                break;
            default:
                Viewer viewer = (Viewer) target;
                // Copies the set into a new HashSet because the set returned by getStringSet must
                // not be modified in place; the copy, minus this entry's id, is written back.
                Set<String> stringSet = new HashSet<String>(viewer.prefs.getStringSet("itemNames", new HashSet()));
                SharedPreferences.Editor edit = viewer.prefs.edit();
                // The entry's own key and its id in the itemNames index are removed in the same
                // commit, so the two stay in step.
                edit.remove(String.valueOf(viewer.entryId));
                stringSet.remove(String.valueOf(viewer.entryId));
                edit.putStringSet("itemNames", stringSet);
                edit.commit();
                ((Home) Viewer.listener).reloadItems();
                viewer.finish();
                return;
        }
    }
}
