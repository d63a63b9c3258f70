/*
 * Reads a field's current text with the whitespace at both ends removed, so "  42 " becomes "42".
 */
package com.cloud.rechargeec;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputHelper {
    public static String getTrimmedText(TextInputEditText inputEditText) {
        return inputEditText.getText().toString().trim();
    }
}
