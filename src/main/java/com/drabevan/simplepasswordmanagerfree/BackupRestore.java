/*
 * Lists the backup files found in an app-specific external folder and asks for storage or media
 * permissions when they are missing. onCreate reads the shared preferences and creates the folder
 * if needed. It then wires a RecyclerView whose ItemAdapter shares the fileEntries list, and
 * finally calls loadBackupFiles to fill that list. Stored entries are decoded from preferences
 * into items as JSON lists. Permission answers arrive in onRequestPermissionsResult, which closes
 * the screen when any requested permission is refused.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.click.CardClickListener;

public class BackupRestore extends AppCompatActivity implements ItemCallback {
    /**
     * Static hook that Home sets to itself in its onCreate, so it is not tied to any one instance
     * of this activity.
     */
    public static ResultCallback callback;
    public ItemAdapter adapter;
    public File backupDir;
    public SQLiteDatabase database;
    /**
     * Shared with the adapter by reference; loadBackupFiles clears and refills this same list, so
     * the adapter sees the changes.
     */
    public ArrayList<BackupFile> fileEntries;
    public ArrayList<PasswordItem> items;
    public Gson serializer;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public TextView pathText;
    public Button actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rb);
        setTitle(R.string.operation_title);

        serializer = new Gson();
        DividerItemDecoration divider = new DividerItemDecoration(BackupRestore.this, DividerItemDecoration.VERTICAL);

        // Uses the same preference file as the other screens; itemNames holds the keys under which
        // each entry's JSON is stored.
        prefs = this.getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        Set<String> itemNames = prefs.getStringSet("itemNames", new HashSet<String>());

        // The folder sits under the app's own external files directory, and its path is shown
        // before any file is listed.
        backupDir = new File(this.getExternalFilesDir(null) + File.separator + "spmf");
        pathText = findViewById(R.id.path);
        pathText.setText(backupDir.getPath().toString());

        actionButton = findViewById(R.id.backupBtn);
        Button restoreButton = (Button)findViewById(R.id.restoreBtn);

        items = new ArrayList<PasswordItem>();

        // Android 13 and later ask for the three media permissions with request code 13. Versions
        // 6 to 12 ask for external storage read and write with code 7. Older versions request
        // nothing at run time. A request is made only when at least one of its permissions is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
                int permission2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_AUDIO);
                int permission3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_VIDEO);
                if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BackupRestore.this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO},
                            13);
                }
            } else {
                int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BackupRestore.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            7);
                }
            }
        }

        // mkdir creates only the last path element; if the folder still does not exist, listFiles
        // returns null and loadBackupFiles leaves the list empty.
        if(!backupDir.exists())
            backupDir.mkdir();

        recyclerView = findViewById(R.id.recyclerView);
        fileEntries = new ArrayList<BackupFile>();
        // The adapter's listener is static, so item callbacks go to whichever BackupRestore set it
        // last.
        ItemAdapter itemAdapter = new ItemAdapter();
        itemAdapter.items = fileEntries;
        itemAdapter.context = this;
        adapter = itemAdapter;
        ItemAdapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);

        actionButton.setOnClickListener(new CardClickListener(this, 2));

        // Each key maps to a JSON list holding one PasswordItem, in the format NewForm writes, so
        // only element 0 is kept in items.
        for (String itemName : itemNames) {
            String gsonString = prefs.getString(itemName, null);
            Type listType = new ItemListType().getType();
            List<PasswordItem> item = (List<PasswordItem>) serializer.fromJson(gsonString, listType);
            items.add(item.get(0));
        }

        loadBackupFiles();
    }

    /**
     * Rebuilds fileEntries from the folder's contents, keeping only files that DbFileFilter
     * accepts. The list is cleared first, so repeated calls give no duplicates.
     */
    public final void loadBackupFiles() {
        File[] files = backupDir.listFiles(new DbFileFilter());
        fileEntries.clear();
        adapter.notifyDataSetChanged();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the path label keeps its earlier text.
        if (files != null) {
            for(File file: files) {
                String fileName = file.getName();
                BackupFile backupFile = new BackupFile();
                backupFile.file = file;
                backupFile.fileName = fileName;
                fileEntries.add(backupFile);
                adapter.notifyDataSetChanged();
            }
            // With zero matching files the label reads "No backup found" instead of the folder
            // path.
            pathText.setText(files.length > 0 ? backupDir.getPath().toString() : "No backup found");
        }
    }

    /**
     * Handles the answers to both permission requests made in onCreate; refusing any permission in
     * a request shows a toast and finishes the activity. An empty results array, which Android
     * passes when the request is cancelled, changes nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 7: {
                if(grantResults.length > 0) {
                    boolean permission1 =  grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean permission2 =  grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (permission1 && permission2) {
                        Toast.makeText(BackupRestore.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BackupRestore.this, "Permission Denied", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
            break;
            case 13: {
                if(grantResults.length > 0) {
                    boolean permission1 =  grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean permission2 =  grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean permission3 =  grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (permission1 && permission2 && permission3) {
                        Toast.makeText(BackupRestore.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BackupRestore.this, "Permission Denied", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
            break;
        }
    }
}
