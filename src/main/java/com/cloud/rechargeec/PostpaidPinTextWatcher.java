/*
 * Checks a typed PIN against the logged-in user's stored PIN while the user types. The watcher
 * reaches everything through pinHolder's activity: the user from its view model, the text from its
 * extraInput field rather than the CharSequence passed in, and its context for messages. A match
 * hides the soft keyboard and a mismatch shows a short toast. Only onTextChanged does any work;
 * the other two callbacks are empty.
 */
package com.cloud.rechargeec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class PostpaidPinTextWatcher implements TextWatcher {

    /**
     * The only link to the screen; the watcher reads the user view model, the input field and the
     * context through its activity field.
     */
    public final PostpaidRechargeResponseHandler pinHolder;

    public PostpaidPinTextWatcher(PostpaidRechargeResponseHandler pinHolder) {
        this.pinHolder = pinHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The PIN is checked only when the text is exactly 4 characters, so shorter or longer
        // input gets no message.
        if (s.length() == 4) {
            try {
                String pin = pinHolder.activity.userViewModel.getUser().mpin;
                // The field's current text is compared with the stored user PIN. A match hides the
                // keyboard and a mismatch shows a toast, while any exception during the lookup is
                // silently ignored.
                if (pinHolder.activity.extraInput.getText().toString().equals(pin)) {
                    ((InputMethodManager) pinHolder.activity.extraInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(pinHolder.activity.extraInput.getWindowToken(), 0);
                } else {
                    // This runs on every change that leaves four characters, so editing one digit
                    // of a wrong four-digit entry shows the toast again.
                    Toast.makeText(pinHolder.activity.context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
