/*
 * Activity that shows one stored password entry read-only and lets it be edited or deleted.
 * onCreate takes the entry id from the "uniqueId" extra, parses the JSON list stored under that id
 * in preferences, and copies the first item's fields into text inputs. It then shows either the
 * internet panel or the local panel by type and locks every field. The options menu switches edit
 * mode through the editing flag and lockFields, and Back leaves edit mode before closing. Buttons
 * and end icons are wired to ViewerClickListener with modes 0 to 3, and two banner ads are loaded.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.display.DialogActionListener;
import app.display.DismissDialogListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Viewer extends AppCompatActivity {

    public static ListenerHost listener;
    /**
     * Copies of the first item's fields, taken once in onCreate.
     */
    public String type, webName, webUrl, userName, password, cardName, cardNumber, pin, note, cvc, mm, yy;
    public List<PasswordItem> items;
    public Gson converter;
    public SharedPreferences prefs;
    public TextInputLayout userLayout, passwordLayout;
    public TextInputEditText nameInput, userInput, secretInput, urlInput, noteInput, emailInput, phoneInput, createdInput, modifiedInput, pinLengthInput, categoryCopyInput, categoryInput;
    public LinearLayout editButtons;
    public Button copyButton, shareButton;
    public long entryId;
    public FrameLayout localPanel, internetPanel;
    /**
     * True while the fields are enabled; onOptionsItemSelected, lockFields and onBackPressed all
     * read or reset it.
     */
    public boolean editing = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.viewer);
        setTitle(R.string.view_title);

        converter = new Gson();
        // The token's getType gives Gson the list's generic type, so elements come back as
        // PasswordItem.
        TypeToken itemListType = new ItemListType();
        prefs = getSharedPreferences("simple_p_m_pref", MODE_PRIVATE);
        Intent intent = getIntent();
        // A missing extra yields id 0.
        entryId = intent.getLongExtra("uniqueId", 0L);
        // The entry is stored as a JSON list under its id as a decimal string, the same key that
        // DeleteConfirmListener removes.
        String itemString = prefs.getString(String.valueOf(entryId), null);

        internetPanel = findViewById(R.id.internetPanel);
        localPanel = findViewById(R.id.localPanel);
        editButtons = findViewById(R.id.editButtons);
        copyButton = findViewById(R.id.copyButton);
        shareButton = findViewById(R.id.shareButton);
        items = (List<PasswordItem>) converter.fromJson(itemString, itemListType.getType());

        // Only the first element is used, so the stored list must hold at least one item.
        type = items.get(0).type;
        webName = items.get(0).webName;
        webUrl = items.get(0).webUrl;
        userName = items.get(0).userName;
        password = items.get(0).password;
        cardName = items.get(0).cardName;
        cardNumber = items.get(0).cardNumber;
        pin = items.get(0).pin;
        note = items.get(0).note;
        cvc = items.get(0).cvc;
        mm = items.get(0).mm;
        yy = items.get(0).yy;

        userLayout = findViewById(R.id.userLayout);
        passwordLayout = findViewById(R.id.secretLayout);

        nameInput = findViewById(R.id.nameInput);
        userInput = findViewById(R.id.userNameInput);
        secretInput = findViewById(R.id.secretInput);
        urlInput = findViewById(R.id.urlInput);
        categoryInput = findViewById(R.id.categoryInput);

        noteInput = findViewById(R.id.noteInput);
        emailInput = findViewById(R.id.emailInput);
        phoneInput = findViewById(R.id.phoneInput);
        createdInput = findViewById(R.id.createdInput);
        modifiedInput = findViewById(R.id.modifiedInput);
        pinLengthInput = findViewById(R.id.pinLengthInput);
        categoryCopyInput = findViewById(R.id.categoryInputCopy);

        nameInput.setText(webName);
        userInput.setText(webUrl);
        secretInput.setText(userName);
        urlInput.setText(password);
        categoryInput.setText(note);

        noteInput.setText(cardName);
        emailInput.setText(cardNumber);
        phoneInput.setText(pin);
        createdInput.setText(cvc);
        modifiedInput.setText(mm);
        pinLengthInput.setText(yy);
        // note is shown in both panels, so either entry type displays it.
        categoryCopyInput.setText(note);

        if (type.equals("Internet")) {
            internetPanel.setVisibility(View.VISIBLE);
            localPanel.setVisibility(View.GONE);
        } else {
            internetPanel.setVisibility(View.GONE);
            localPanel.setVisibility(View.VISIBLE);
        }
        // editing starts out false, so this hides the edit buttons.
        if (editing) {
            editButtons.setVisibility(View.VISIBLE);
        } else editButtons.setVisibility(View.GONE);

        // ViewerClickListener modes: 0 is the copy button, 1 the share button, 2 the user end icon
        // and 3 the password end icon.
        copyButton.setOnClickListener(new ViewerClickListener(this, 0));
        shareButton.setOnClickListener(new ViewerClickListener(this, 1));

        userLayout.setEndIconOnClickListener(new ViewerClickListener(this, 2));
        passwordLayout.setEndIconOnClickListener(new ViewerClickListener(this, 3));

        // The fields start disabled, so the entry opens read-only.
        lockFields();

        // Each banner gets its own request built with default settings; the views are looked up
        // after setContentView, which findViewById needs.
        MobileAds.initialize(this, new AdInitListener());
        AdView topAdView = findViewById(R.id.adViewTop);
        AdView bottomAdView = findViewById(R.id.adViewBottom);

        AdRequest topAdRequest = new AdRequest.Builder().build();

        AdRequest bottomAdRequest = new AdRequest.Builder().build();

        topAdView.loadAd(topAdRequest);
        bottomAdView.loadAd(bottomAdRequest);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.existing_form, menu);
        // The existing_form menu supplies the editOption and dataDelete items handled below.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Disables all twelve inputs, hides the edit buttons and clears editing. It is called at
     * startup, from the edit toggle and from Back.
     */
    public final void lockFields() {
        nameInput.setEnabled(false);
        userInput.setEnabled(false);
        secretInput.setEnabled(false);
        urlInput.setEnabled(false);
        categoryInput.setEnabled(false);

        noteInput.setEnabled(false);
        emailInput.setEnabled(false);
        phoneInput.setEnabled(false);
        createdInput.setEnabled(false);
        modifiedInput.setEnabled(false);
        pinLengthInput.setEnabled(false);
        categoryCopyInput.setEnabled(false);
        editButtons.setVisibility(View.GONE);

        editing = false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The edit option toggles. The first press enables every field, shows the edit buttons
            // and focuses nameInput for Internet entries or noteInput otherwise; the next press
            // locks everything again.
            case R.id.editOption:
                if (!editing) {
                    nameInput.setEnabled(true);
                    userInput.setEnabled(true);
                    secretInput.setEnabled(true);
                    urlInput.setEnabled(true);
                    categoryInput.setEnabled(true);
                    noteInput.setEnabled(true);
                    emailInput.setEnabled(true);
                    phoneInput.setEnabled(true);
                    createdInput.setEnabled(true);
                    modifiedInput.setEnabled(true);
                    pinLengthInput.setEnabled(true);
                    categoryCopyInput.setEnabled(true);

                    editButtons.setVisibility(View.VISIBLE);
                    editing = true;
                    TextInputEditText view;
                    if (type.equals("Internet")) view = nameInput;
                    else view = noteInput;
                    view.requestFocus();
                } else lockFields();
                break;

            // Deletion asks for confirmation first. The positive button hands this activity to
            // DialogActionListener with mode 5, and Cancel uses DismissDialogListener with mode 7.
            case R.id.dataDelete:
                MaterialAlertDialogBuilder builder1 = new MaterialAlertDialogBuilder(this);
                builder1.setTitle(R.string.confirmation);
                builder1.setMessage(R.string.delete_message);
                builder1.setPositiveButton(R.string.delete, new DialogActionListener(this, 5));
                builder1.setNegativeButton(R.string.cancel, new DismissDialogListener(7));
                builder1.create().show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // leaves edit mode first, otherwise closes the screen
    @Override
    public final void onBackPressed() {
        if (editing) {
            lockFields();
        } else super.onBackPressed();
    }
}
