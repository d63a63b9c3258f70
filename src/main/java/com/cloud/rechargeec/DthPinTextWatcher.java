/*
 * Attached by DthRechargeConfirmResponseListener to the PIN field of its confirm dialog. It
 * reaches the activity through that listener's activity field to read both the typed text and the
 * stored user.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Checks the entered PIN once it reaches four characters. The other two callbacks do nothing.
 */
public class DthPinTextWatcher implements TextWatcher {
    /**
     * The listener that created this watcher; only its activity field is used.
     */
    public final DthRechargeConfirmResponseListener owner;
    //constructor:
    public DthPinTextWatcher(DthRechargeConfirmResponseListener owner) {
        this.owner = owner;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Acts only at exactly four characters. It compares extraInput's text, not charSequence,
        // with the stored session PIN.
        if(charSequence.length() == 4) {
            try {
                // The stored user is read again on every change that reaches four characters. Any
                // exception from that read or from the comparison is swallowed, and nothing is
                // shown.
                String _storedPin = owner.activity.userViewModel.getUser().mpin;
                // A match hides the soft keyboard; a mismatch shows an Invalid Pin toast.
                if(owner.activity.extraInput.getText().toString().equals(_storedPin)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) owner.activity.extraInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(owner.activity.extraInput.getWindowToken(), 0);
                } else {
                    // A mismatch leaves the text in place, and the check runs again whenever an
                    // edit brings the length back to exactly four.
                    Toast.makeText(owner.activity.context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
