/*
 * Robolectric tests for entries across Home, NewForm and Viewer. Graphics mode is native, so icon
 * bitmaps hold real pixels. The static helpers here are shared with BackupRestoreTest. seed stores
 * an entry as the app does: a one-element Gson JSON list under its id, plus the id in the
 * itemNames set. rows lays a RecyclerView out so that its children exist. The tests cover adding
 * from the form, listing, searching, sorting, the viewer's panels and actions, editing, deleting
 * and the rate dialog.
 */
package com.drabevan.simplepasswordmanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntriesTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);

    /**
     * Runs every task queued on the main looper. Dialog clicks, filter results and list refreshes
     * only take effect after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every column except type, title and subtitle is its name plus the id; for example, id 2
     * gives pin2 and cnum2, which later tests assert on.
     */
    static void seed(long id, String type, String title, String subtitle) {
        SharedPreferences prefs =
                RuntimeEnvironment.getApplication().getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        PasswordItem item = new PasswordItem(id, "note" + id, type, "web" + id, "url" + id, "user" + id, "pass" + id,
                "cname" + id, "cnum" + id, "pin" + id, title, subtitle, "cvc" + id, "mm" + id, "yy" + id);
        // Copies the stored set before adding, because the set returned by getStringSet must not
        // be changed in place.
        Set<String> names = new HashSet<>(prefs.getStringSet("itemNames", new HashSet<>()));
        names.add(String.valueOf(id));
        // commit writes synchronously, so the entry is stored before the next activity reads the
        // preferences.
        prefs.edit().putString(String.valueOf(id), new Gson().toJson(Collections.singletonList(item)))
                .putStringSet("itemNames", names).commit();
    }

    // the rows a list shows, laid out
    static List<View> rows(RecyclerView list) {
        // The list is measured and laid out at a fixed 480 by 2000 so that RecyclerView creates
        // its child views; without this, getChildCount returns 0.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<View> rows(Home home) {
        return rows((RecyclerView) home.findViewById(R.id.itemList));
    }

    private static List<String> titles(Home home) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(home)) titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        return titles;
    }

    /**
     * Builds Viewer from the intent Home started, so the row click must start exactly one
     * activity.
     */
    private static Viewer open(Home home, int row) {
        rows(home).get(row).performClick();
        return Robolectric.buildActivity(Viewer.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the positive button of whichever dialog opened last, then idles so the confirmed work
     * completes.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addSavesEntriesFromTheFormAndHomeListsThem() {
        Home home = Robolectric.setupActivity(Home.class);
        assertEquals("Ad", text(home, R.id.bannerAdd));
        home.findViewById(R.id.addBtn).performClick();
        NewForm form = Robolectric.buildActivity(NewForm.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Ad", text(form, R.id.bannerForm));
        ((RadioButton) form.findViewById(R.id.card_card_type)).setChecked(true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.credit_card).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.internet_card).getVisibility());
        ((RadioButton) form.findViewById(R.id.internet_card_type)).setChecked(true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.internet_card).getVisibility());

        type(form, R.id.title, "Mail");
        type(form, R.id.url, "mail.example.com");
        type(form, R.id.password, "secret");
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // A successful save empties the form's fields.
        assertEquals("", text(form, R.id.title));
        String json = prefs.getString(prefs.getStringSet("itemNames", null).iterator().next(), null);
        assertTrue(json, json.contains("\"webName\":\"Mail\"") && json.contains("\"password\":\"secret\""));
        assertEquals(Collections.singletonList("Mail"), titles(home));
        assertEquals("http://mail.example.com", ((TextView) rows(home).get(0).findViewById(R.id.subTitle)).getText().toString());

        ((RadioButton) form.findViewById(R.id.card_card_type)).setChecked(true);
        // Values go into the ids as they stand: card_number gets Visa and card_name gets 4111. The
        // list then shows Visa as a title.
        type(form, R.id.card_number, "Visa");
        type(form, R.id.card_name, "4111");
        ((EditText) form.findViewById(R.id.pin)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(2, prefs.getStringSet("itemNames", null).size());
        assertTrue(titles(home).contains("Visa"));
        // The card entry still stores an address column, and the empty address is written as None.
        assertTrue("an empty address is None", prefs.getAll().toString().contains("\"webUrl\":\"None\""));

        ((RadioButton) form.findViewById(R.id.internet_card_type)).setChecked(true);
        // An address that already has a scheme is stored unchanged.
        type(form, R.id.url, "https://bank.example");
        form.findViewById(R.id.saveBtn).performClick();
        assertTrue(prefs.getAll().toString().contains("\"webUrl\":\"https://bank.example\""));

        form.findViewById(R.id.clearBtn).performClick();
        assertTrue(form.isFinishing());
    }

    /**
     * Samples pixel (24, 24) of the icon's bitmap, which only holds real colours under native
     * graphics mode.
     */
    private static int iconColour(View row) {
        ImageView icon = row.findViewById(R.id.imageIcon);
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void homeListsSearchesAndSortsEntries() throws Exception {
        seed(1, "Internet", "beta", "http://b.com");
        seed(2, "Card", "Alpha", "4111");
        seed(3, "Internet", "gamma", "http://alpha.org");
        Home home = Robolectric.setupActivity(Home.class);
        // The default sort is newest id first, so ids 3, 2, 1 give gamma, Alpha, beta.
        assertEquals(List.of("gamma", "Alpha", "beta"), titles(home));
        // Internet and Card rows must get different icon colours.
        assertEquals(Color.rgb(30, 136, 229), iconColour(rows(home).get(0)));
        assertEquals(Color.rgb(245, 124, 0), iconColour(rows(home).get(1)));

        SearchView search = home.findViewById(R.id.searchView);
        search.setQuery("ALPHA", false);
        // Filtering runs off the main thread, so the loop sleeps and idles up to 200 times until
        // the count changes instead of asserting at once.
        for (int i = 0; i < 200 && home.itemAdapter.getItemCount() != 2; i++) { Thread.sleep(10); idle(); }
        assertEquals(List.of("gamma", "Alpha"), titles(home));
        search.setQuery("", false);
        for (int i = 0; i < 200 && home.itemAdapter.getItemCount() != 3; i++) { Thread.sleep(10); idle(); }
        assertEquals(3, titles(home).size());

        home.onOptionsItemSelected(new RoboMenuItem(0).setTitle(home.getString(R.string.action_sort)));
        PopupMenu sortMenu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener sortListener = shadowOf(sortMenu).getOnMenuItemClickListener();
        // Picking the third sort item stores sortMode 2, and a restarted Home reads that mode back
        // below.
        sortListener.onMenuItemClick(sortMenu.getMenu().getItem(2));
        assertEquals(List.of("Alpha", "beta", "gamma"), titles(home));
        sortListener.onMenuItemClick(sortMenu.getMenu().getItem(0));
        assertEquals("Alpha", titles(home).get(0));

        // A new Home still has mode 2 after the later click on item 0, and Alpha still heads its
        // list.
        Home restarted = Robolectric.setupActivity(Home.class);
        assertEquals(2, restarted.sortMode);
        assertEquals("Alpha", titles(restarted).get(0));
    }

    @Test
    public void viewerShowsEachColumnInItsSlotAndActsOnAddressAndCardNumber() {
        seed(1, "Internet", "web1", "url1");
        seed(2, "Card", "cname2", "cnum2");
        Home home = Robolectric.setupActivity(Home.class);
        // Rows are newest first, so row 1 is entry 1 (Internet) and row 0 is entry 2 (Card).
        Viewer internet = open(home, 1);
        assertEquals(View.VISIBLE, internet.findViewById(R.id.internetPanel).getVisibility());
        assertEquals(View.GONE, internet.findViewById(R.id.localPanel).getVisibility());
        // Values pair by position with field ids: webName in nameInput, webUrl in userNameInput,
        // userName in secretInput, password in urlInput and note in categoryInput.
        assertEquals(List.of("web1", "url1", "user1", "pass1", "note1"), List.of(text(internet, R.id.nameInput),
                text(internet, R.id.userNameInput), text(internet, R.id.secretInput), text(internet, R.id.urlInput),
                text(internet, R.id.categoryInput)));
        View openAddress = ((TextInputLayout) internet.findViewById(R.id.userLayout))
                .findViewById(com.google.android.material.R.id.text_input_end_icon);
        openAddress.performClick();
        // With nothing resolving the view intent, the click shows a toast instead of starting an
        // activity.
        assertEquals(internet.getString(R.string.browser_unavailable), ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for ACTION_VIEW on url1 lets the same click start the browser
        // intent.
        shadowOf(internet.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("url1")), browser);
        openAddress.performClick();
        assertEquals("url1", shadowOf(internet).getNextStartedActivity().getDataString());

        Viewer card = open(home, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.localPanel).getVisibility());
        // The card panel pairs the same way: cardName in noteInput, cardNumber in emailInput, pin
        // in phoneInput, cvc in createdInput, mm in modifiedInput, yy in pinLengthInput and note
        // in categoryInputCopy.
        assertEquals(List.of("cname2", "cnum2", "pin2", "cvc2", "mm2", "yy2", "note2"), List.of(text(card, R.id.noteInput),
                text(card, R.id.emailInput), text(card, R.id.phoneInput), text(card, R.id.createdInput),
                text(card, R.id.modifiedInput), text(card, R.id.pinLengthInput), text(card, R.id.categoryInputCopy)));
        assertEquals("Ad", text(card, R.id.adViewTop));
        ((TextInputLayout) card.findViewById(R.id.secretLayout))
                .findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The end icon of secretLayout must have put the card number cnum2 on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("cnum2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void editSavesChangesAndCancelOrBackLeaveEditMode() {
        seed(1, "Internet", "web1", "url1");
        Home home = Robolectric.setupActivity(Home.class);
        Viewer viewer = open(home, 0);
        // Fields start disabled; the edit option enables them and shows the edit buttons.
        assertFalse(viewer.findViewById(R.id.nameInput).isEnabled());
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.editOption));
        assertTrue(viewer.findViewById(R.id.nameInput).isEnabled());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.editButtons).getVisibility());
        type(viewer, R.id.nameInput, "Bank");
        // In edit mode copyButton saves. It shows the Updated toast, disables the fields again,
        // and rewrites both the stored JSON and Home's list.
        viewer.findViewById(R.id.copyButton).performClick();
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.findViewById(R.id.nameInput).isEnabled());
        assertTrue(prefs.getString("1", null).contains("\"webName\":\"Bank\""));
        assertEquals(List.of("Bank"), titles(home));

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.editOption));
        // shareButton also ends edit mode.
        viewer.findViewById(R.id.shareButton).performClick();
        assertFalse(viewer.editing);
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.editOption));
        // The first back press only leaves edit mode; the second one finishes the viewer.
        viewer.onBackPressed();
        assertFalse(viewer.editing);
        assertFalse(viewer.isFinishing());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteFromViewerAndFromHomesLongPress() {
        seed(1, "Internet", "one", "u");
        seed(2, "Internet", "two", "u");
        Home home = Robolectric.setupActivity(Home.class);
        Viewer viewer = open(home, 0);
        // The viewer was opened on row 0, which is entry 2 because rows are newest first, so
        // deleting removes key 2 and leaves entry one.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.dataDelete));
        confirm();
        assertNull(prefs.getString("2", null));
        assertEquals(List.of("one"), titles(home));
        assertTrue(viewer.isFinishing());

        // The long-press popup's first item plus confirm deletes the last entry, leaving itemNames
        // stored but empty.
        rows(home).get(0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        confirm();
        assertTrue(prefs.getStringSet("itemNames", null).isEmpty());
        assertTrue(titles(home).isEmpty());
    }

    @Test
    public void homeRateMenuShowsTheRateDialog() {
        Home home = Robolectric.setupActivity(Home.class);
        home.onOptionsItemSelected(new RoboMenuItem(0).setTitle(home.getString(R.string.action_rate)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected title is looked up by a raw resource id.
        assertEquals(home.getString(2131820576), text(dialog, R.id.alertTitle));
        // The negative button closes the dialog once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
