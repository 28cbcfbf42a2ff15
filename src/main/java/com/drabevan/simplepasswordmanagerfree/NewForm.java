/*
 * Form for adding one entry of type Internet or Card. onCreate binds the inputs and calls
 * updateFormType, which shows the matching card and sets itemType; the radio group, save, clear
 * and PIN-editor listeners call back into this activity. submitForm trims the inputs and fills in
 * defaults, then stores the entry as JSON under its creation time in shared preferences. It then
 * clears the form and makes Home reload. This relies on Home having set the static home field
 * first.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class NewForm extends AppCompatActivity {
    /**
     * Set by Home.onCreate; submitForm casts it to Home, so it must hold a Home.
     */
    public static FormCallback home;
    public TextInputEditText titleInput;
    public TextInputEditText urlInput;
    public TextInputEditText usernameInput;
    public TextInputEditText passwordInput;
    public TextInputEditText cardNumberInput;
    public TextInputEditText cardNameInput;
    public TextInputEditText notesInput;
    public TextInputEditText pinInput;
    public TextInputEditText extraInput1;
    public TextInputEditText extraInput2;
    public TextInputEditText extraInput3;
    public RadioGroup typeGroup;
    public CardView internetCard;
    public CardView cardCard;
    public Button saveButton;
    public Button clearButton;
    public SharedPreferences prefs;

    /**
     * Creation time in milliseconds; it serves as both the preference key and the entry's id. -1
     * means nothing has been saved since onCreate.
     */
    public long timestamp;
    public String title;
    public String url;
    public String username;
    public String password;
    public String cardNumber;
    public String cardName;
    public String notes;
    public String pin;
    public String extra1;
    public String extra2;
    public String extra3;
    public String itemType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_form);
        setTitle(R.string.form_title);

        prefs = this.getSharedPreferences("simple_p_m_pref", Context.MODE_PRIVATE);

        titleInput = (TextInputEditText) findViewById(R.id.title);
        pin = notes = cardName = cardNumber = password = username = url = title = null;
        timestamp = -1L;

        typeGroup = (RadioGroup) findViewById(R.id.card_type_group);
        RadioButton internetButton = (RadioButton) findViewById(R.id.internet_card_type);
        RadioButton cardButton = (RadioButton) findViewById(R.id.card_card_type);
        ((RadioButton)typeGroup.getChildAt(0)).setChecked(true);

        internetCard = findViewById(R.id.internet_card);
        cardCard = findViewById(R.id.credit_card);
        titleInput = findViewById(R.id.title);
        urlInput = findViewById(R.id.url);
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);

        cardNumberInput = findViewById(R.id.card_number);
        cardNameInput = findViewById(R.id.card_name);
        notesInput = findViewById(R.id.notes);
        pinInput = findViewById(R.id.pin);
        extraInput1 = findViewById(R.id.extra1);
        extraInput2 = findViewById(R.id.extra2);
        extraInput3 = findViewById(R.id.extra3);
        saveButton = findViewById(R.id.saveBtn);
        clearButton = findViewById(R.id.clearBtn);

        // Must run after all views are bound, since it changes card visibility and moves focus.
        updateFormType();

        typeGroup.setOnCheckedChangeListener(new FormTypeChangeListener(NewForm.this));
        saveButton.setOnClickListener(new FormButtonListener(NewForm.this, 0));
        clearButton.setOnClickListener(new FormButtonListener(NewForm.this, 1));
        pinInput.setOnEditorActionListener(new FormEditorActionListener(NewForm.this, 0));

        // Initialize AdMob.
        com.google.android.gms.ads.MobileAds.initialize(this, new AdInitListener());

        // Show banner ad.
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView)findViewById(R.id.bannerForm);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public final void submitForm() {
        Gson serializer = new Gson();
        ArrayList<PasswordItem> item = new ArrayList<PasswordItem>();
        // The set returned by getStringSet must not be modified in place, so a copy is edited and
        // written back.
        Set<String> itemNames = new HashSet<String>(prefs.getStringSet("itemNames", new HashSet<String>()));

        // Two saves within the same millisecond get the same key, and the second overwrites the
        // first entry's JSON.
        timestamp = new Date().getTime();
        title = FieldText.trimmed(titleInput);
        url = FieldText.trimmed(urlInput);
        username = FieldText.trimmed(usernameInput);
        password = FieldText.trimmed(passwordInput);
        cardNumber = FieldText.trimmed(cardNumberInput);
        cardName = FieldText.trimmed(cardNameInput);
        notes = FieldText.trimmed(notesInput);
        pin = FieldText.trimmed(pinInput);
        extra1 = FieldText.trimmed(extraInput1);
        extra2 = FieldText.trimmed(extraInput2);
        extra3 = FieldText.trimmed(extraInput3);

        // Empty required fields become "None"; notes and the three extras are stored as typed,
        // even when empty.
        title = title.isEmpty() ? "None" : title;
        url = url.isEmpty() ? "None" : url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        username = username.isEmpty() ? "None" : username;
        password = password.isEmpty() ? "None" : password;
        cardNumber = cardNumber.isEmpty() ? "None" : cardNumber;
        cardName = cardName.isEmpty() ? "None" : cardName;
        pin = pin.isEmpty() ? "None" : pin;

        String listAccountA;
        String listAccountB;
        // These two values are stored as listAccountA and listAccountB: title and URL for Internet
        // entries, card number and card name otherwise.
        if (itemType.equals("Internet")) {
            listAccountA = title;
            listAccountB = url;
        } else {
            listAccountA = cardNumber;
            listAccountB = cardName;
        }

        item.add(new PasswordItem(timestamp, pin, itemType, title, url, username, password, cardNumber, cardName,
                notes, listAccountA, listAccountB, extra1, extra2, extra3));
        // Saved as a one-element JSON list because Home and BackupRestore decode a list and take
        // element 0.
        String gsonString = serializer.toJson(item);

        SharedPreferences.Editor editor = prefs.edit();
        // The entry string and its key in 'itemNames' go into one commit, so the entry is never
        // written without also being listed.
        editor.putString(String.valueOf(timestamp), gsonString);
        itemNames.add(String.valueOf(timestamp));

        editor.putStringSet("itemNames", itemNames);
        editor.commit();

        Toast.makeText(this, R.string.feedback_info_saved, Toast.LENGTH_SHORT).show();
        titleInput.setText("");
        urlInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        cardNumberInput.setText("");
        cardNameInput.setText("");
        notesInput.setText("");
        pinInput.setText("");
        extraInput1.setText("");
        extraInput2.setText("");
        extraInput3.setText("");

        // Focus returns to the first field of the active card so another entry can be typed at
        // once.
        if (itemType.equals("Internet")) {
            titleInput.requestFocus();
        } else {
            cardNumberInput.requestFocus();
        }
        ((Home) home).reloadItems();
    }

    /**
     * Derives itemType from the checked radio button: the internet button gives "Internet", and
     * any other id, including -1 when nothing is checked, gives "Card". It then shows only the
     * matching card and focuses its first field.
     */
    public final void updateFormType() {
        int radioId = typeGroup.getCheckedRadioButtonId();
        itemType = radioId == R.id.internet_card_type ? "Internet" : "Card";

        View focused;
        if (radioId == R.id.internet_card_type) {
            internetCard.setVisibility(View.VISIBLE);
            cardCard.setVisibility(View.GONE);
            focused = titleInput;
        } else {
            internetCard.setVisibility(View.GONE);
            cardCard.setVisibility(View.VISIBLE);
            focused = cardNumberInput;
        }
        focused.requestFocus();
    }
}
