/*
 * Tab fragment that turns a JSON plan reply, passed in as the "data" argument, into a RecyclerView
 * list. onCreate reads the tab position, operator type, data and title from its arguments, and
 * onViewCreated parses the data and picks an adapter. PlanAdapter is used for plan lists;
 * CustomerInfoAdapter shows a single customer card on non-first tabs of non-mobile replies.
 * Tapping a plan row returns its amount to the activity through PlanClickListener. A parse failure
 * leaves the RecyclerView without an adapter, so the tab shows nothing.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportFragment extends Fragment {

    /**
     * Tab index 0 reads the first jresponse entry's records array; any other index reads the
     * second entry.
     */
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView;
    /**
     * Tab index from the "pos" argument, compared with DEFAULT_POSITION to choose the parse path.
     */
    public int position;
    /**
     * data holds the raw JSON reply; on non-default mobile tabs, title is also the key of that
     * tab's plan array.
     */
    public String data, operatorType, title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View v = inflater.inflate(R.layout.fragment_tab, container, false);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null, so the fragment needs an argument bundle; a missing "pos"
        // reads as 0 (the default tab), and missing string keys read as null.
        position = getArguments().getInt("pos");
        operatorType = getArguments().getString("operatortype");
        data = getArguments().getString("data");
        title = getArguments().getString("title");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_report);

        // The constant is compared first, so a null operatorType falls to the else branch instead
        // of throwing.
        if ("MOBILE".equals(operatorType)) {
            try {
                List<PlanReportItem> list;
                // Expected shape: {"jresponse":[{"records":[...]},
                // {"records":{"<title>":[...]}}]}. The first entry holds the default tab's list;
                // the second maps tab titles to lists.
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("jresponse");
                // This is fetched before the branch, so even a non-default tab needs jresponse to
                // have at least one entry.
                JSONObject jObject = jsonArray.getJSONObject(0);
                if (position == DEFAULT_POSITION) {
                    JSONArray planRecordArray = jObject.getJSONArray("records");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds PlanReportItem objects instead of raw maps.
                    list = gson.fromJson(planRecordArray.toString(), new TypeToken<List<PlanReportItem>>() {
                    }.getType());
                } else {
                    // Example: the title "Data" reads jresponse[1].records.Data as that tab's plan
                    // list.
                    JSONArray planRecordArray = jsonArray.getJSONObject(1).getJSONObject("records").getJSONArray(title);
                    Gson gson = new Gson();
                    list = gson.fromJson(planRecordArray.toString(), new TypeToken<List<PlanReportItem>>() {
                    }.getType());
                }


                PlanAdapter adapter = new PlanAdapter(getContext(), list);
                // Every branch uses the same setup: a fixed-size hint, up to 20 off-screen rows
                // kept in cache, and a vertical linear layout.
                this.recyclerView.setHasFixedSize(true);
                this.recyclerView.setItemViewCacheSize(20);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                this.recyclerView.setAdapter(adapter);
            } catch (Exception e) {
                e.getMessage();
            }

        } else {
            // In a non-mobile reply, the default tab is a plan list as in the mobile case; other
            // tabs show customer information from the second entry.
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("jresponse");
                if (position == DEFAULT_POSITION) {
                    JSONArray planRecordArray = jsonArray.getJSONObject(0).getJSONArray("records");

                    Gson gson = new Gson();
                    List<PlanReportItem> list = gson.fromJson(planRecordArray.toString(), new TypeToken<List<PlanReportItem>>() {
                    }.getType());

                    PlanAdapter adapter = new PlanAdapter(getContext(), list);
                    this.recyclerView.setHasFixedSize(true);
                    this.recyclerView.setItemViewCacheSize(20);
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    this.recyclerView.setAdapter(adapter);
                } else {
                    // Second entry shape: {"tel", "operator", "records":[{Balance, customerName,
                    // NextRechargeDate, status, planname, MonthlyRecharge}]}. Only the first
                    // record is read, and getString throws if any of these keys is missing.
                    JSONObject obj = jsonArray.getJSONObject(1);
                    String mobleNumber = obj.getString("tel");
                    String operatorName = obj.getString("operator");
                    JSONObject records = obj.getJSONArray("records").getJSONObject(0);
                    String balance = records.getString("Balance");
                    String customerName = records.getString("customerName");
                    String rechargedate = records.getString("NextRechargeDate");
                    String status = records.getString("status");
                    String planName = records.getString("planname");
                    String monthlyRecharge = records.getString("MonthlyRecharge");
                    CustomerInfoReportItem item = new CustomerInfoReportItem(operatorName, mobleNumber, customerName
                            , balance, status, rechargedate, monthlyRecharge, planName);
                    CustomerInfoAdapter adapter = new CustomerInfoAdapter(getContext(), item);
                    this.recyclerView.setHasFixedSize(true);
                    this.recyclerView.setItemViewCacheSize(20);
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    this.recyclerView.setAdapter(adapter);

                }


            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * It is an inner, non-static class so getFragment can reach the enclosing fragment, which
     * PlanClickListener uses to set the result and finish the activity.
     */
    public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

        public Context context;
        /**
         * The row count is this list's size.
         */
        public List<PlanReportItem> planList;

        /**
         * Holds the four views of one plan row, so binding does not look them up again.
         */
        public class PlanViewHolder extends RecyclerView.ViewHolder {
            public TextView amountText, description, validity;
            public CardView card;

            public PlanViewHolder(View v) {
                super(v);
                this.amountText = (TextView) v.findViewById(R.id.rs);
                this.description = (TextView) v.findViewById(R.id.desc);
                this.validity = (TextView) v.findViewById(R.id.validity);
                this.card = (CardView) v.findViewById(R.id.cardview_id);
            }
        }

        public PlanAdapter(Context c, List<PlanReportItem> list) {
            this.context = c;
            this.planList = list;
        }

        /**
         * Returns the enclosing fragment instance through the qualified this.
         */
        public ReportFragment getFragment() {
            return ReportFragment.this;
        }

        @Override
        public PlanAdapter.PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself.
            View rowItem = LayoutInflater.from(this.context).inflate(R.layout.planlayout, parent, false);
            return new PlanViewHolder(rowItem);
        }

        @Override
        public void onBindViewHolder(PlanViewHolder holder, int position) {
            // Example: an rs value of "199" is shown as "₹199".
            holder.amountText.setText(new StringBuilder().append("₹").append(planList.get(position).getRs()).toString());
            holder.description.setText(planList.get(position).getDesc());
            holder.validity.setText(planList.get(position).getValidity());
            // The listener reads the amount from the holder at click time, so a recycled card
            // always reports the plan currently bound to it.
            holder.card.setOnClickListener(new PlanClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return this.planList.size();
        }

    }

    /**
     * Shows exactly one card built from a single CustomerInfoReportItem.
     */
    public class CustomerInfoAdapter extends RecyclerView.Adapter<CustomerInfoAdapter.CustomerInfoViewHolder> {
        public Context context;
        public CustomerInfoReportItem item;

        public CustomerInfoAdapter(Context c, CustomerInfoReportItem Info) {
            this.context = c;
            this.item = Info;
        }

        @Override
        public CustomerInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View viewItem = LayoutInflater.from(this.context).inflate(R.layout.dthcustomerinformation, parent, false);
            return new CustomerInfoViewHolder(viewItem);
        }

        @Override
        public void onBindViewHolder(CustomerInfoViewHolder holder, int position) {
            // position is not used because the adapter has only one row.
            holder.operatorName.setText(item.getOperatorName());
            holder.subscriberId.setText(item.getMobileNumber());
            holder.customerName.setText(item.getCustomerName());
            holder.balance.setText(item.getBalance());
            holder.status.setText(item.getStatus());
            holder.rechargeDate.setText(item.getRechargeDate());
            // Only the monthly recharge gets the "₹" prefix; balance is shown as given.
            holder.rechargeAmount.setText(new StringBuilder().append("₹").append(item.getMonthlyRecharge()).toString());
            holder.planName.setText(item.getPlanName());
        }

        @Override
        public int getItemCount() {
            // Always one row, whatever the item holds.
            return 1;
        }

        /**
         * Holds the eight value views of the customer-information layout.
         */
        public class CustomerInfoViewHolder extends RecyclerView.ViewHolder {
            public TextView operatorName, subscriberId, customerName, balance, status, rechargeDate, rechargeAmount, planName;

            public CustomerInfoViewHolder(View itemView) {
                super(itemView);
                operatorName = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_OperatorNameV);
                subscriberId = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_SubscriberIDV);
                customerName = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_CustomerNameV);
                balance = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_BalanceV);
                status = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_StatusV);
                rechargeDate = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_RechargeDateV);
                rechargeAmount = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_RechargeAmountV);
                planName = (TextView) itemView.findViewById(R.id.textView_DTHCustomerInformation_PlanNameV);
            }
        }
    }
}
