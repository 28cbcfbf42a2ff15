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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackupRestore extends e.j_2 implements ItemCallback {
    public static ResultCallback callback;
    public ItemAdapter adapter;
    public File backupDir;
    public SQLiteDatabase database;
    public ArrayList<BackupFile> fileEntries;
    public ArrayList<PasswordItem> items;
    public q2.m_2 serializer;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public TextView pathText;
    public Button actionButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rb);
        setTitle(R.string.operation_title);

        serializer = new q2.m_2();
        W1.a_2 divider = new W1.a_2(BackupRestore.this);

        prefs = this.getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);
        Set<String> itemNames = prefs.getStringSet("itemNames", new HashSet<String>());

        backupDir = new File(this.getExternalFilesDir(null) + File.separator + "spmf");
        pathText = findViewById(R.id.path);
        pathText.setText(backupDir.getPath().toString());

        actionButton = findViewById(R.id.backupBtn);
        Button restoreButton = (Button)findViewById(R.id.restoreBtn);

        items = new ArrayList<PasswordItem>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int permission1 = B.h_2.a(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
                int permission2 = B.h_2.a(getApplicationContext(), Manifest.permission.READ_MEDIA_AUDIO);
                int permission3 = B.h_2.a(getApplicationContext(), Manifest.permission.READ_MEDIA_VIDEO);
                if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {
                    B.h_2.i(BackupRestore.this,
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO},
                            13);
                }
            } else {
                int permission1 = B.h_2.a(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission2 = B.h_2.a(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                    B.h_2.i(BackupRestore.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            7);
                }
            }
        }

        if(!backupDir.exists())
            backupDir.mkdir();

        recyclerView = findViewById(R.id.recyclerView);
        fileEntries = new ArrayList<BackupFile>();
        ItemAdapter itemAdapter = new ItemAdapter();
        itemAdapter.backupFiles = fileEntries;
        itemAdapter.context = this;
        adapter = itemAdapter;
        ItemAdapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(adapter);
        recyclerView.g(divider);

        actionButton.setOnClickListener(new W0.e_2(this, 2));

        for (String itemName : itemNames) {
            String gsonString = prefs.getString(itemName, null);
            Type listType = new BackupItemListType().b;
            List<PasswordItem> item = (List<PasswordItem>) serializer.b(gsonString, listType);
            items.add(item.get(0));
        }

        loadBackupFiles();
    }

    public final void loadBackupFiles() {
        File[] files = backupDir.listFiles(new DbFileFilter());
        fileEntries.clear();
        adapter.c();
        if (files != null) {
            for(File file: files) {
                String fileName = file.getName();
                BackupFile backupFile = new BackupFile();
                backupFile.file = file;
                backupFile.fileName = fileName;
                fileEntries.add(backupFile);
                adapter.c();
            }
            pathText.setText(files.length > 0 ? backupDir.getPath().toString() : "No backup found");
        }
    }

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
