/*
 * Watches the money-transfer PIN field. When it reaches four characters, it checks the activity's
 * spareInput text against the mpin of the view model's current user. A match hides the keyboard
 * and a mismatch shows a short "Invalid Pin" toast. Any exception during the check, for example
 * from a null user, is swallowed. The before and after callbacks are empty.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class MoneyTransferPinTextWatcher implements TextWatcher {
    public final MoneyTransferRechargeResponseListener owner;

    public MoneyTransferPinTextWatcher(MoneyTransferRechargeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs only when the text is exactly 4 characters; shorter or longer input does
        // nothing.
        if (s.length() == 4) {
            try {
                String userPin=owner.activity.viewModel.getUser().mpin;
                // Compares the activity's pin field, not s, against the stored user pin.
                if (owner.activity.spareInput.getText().toString().equals(userPin)){
                    // The input method service comes from the field's own context, and its window
                    // token picks which keyboard to close.
                    InputMethodManager imm = (InputMethodManager) owner.activity.spareInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A correct pin only hides the keyboard.
                    imm.hideSoftInputFromWindow(owner.activity.spareInput.getWindowToken(), 0);
                }
                else {
                    Toast.makeText(owner.activity.context,"Invalid Pin",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ec) {

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
