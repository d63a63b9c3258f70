/*
 * Lets a user ask for a wallet top-up through a UPI payment gateway and shows past payment
 * requests. Every server call goes through sendRequest, which posts one fixed set of form fields
 * to one of four endpoints and then branches on the reply's StatusType rather than on the URL it
 * called. On create, a balance lookup fills in the balances and the allowed amount range. Submit
 * checks the amount against that range and posts an add-balance request. A successful reply then
 * opens a UPI app chooser or shows a QR code dialog. orderId and transStatusPending carry the
 * pending transaction to the status check made when the UPI app returns OK or the activity is
 * recreated, so both are saved in the instance state.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields shared by the click handlers, the adapter and the
 * Volley callbacks, which Volley delivers on the main thread by default.
 */
public class AddBalanceRequestActivity extends AppCompatActivity {

    /**
     * The activity itself, used as the context for dialogs, inflaters, toasts and Glide.
     */
    final Context context = this;
    UserViewModel viewModel;
    /**
     * userName and password come from the view model in onCreate and stay null if that lookup
     * throws. An empty orderId means no transaction is pending; the ADDBALANCEREQUEST reply sets
     * it.
     */
    String userName,password,androidId,orderId;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextInputEditText amountInput;
    RadioButton mainWalletRadio,dmrWalletRadio,upiRadio;
    MaterialButton submitButton,cancelButton,dialogOkButton;
    TextView messageView,titleView,mainBalanceView,dmrBalanceView,amountRangeView;
    RelativeLayout titleBackground;

    /**
     * The four endpoint URLs are static, so every instance shares them, and onCreate rebuilds them
     * from the domain_name resource each time.
     */
    private static String addBalanceUrl = "";
    static String paymentRequestsUrl = "";
    static String checkBalanceUrl = "";
    private static String userBalanceUrl = "";
    /**
     * Only the QR code path assigns this timer; the QR cancel handler stops it and clears it.
     */
    CountDownTimer countDownTimer;
    /**
     * Reset to 0 on submit and again when the QR dialog opens. The QR cancel handler compares it
     * against 5 to choose between a plain dismiss and the admin warning.
     */
    int counter = 0;
    /**
     * True from a successful add-balance reply until the status check is queued; saved under the
     * key chktransstatus.
     */
    private boolean transStatusPending = false;
    /**
     * Inclusive bounds for the submitted amount. They stay 0.00 until a GETUSERBALANCEREQUEST
     * reply sets them, so before that only an amount of exactly 0 passes. With 10 and 5000, both
     * 10 and 5000 pass and 9.99 fails.
     */
    private double minAmount = 0.00, maxAmount = 0.00;


    /**
     * An inner class rather than a static one so it can call the activity's getResources for label
     * colours. At most one card is expanded at a time.
     */
    public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestAdapter.PaymentRequestViewHolder> {
        /**
         * Starts at 0, so the first row opens expanded; -1 means no row is expanded.
         */
        int expandedPosition = 0;
        private Context context;
        private List<PaymentRequestReportItem> items;
        @NonNull
        @Override
        public PaymentRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // attachToRoot is false because RecyclerView attaches the row itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymentrequestreportlayout,parent,false);
            PaymentRequestViewHolder pvh = new PaymentRequestViewHolder(view);
            return pvh;
        }
        public class PaymentRequestViewHolder extends RecyclerView.ViewHolder {
            MaterialTextView dateView,balanceTypeView,fromUserView,toUserView,amountView,remarksView;
            MaterialTextView fromBankView,toBankView,modesOfPaymentView,referenceNumberView,statusView;
            RelativeLayout expandLayout;
            MaterialCardView cardView;

