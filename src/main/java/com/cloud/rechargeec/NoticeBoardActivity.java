/*
 * Lists notice-board messages fetched from the server. onCreate reads the stored username and
 * password and checks that some network is connected. It then shows the progress bar and queues a
 * Volley POST to NoticeBoardList with those values and the device's ANDROID_ID, handing this
 * activity to the response and error listeners. NotificationAdapter shows a list of
 * NotificationsItem rows in the recycler view, one message text per row. With no connection only a
 * toast appears and nothing is requested.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public class NoticeBoardActivity extends AppCompatActivity {

    /**
     * Static, but rebuilt from the domain_name resource each time onCreate runs.
     */
    public static String noticeBoardUrl = "";
    public final Context context = this;
    public UserViewModel viewModel;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    /**
     * These stay null when the stored user cannot be read, and are sent as they are.
     */
    public String loginId, loginPin, deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeboard);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("NOTIFICATION");

        noticeBoardUrl = getResources().getString(R.string.domain_name) + "Android/NoticeBoardList";
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);


        // Sent with the request as the device ID.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A failure to read the user is ignored, leaving loginId and loginPin null for the request
        // below.
        try {
            UserDetails userDetails = viewModel.getUser();
            loginId = userDetails.username;
            loginPin = userDetails.password;

        } catch (Exception ex) {
        }


        recyclerView = findViewById(R.id.recyclerView_NoticeBoard);
        progressBar = findViewById(R.id.progressBar_NoticeBoard);

        // Set if any network reports CONNECTED. For example, Wi-Fi disconnected but mobile data
        // connected still counts as connected.
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();

        for (NetworkInfo networkInfo : networkInfoArray) {

            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

                connected = true;
            }
        }
        // Boolean.TRUE is unboxed here, so this is the same as testing connected itself.
        if (connected == Boolean.TRUE) {

            String cLoginId = loginId;
            String cLoginPin = loginPin;
            String cDeviceId = deviceId;
            String requestUrl = noticeBoardUrl;

            //loading progress visible
            progressBar.setVisibility(View.VISIBLE);

            // REQUEST SEC - 1 = INITIAL BLOCK (CREATING A POST REQUEST, METHOD 1)
            Request postRequest = new NoticeBoardRequest(NoticeBoardActivity.this, Request.Method.POST, requestUrl,
                    new NoticeBoardResponseListener(NoticeBoardActivity.this),
                    new NoticeBoardErrorListener(NoticeBoardActivity.this),
                    cLoginId, cLoginPin, cDeviceId);

            // retry policy: 30 second timeout, one retry, backoff multiplier 1
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            // REQUEST SEC - 2 = CREATING THE REQUEST QUEUE
            RequestQueue requestQueue = Volley.newRequestQueue(NoticeBoardActivity.this);

            // ADD THE REQUEST OBJECT INTO REQUEST-QUEUE
            requestQueue.add(postRequest);

        } else {

            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow, enabled in onCreate, closes this screen and returns to the
        // previous one.
        if (id == android.R.id.home) {

            try {
                finish();
            } catch (Exception ex) {
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so each adapter holds a reference to its NoticeBoardActivity. It
     * extends the raw RecyclerView.Adapter, which is why onBindViewHolder casts its holder.
     */
    public class NotificationAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * Read on every bind and by getItemCount, so it must not be null.
         */
        public List<NotificationsItem> notifications;

        public NotificationAdapter(Context context, List<NotificationsItem> notifications) {
            this.context = context;
            this.notifications = notifications;
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets the RecyclerView add the row itself while
            // still applying the parent's layout params.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.notificationlistlayout, parent, false);

            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder returns a NotificationViewHolder for every
            // view type.
            NotificationViewHolder holder = (NotificationViewHolder) viewHolder;

            String messageType = notifications.get(position).getMessageType().toUpperCase();

            holder.messageView.setText(notifications.get(position).getMessage());
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        public class NotificationViewHolder extends RecyclerView.ViewHolder {

            public MaterialTextView messageView;

            public NotificationViewHolder(final View itemView) {
                super(itemView);


                // The message view is looked up once per holder, so each bind reuses it without
                // searching the row layout.
                messageView = (MaterialTextView) itemView.findViewById(R.id.textView_NotificationList_NMessage);
            }
        }
    }
}
