/*
 * Covers the money transfer screen from remitter lookup through transfer, complaint, beneficiary
 * add and delete, bank choice and name check. Each test starts logged in with a fresh screen.
 * Typing a remitter number looks it up: a known remitter opens the beneficiary list dialog, and an
 * unknown one opens the add sender dialog. Picking a beneficiary or filling the form by hand, then
 * submitting with a PIN, sends the transfer. The reply updates the DMR balance in both the backend
 * and the application and adds a report row. The list, row and click helpers wait for replies
 * before reading views.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.TimeoutError;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Money transfer on MoneyTransferActivity, opened as the dashboard menu opens it,
 * against the stand-in: remitters 9988776655 (Suresh Kumar, ₹20000 of its monthly limit left, two
 * beneficiaries) and 9944332211 (₹200 left); the signed-in retailer has ₹1000 DMR balance.
 */
public class MoneyTransferActivityTest extends BackendTestBase {

    private static final String REMITTER = "9988776655";

    /**
     * openScreen recreates this before every test, so no screen state carries over between tests.
     */
    private MoneyTransferActivity activity;

    /** Logs in, then opens the screen as the dashboard's "Money Transfer" entry does. */
    @Before
    public void openScreen() {
        // Logging in first stores the retailer whose DMR balance the transfers draw from.
        logIn(USER, PASSWORD);
        activity = Robolectric.buildActivity(MoneyTransferActivity.class).setup().get();
        // Waits for the form settings request the screen sends while opening.
        waitForReplies();
    }

