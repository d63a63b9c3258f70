/*
 * Watches the PIN field of the recharge confirmation owned by a RechargeConfirmResponseListener.
 * Once four characters are typed, it compares the activity's PIN input with the mpin of the user
 * held by the view model. A match hides the soft keyboard and a mismatch shows an "Invalid Pin"
 * toast. Only onTextChanged does any work; the other two callbacks are empty.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class MobilePinTextWatcher implements TextWatcher {

    public final RechargeConfirmResponseListener owner;

    public MobilePinTextWatcher(RechargeConfirmResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Checks only when the length is exactly 4. A fifth digit or deleting back to three is not
     * checked.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Once four digits are entered, compare them with the saved PIN.
        if (charSequence.length() == 4) {
            try {
                // Any exception here, for example from a null user, is swallowed and leaves the
                // screen as it is.
                String saved = owner.activity.userViewModel.getUser().mpin;
                // A match only hides the keyboard; a wrong PIN shows a short toast.
                if (owner.activity.pinInput.getText().toString().equals(saved)) {
                    // The input method service is looked up from the field's own context, and the
                    // field's window token tells it which window's keyboard to close.
                    InputMethodManager imm = (InputMethodManager) owner.activity.pinInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(owner.activity.pinInput.getWindowToken(), 0);
                } else {
                    Toast.makeText(owner.activity.context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
