package com.cloud.rechargeec;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a Toast with the text already in the builder followed by the exception message.
 */
public final class ErrorDisplayUtils {
    /**
     * Appends {@code e.getMessage()} to {@code sBuilder} and shows the combined text as a Toast
     * with the given Toast duration.
     */
    public static void showError(Exception e, StringBuilder sBuilder, Context context, int duration){
        // The builder is changed in place. The exception must have a non-null message, or this
        // throws before any toast.
        sBuilder.append(e.getMessage().toString());
        Toast.makeText(context, sBuilder.toString(), duration).show();
    }

    /**
     * The same with the leading text given as a plain string.
     */
    public static void showError(Exception e, CharSequence text, Context context, int duration){
        showError(e, new StringBuilder(text), context, duration);
    }
}
