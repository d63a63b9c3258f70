/*
 * Shows the device's phone contacts as a searchable list, with their numbers normalised and
 * de-duplicated. onCreate reads a "response" extra that selects which number rules apply. It loads
 * contacts at once if READ_CONTACTS is already granted; otherwise it asks for the permission, and
 * onRequestPermissionsResult loads them after a grant. loadContacts fills the shared contacts list
 * and builds ContactAdapter over it. Text typed in the search field goes to a ContactFilter built
 * on that adapter, and each bound row's card gets a ContactResultClickListener.
 */
package com.cloud.rechargeec;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ContactListActivity extends AppCompatActivity {
    public UserViewModel viewModel;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ContactAdapter adapter;

    public final Context context = this;
    /**
     * Filled only by loadContacts and then handed to ContactAdapter, which uses this same list as
     * both items and filteredItems.
     */
    public List<StringPair> contacts = new ArrayList<>();

    /**
     * Chooses the number rules in loadContacts: "MOBILE" keeps only 10-character numbers, and any
     * other value keeps anything longer than 3 characters.
     */
    public String response = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactlist);

        // When the activity is shown as a dialog, a touch outside its window does not close it.
        setFinishOnTouchOutside(false);

        // If getExtras() returns null, the NPE is swallowed here and response keeps its ""
        // default, so loadContacts applies the non-MOBILE rules.
        try {
            Bundle extras = getIntent().getExtras();
            response = extras.getString("response");
        } catch (Exception ignored) { }

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        @SuppressLint("HardwareIds")
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        ProgressBar barToUserList = findViewById(R.id.progressBar_ToUserList);

        try {
            UserDetails userDetails = viewModel.getUser();
            Objects.requireNonNull(userDetails);
        } catch (Exception ignored) { }

        // Request code 100 is not checked in onRequestPermissionsResult; a grant there for any
        // request triggers loadContacts.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ContactListActivity.this, new String[] { Manifest.permission.READ_CONTACTS }, 100);
        } else { loadContacts(); }

        EditText contactSearch = findViewById(R.id.editText_ContactList_Search);

        contactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            // adapter is only assigned in loadContacts, so text typed before contacts have loaded
            // (or after the permission was denied) filters nothing.
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    new ContactFilter(adapter).filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    public final void loadContacts() {
        // Normalised numbers already added; a number that several contact rows share is listed
        // only once.
        List<String> number = new ArrayList<>();

        ContentResolver contentResolver = getContentResolver();
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // The rows come sorted by display name, so when two entries share a number, the name that
        // sorts first is the one kept.
        Cursor cursorWithContacts = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "display_name ASC");
        while (cursorWithContacts.moveToNext()) {
            @SuppressLint("Range") String name = cursorWithContacts.getString(cursorWithContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            // Spaces and dashes are removed before any prefix checks, so "+91 98765-43210" becomes
            // "+919876543210".
            @SuppressLint("Range") String num = cursorWithContacts.getString(cursorWithContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").replace("-", "");
            // MOBILE mode: a 13-character "+91..." loses the prefix ("+919876543210" gives
            // "9876543210"), and an 11-character number starting with 0 loses the 0 ("09876543210"
            // gives "9876543210").
            if(response.equals("MOBILE")) {
                if (num.startsWith("+91") && num.length() == 13) {
                    num = num.replace("+91", "");
                } else if (num.startsWith("0") && num.length() == 11) {
                    num = num.substring(1);
                }

                // After de-duplication, only exactly 10 characters passes; "12345" or a 12-digit
                // number is dropped.
                if (!number.contains(num)) {
                    if (num.length() == 10) {
                        number.add(num);
                        StringPair item = new StringPair(name, num);
                        contacts.add(item);
                    }
                }
            }else{
                // replace removes every "+91" in the string, not only the leading one, and this
                // mode has no length check before stripping; "+91-1234-5678" ends up as
                // "12345678".
                if (num.startsWith("+91")) {
                    num = num.replace("+91", "");
                }

                if (!number.contains(num)) {
                    // Numbers of 3 characters or fewer, such as "100", are skipped.
                    if (num.length() > 3) {
                        number.add(num);
                        StringPair item = new StringPair(name, num);
                        contacts.add(item);
                    }
                }
            }
        }
        // The cursor is read and closed before any views are built, so the adapter only ever sees
        // the finished contacts list.
        cursorWithContacts.close();

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // adapter becomes non-null here; until this runs, the search listener in onCreate does
        // nothing.
        adapter = new ContactAdapter(ContactListActivity.this, contacts);

        recyclerView = findViewById(R.id.recyclerView_ContactList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the list when the permission prompt started in onCreate returns with a grant; after a
     * denial the list stays empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /**
     * Binds rows from filteredItems, not items, so getItemCount and onBindViewHolder always index
     * the same list.
     */
    public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

        public Context context;
        public ContactListActivity activity = ContactListActivity.this;
        public List<StringPair> items, filteredItems;

        public ContactAdapter(Context context, List<StringPair> items){
            this.context = context;
            // Both fields start as the same list reference, so the full list is shown until
            // something replaces filteredItems.
            filteredItems = this.items = items;
        }

        @Override
        public ContactAdapter.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.contactlistlayout, parent, false);
            return new ContactAdapter.ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            holder.nameView.setText(filteredItems.get(position).first);
            holder.numberView.setText(filteredItems.get(position).second);
            // Each bind attaches a new listener that holds this adapter and the holder, so a click
            // can be resolved against the holder's current position.
            holder.cardView.setOnClickListener(new ContactResultClickListener(ContactAdapter.this, holder));
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, numberView;
            public CardView cardView;

            public ContactViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.textView_ContactListLayout_NameV);
                numberView = itemView.findViewById(R.id.textView_ContactListLayout_NumberV);
                cardView = itemView.findViewById(R.id.cardview_ContactListLayout_ID);
            }
        }
    }
}
