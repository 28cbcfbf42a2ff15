/*
 * Robolectric tests for the backup screen. Each test reaches the screen through Home's options
 * menu, so BackupRestore starts from the intent Home really sends. The tests read the app's
 * preference file and its spmf folder directly, and they reuse EntriesTest's seed, confirm and
 * text helpers. Robolectric gives each test a fresh application, which is why the first backup
 * below sees no entries and no files.
 */
package com.drabevan.simplepasswordmanagerfree;

import static com.drabevan.simplepasswordmanagerfree.EntriesTest.confirm;
import static com.drabevan.simplepasswordmanagerfree.EntriesTest.seed;
import static com.drabevan.simplepasswordmanagerfree.EntriesTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
    /**
     * The folder the screen lists and writes backups into, under the app's external files
     * directory.
     */
    private final File folder = new File(app.getExternalFilesDir(null), "spmf");

    /**
     * The menu item is matched by its title, because RoboMenuItem(0) has no real id.
     */
    private static BackupRestore openFromHome() {
        Home home = Robolectric.setupActivity(Home.class);
        home.onOptionsItemSelected(new RoboMenuItem(0).setTitle(home.getString(R.string.operation_title)));
        return Robolectric.buildActivity(BackupRestore.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Rows come from EntriesTest.rows, which idles the looper and lays the list out first; without
     * layout there would be no child to click.
     */
    private static View firstRow(BackupRestore screen) {
        return EntriesTest.rows((RecyclerView) screen.findViewById(R.id.recyclerView)).get(0);
    }

    @Test
    public void openShowsTheFolderAsksForMediaPermissionsAndClosesWhenDenied() {
        BackupRestore screen = openFromHome();
        // Just opening the screen must create the folder.
        assertTrue(folder.isDirectory());
        assertEquals("No backup found", text(screen, R.id.path));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Request code 13 asks for the three media permissions. The response below denies only the
        // middle one, and that single denial is enough for the toast and for the screen to finish.
        assertEquals(13, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO}, request.requestedPermissions);
        screen.onRequestPermissionsResult(13, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backupWritesEveryEntryIntoANewDbFile() {
        BackupRestore empty = openFromHome();
        empty.findViewById(R.id.backupBtn).performClick();
        // confirm presses the latest dialog's positive button, so the backup runs only after
        // confirmation.
        confirm();
        assertEquals("No data for backup", ShadowToast.getTextOfLatestToast());
        // With no entries nothing is written at all, not even an empty file.
        assertEquals(0, folder.list().length);

        seed(1, "Internet", "one", "u1");
        seed(2, "Card", "two", "u2");
        BackupRestore screen = openFromHome();
        screen.findViewById(R.id.backupBtn).performClick();
        confirm();
        assertEquals("Backup done.", ShadowToast.getTextOfLatestToast());
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".db"));
        // The new file shows in the list at once, and the path label switches from the empty
        // message to the folder path.
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals(folder.getPath(), text(screen, R.id.path));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(files[0].getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Rows are read in uniqueId order, so entry 1 comes first. Its pin is pin1 because seed
        // derives every other column from the id.
        Cursor rows = db.query("table1", new String[]{"uniqueId", "type", "comTitle", "pin"}, null, null, null, null, "uniqueId");
        assertTrue(rows.moveToFirst());
        assertEquals("1|Internet|one|pin1", rows.getString(0) + "|" + rows.getString(1) + "|" + rows.getString(2) + "|" + rows.getString(3));
        assertTrue(rows.moveToNext());
        assertEquals("Card", rows.getString(1));
        assertFalse(rows.moveToNext());
        db.close();
    }

    @Test
    public void restoreReplacesTheEntriesWithTheFilesRows() {
        seed(9, "Internet", "old", "u");
        folder.mkdirs();
        // Same order as the PasswordItem constructor. Every column is TEXT, so uniqueId is stored
        // as the string "5".
        String[] columns = {"uniqueId", "note", "type", "webName", "webUrl", "userName", "password", "cardName",
                "cardNumber", "pin", "comTitle", "comContent", "cvc", "mm", "yy"};
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(folder, "saved.db"), null);
        db.execSQL("CREATE TABLE table1(" + String.join(" TEXT,", columns) + " TEXT)");
        ContentValues row = new ContentValues();
        // Each column holds its own name plus 5, for example comTitle5. Then uniqueId and type are
        // overwritten with usable values.
        for (String column : columns) row.put(column, column + "5");
        row.put("uniqueId", "5");
        row.put("type", "Card");
        db.insert("table1", null, row);
        db.close();

        BackupRestore screen = openFromHome();
        // Tapping the file row and confirming runs the restore. Afterwards the old entry 9 must be
        // gone and itemNames must hold only 5.
        firstRow(screen).performClick();
        confirm();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of("5"), prefs.getStringSet("itemNames", null));
        // Restored entries are stored as JSON under their id, the same way seed stores them.
        assertTrue(prefs.getString("5", null).contains("\"comTitle\":\"comTitle5\""));
        // Home is reached through the static BackupRestore.callback, and its in-memory list must
        // already hold just the restored card.
        Home home = (Home) BackupRestore.callback;
        assertEquals(1, home.items.size());
        assertEquals("cardNumber5", home.items.get(0).cardNumber);
    }

    @Test
    public void deleteRemovesTheBackupFile() throws Exception {
        folder.mkdirs();
        File backup = new File(folder, "old.db");
        backup.createNewFile();
        BackupRestore screen = openFromHome();
        assertEquals(1, screen.adapter.getItemCount());
        firstRow(screen).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with its first item, then confirms.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        confirm();
        // The file goes from disk and from the list, and the label returns to the empty message.
        assertFalse(backup.exists());
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals("No backup found", text(screen, R.id.path));
    }
}