            public PaymentRequestViewHolder(@NonNull View itemView) {
                super(itemView);
                dateView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_DateV);
                balanceTypeView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_BalanceTypeV);
                fromUserView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_FUserIDV);
                toUserView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_TUserIDV);
                amountView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_AmountV);
                fromBankView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_FBankDetailsV);
                toBankView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_TBankDetailsV);
                modesOfPaymentView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_ModesOfPaymentV);
                referenceNumberView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_ReferenceNumberV);
                statusView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_StatusV);
                remarksView = itemView.findViewById(R.id.textView_PaymentRequestReportLayout_RemarksV);
                expandLayout = itemView.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
                cardView = itemView.findViewById(R.id.cardview_PaymentRequestReportLayout_id);
            }
        }

        /**
         * Keeps the given list reference; getItemCount calls size() on it, so it must not be null.
         */
        PaymentRequestAdapter(Context context, List<PaymentRequestReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull final PaymentRequestViewHolder holder, final int position) {
            // set the data in items
            holder.dateView.setText(items.get(position).getPDate()+" "+items.get(position).getPTime());
            holder.fromUserView.setText(items.get(position).getFUserID());
            holder.toUserView.setText(items.get(position).getTUserID());
            // Both branches set background, text colour and text, so a recycled holder never keeps
            // the other label's look.
            if (items.get(position).isDMR()){
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            }else{
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" NORMAL ");
            }
            // These three values pass through String.valueOf, so non-string values are turned into
            // text before display.
            holder.fromBankView.setText(String.valueOf(items.get(position).getFBankDetails()));
            holder.amountView.setText(String.valueOf(items.get(position).getAmount()));
            holder.toBankView.setText(String.valueOf(items.get(position).getTBankDetails()));
            holder.modesOfPaymentView.setText(items.get(position).getModesOfPayment());
            holder.referenceNumberView.setText(items.get(position).getReferenceNumber());
            holder.statusView.setText(items.get(position).getStatus());
            holder.remarksView.setText(items.get(position).getRemarks());

            // Hidden first on every bind so a recycled holder that was expanded closes. Only the
            // row at expandedPosition is shown again, with the slide-down animation.
            holder.expandLayout.setVisibility(View.GONE);
            if (expandedPosition == position){
                Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.startAnimation(slideDown);
            }
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the open card collapses it to -1; tapping another card opens that
                    // one. notifyDataSetChanged rebinds every row, which hides the previously open
                    // one. Example: expanded 0, tap row 2 gives 2, tap row 2 again gives -1.
                    expandedPosition = expandedPosition == position ? -1:position;
                    notifyDataSetChanged();
                }
            });
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: URLs and credentials must be set, and the progress bar and buttons
        // found, before the first sendRequest, because setLoading touches those views immediately.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbalance_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("ADD BALANCE (UPI)");
        // State is reset on every create; values saved from a previous instance are applied at the
        // end of this method.
        transStatusPending = false;
        orderId = "";
        minAmount = 0.00;
        maxAmount = 0.00;
        counter = 0;
        addBalanceUrl=getResources().getString(R.string.domain_name)+"Android/AddBalanceQRRequest";
        paymentRequestsUrl=getResources().getString(R.string.domain_name)+"Android/PaymentRequestList";
        checkBalanceUrl=getResources().getString(R.string.domain_name)+"Android/CheckBalanceRequest";
        userBalanceUrl=getResources().getString(R.string.domain_name)+"Android/GetUserBalance";
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        //get equipment details
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // A failure here is swallowed, leaving the credentials null for every later request.
            UserDetails login = viewModel.getUser();
            userName=login.username;
            password=login.password;
        }catch (Exception e){
        }
        recyclerView = findViewById(R.id.recyclerView_AddBalanceRequest);
        //init arrary list
        try {
            // An empty list gives the RecyclerView an adapter before the first list reply replaces
            // it.
            List<PaymentRequestReportItem> json_contacts = new ArrayList<PaymentRequestReportItem>();
            PaymentRequestAdapter adapter = new PaymentRequestAdapter(context,json_contacts);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
        }
        amountInput = findViewById(R.id.textInputEditText_AddBalanceRequest_Amount);
        mainWalletRadio = findViewById(R.id.radioButton_AddBalanceRequest_Main);
        dmrWalletRadio = findViewById(R.id.radioButton_AddBalanceRequest_DMR);
        upiRadio = findViewById(R.id.radioButton_AddBalanceRequest_UPI);
        RadioButton qrRadio = findViewById(R.id.radioButton_AddBalanceRequest_QRCode);
        progressBar = findViewById(R.id.progressBar_AddBalanceRequest);
        mainBalanceView = findViewById(R.id.textView_AddBalanceRequest_NormalBalanceV);
        dmrBalanceView = findViewById(R.id.textView_AddBalanceRequest_DMRBalanceV);
        amountRangeView = findViewById(R.id.textView_AddBalanceRequest_AmountRange);
        submitButton = findViewById(R.id.button_AddBalanceRequest_Submit);
        cancelButton = findViewById(R.id.button_AddBalanceRequest_Cancel);
        //get balance and limits for wallet
        sendRequest(userName, password,androidId, "", "", "", "", "", "", "", userBalanceUrl);
        //add balance
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                String amountString = TextInputHelper.getTrimmedText(amountInput);
                String isDMRString = "false";
                boolean isInvalid = false;
                // Each submit starts clean: no pending order, counter back to 0.
                transStatusPending = false;
                orderId = "";
                double amountDouble;
                counter = 0;
                // The wallet choice travels as the string true or false in the dmr field.
                if (dmrWalletRadio.isChecked()){
                    isDMRString = "true";
                }
                if (amountString.length()==0){
                    isInvalid=true;
                    amountInput.setError("Amount Required");
                }else{
                    amountDouble = Double.parseDouble(amountString);
                    // Inclusive range check against the server limits. With 100 to 2000, an input
                    // of 2000 is accepted and 2000.5 is rejected.
                    if (!(minAmount<=amountDouble && maxAmount>=amountDouble)){
                        isInvalid=true;
                        amountInput.setError("Check Amount Range");
                    }
                }
                if (!isInvalid){
                    // Java inner classes can only capture effectively final locals, and
                    // isDMRString is reassigned above, so it is copied here.
                    final String finalIsDMRString = isDMRString;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final View view = LayoutInflater.from(context).inflate(R.layout.confirmaddbalance, null);
                    TextView messageView = view.findViewById(R.id.textView_ConfirmAddBalance_Message);
                    if (dmrWalletRadio.isChecked()){
                        // %.2f fixes two decimals in the prompt; an input of 150 shows as ₹150.00.
                        messageView.setText("Are you confirm to add amount of ₹" + String.format("%.2f",Double.parseDouble(amountString)) + " in your DMR Wallet?");
                    }else{
                        messageView.setText("Are you confirm to add amount of ₹" + String.format("%.2f",Double.parseDouble(amountString)) + " in your Main Wallet?");
                    }
                    Button submitButton = view.findViewById(R.id.button_ConfirmAddBalance_Submit);
                    Button cancelButton = view.findViewById(R.id.button_ConfirmAddBalance_Cancel);
                    builder.setView(view);
                    // Not cancelable, so only the dialog's two buttons close it.
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v){
                            // upiRadio is read again when the reply arrives to choose between the
                            // deeplink and the QR dialog. The tbankdetails value sent here is UPI
                            // or UPI QRCODE to match.
                            if (upiRadio.isChecked()){
                                // orderId was cleared at submit, so this request goes out with an
                                // empty order id.
                                sendRequest(userName, password,androidId,orderId, "PAYMENT GATEWAY", amountString, finalIsDMRString, "PGUPI", "UPI", "", addBalanceUrl);
                            }else{
                                sendRequest(userName, password,androidId,orderId, "PAYMENT GATEWAY", amountString, finalIsDMRString, "PGUPI", "UPI QRCODE", "", addBalanceUrl);
                            }
                            // Safe to clear now because the amount was already captured in
                            // amountString for the request and the reply handler.
                            amountInput.setText("");
                            amountInput.setError(null);
                            alertDialog.dismiss();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v){
                            alertDialog.dismiss();
                        }
                    });
                }else{
                    // This replaces any more specific error set above, such as Amount Required, so
                    // this text is what the user sees.
                    amountInput.setError("Check Amount Field");
                }
            }
        });
        // Resets the form to main wallet and UPI, drops any pending order and reloads the request
        // list.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                transStatusPending = false;
                orderId = "";
                amountInput.setText("");
                amountInput.setError(null);
                mainWalletRadio.setChecked(true);
                upiRadio.setChecked(true);
                //get list
                sendRequest(userName, password,androidId,orderId, "","", "", "", "", "", paymentRequestsUrl);
            }
        });
        // When the activity is recreated with a transaction still pending, its status is checked
        // once.
        if (savedInstanceState != null) {
            transStatusPending = savedInstanceState.getBoolean("chktransstatus");
            orderId = savedInstanceState.getString("OrderID");
            if (transStatusPending && orderId!=""){
                //check status
                sendRequest(userName, password, androidId, orderId, "PAYMENT GATEWAY", "", "", "PGUPI", "UPI", "", checkBalanceUrl);
                // Cleared right after queueing so a later onSaveInstanceState does not carry the
                // same order forward and trigger a second check.
                transStatusPending = false;
                orderId = "";
            }
        }
    }

    /**
     * Every endpoint receives the same fifteen form fields, with unused ones blank. The handler
     * reacts only to the StatusType in the reply, so a response from any URL is processed by type.
     */
    void sendRequest(final String user_name,final String password,final String deviceid, final String orderid,final String fBankdetails,final String amount,final String dmr,final String modesofpayment,final String tBankdetails,final String referencenumber,final String urlRequest) {
        // Hides submit and cancel while a request is in flight. Both the response and the error
        // listener call setLoading(false) when they finish.
        setLoading(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlRequest, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Status, StatusDescription and StatusType are required. A missing key or
                    // malformed JSON throws, and the outer catch reports EX004.
                    JSONObject result = new JSONObject(response);
                    String status =  result.getString("Status");
                    String statusDescription = result.getString("StatusDescription");
                    String statusType = result.getString("StatusType");
                    if (status.equals("SUCCESS")){
                        if (statusType.equals("ADDBALANCEREQUEST")){ //ADDBALANCEREQUEST
                            // The order id is kept for the later status check. The wait values
                            // must be integers, or getInt throws into the EX004 path.
                            orderId = result.getString("orderid");
                            String deeplinkString = result.getString("deeplink");
                            String qrimageString = result.getString("qrimage");
                            Integer waithMinutes = result.getInt("waitminutes");
                            Integer closeButtonWaitSeconds = result.getInt("closebuttonwaitseconds");
                            // Set before any UI is shown so that saved instance state carries the
                            // pending order if the activity goes away while paying.
                            transStatusPending =true;
                            if (upiRadio.isChecked()) {
                                //UPI
                                Uri uri = Uri.parse(deeplinkString);
                                // The deeplink opens through a chooser. resolveActivity returns
                                // null when no installed app handles the URI, and request code 123
                                // is the one onActivityResult matches.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                Intent chooser = Intent.createChooser(intent, "Pay with");
                                if (chooser.resolveActivity(getPackageManager()) != null) {
                                    startActivityForResult(chooser, 123);
                                } else {
                                    Toast.makeText(context, "No activity found to handle UPI Payment", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                //QRCode
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                View qrview = LayoutInflater.from(context).inflate(R.layout.qrcodescreen, null);
                                TextView messageView = qrview.findViewById(R.id.textView_ConfirmQRCode_Message);
                                TextView countdownTime = qrview.findViewById(R.id.textView_ConfirmQRCode_Time);
                                ImageView qrImage = qrview.findViewById(R.id.imageView_ConfirmQRCode_QRCode);
                                // Uses the amount captured for this request rather than the input
                                // field, which was cleared after submit.
                                messageView.setText("Amount ₹" + String.format("%.2f",Double.parseDouble(amount)));
                                // qrimage is Base64 image data; the decoded bytes go straight to
                                // Glide, which loads them into the image view.
                                byte[] decodedString = Base64.decode(qrimageString, Base64.DEFAULT);
                                Glide.with(context).load(decodedString).into(qrImage);
                                MaterialButton cancelButton  = qrview.findViewById(R.id.button_ConfirmQRCode_Cancel);
                                // Starts disabled so the QR dialog cannot be closed at once; it is
                                // not cancelable either.
                                cancelButton.setEnabled(false);
                                builder.setView(qrview);
                                builder.setCancelable(false);
                                final AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                counter = 0;
                                // counts down the QR code validity; the cancel button unlocks after the given wait
                                countDownTimer = new TransactionTimer(new AddBalancePaymentContext(AddBalanceRequestActivity.this, user_name, password, deviceid, amount, referencenumber), TimeUnit.MINUTES.toMillis(waithMinutes), 1000, closeButtonWaitSeconds, waithMinutes, cancelButton, countdownTime, alertDialog).start();
                                //qrcode cancel button
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Above 5, the timer is stopped and the user gets the
                                        // admin warning. transStatusPending is set true while
                                        // orderId keeps its value, so saved state can still
                                        // trigger a status check on recreate. Otherwise the dialog
                                        // is just dismissed.
                                        if (counter>5){
                                            try{
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }catch (Exception e){
                                            }
                                            String responseString = "Please check with your admin before reattempting the wallet balance add request";
                                            transStatusPending = true;
                                            //send response
                                            showResponseDialog("ADD BALANCE RESPONSE", responseString, true);
                                            alertDialog.dismiss();
                                        }else{
                                            alertDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }else if (statusType.equals("CHECKBALANCEREQUEST")){ //CHECKBALANCEREQUEST
                            // Shown as a non-error, so its OK button resets the amount and radios.
                            // The chained list request goes out with orderId, which the caller
                            // cleared right after queueing the check.
                            showResponseDialog("ADD BALANCE RESPONSE", statusDescription, false);
                            mainBalanceView.setText("₹ "+result.getString("balance"));
                            dmrBalanceView.setText("₹ "+result.getString("DMRBalance"));
                            sendRequest(user_name, password,deviceid,orderId, "", "","", "", "", "", paymentRequestsUrl); //request payment request list
                        }else if (statusType.equals("PAYMENTREQUESTLIST")){ //PAYMENTREQUESTLIST
                            try {
                                // The TypeToken keeps the generic element type that erasure would
                                // lose, so Gson builds PaymentRequestReportItem objects instead of
                                // maps.
                                JSONArray json_contacts = result.getJSONArray("PaymentRequestsList");
                                String json_contacts_string = json_contacts.toString();
                                Type contactItems = new TypeToken<List<PaymentRequestReportItem>>() {
                                }.getType();
                                List<PaymentRequestReportItem> items = new Gson().fromJson(json_contacts_string, contactItems);
                                // A new adapter each time, so expandedPosition returns to 0 and
                                // the first row opens.
                                PaymentRequestAdapter adapter = new PaymentRequestAdapter(context,items);
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setItemViewCacheSize(20);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(adapter);
                            }catch (Exception e){
                                showResponseDialog("ERROR", "Error Occured EX002", true);
                            }
                        }else if (statusType.equals("GETUSERBALANCEREQUEST")){ //GETUSERBALANCEREQUEST
                            try {
                                mainBalanceView.setText("₹ "+result.getString("balance"));
                                dmrBalanceView.setText("₹ "+result.getString("DMRBalance"));
                                // If either limit is missing, getDouble throws into EX003. The
                                // balance texts set just above remain, and the earlier range is
                                // kept.
                                minAmount = result.getDouble("minAmount");
                                maxAmount = result.getDouble("maxAmount");
                                // String.valueOf(double) prints at least one decimal, so limits of
                                // 10 and 5000 show as Min ₹ 10.0, Max ₹ 5000.0.
                                amountRangeView.setText("Min ₹ "+String.valueOf(minAmount)+", Max ₹ "+String.valueOf(maxAmount));
                            }catch (Exception e){
                                showResponseDialog("ERROR", "Error Occured EX003", true);
                            }
                        }
                    }else{
                        showResponseDialog("ADD BALANCE RESPONSE", statusDescription, true);
                        // Any non-SUCCESS reply lands here, whatever endpoint was called. A failed
                        // balance lookup therefore leaves minAmount and maxAmount at 0.00. The list
                        // is reloaded unless the failed reply is the list's own.
                        if (!statusType.equals("PAYMENTREQUESTLIST")) {
                            sendRequest(user_name, password,deviceid,orderId, "", "","", "", "", "", paymentRequestsUrl); //request payment request list
                        }
                    }
                }catch (Exception e){
                    // Any parse or lookup failure in the whole reply ends here.
                    showResponseDialog("ERROR", "Error Occured EX004", true);
                }
                // A chained sendRequest made above has already called setLoading(true). This call
                // runs after it, so the buttons reappear while that chained request is still in
                // flight.
                setLoading(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes timeouts, connection failures and error HTTP statuses here, after
                // the retry policy is used up.
                showResponseDialog("ERROR", "Error Occured EX005", true);
                setLoading(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The date, status and last-record fields are always blank and reporttype is
                // always SHORT; only the arguments change between calls.
                HashMap<String, String> params = new HashMap<>();
                params.put("username", user_name);
                params.put("password", password);
                params.put("androidid", deviceid);
                params.put("orderid", orderid);
                params.put("dmr", dmr);
                params.put("amount", amount);
                params.put("fbankdetails", fBankdetails);
                params.put("modesofpayment", modesofpayment);
                params.put("tbankdetails", tBankdetails);
                params.put("referencenumber", referencenumber);
                params.put("fromdate", "");
                params.put("todate", "");
                params.put("status", "");
                params.put("reporttype", "SHORT");
                params.put("lastrecordid", "");
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds
        // A 30 s first timeout and one retry. With a backoff multiplier of 1.0, Volley grows the
        // timeout to 30000 + 30000 × 1.0 = 60000 ms for the retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        MyCloudValues.requestQueue(this).add(stringRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when the UPI chooser is started.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                // The status is checked only after an OK result; the state is then cleared so a
                // second result cannot trigger another check.
                if (transStatusPending && orderId!=""){
                    sendRequest(userName, password, androidId, orderId, "PAYMENT GATEWAY", "", "", "PGUPI", "UPI", "", checkBalanceUrl);
                    transStatusPending = false;
                    orderId = "";
                }
            } else {
                // Every other result code, including RESULT_CANCELED, ends here, and
                // transStatusPending and orderId stay as they were.
                showResponseDialog("ADD BALANCE RESPONSE", "Request canceled by user", true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow finishes the activity; any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                try{
                    finish();
                }catch (Exception e){
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back at the end of onCreate, not in onRestoreInstanceState.
        outState.putString("OrderID", orderId);
        outState.putBoolean("chktransstatus",transStatusPending);
    }

    /**
     * Hiding submit and cancel while loading stops a second submit before the first reply arrives.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading){
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reassigns the shared dialog view fields on every call, so they always point at the most
     * recent dialog. A red title marks errors; the primary colour marks success.
     */
    void showResponseDialog(final String title, final String message, final boolean isError) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.responsedialog, null);
        titleBackground = view.findViewById(R.id.titleback);
        titleView = view.findViewById(R.id.textView_ResponseTitle);
        messageView = view.findViewById(R.id.textView_ResponseMessage);
        dialogOkButton = view.findViewById(R.id.button_ok);

        if (isError){
            titleBackground.setBackgroundColor(getResources().getColor(R.color.colorRed));
        }else{
            titleBackground.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        //title text
        titleView.setText(title);
        //message view
        final AlertDialog alertDialog = DialogHelper.showDialog(messageView, message, builder, view, false);
        //onCllick button
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Only success dialogs reset the amount and the radio choices; error dialogs leave
                // the form as it was so the user can retry.
                if (!isError) {
                    amountInput.setText("");
                    mainWalletRadio.setChecked(true);
                    upiRadio.setChecked(true);
                    amountInput.setError(null);
                }
                alertDialog.dismiss();
            }
        });
    }
}
