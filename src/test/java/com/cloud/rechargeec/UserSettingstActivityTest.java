/*
 * Stores USER and opens the settings screen once the Android/GetUserSettingDetails reply has
 * arrived. It then checks the per-operator rows: thirteen in all, the Jio row's name, daily limit
 * and unchecked recharge box, and the Airtel row's own limit.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** User settings: one row per operator from Android/GetUserSettingDetails. */
public class UserSettingstActivityTest extends UserAccountTestBase {

    @Test
    public void settingsShowPerOperatorWithTheUsersOwnLimits() throws Exception {
        storeUser(USER);
        UserSettingstActivity activity = Robolectric.buildActivity(UserSettingstActivity.class, new Intent()).setup().get();
        waitForReplies();
        RecyclerView list = activity.findViewById(R.id.recyclerView_UserSettings);

        assertEquals(13, list.getAdapter().getItemCount());
        // Row 1 may not be laid out yet. Scrolling to it and waiting lets
        // findViewHolderForAdapterPosition return a holder instead of null.
        list.scrollToPosition(1);
        waitForReplies();
        android.view.View jio = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Jio", ((TextView) jio.findViewById(R.id.textView_UserSettingsLayout_OperatorNameV)).getText().toString());
        // Limits are shown as the text of a double, so 5000 reads "5000.0".
        assertEquals("5000.0", ((TextView) jio.findViewById(R.id.textView_UserSettingsLayout_DailyLimitV)).getText().toString());
        // getCreatedFromResId names the drawable resource the ImageView was given, which tells the
        // unchecked box apart from other images.
        assertEquals(R.drawable.uncheck_box,
                shadowOf(((ImageView) jio.findViewById(R.id.imageView_UserSettingsLayout_Recharge)).getDrawable()).getCreatedFromResId());
        android.view.View airtel = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("25000.0", ((TextView) airtel.findViewById(R.id.textView_UserSettingsLayout_DailyLimitV)).getText().toString());
    }
}
