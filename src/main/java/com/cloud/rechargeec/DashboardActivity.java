/*
 * Shows the signed-in user's name, balances and notification from local storage, then posts a
 * login request. On success it replaces the stored user, operators, circles, payment users,
 * payment request users, gallery items and menu items with the server's lists, and rebuilds the
 * menu grid and the auto-scrolling image gallery. Balances travel through the application object
 * MyCloudValues, whose balance and dmrBalance strings are read back in onCreate, after recreation
 * and in onResume. loadContent must run after the lists are saved, because it reads menu and
 * gallery rows back from their repositories. sliderTimer is cancelled before each rebuild and when
 * the screen is destroyed.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity{

    /**
     * The activity itself, kept as a field so the anonymous Volley callbacks can pass it to Toast
     * and to Volley.newRequestQueue.
     */
    public final Context context = this;
    public UserViewModel userViewModel;
    public OperatorViewModel operatorViewModel;
    public CircleViewModel circleViewModel;
    public PaymentUserViewModel paymentUserViewModel;
    public PaymentRequestUserViewModel paymentRequestViewModel;
    public ImageGalleryViewModel imageGalleryViewModel;
    public MenuViewModel menuViewModel;
    /**
     * Only loginUrl gets the "" initializer; userId, password and androidId start as null.
     */
    public String userId,password,androidId,loginUrl = "";
    public TextView nameView,balanceView,dmrBalanceView,notificationView;
    public ProgressBar progressBar;
    public LinearLayout sliderDots;
    /**
     * Page indicator images, one per gallery page, rebuilt by loadContent; dotCount holds their
     * number.
     */
    public ImageView[] dots;
    public int dotCount;
    public int selectedPosition = 0;
    /**
     * Stays null until the first successful login reaches loadContent; each later rebuild cancels
     * the old timer and replaces it.
     */
    public Timer sliderTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setIcon(R.mipmap.ic_launcher);
        setTitle("DASHBOARD");

        // The domain_name resource is joined directly to "Android/Login", with no separator added
        // between them.
        loginUrl = getResources().getString(R.string.domain_name)+"Android/Login";

        progressBar = findViewById(R.id.progressBar_DashBoard);
        nameView = findViewById(R.id.textView_DashBoard_NameV);
        balanceView = findViewById(R.id.textView_DashBoard_UserBalanceV);
        dmrBalanceView = findViewById(R.id.textView_DashBoard_UserDMRBalanceV);

        // Providers built on this activity return the same ViewModel instances after a
        // configuration change.
        userViewModel = new androidx.lifecycle.ViewModelProvider(this).get(UserViewModel.class);
        operatorViewModel = new androidx.lifecycle.ViewModelProvider(this).get(OperatorViewModel.class);
        circleViewModel = new androidx.lifecycle.ViewModelProvider(this).get(CircleViewModel.class);
        paymentUserViewModel = new androidx.lifecycle.ViewModelProvider(this).get(PaymentUserViewModel.class);
        paymentRequestViewModel = new androidx.lifecycle.ViewModelProvider(this).get(PaymentRequestUserViewModel.class);
        imageGalleryViewModel = new androidx.lifecycle.ViewModelProvider(this).get(ImageGalleryViewModel.class);
        menuViewModel = new androidx.lifecycle.ViewModelProvider(this).get(MenuViewModel.class);
        notificationView = findViewById(R.id.textView_DashBoard_NotificationText);

        // Show the stored user's details until the fresh login answers
        try{
            // userId takes the stored username and password the stored password; login()
            // sends them in that order as username and password. If getUser() throws, all three
            // stay null.
            UserDetails userDetails = userViewModel.getUser();
            userId = userDetails.username;
            password = userDetails.password;
            // ANDROID_ID is sent to the server as the androidid form parameter.
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            nameView.setText(userDetails.name+" - "+userDetails.userId);
            MyCloudValues myCloudValues= (MyCloudValues) getApplication();
            // Two decimals: for example, a stored "150.5" is shown as "₹150.50". An empty or
            // non-numeric balance throws here, and the catch then skips the DMR balance and the
            // notification lines too.
            balanceView.setText("₹"+ String.format("%.2f",Double.parseDouble(myCloudValues.balance)));
            dmrBalanceView.setText("₹"+String.format("%.2f",Double.parseDouble(myCloudValues.dmrBalance)));
            notificationView.setText(userDetails.notification);
            notificationView.setSelected(true);
        }
        catch (Exception e){}

        // A login is sent on every creation, including recreation after a configuration change,
        // and it uses whatever the stored-user lookup left in the three fields.
        login(userId,password,androidId,"LOGIN",loginUrl,progressBar);

        // The flag is written by onSaveInstanceState, so it is present on any recreated instance.
        if(savedInstanceState != null){
            try{
                if (savedInstanceState.getBoolean("updateBalance")){
                    MyCloudValues myCloudValues= (MyCloudValues) getApplication();
                    String balance = myCloudValues.balance;
                    String DMRBalance = myCloudValues.dmrBalance;
                    // Each balance is parsed only when its string is non-empty, so an empty value
                    // leaves that view's text unchanged.
                    if(balance.length()!=0) {
                        balanceView.setText("₹"+String.format("%.2f",Double.parseDouble(myCloudValues.balance)));
                    }if(DMRBalance.length()!=0) {
                        dmrBalanceView.setText("₹"+String.format("%.2f",Double.parseDouble(myCloudValues.dmrBalance)));
                    }
                }
            }
            catch (Exception e){}
        }
    }

    /**
     * The empty body means the back key does nothing on the dashboard.
     */
    @Override
    public void onBackPressed(){
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater menuInflater = getMenuInflater();
        // Inflates R.menu.menu; returning true makes the menu visible.
        menuInflater.inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case R.id.refresh:
                try{
                    // Refresh sends the same login as onCreate, with the stored username, password
                    // and device id.
                    login(userId,password,androidId,"LOGIN",loginUrl,progressBar);
                } catch (Exception e){}
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Always true, so every recreated dashboard re-reads the balances from the application
        // object.
        outState.putBoolean("updateBalance",true);
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    public void onDestroy(){
        // The gallery's auto-scroll ends with the screen
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        // Runs on each resume, so the balance views follow whatever MyCloudValues holds at that
        // moment; the same empty-string check applies as after recreation.
        super.onResume();
        try{
            MyCloudValues myCloudValues= (MyCloudValues) getApplication();
            String balance = myCloudValues.balance;
            String DMRBalance = myCloudValues.dmrBalance;
            if(balance.length()!=0) {
                balanceView.setText("₹"+String.format("%.2f",Double.parseDouble(myCloudValues.balance)));
            }if(DMRBalance.length()!=0) {
                dmrBalanceView.setText("₹"+String.format("%.2f",Double.parseDouble(myCloudValues.dmrBalance)));
            }
        }
        catch (Exception e){}
    }

    // Logs in again and replaces the locally stored user, operators, circles, users, gallery and menu
    public final void login(final String userId, final String password, final String androidId,
                       final String reqType,String url, final ProgressBar progress){
        // The spinner is hidden again in both the response path and the error path.
        progress.setVisibility(View.VISIBLE);
        Request loginReq = new StringRequest(Request.Method.POST,url,
                new Response.Listener(){
                    @Override
                    public void onResponse(Object res){
                        // The raw Listener passes an Object; a StringRequest delivers the body as
                        // a String.
                        String result = (String) res;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("Status");
                            String description = jsonObject.getString("StatusDescription");
                            // The value is discarded, but a missing StatusType key still throws
                            // and ends in the "Login Error" toast.
                            jsonObject.getString("StatusType");
                            // Both Status and StatusDescription must be "SUCCESS". A failed Status
                            // shows "Login Failed". A successful Status with any other description
                            // shows no toast and changes nothing, and only the spinner is hidden.
                            if(status.equals("SUCCESS")){
                                if(description.equals("SUCCESS")) {
                                    String name = jsonObject.getString("Name");
                                    // This local shadows the userId parameter. The stored
                                    // UserDetails takes the server's UserID, while the password
                                    // stored is the one that was sent.
                                    String userId = jsonObject.getString("UserID");
                                    String userName = jsonObject.getString("UserName");
                                    String mpin = jsonObject.getString("MPin");
                                    String userType = jsonObject.getString("UserType");
                                    String balance = jsonObject.getString("Balance");
                                    String DMRBalance = jsonObject.getString("DMRBalance");

                                    MyCloudValues myCloudValues = (MyCloudValues) getApplication();
                                    // The application's balance and dmrBalance fields carry the
                                    // balance and DMR balance as strings; onCreate and onResume
                                    // read them back from there.
                                    myCloudValues.balance = balance;
                                    myCloudValues.dmrBalance = DMRBalance;

                                    String notification = jsonObject.getString("Notification");

                                    UserDetails userDetails = new UserDetails(userId,userName,password,
                                            mpin,name,userType,balance,DMRBalance,notification);

                                    // A failure while clearing is ignored, and the new user is
                                    // inserted either way.
                                    try {
                                        userViewModel.deleteAll();
                                    }
                                    catch (Exception e){}
                                    userViewModel.insertUser(userDetails);

                                    nameView.setText(name+" - "+userId);
                                    // A non-numeric Balance or DMRBalance throws here. The "Login
                                    // Error" toast follows, and none of the lists below are
                                    // refreshed, although the user row and application balances
                                    // are already updated.
                                    balanceView.setText("₹"+ String.format("%.2f",Double.parseDouble(balance)));
                                    dmrBalanceView.setText("₹"+String.format("%.2f",Double.parseDouble(DMRBalance)));
                                    notificationView.setText(notification);

                                    // Colours are optional. A missing or unparsable value leaves
                                    // the current colours, but if only the background fails, the
                                    // new text colour stays.
                                    try{
                                        notificationView.setTextColor(Color.parseColor(jsonObject.getString("FontColor")));
                                        notificationView.setBackgroundColor(Color.parseColor(jsonObject.getString("BackgroundColor")));
                                    }catch (Exception e){}

                                    notificationView.setSelected(true);

                                    // Stored rows are cleared only when the new list is non-empty,
                                    // so an empty list from the server keeps the previous
                                    // operators. The circle, payment-user, gallery and menu lists
                                    // below follow the same rule.
                                    JSONArray jsonArray = jsonObject.getJSONArray("OperatorsList");
                                    // A missing list key throws a JSONException. Lists handled
                                    // before it have already been replaced, and lists after it
                                    // keep their old rows.
                                    if (jsonArray.length() > 0) {
                                        operatorViewModel.deleteAll();
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        int opID = jsonObject1.getInt("ID");
                                        String opName = jsonObject1.getString("Name");
                                        String opType = jsonObject1.getString("OperatorType");
                                        String rcType = jsonObject1.getString("RechargeType");
                                        // RCType is read as a JSON boolean, separate from the
                                        // RechargeType string.
                                        boolean rcTypeBool = jsonObject1.getBoolean("RCType");
                                        String imageURL = jsonObject1.getString("ImageURL");
                                        String inputSetup = jsonObject1.getString("InputSetup");

                                        OperatorEntity operatorEntity = new OperatorEntity(opID, opName, opType, rcType, rcTypeBool,imageURL,inputSetup);
                                        operatorViewModel.insert(operatorEntity);
                                    }

                                    JSONArray jsonArray1 = jsonObject.getJSONArray("CirclesList");
                                    if (jsonArray1.length() > 0) {
                                        circleViewModel.deleteAll();
                                    }
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                        int circleId = jsonObject1.getInt("ID");
                                        String circleName = jsonObject1.getString("Name");

                                        // Circles are stored as id and name pairs.
                                        CodeLabelItem circle = new CodeLabelItem(circleId, circleName);

                                        circleViewModel.insert(circle);
                                    }

                                    JSONArray jsonArray2 = jsonObject.getJSONArray("PaymentUserList");
                                    if (jsonArray2.length() > 0) {
                                        paymentUserViewModel.clearUsers();
                                    }
                                    for (int i = 0; i < jsonArray2.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                                        int paymentUserId = jsonObject1.getInt("ID");
                                        String paymentName = jsonObject1.getString("Name");
                                        String paymentUserID = jsonObject1.getString("UserID");
                                        String paymentUserName = jsonObject1.getString("UserName");
                                        String paymentUserType = jsonObject1.getString("UserType");

                                        PaymentUserList paymentUserList = new PaymentUserList(paymentUserId, paymentName, paymentUserID,
                                                paymentUserName, paymentUserType);

                                        paymentUserViewModel.insertUser(paymentUserList);
                                    }

                                    JSONArray jsonArray10 = jsonObject.getJSONArray("PaymentRequestUserList");
                                    if (jsonArray10.length() > 0) {
                                        // refresh() takes the place the other lists give to their
                                        // delete step, and it runs only for a non-empty list.
                                        paymentRequestViewModel.refresh();
                                    }
                                    for (int i = 0; i < jsonArray10.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray10.getJSONObject(i);
                                        int paymentUserId = jsonObject1.getInt("ID");
                                        String paymentName = jsonObject1.getString("Name");
                                        String paymentUserID = jsonObject1.getString("UserID");
                                        String paymentUserName = jsonObject1.getString("UserName");
                                        String paymentUserType = jsonObject1.getString("UserType");

                                        PaymentRequestUser paymentUserList = new PaymentRequestUser(paymentUserId, paymentName, paymentUserID,
                                                paymentUserName, paymentUserType);

                                        paymentRequestViewModel.saveReport(paymentUserList);
                                    }

                                    JSONArray jsonArray3 = jsonObject.getJSONArray("ImageGalleryList");
                                    if (jsonArray3.length() > 0) {
                                        imageGalleryViewModel.deleteAll();
                                    }
                                    for (int i = 0; i < jsonArray3.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray3.getJSONObject(i);
                                        int id = jsonObject1.getInt("ID");
                                        String name_i = jsonObject1.getString("Name");
                                        String desc_i = jsonObject1.getString("Description");
                                        String imageUrl_i = jsonObject1.getString("ImageURL");
                                        String action_i = jsonObject1.getString("Action");
                                        String target_i = jsonObject1.getString("Target");

                                        GalleryItem galleryImage = new GalleryItem(id, name_i, desc_i, imageUrl_i, action_i, target_i);

                                        imageGalleryViewModel.saveItem(galleryImage);
                                    }
                                    JSONArray jsonArray4 = jsonObject.getJSONArray("MenuList");
                                    if (jsonArray4.length() > 0) {
                                        menuViewModel.deleteAll();
                                    }
                                    for (int i = 0; i < jsonArray4.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray4.getJSONObject(i);
                                        int id = jsonObject1.getInt("ID");
                                        String name_i = jsonObject1.getString("Name");
                                        String title = jsonObject1.getString("Title");
                                        String imageUrl_i = jsonObject1.getString("ImageURL");

                                        MenuItem2 menuItem = new MenuItem2(id, name_i, title, imageUrl_i);
                                        menuViewModel.submit(menuItem);
                                    }

                                    // sliderTimer is null before the first rebuild; the resulting
                                    // exception is swallowed so loadContent still runs.
                                    try {
                                        sliderTimer.cancel();
                                    }catch (Exception e){}
                                    // Rebuilds the grid and gallery from the rows just saved.
                                    loadContent();
                                }
                            }
                            else{
                                Toast.makeText(context,"Login Failed",Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e){
                            // Any JSON, parse or storage exception in the success path ends here.
                            Toast.makeText(context,"Login Error",Toast.LENGTH_LONG).show();
                        }
                        progress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // Network, timeout and HTTP errors show Volley's message for the error.
                        Toast.makeText(context,error.getMessage(),Toast.LENGTH_LONG).show();
                        progress.setVisibility (View.GONE);
                    }
                }
        ) {
            @Override
            public Map<String,String> getParams(){
                // Sent as form fields; requesttype is "LOGIN" from both callers in this class, and
                // version is fixed at "1.0".
                Map<String,String> param = new HashMap<>();
                param.put("version","1.0");
                param.put("username",userId);
                param.put("password",password);
                param.put("androidid",androidId);
                param.put("requesttype",reqType);
                return param;
            }
        };
        // 30 s timeout with one retry. With the default backoff multiplier of 1, Volley doubles
        // the timeout for the retry, so the attempts get 30 000 ms and then 60 000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // A new queue is created and started on every login call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        loginReq.setRetryPolicy(retryPolicy);
        requestQueue.add(loginReq);
    }
    public void loadContent(){
        // The menu and gallery builds sit in separate try blocks, so a failure in the menu does
        // not stop the gallery.
        try{
            MenuItemRepository menuRepository = menuViewModel.repository;
            // get() waits for the query task, so the grid is built from a complete list.
            List<MenuItem2> menuItems = menuRepository.new QueryAllTask(menuRepository.dao).execute().get();
            RecyclerView recyclerView = findViewById(R.id.recyclerView_DashBoard);
            MenuAdapter adapter = new MenuAdapter(this,menuItems);
            // Three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
            recyclerView.setAdapter(adapter);
        }catch (Exception e){}
        try {
            ImageGalleryRepository galleryRepository = imageGalleryViewModel.repository;
            List<GalleryItem> galleryImages = galleryRepository.new GetAllAsyncTask(galleryRepository.dao).execute().get();
            ImageGalleryAdapter imageGalleryAdapter = new ImageGalleryAdapter(this, galleryImages);

            ViewPager viewPager = findViewById(R.id.viewPager);
            sliderDots = findViewById(R.id.SliderDots);

            viewPager.setAdapter(imageGalleryAdapter);

            viewPager.setClipToPadding(false);
            viewPager.setPadding(0,0,0,0);

            // Drops the dots from any earlier load before adding new ones.
            sliderDots.removeAllViews();
            // One dot per gallery item, since getCount() returns items.size().
            dotCount = imageGalleryAdapter.getCount();
            dots = new ImageView[dotCount];

            for (int i = 0; i < dotCount; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 0, 8, 0);

                sliderDots.addView(dots[i], params);
            }

            // With an empty gallery, dotCount is 0 and this index throws. The catch then skips the
            // page listener and the timer, so no auto-scroll starts.
            dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

            // Register the listener that moves the active dot with the page, in place of the one an
            // earlier login registered
            DashboardPageChangeListener pageChangeListener = new DashboardPageChangeListener(this);
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(pageChangeListener);

            // Auto-scroll the gallery every three seconds on the main thread
            final Handler handler = new Handler();
            final DashboardAutoScroll Update = new DashboardAutoScroll(this,viewPager);

            sliderTimer = new Timer();
            // The first tick comes after 500 ms, then one every 3000 ms; the timer is replaced on
            // every successful login and cancelled when the dashboard is destroyed.
            sliderTimer.schedule(new HandlerTimerTask(this,handler,Update), 500, 3000);
        }
        catch (Exception e){}
    }
    /**
     * Pager adapter with one page per gallery item; each page is a card whose image Glide loads
     * from the item's URL and whose click follows the item's action.
     */
    public class ImageGalleryAdapter extends PagerAdapter {

        public Context context;
        public List<GalleryItem> items;

        public ImageGalleryAdapter(Context context, List<GalleryItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Read by loadContent to size the dot array.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so a view matches
            // only its own page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout's root layout parameters are not applied; the
            // pager sizes the page itself.
            View view = inflater.inflate(R.layout.custom_layout, null);

            MaterialCardView cardView = view.findViewById(R.id.cardView_ImageGallery);
            ImageView imageView = view.findViewById(R.id.imageView_ImageGallery);

            String imageUrl = items.get(position).imageUrl;
            // Glide loads the image asynchronously into the page's ImageView.
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);

            String action = items.get(position).action;
            String target = items.get(position).target;

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "WEB" opens the target as a URI with ACTION_VIEW. "ACTIVITY" starts the
                    // class named by the app package name, a dot and the target, so a target "X"
                    // resolves to "<package>.X". Any other action does nothing.
                    if(action.equals("WEB")){
                        Uri webPage = Uri.parse(target);
                        Intent intent = new Intent(Intent.ACTION_VIEW,webPage);
                        startActivity(intent);
                    }
                    else if(action.equals("ACTIVITY")){
                        try {
                            // A target naming no existing class throws, and the catch leaves the
                            // click without effect.
                            Intent intent = new Intent(context, Class.forName(DashboardActivity.this.context.getPackageName()+"."+target));
                            startActivity(intent);
                        }
                        catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            });

            ((ViewPager) container).addView(view, 0);
            // The inflated view is also the page key that isViewFromObject compares.
            return view;
        }
        @Override
        public float getPageWidth(int position) {
            // Each page fills the whole pager width.
            return 1f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
    /**
     * Raw adapter type, so onBindViewHolder casts the holder back to MenuViewHolder.
     */
    public class MenuAdapter extends RecyclerView.Adapter {

        /**
         * The outer dashboard, reachable by code that receives this adapter.
         */
        public DashboardActivity activity = DashboardActivity.this;
        public Context context;
        public List<MenuItem2> items;

        public MenuAdapter(Context context, List<MenuItem2> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.cardveiw_item_menu,parent,false);
            return new MenuViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            // The boxed position is used both for the item lookup and for the click listener.
            Integer i = position;
            menuViewHolder.titleView.setText(items.get(i).title);
            com.bumptech.glide.Glide.with(context)
                    .load(items.get(i).imageUrl)
                    .into(menuViewHolder.imageView);
            // A new listener is set on each bind, with this adapter and the bound position, so a
            // recycled card never keeps an old position.
            menuViewHolder.cardView.setOnClickListener(new DashboardMenuClickListener(this,i));
        }

        @Override
        public int getItemCount() {
            // Sized by the list loaded in loadContent.
            return items.size();
        }

        /**
         * Caches the title, image and card views found once per inflated item.
         */
        public class MenuViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView;
            public ImageView imageView;
            public MaterialCardView cardView;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.textViewMenu);
                imageView = itemView.findViewById(R.id.imageViewMenu);
                cardView = itemView.findViewById(R.id.cardViewMenu);
            }
        }
    }
}
