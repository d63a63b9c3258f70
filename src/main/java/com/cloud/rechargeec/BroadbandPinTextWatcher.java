/*
 * Checks the broadband PIN field against the stored user's mpin while the user types. A match at
 * four characters hides the soft keyboard; a mismatch shows a short Invalid Pin toast. Everything
 * is reached through holder.activity. Only onTextChanged does work; the other two callbacks are
 * empty.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class BroadbandPinTextWatcher implements TextWatcher{

    /**
     * The response listener whose activity owns the PIN field, the view model and the toast
     * context.
     */
    public final BroadbandRechargeResponseListener holder;

    public BroadbandPinTextWatcher(BroadbandRechargeResponseListener inputHolder){
        holder = inputHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks only at exactly 4 characters, whether reached by typing or deleting; other
        // lengths skip the check.
        if(s.length() == 4){
            try {
                // The user is read again on each check, so a changed stored PIN applies at once.
                // If this or any later step throws, the empty catch leaves the keyboard and shows
                // nothing.
                final String pin = holder.activity.userViewModel.getUser().mpin;
                // Compares the PIN field's text, not s, with the user's pin. A match hides the
                // keyboard; a mismatch or null pin shows the toast.
                if (holder.activity.extraTextInputEditText.getText().toString().equals(pin)) {
                    InputMethodManager imm = (InputMethodManager) holder.activity.extraTextInputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.activity.extraTextInputEditText.getWindowToken(), 0);
                }else{
                    Toast.makeText(holder.activity.context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                }
            }catch(Exception ex){
                // Pin lookup failures are ignored
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
