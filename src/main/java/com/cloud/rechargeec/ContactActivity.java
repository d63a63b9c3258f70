/*
 * onCreate builds a single Volley POST to the ContactDetails endpoint, with the form body from
 * ContactFormRequest. It hands the results to ContactDetailsResponseListener and
 * ContactErrorListener, each of which receives the activity. ContactAdapter binds
 * ContactReportItem rows to a title, a body and an image loaded with Glide. recyclerView and
 * progressBar are public fields, so code holding the activity can reach them.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Contact us: loads the contact details (title, text, image) once, when the activity is created.
 */
public class ContactActivity extends AppCompatActivity {

    /**
     * Kept so code holding the activity can use it as a Context.
     */
    public final Context context = this;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("CONTACT US");

        String contactUrl = getResources().getString(R.string.domain_name) + "Android/ContactDetails";

        recyclerView = findViewById(R.id.recyclerView_Contact);
        progressBar = findViewById(R.id.progressBar_Contact);

        // Shown before the request is queued.
        progressBar.setVisibility(View.VISIBLE);

        // ContactFormRequest receives the activity together with the POST method and the URL.
        Request postRequest = new ContactFormRequest(ContactActivity.this, Request.Method.POST, contactUrl,
                new ContactDetailsResponseListener(ContactActivity.this),
                new ContactErrorListener(ContactActivity.this));

        // retry policy: 30 second timeout, one retry, backoff multiplier 1
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new RequestQueue is created on every onCreate, whereas CompliantReportActivity goes
        // through MyCloudValues.requestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(ContactActivity.this);
        requestQueue.add(postRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts it.
     * The cast holds because onCreateViewHolder only ever creates ContactViewHolder.
     */
    public class ContactAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<ContactReportItem> contacts;

        public ContactAdapter(Context context, List<ContactReportItem> contacts) {
            this.context = context;
            this.contacts = contacts;
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.contactdetailslayout, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ContactViewHolder holder = (ContactViewHolder) viewHolder;
            holder.titleView.setText(contacts.get(position).getTitle());
            holder.bodyView.setText(contacts.get(position).getBody());
            // Glide loads the image asynchronously from the URL string and replaces any earlier
            // load on the same ImageView when a row is recycled.
            Glide.with(context).load(contacts.get(position).getImageURL()).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor.
            return contacts.size();
        }

        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView titleView, bodyView;

            public ContactViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView_ContactDetails_Image);
                titleView = itemView.findViewById(R.id.textView_ContactDetails_Title);
                bodyView = itemView.findViewById(R.id.textView_ContactDetails_Body);
            }
        }
    }
}