    @Test
    public void knownRemitterSendsMoneyToAPickedBeneficiary() {
        lookUp(REMITTER);
        assertEquals("Suresh Kumar", activity.remitterNameView.getText().toString());
        assertEquals("₹20000.00", activity.remitterBalanceView.getText().toString());

        // Row 0 of the beneficiary list is Lakshmi Devi at SBI. Select fills the confirm account,
        // bank and name fields from that row.
        click(row(list(activity.beneficiaryDialog, R.id.recyclerView_BeneficiaryList), 0), R.id.button_BeneficiaryList_Select);
        assertEquals("30012345678", text(activity.confirmAccountNumberInput));
        assertEquals("SBI", text(activity.bankNameInput));
        assertEquals("Lakshmi Devi", text(activity.beneficiaryNameInput));
        activity.amountInput.setText("500");
        activity.submitButton.performClick();
        waitForReplies();

        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the amount with two decimals.
        assertEquals("500.00", ((TextView) confirm.findViewById(R.id.textView_ConfirmMoneyTransfer_AmountV)).getText().toString());
        ((TextView) confirm.findViewById(R.id.textInputEditText_ConfirmMoneyTransfer_PinNumber)).setText(PIN);
        confirm.findViewById(R.id.button_ConfirmMoneyTransfer_Submit).performClick();
        waitForReplies();

        assertEquals("RECHARGE RESPONSE", activity.responseTitleView.getText().toString());
        // 490 left of 1000 means 510 was debited for a 500 transfer, 10 above the amount. The
        // application's copy must match the backend's.
        assertEquals(490.0, Double.parseDouble(backend.user(USER, "DMRBalance")), 0.001);
        assertEquals(490.0, Double.parseDouble(((MyCloudValues) activity.getApplication()).dmrBalance), 0.001);
        // LimitConsumed reaching 5500 means the remitter had used 5000 before this 500.
        assertEquals(5500.0, Double.parseDouble(backend.item("Remitters", "mobile", REMITTER, "LimitConsumed")), 0.001);
        View listed = row(activity.reportRecyclerView, 0);
        // Report rows show the bank and beneficiary name joined by " - " in Field3, and the
        // account number in the field named for mobile numbers.
        assertEquals("SBI - Lakshmi Devi", ((TextView) listed.findViewById(R.id.textView_RechargeReportLayout_Field3V)).getText().toString());
        assertEquals("30012345678", ((TextView) listed.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV)).getText().toString());
    }

    @Test
    public void cancelListsTheRecentTransfersAndOneGetsAComplaint() {
        lookUp(REMITTER);
        click(row(list(activity.beneficiaryDialog, R.id.recyclerView_BeneficiaryList), 1), R.id.button_BeneficiaryList_Select);
        activity.amountInput.setText("300");
        submitWithPin(PIN);
        activity.responseOkButton.performClick();
        // Clearing the adapter makes sure the rows read next come from the cancel listing, not
        // from the row the transfer just added.
        activity.reportRecyclerView.setAdapter(null);

        activity.cancelButton.performClick();
        waitForReplies();
        View listed = row(activity.reportRecyclerView, 0);
        assertEquals("HDFC Bank - Arun Prakash", ((TextView) listed.findViewById(R.id.textView_RechargeReportLayout_Field3V)).getText().toString());

        // Tapping a row opens its details dialog, and its complaint button opens a second dialog,
        // so getLatestDialog is read again.
        listed.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_compliant).performClick();
        Dialog complaint = ShadowDialog.getLatestDialog();
        ((TextView) complaint.findViewById(R.id.edit_text_message)).setText("Amount not credited to the beneficiary");
        complaint.findViewById(R.id.button_compliantsubmit).performClick();
        waitForReplies();

        assertEquals("COMPLIANT RESPONSE", activity.responseTitleView.getText().toString());
        // Exactly one Compliant call shows the complaint was sent once.
        assertEquals(1, backend.calls("Android/Compliant"));
    }

    @Test
    public void transferToATypedAccountAddsItAsABeneficiary() {
        lookUp(REMITTER);
        // Closing the beneficiary list leaves an empty form for an account not yet saved.
        activity.beneficiaryDialog.findViewById(R.id.button_BeneficiaryLayout_Close).performClick();
        fillForm("30098765432", "30098765432", "SBI", "SBIN0000001", "Priya Natarajan", "250");
        submitWithPin(PIN);

        // After the transfer, selectedBeneficiaryAccount holds the id the backend gave the new
        // beneficiary, which finds the stored name. 250 sent leaves 740, again 10 over the amount.
        String id = activity.selectedBeneficiaryAccount;
        assertEquals("Priya Natarajan", backend.item("Beneficiaries", "id", id, "name"));
        assertEquals(740.0, Double.parseDouble(backend.user(USER, "DMRBalance")), 0.001);
    }

    @Test
    public void wrongPinIsRefusedAndNothingIsDebited() {
        lookUp(REMITTER);
        click(row(list(activity.beneficiaryDialog, R.id.recyclerView_BeneficiaryList), 0), R.id.button_BeneficiaryList_Select);
        activity.amountInput.setText("500");
        submitWithPin("0000");

        // Nothing is debited and the report list stays empty, so a refused PIN adds no row.
        assertEquals("Invalid PIN", activity.responseMessageView.getText().toString());
        assertEquals(1000.0, Double.parseDouble(backend.user(USER, "DMRBalance")), 0.001);
        assertEquals(0, activity.reportRecyclerView.getChildCount());
    }

    @Test
    public void unknownRemitterRegistersThroughOtp() {
        // 9000011111 is not a known remitter, so the lookup opens the add sender dialog with this
        // number filled in.
        lookUp("9000011111");
        Dialog addSender = ShadowDialog.getLatestDialog();
        assertEquals("9000011111", text(addSender.findViewById(R.id.textInputEditText_AddSender_MobileNumber)));
        ((TextView) addSender.findViewById(R.id.textInputEditText_AddSender_Name)).setText("Kannan Vel");
        ((TextView) addSender.findViewById(R.id.textInputEditText_AddSender_Pincode)).setText("625001");
        addSender.findViewById(R.id.button_AddSender_Submit).performClick();
        waitForReplies();

        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP is read from the backend's remitter record, so the test matches whatever value
        // it holds.
        String sent = backend.item("Remitters", "mobile", "9000011111", "OTP");
        ((TextView) otp.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP)).setText(sent);
        otp.findViewById(R.id.button_MoneyTransferOTP_Submit).performClick();
        waitForReplies();

        // Verified becomes "true" once the OTP is accepted. The new remitter then shows a full
        // ₹25000 left.
        assertEquals("true", backend.item("Remitters", "mobile", "9000011111", "Verified"));
        assertEquals("Kannan Vel", activity.remitterNameView.getText().toString());
        assertEquals("₹25000.00", activity.remitterBalanceView.getText().toString());
    }

    @Test
    public void newRemitterDialogNeedsASixDigitPincode() {
        lookUp("9000011111");
        Dialog addSender = ShadowDialog.getLatestDialog();
        ((TextView) addSender.findViewById(R.id.textInputEditText_AddSender_Name)).setText("Kannan Vel");
        ((TextView) addSender.findViewById(R.id.textInputEditText_AddSender_Pincode)).setText("6250");
        // Four digits fail the six-digit pincode check, so AddSender is never called.
        addSender.findViewById(R.id.button_AddSender_Submit).performClick();
        waitForReplies();

        // String.valueOf turns a missing error into "null". A wrong case then fails with a
        // readable mismatch rather than a NullPointerException.
        assertEquals("Pincode Required", String.valueOf(((TextView) addSender.findViewById(R.id.textInputEditText_AddSender_Pincode)).getError()));
        assertEquals(0, backend.calls("Android/AddSender"));
    }

    @Test
    public void beneficiaryFoundBySearchIsDeletedThroughOtp() {
        lookUp(REMITTER);
        ((TextView) activity.beneficiaryDialog.findViewById(R.id.editText_BeneficiaryLayout_Search)).setText("arun");
        // Searching "arun" filters the list, so row 0 becomes Arun Prakash, whose record is BN7002
        // as the last check shows.
        waitForReplies();
        // Delete first sends an OTP to the remitter instead of removing the row at once.
        click(row(list(activity.beneficiaryDialog, R.id.recyclerView_BeneficiaryList), 0), R.id.button_BeneficiaryList_Delete);
        waitForReplies();

        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP)).setText(backend.item("Remitters", "mobile", REMITTER, "OTP"));
        otp.findViewById(R.id.button_MoneyTransferOTP_Submit).performClick();
        waitForReplies();

        assertEquals("Beneficiary Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After the OTP, the local list drops to the one beneficiary left, and the backend record
        // is gone.
        assertEquals(1, activity.beneficiaryList.size());
        assertEquals("Lakshmi Devi", activity.beneficiaryList.get(0).getName());
        assertNull(backend.item("Beneficiaries", "id", "BN7002", "name"));
    }

    @Test
    public void wrongDeleteOtpKeepsTheBeneficiary() {
        lookUp(REMITTER);
        // Without a search, row 1 is the same beneficiary, BN7002.
        click(row(list(activity.beneficiaryDialog, R.id.recyclerView_BeneficiaryList), 1), R.id.button_BeneficiaryList_Delete);
        waitForReplies();
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP)).setText("000000x");
        // A wrong OTP is reported as a toast, and both the list and the backend keep the
        // beneficiary.
        otp.findViewById(R.id.button_MoneyTransferOTP_Submit).performClick();
        waitForReplies();

        assertEquals("Error: Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.beneficiaryList.size());
        assertNotNull(backend.item("Beneficiaries", "id", "BN7002", "name"));
    }

    @Test
    public void bankPickedFromTheListAndTheAccountHoldersNameVerified() {
        lookUp(REMITTER);
        activity.beneficiaryDialog.findViewById(R.id.button_BeneficiaryLayout_Close).performClick();
        activity.accountNumberInput.setText("6012345678");
        activity.confirmAccountNumberInput.setText("6012345678");
        activity.selectBankButton.performClick();
        ((TextView) activity.bankDialog.findViewById(R.id.editText_BankLayout_Search)).setText("idib");
        // The search text matches Indian Bank, whose IFSC begins with IDIB. Tapping its card fills
        // the bank name and IFSC.
        click(row(list(activity.bankDialog, R.id.recyclerView_BankList), 0), R.id.cardView_BankList_ID);
        assertEquals("Indian Bank", text(activity.bankNameInput));
        assertEquals("IDIB000A001", text(activity.ifscInput));

        // Fetching the name asks for confirmation first, and only the positive button sends the
        // check. The reply fills the name and moves focus to the amount.
        activity.getBeneficiaryNameButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForReplies();

        assertEquals("Murugan Selvam", text(activity.beneficiaryNameInput));
        assertTrue(activity.amountInput.hasFocus());
    }

    @Test
    public void accountAndConfirmationMustBeTheSame() {
        lookUp(REMITTER);
        activity.beneficiaryDialog.dismiss();
        // The confirmation swaps the last two digits, so the numbers differ and no transfer is
        // sent.
        fillForm("30012345678", "30012345687", "SBI", "SBIN0000001", "Lakshmi Devi", "100");
        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Account & Confirm Account Number Not Same", String.valueOf(activity.confirmAccountNumberInput.getError()));
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void amountOverTheRemittersRemainingLimitIsStopped() {
        // This remitter has ₹200 left, so 500 is stopped before sending. The limit appears both on
        // the amount field and as a toast.
        lookUp("9944332211");
        activity.beneficiaryDialog.dismiss();
        fillForm("001101234567", "001101234567", "ICICI Bank", "ICIC0000001", "Kavitha Raj", "500");
        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Remitter Balance is 200.00", String.valueOf(activity.amountInput.getError()));
        assertEquals("Remitter Balance is 200.00", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void emptyFieldsAreRequired() {
        lookUp(REMITTER);
        activity.beneficiaryDialog.dismiss();
        activity.submitButton.performClick();
        waitForReplies();

        assertEquals("Account Number Required", String.valueOf(activity.accountNumberInput.getError()));
        assertEquals("Bank Name Required", String.valueOf(activity.bankNameInput.getError()));
        assertEquals("Beneficiary Name Required", String.valueOf(activity.beneficiaryNameInput.getError()));
        assertEquals("Amount Required", String.valueOf(activity.amountInput.getError()));
        // The remitter number is still valid from the lookup, so only the form's own empty fields
        // get errors.
        assertNull(activity.remitterMobileInput.getError());
        assertEquals(0, backend.calls("Android/Recharge"));
    }

    @Test
    public void aFormSettingsTimeoutEndsTheWait() {
        activity.showProgress(true); // as onCreate does while the form settings are asked for

        // The toast reads "null" because the timeout error carries no message. The progress bar
        // must still be hidden.
        new MoneyTransferErrorListener(activity).onErrorResponse(new TimeoutError());

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("null", ShadowToast.getTextOfLatestToast());
    }

    /** Types the remitter's mobile number; the tenth digit starts the lookup. */
    private void lookUp(String mobile) {
        activity.remitterMobileInput.setText(mobile);
        waitForReplies();
    }

    /** Submits the form, then its confirm dialog with this PIN, and waits for the reply. */
    private void submitWithPin(String pin) {
        activity.submitButton.performClick();
        waitForReplies();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.textInputEditText_ConfirmMoneyTransfer_PinNumber)).setText(pin);
        confirm.findViewById(R.id.button_ConfirmMoneyTransfer_Submit).performClick();
        waitForReplies();
    }

    private void fillForm(String account, String confirmAccount, String bank, String ifsc, String name, String amount) {
        activity.accountNumberInput.setText(account);
        activity.confirmAccountNumberInput.setText(confirmAccount);
        activity.bankNameInput.setText(bank);
        activity.ifscInput.setText(ifsc);
        activity.beneficiaryNameInput.setText(name);
        activity.amountInput.setText(amount);
    }

    /**
     * Waits first so the dialog's list has bound the reply's rows before it is returned.
     */
    private static RecyclerView list(Dialog dialog, int id) {
        waitForReplies();
        return dialog.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        waitForReplies();
        // Throws a NullPointerException when the position has no laid-out holder, so callers must
        // stay within the rows shown.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View row, int id) {
        (row.getId() == id ? row : row.findViewById(id)).performClick();
        waitForReplies();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
