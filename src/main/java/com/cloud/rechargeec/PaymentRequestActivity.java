/*
 * A screen on which the signed-in user picks a sending user, a bank and a mode of payment, enters
 * an amount, receiving bank details and a reference number, and posts a payment request to the
 * server. onCreate reads the stored credentials, fills the user spinner from
 * PaymentRequestUserViewModel, and builds three endpoint URLs from the domain_name string
 * resource. The submit button, the cancel button and picking a user each call the static
 * submitRequest with a different URL. submitRequest first calls setLoading(true) and then queues a
 * Volley PaymentRequestRequest whose replies go to PaymentRequestResponseListener or
 * PaymentRequestErrorListener. showResponseDialog builds the result dialog, and the inner
 * PaymentRequestAdapter draws report rows, expanding only the row at selectedPosition.
 */
package com.cloud.rechargeec;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PaymentRequestActivity extends AppCompatActivity
{
    /**
     * Kept as a field so the click listeners and the static helpers can build toasts, dialogs and
     * adapters from it.
     */
    public final Context context = this;
    public MaterialButton cancelButton;
    public TextInputEditText amountInput;
    public TextInputEditText referenceNumberInput;
    public TextInputEditText toUserBankDetailsInput;
    public TextView responseMessageView;
    public TextView responseTitleView;
    /**
     * Index 0 holds the "Select Bank" placeholder, and the submit check compares the selected text
     * against that exact string.
     */
    public ArrayList<String> fromUserBankItems;
    /**
     * Index 0 holds "Select User", and every later entry has the form userId/name/userType; the
     * handlers split the entry on "/" and send only the first part.
     */
    public ArrayList<String> fromUserItems;
    public Spinner fromUserBankSpinner;
    public Spinner fromUserSpinner;
    public SwitchCompat dmrSwitch;
    public MaterialButton responseOkButton;
    public MaterialButton submitButton;
    public Spinner modesOfPaymentSpinner;
    /**
     * Index 0 is the placeholder that the submit check matches by text; any other entry is sent to
     * the server exactly as written here.
     */
    public String[] modesOfPaymentItems = {"Select Modes Of Payment", "CASH IN HAND", "UPI", "IMPS/NEFT/RTGS", "CDM", "BANK DEPOSIT", "CHEQUE/DD", "OTHER"};
    public ProgressBar progressBar;
    public RelativeLayout titleLayout;
    public PaymentRequestUserViewModel reportViewModel;
    public RecyclerView recyclerView;
    public UserViewModel viewModel;
    public String userId;
    public String userKey;
    public String deviceId;
    /**
     * These three URLs are empty until onCreate fills them in. Because they are static, every
     * instance shares them, and each onCreate overwrites them.
     */
    public static String paymentRequestUrl = "";
    public static String paymentRequestListUrl = "";
    public static String paymentRequestUserDetailsUrl = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        // Enables the up arrow; onOptionsItemSelected handles it by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT REQUEST");

        fromUserBankItems = new ArrayList<>();
        fromUserItems = new ArrayList<>();

        paymentRequestUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequest";
        paymentRequestListUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequestList";
        paymentRequestUserDetailsUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequestUserDetails";

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        reportViewModel = new ViewModelProvider(this).get(PaymentRequestUserViewModel.class);

        // The device id goes into every request that submitRequest builds.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // If getUser throws, the exception is ignored and userId and userKey stay null, and those
        // nulls are then passed to every request.
        try {
            UserDetails user = viewModel.getUser();
            userId = user.username;
            userKey = user.password;
        }catch (Exception ignored){
        }

        // The placeholder is added before the fetched users so that it stays at position 0, which
        // the item-selected listener skips.
        fromUserItems.add("Select User");

        try {
            // fetchReports can throw ExecutionException or InterruptedException; either one is
            // printed, and the list then holds only the placeholder. For a user with userId 101,
            // name Shop and type Retailer, the entry reads "101/Shop/Retailer".
            List<PaymentRequestUser> paymentRequestUsers = reportViewModel.fetchReports();
            String displayName;
            for(int i=0; i<paymentRequestUsers.size(); i++){
                displayName = paymentRequestUsers.get(i).userId + "/" + paymentRequestUsers.get(i).name + "/" + paymentRequestUsers.get(i).userType;
                fromUserItems.add(displayName);
            }
        } catch (ExecutionException executionException) {
            executionException.printStackTrace();
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }

        recyclerView = findViewById(R.id.recyclerView_PaymentRequest);

        try {
            // The adapter starts with a new empty list, so as built here getItemCount returns 0
            // and the report list shows no rows.
            List<PaymentRequestReportItem> items = new ArrayList<>();

            PaymentRequestAdapter reportAdapter = new PaymentRequestAdapter(this.context, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            recyclerView.setAdapter(reportAdapter);
        }catch (Exception ignored){

        }


        amountInput = findViewById(R.id.textInputEditText_PaymentRequest_Amount);
        toUserBankDetailsInput = findViewById(R.id.textInputEditText_PaymentRequest_ToUserBankDetails);
        referenceNumberInput = findViewById(R.id.textInputEditText_PaymentRequest_ReferenceNumber);
        progressBar = findViewById(R.id.progressBar_PaymentRequest);
        dmrSwitch = findViewById(R.id.switch_PaymentRequest_DMR);

        fromUserSpinner = findViewById(R.id.spinner_PaymentRequest_FromUserList);
        // Application of the Array to the Spinner
        ArrayAdapter spinnerPaymentModes = new ArrayAdapter<>(this, R.layout.circlerow, fromUserItems);
        spinnerPaymentModes.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        fromUserSpinner.setAdapter(spinnerPaymentModes);

        fromUserBankSpinner = findViewById(R.id.spinner_PaymentRequest_FromUserBankDetails);
        // The placeholder is the only entry this code puts in the bank list.
        fromUserBankItems.add("Select Bank");
        ArrayAdapter userBankAdapter = new ArrayAdapter(this, R.layout.circlerow, fromUserBankItems);
        userBankAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        fromUserBankSpinner.setAdapter(userBankAdapter);

        modesOfPaymentSpinner = findViewById(R.id.spinner_PaymentRequest_ModesOfPayment);
        // Application of the Array to the Spinner
        ArrayAdapter spinnerModesOfPayment = new ArrayAdapter(this, R.layout.circlerow, modesOfPaymentItems);
        spinnerModesOfPayment.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        modesOfPaymentSpinner.setAdapter(spinnerModesOfPayment);

        submitButton = findViewById(R.id.button_PaymentRequest_Submit);
        cancelButton = findViewById(R.id.button_PaymentRequest_Cancel);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String transferto = fromUserSpinner.getSelectedItem().toString();
                // Splitting "101/Shop/Retailer" on "/" gives ["101", "Shop", "Retailer"], and only
                // element 0, "101", is sent as the sending user. The placeholder gives ["Select
                // User"], but a submit with it selected is blocked below.
                String[] userDetailsArray = fromUserSpinner.getSelectedItem().toString().trim().split("/");
                String amount = TextInputHelper.getTrimmedText (amountInput);
                String referenceNumber = TextInputHelper.getTrimmedText (referenceNumberInput);
                String bankdetails = fromUserBankSpinner.getSelectedItem().toString();
                String modesOfPayment = modesOfPaymentSpinner.getSelectedItem().toString();
                String ToUserBankDetails = TextInputHelper.getTrimmedText (toUserBankDetailsInput);

                // The server receives the DMR choice as the text "true" or "false", not as a
                // boolean.
                String dmr = "false";
                if(dmrSwitch.isChecked()){
                    dmr = "true";
                }

                // Every check below runs even after one has failed, so the user sees all the
                // toasts and field errors at once; the request is sent only if none of them set
                // cancel.
                boolean cancel = false;


                // The spinner checks compare the displayed text, so these strings must match the
                // placeholders added in onCreate and in modesOfPaymentItems exactly.
                if(transferto.equals("Select User"))
                {
                    cancel = true;
                    Toast.makeText(context, "Select User", Toast.LENGTH_SHORT).show();
                }

                if(bankdetails.equals("Select Bank"))
                {
                    cancel = true;
                    Toast.makeText(context, "Select Bank", Toast.LENGTH_SHORT).show();
                }

                if(modesOfPayment.equals("Select Modes Of Payment"))
                {
                    cancel = true;
                    Toast.makeText(context, "Select Modes Of Payment", Toast.LENGTH_SHORT).show();
                }

                if(ToUserBankDetails.length() == 0)
                {
                    cancel = true;
                    toUserBankDetailsInput.setError("Bank Details Required");
                }

                if(referenceNumber.length() == 0)
                {
                    cancel = true;
                    referenceNumberInput.setError("Reference Number Required");
                }

                // Only emptiness is checked, and the amount text is sent as typed, without being
                // parsed here.
                if(amount.length() == 0)
                {
                    cancel = true;
                    amountInput.setError("Amount Required");
                }

                if(!cancel)
                {
                    // Arguments go in submitRequest's own order: sending user id, bank, amount,
                    // dmr, mode, receiving bank details, reference, then the URL.
                    submitRequest(PaymentRequestActivity.this,
                            userId,
                            userKey,
                            deviceId,
                            userDetailsArray[0],
                            bankdetails,
                            amount,
                            dmr,
                            modesOfPayment,
                            ToUserBankDetails,
                            referenceNumber,
                            paymentRequestUrl);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting every spinner to position 0 brings back the placeholders, and the
                // item-selected listener ignores position 0, so this reset does not fire a
                // user-details request.
                fromUserSpinner.setSelection(0, true);
                fromUserBankSpinner.setSelection(0, true);
                modesOfPaymentSpinner.setSelection(0, true);
                amountInput.setText("");
                toUserBankDetailsInput.setText("");
                referenceNumberInput.setText("");
                amountInput.setError(null);
                toUserBankDetailsInput.setError(null);
                referenceNumberInput.setError(null);

                // After clearing the form, the cancel button posts to the list URL with every
                // request field empty, including dmr.
                submitRequest(PaymentRequestActivity.this,
                        userId,
                        userKey,
                        deviceId,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        paymentRequestListUrl);

            }
        });

        fromUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, which is selected at start and after a cancel, so
                // nothing is sent for it.
                if(position != 0){
                    String[] userDetails = fromUserSpinner.getSelectedItem().toString().trim().split("/");

                    if(!userDetails.equals("")){
                        // Asks the user-details URL about the picked user, sending only the user
                        // id from before the first "/", with dmr fixed to "false" and every other
                        // field empty.
                        submitRequest(PaymentRequestActivity.this,
                                userId,
                                userKey,
                                deviceId,
                                userDetails[0],
                                "",
                                "",
                                "false",
                                "",
                                "",
                                "",
                                paymentRequestUserDetailsUrl);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; any other menu item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            }catch (Exception ignored){
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public static void submitRequest(final PaymentRequestActivity paymentRequestActivity, String id, String key, String deviceId, String fromuser, String frombank, String amount, String dmr, String modes, String tobank, String reference, String url)
    {
        // The progress bar is shown and both buttons are hidden before the request is queued, so
        // they cannot be pressed again while it is pending.
        paymentRequestActivity.setLoading(true);
        // PaymentRequestRequest takes its fields in a different order from this method:
        // fromuser, dmr, amount, frombank, modes, tobank, reference. All of them are Strings, so a
        // swap still compiles.
        Request<?> request = new PaymentRequestRequest(paymentRequestActivity, Request.Method.POST, url, new PaymentRequestResponseListener(paymentRequestActivity, id, key, deviceId, fromuser), new PaymentRequestErrorListener(paymentRequestActivity), id, key, deviceId, fromuser, dmr, amount, frombank, modes, tobank, reference);
        // With Volley's DefaultRetryPolicy, the first attempt times out after 30000 ms; the one
        // allowed retry grows the timeout by 30000 × 1.0, so the second attempt gets 60000 ms.
        DefaultRetryPolicy connectTimeout = new DefaultRetryPolicy(30000, 1, 1.0f);
        request.setRetryPolicy(connectTimeout);
        // The request goes on the queue that MyCloudValues returns for this activity.
        MyCloudValues.requestQueue(paymentRequestActivity).add(request);
    }

    /**
     * Builds the result dialog from the responsedialog layout, colours its title bar according to
     * status, and shows it through DialogHelper. The OK button then gets a
     * PaymentRequestResetClickListener that holds both the status and the dialog.
     */
    public static void showResponseDialog(final PaymentRequestActivity paymentRequestActivity, String responseTitle, String responseMessage, final boolean status)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(paymentRequestActivity.context);
        AlertDialog dialog;
        View view = LayoutInflater.from(paymentRequestActivity.context).inflate(R.layout.responsedialog, null);
        // The inflated views are stored in the activity's fields, so each call replaces the
        // references left by the previous dialog.
        paymentRequestActivity.titleLayout = view.findViewById(R.id.titleback);
        paymentRequestActivity.responseTitleView = view.findViewById(R.id.textView_ResponseTitle);
        paymentRequestActivity.responseMessageView = view.findViewById(R.id.textView_ResponseMessage);
        paymentRequestActivity.responseOkButton = view.findViewById(R.id.button_ok);

        // A true status paints the title bar colorRed, and a false one paints it colorPrimary.
        if(status)
        {
            paymentRequestActivity.titleLayout.setBackgroundColor(paymentRequestActivity.getResources().getColor(R.color.colorRed));
        } else
            {
                paymentRequestActivity.titleLayout.setBackgroundColor(paymentRequestActivity.getResources().getColor(R.color.colorPrimary));
            }

        paymentRequestActivity.responseTitleView.setText(responseTitle);
        dialog = DialogHelper.showDialog(paymentRequestActivity.responseMessageView, responseMessage, builder, view, false);

        paymentRequestActivity.responseOkButton.setOnClickListener(new PaymentRequestResetClickListener(paymentRequestActivity, status, dialog));
    }
    /**
     * The adapter is an inner class, not a static one, so onBindViewHolder can call the activity's
     * getResources directly. Because selectedPosition starts at 0, the first row is the one that
     * shows expanded.
     */
    public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestActivity.PaymentRequestAdapter.PaymentRequestViewHolder>
    {
        public Context context;
        public List<PaymentRequestReportItem> items;
        public int selectedPosition = 0;

        public class PaymentRequestViewHolder extends RecyclerView.ViewHolder
        {
            public MaterialTextView modesOfPaymentView;
            public MaterialTextView referenceNumberView;
            public MaterialTextView statusView;
            public MaterialTextView remarksView;
            public MaterialCardView cardView;
            public RelativeLayout expandLayout;
            public MaterialTextView dateView;
            public MaterialTextView balanceTypeView;
            public MaterialTextView fromUserIdView;
            public MaterialTextView toUserIdView;
            public MaterialTextView amountView;
            public MaterialTextView fromBankDetailsView;
            public MaterialTextView toBankDetailsView;
            public PaymentRequestViewHolder(View view)
            {
                super(view);

                dateView = view.findViewById(R.id.textView_PaymentRequestReportLayout_DateV);
                balanceTypeView = view.findViewById(R.id.textView_PaymentRequestReportLayout_BalanceTypeV);
                fromUserIdView = view.findViewById(R.id.textView_PaymentRequestReportLayout_FUserIDV);
                toUserIdView = view.findViewById(R.id.textView_PaymentRequestReportLayout_TUserIDV);
                amountView = view.findViewById(R.id.textView_PaymentRequestReportLayout_AmountV);
                fromBankDetailsView = view.findViewById(R.id.textView_PaymentRequestReportLayout_FBankDetailsV);
                toBankDetailsView = view.findViewById(R.id.textView_PaymentRequestReportLayout_TBankDetailsV);
                modesOfPaymentView = view.findViewById(R.id.textView_PaymentRequestReportLayout_ModesOfPaymentV);
                referenceNumberView = view.findViewById(R.id.textView_PaymentRequestReportLayout_ReferenceNumberV);
                statusView = view.findViewById(R.id.textView_PaymentRequestReportLayout_StatusV);
                remarksView = view.findViewById(R.id.textView_PaymentRequestReportLayout_RemarksV);
                expandLayout = view.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
                cardView = view.findViewById(R.id.cardview_PaymentRequestReportLayout_id);
            }
        }

        public PaymentRequestAdapter(Context context, List<PaymentRequestReportItem> items)
        {
            this.context = context;
            this.items = items;
        }

        @Override
        public PaymentRequestActivity.PaymentRequestAdapter.PaymentRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymentrequestreportlayout, parent, false);
            return new PaymentRequestActivity.PaymentRequestAdapter.PaymentRequestViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PaymentRequestActivity.PaymentRequestAdapter.PaymentRequestViewHolder holder, int position)
        {
            // The date and the time are joined with a single space to fill one field.
            holder.dateView.setText(items.get(position).getPDate() + " " + items.get(position).getPTime());
            holder.fromUserIdView.setText(items.get(position).getFUserID());
            holder.toUserIdView.setText(items.get(position).getTUserID());

            // The badge reads " DMR " on the DMR colour for DMR rows, and " MAIN " on the
            // normal-balance colour for all others.
            if (items.get(position).isDMR())
            {
                holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeView.setText(" DMR ");
            }
            else
                {
                    holder.balanceTypeView.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                    holder.balanceTypeView.setTextColor(getResources().getColor(R.color.colorWhite));
                    holder.balanceTypeView.setText(" MAIN ");
                }

            holder.fromBankDetailsView.setText(String.valueOf(items.get(position).getFBankDetails()));
            holder.amountView.setText(String.valueOf(items.get(position).getAmount()));
            holder.toBankDetailsView.setText(String.valueOf(items.get(position).getTBankDetails()));
            holder.modesOfPaymentView.setText(items.get(position).getModesOfPayment());
            holder.referenceNumberView.setText(items.get(position).getReferenceNumber());
            holder.statusView.setText(items.get(position).getStatus());
            holder.remarksView.setText(items.get(position).getRemarks());

            // Row views are recycled, so every bind hides the expanded area first; otherwise a
            // reused view from an expanded row would stay open.
            holder.expandLayout.setVisibility(View.GONE);

            // Only the row at selectedPosition is expanded, and its slide_down animation plays
            // again each time that row is bound.
            if (selectedPosition == position)
            {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.startAnimation(animation);
            }

            // The listener receives this adapter and the position as it was at bind time.
            holder.cardView.setOnClickListener(new PaymentRequestItemClickListener(this, position));
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }
    }


    /**
     * This toggles the progress bar against the submit and cancel buttons together, so the buttons
     * never show while the progress bar is visible.
     */
    public final void setLoading(boolean isLoading)
    {
        if (isLoading)
        {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else
        {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
}
