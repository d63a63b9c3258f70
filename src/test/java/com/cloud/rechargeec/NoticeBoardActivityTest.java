/*
 * Checks the notice board screen against the test backend. With a stored user and a network, it
 * loads the messages into the RecyclerView. With every network marked disconnected, it shows a
 * toast and never calls the backend.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Notice board: Android/NoticeBoardList messages, only with a connected network. */
public class NoticeBoardActivityTest extends UserAccountTestBase {

    @Test
    public void noticeBoardListsTheMessagesForTheUser() throws Exception {
        storeUser(USER);
        NoticeBoardActivity activity = Robolectric.buildActivity(NoticeBoardActivity.class, new Intent()).setup().get();
        waitForReplies();
        RecyclerView list = activity.findViewById(R.id.recyclerView_NoticeBoard);

        // Two messages come back for USER; position 1 is the second one, checked by its message
        // text.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_NotificationList_NMessage);
        assertEquals("Airtel DTH recharges get 1% extra commission this week.", second.getText().toString());
    }

    @Test
    public void withoutANetworkItAsksToCheckTheConnection() throws Exception {
        storeUser(USER);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every NetworkInfo the ConnectivityManager reports is set to DISCONNECTED before the
        // activity is built, so the screen sees no connection from its very first load.
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        NoticeBoardActivity activity = Robolectric.buildActivity(NoticeBoardActivity.class, new Intent()).setup().get();
        waitForReplies();

        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // No adapter is set and the notice list call count stays 0, so the network check runs
        // before any request, not after a failed one.
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView_NoticeBoard)).getAdapter());
        assertEquals(0, backend.calls("Android/NoticeBoardList"));
    }
}
