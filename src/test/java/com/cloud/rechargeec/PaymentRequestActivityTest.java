/*
 * Fills the payment request form as the retailer and sends it to the distributor above. Choosing
 * the upline user loads that user's bank accounts, and then the mode, reference and amount are
 * entered. A successful request shows in a response dialog and as the first row of the screen's
 * list. An empty form is stopped before any call.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Request money from the user above. */
public class PaymentRequestActivityTest extends WalletTestBase {

    @Test
    public void aRequestToTheUplineIsStoredAndListed() {
        PaymentRequestActivity screen = open(PaymentRequestActivity.class, USER, PASSWORD, DEVICE);
        // A single upline user is offered after the placeholder entry, written as ID/name/role.
        assertEquals(Arrays.asList("Select User", "DT1001/Sai Distributors/Distributor"), screen.fromUserItems);

        screen.fromUserSpinner.setSelection(1);
        waitForReplies();
        // Choosing that user fills the bank spinner with three entries; position 1 is the first
        // account under the distributor's name.
        assertEquals(3, screen.fromUserBankSpinner.getCount());
        assertEquals("Sai Distributors - SBI - 30012345678", screen.fromUserBankSpinner.getItemAtPosition(1));
        screen.fromUserBankSpinner.setSelection(1);
        // Position 3 of the modes spinner is the IMPS/NEFT/RTGS mode that the listed row later
        // shows.
        screen.modesOfPaymentSpinner.setSelection(3);
        screen.toUserBankDetailsInput.setText("Ravi Mobiles - Indian Bank - 6098765432");
        screen.referenceNumberInput.setText("IMPS700012345");
        screen.amountInput.setText("2500");
        screen.submitButton.performClick();
        waitForReplies();

        Dialog response = dialog();
        assertEquals("PAYREQ RESPONSE", text(response, R.id.textView_ResponseTitle));
        assertEquals("Payment request of \u20B92500.00 sent to DT1001 (ID 7)", text(response, R.id.textView_ResponseMessage));
        assertEquals("IMPS700012345", firstRow(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ReferenceNumberV));
        assertEquals("IMPS/NEFT/RTGS", firstRow(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_ModesOfPaymentV));
        assertEquals("PENDING", firstRow(screen.recyclerView, R.id.textView_PaymentRequestReportLayout_StatusV));
        // Sending a request moves no money; the user's balance is still 2500 after it.
        assertEquals(2500.0, Double.parseDouble(backend.user(USER, "Balance")), 0);
    }

    @Test
    public void anEmptyFormIsRefusedWithoutARequest() {
        PaymentRequestActivity screen = open(PaymentRequestActivity.class, USER, PASSWORD, DEVICE);

        screen.submitButton.performClick();
        waitForReplies();

        // Validation reports the missing mode in a toast and marks the empty reference field, with
        // no request sent and no dialog shown.
        assertEquals("Select Modes Of Payment", ShadowToast.getTextOfLatestToast());
        assertEquals("Reference Number Required", screen.referenceNumberInput.getError().toString());
        assertEquals(0, backend.calls("Android/PaymentRequest"));
        assertNull(dialog());
    }
}
