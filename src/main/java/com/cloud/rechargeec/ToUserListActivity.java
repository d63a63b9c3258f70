/*
 * Lists payment users in a vertical RecyclerView and narrows the list as text is typed into the
 * search box. onCreate reads the "response" intent extra, loads users from PaymentUserViewModel
 * and binds them through the inner PaymentUserAdapter. Each text change builds a UserListFilter
 * over that adapter. Rows get a ToUserResultClickListener only when the response extra contains
 * TOUSERLIST; otherwise the list is shown without row clicks.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ToUserListActivity extends AppCompatActivity {
    public PaymentUserViewModel userListViewModel;
    public UserViewModel userViewModel;
    public EditText searchInput;
    public RecyclerView userRecyclerView;
    public LinearLayoutManager layoutManager;
    public PaymentUserAdapter userAdapter;
    public String response;
    public final static int DEFAULT_INDEX = 0;
    ArrayList<String> optionsOne = new ArrayList<String>();
    ArrayList<String> optionsTwo = new ArrayList<String>();

    /**
     * When the intent has no extras, the read below throws, the exception is caught, and response
     * keeps this empty start value, so no row gets a click listener.
     */
    public ToUserListActivity() {
        response = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touserlist);
        // Touches outside the window do not close it when the activity is shown as a dialog-styled
        // window.
        setFinishOnTouchOutside(false);
        try {
            Bundle extras = getIntent().getExtras();
            response = extras.getString("response");
        } catch (Exception ex) {
        }
        String domainName = getResources().getString(R.string.domain_name);

        // Get the user LiveData Model
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userListViewModel = new ViewModelProvider(this).get(PaymentUserViewModel.class);

        // Get Android ID
        String androidId;
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Assign variables
        ProgressBar progressBar = findViewById(R.id.progressBar_ToUserList);

        try {
            UserDetails user = userViewModel.getUser();
        } catch (Exception ex) {
        }
        List<PaymentUserList> userLists = null;
        try {
            // getAllUsers can throw ExecutionException or InterruptedException. On either one the
            // stack trace is printed and userLists reaches the adapter as null.
            userLists = userListViewModel.getAllUsers();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        searchInput = findViewById(R.id.editText_ToUserList_Search);
        // Vertical and not reversed, so the first list entry is drawn at the top.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        userAdapter = new PaymentUserAdapter(ToUserListActivity.this, userLists);
        userRecyclerView = findViewById(R.id.recyclerView_ToUserList);
        userRecyclerView.setLayoutManager(layoutManager);
        userRecyclerView.setAdapter(userAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new UserListFilter is made for every text change and given the adapter and the
                // current text, including empty text once the box is cleared.
                new UserListFilter(userAdapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A non-static inner class, so binding reads the enclosing activity's current response field.
     */
    public class PaymentUserAdapter extends RecyclerView.Adapter {
        public List<PaymentUserList> users;
        public List<PaymentUserList> filteredUsers;
        public Context context;
        public ToUserListActivity activity = ToUserListActivity.this;

        /**
         * users and filteredUsers start out as the same list object. Binding and the item count
         * read only filteredUsers, so the rows shown are whatever list that field refers to.
         */
        public PaymentUserAdapter(Context context, List<PaymentUserList> userList) {
            this.context = context;
            this.users = userList;
            this.filteredUsers = userList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.touserlistlayout, parent, false);
            return new UserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever returns a UserViewHolder.
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            String userId = String.valueOf(filteredUsers.get(position).getId());
            userViewHolder.userIdView.setText(filteredUsers.get(position).getUserid());
            userViewHolder.userNameView.setText(filteredUsers.get(position).getUsername());
            userViewHolder.nameView.setText(filteredUsers.get(position).getName());
            userViewHolder.userTypeView.setText(filteredUsers.get(position).getUsertype());
            // The same test runs on every bind, so recycled holders get a listener either for all
            // rows or for none.
            if (response.contains("TOUSERLIST")) {
                userViewHolder.cardView.setOnClickListener(new ToUserResultClickListener(this, userViewHolder));
            }
        }

        @Override
        public int getItemCount() {
            // Counts filteredUsers rather than users, so the number of visible rows follows the
            // filtered list.
            return filteredUsers.size();
        }

        /**
         * Looks up the row's four text views and its card once, when the holder is created, so
         * binding can reuse them without searching again.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {
            public TextView
                    userIdView,
                    userNameView,
                    nameView,
                    userTypeView;
            public CardView cardView;

            public UserViewHolder(View itemView) {
                super(itemView);
                userIdView = itemView.findViewById(R.id.textView_ToUserListLayout_UserIDV);
                userNameView = itemView.findViewById(R.id.textView_ToUserListLayout_UserNameV);
                nameView = itemView.findViewById(R.id.textView_ToUserListLayout_NameV);
                userTypeView = itemView.findViewById(R.id.textView_ToUserListLayout_UserTypeV);
                cardView = itemView.findViewById(R.id.cardview_ToUserListLayout_ID);
            }
        }
    }
}
