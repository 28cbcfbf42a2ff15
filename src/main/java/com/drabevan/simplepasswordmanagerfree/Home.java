/*
 * Main list screen: loads every stored entry from shared preferences, sorts the entries by the
 * saved mode and shows them in a RecyclerView. Its menu offers sort, backup, rating and passcode
 * actions, and a search field sits above the list. onCreate registers this activity in static
 * fields of NewForm, Viewer, BackupRestore and EntryAdapter so those screens can call back, then
 * calls reloadItems. reloadItems and setSortMode form the shared path: other screens save an entry
 * and call reloadItems, which decodes all entries and ends by re-sorting through setSortMode.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.click.CardClickListener;
import app.display.DismissDialogListener;

public class Home extends AppCompatActivity implements FormCallback, ListenerHost,
        HomeRefresher, ResultCallback {
    /**
     * Sort mode used when no 'sort' preference has been saved yet.
     */
    public static final int DEFAULT_SORT = 0;
    public Set<String> itemNames;
    public SharedPreferences prefs;
    public ArrayList<PasswordItem> items;
    public EntryAdapter itemAdapter;
    public RecyclerView itemList;
    public FloatingActionButton addButton;
    public SearchView searchView;
    public int sortMode = DEFAULT_SORT;
    public Gson serializer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle(R.string.home_title);

        prefs = this.getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        // Reaching this screen marks the first run as over; MainActivity reads 'firstRun' with a
        // default of true to decide whether to show its setup card.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("firstRun", false);
        editor.commit();

        serializer = new Gson();

        // The created instances are not kept; only the static fields matter, and NewForm and
        // ViewerClickListener cast them back to Home to call reloadItems.
        new NewForm();
        NewForm.home = this;
        new Viewer();
        Viewer.listener = this;
        new BackupRestore();
        BackupRestore.callback = this;

        sortMode = prefs.getInt("sort", DEFAULT_SORT);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        items = new ArrayList<PasswordItem>();
        addButton = (FloatingActionButton)findViewById(R.id.addBtn);
        searchView = findViewById(R.id.searchView);
        itemList = (RecyclerView)findViewById(R.id.itemList);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        itemList.setLayoutManager(layout);
        itemList.addItemDecoration(divider);
        EntryAdapter entryAdapter = new EntryAdapter();
        // allItems and items both refer to the one list that reloadItems clears and refills, so
        // the adapter sees new contents without being handed a new list.
        entryAdapter.allItems = items;
        entryAdapter.items = items;
        entryAdapter.context = this;
        entryAdapter.prefs = getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        itemAdapter = entryAdapter;
        EntryAdapter.host = this;
        itemList.setAdapter(entryAdapter);

        addButton.setOnClickListener(new CardClickListener(this, 3));

        searchView.setOnQueryTextListener(new HomeSearchListener(this));

        // Runs after the adapter is attached because reloadItems notifies it.
        reloadItems();

        // Initialize AdMob.
        com.google.android.gms.ads.MobileAds.initialize(this, new AdInitListener());

        // Show banner ad.
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView)findViewById(R.id.bannerAdd);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Menu items are added without ids, so onOptionsItemSelected tells them apart by comparing
        // titles with the same string resources.
        MenuItem sort = menu.add(R.string.action_sort);
        sort.setIcon(R.drawable.ic_action_sort);
        sort.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem backupRestore = menu.add(R.string.operation_title);
        backupRestore.setIcon(R.drawable.ic_action_sync);
        backupRestore.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem rateUs = menu.add(R.string.action_rate);
        rateUs.setIcon(R.drawable.ic_action_rate_us);
        rateUs.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        MenuItem passcode = menu.add(R.string.passcode_setup);
        passcode.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.action_sort))) {
            // The sort choices open in a popup anchored to the search field, and
            // HomeSortMenuListener receives the item that is picked.
            final View anchor = findViewById(R.id.searchView);
            PopupMenu menu = new PopupMenu(Home.this, anchor);

            Menu menuItem = menu.getMenu();
            menuItem.add(R.string.recent_edits_first);
            menuItem.add(R.string.recently_added_first);
            menuItem.add(R.string.alphabet_first);
            menu.setOnMenuItemClickListener(new HomeSortMenuListener(Home.this));
            menu.show();
        } else if (item.getTitle().equals(getString(R.string.operation_title))) {
            Intent backupRestoreIntent = new Intent(Home.this, BackupRestore.class);
            startActivity(backupRestoreIntent);
        } else if (item.getTitle().equals(getString(R.string.action_rate))) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(Home.this);
            builder.setTitle(2131820576);
            builder.setMessage(R.string.rate_play_store_prompt);
            builder.setNegativeButton(R.string.feedback_ok, new DismissDialogListener(3));

            builder.create().show();
        } else if (item.getTitle().equals(getString(R.string.passcode_setup))) {
            Intent passcodeIntent = new Intent(Home.this, PasscodeSetting.class);
            startActivity(passcodeIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the 'itemNames' key set, decodes each key's JSON into a one-element list and keeps its
     * first PasswordItem, then sorts. The set's iteration order is not defined, so the final
     * setSortMode call is what gives the list its order.
     */
    public final void reloadItems() {
        itemNames = prefs.getStringSet("itemNames", new HashSet<String>());
        items.clear();
        itemAdapter.notifyDataSetChanged();
        if(itemNames.size() > 0) {
            for (String itemName : itemNames) {
                String gsonString = prefs.getString(itemName, null);
                Type listType = new EntryListToken().getType();
                List<PasswordItem> item = (List<PasswordItem>) serializer.fromJson(gsonString, listType);
                items.add(item.get(0));
                itemAdapter.notifyDataSetChanged();
            }
        }
        setSortMode(sortMode);
    }

    /**
     * Saves the mode, reads it back into sortMode, then sorts items in place with an
     * EntryComparator built from this activity. sortMode is set before Collections.sort runs, so
     * anything reading it during the sort gets the new value. A mode chosen here is also what the
     * next onCreate starts from, instead of DEFAULT_SORT.
     */
    public final void setSortMode(int mode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sort", mode);
        // commit writes synchronously, so the getInt right after it reads the value just saved.
        editor.commit();
        sortMode = prefs.getInt("sort", DEFAULT_SORT);

        Collections.sort(items, new EntryComparator(this));
        itemAdapter.notifyDataSetChanged();
    }
}
