/*
 * Tests UserListActivity against the backend's Android/UserList replies, with a seeded user stored
 * before each screen opens. Covered: pages loading as the list is dragged, a single request when
 * the user drags again before a reply, paging during a search, the search filter, picker mode, and
 * refused or abandoned requests. The drag helpers send real touch events, so the activity's own
 * scroll handling decides when the next page is asked for.
 */
package com.cloud.rechargeec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** User list: the caller's downline from Android/UserList, paged on scrolling, searchable. */
public class UserListActivityTest extends UserAccountTestBase {

    private UserListActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; waiting afterwards lets the
        // first page arrive before the test reads the list.
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        waitForReplies();
        return activity;
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
        // positions on screen can be read.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Drags the list up by {@code distance} pixels, as a finger does, and waits for the replies. */
    private static void drag(RecyclerView list, int distance) {
        swipe(list, distance);
        waitForReplies();
    }

    /** The same drag, before any reply arrives. */
    private static void swipe(RecyclerView list, int distance) {
        // All events share one down time t; each MOVE is stamped moved milliseconds later, so the
        // gesture has a real velocity.
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px above the list's bottom edge and moves up, which scrolls the
        // list toward its end.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves come in 100 px steps. For distance 250 the MOVEs go to y-100 and y-200, and the UP
        // lands at y-250. For a distance under 100 there is no MOVE, only DOWN and UP.
        for (int moved = 100; moved <= distance; moved += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + moved, MotionEvent.ACTION_MOVE, x, y - moved, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 1, MotionEvent.ACTION_UP, x, y - distance, 0));
    }

    @Test
    public void downlineLoadsAPageAtATimeAsTheListIsScrolled() throws Exception {
        storeUser(BIG_DISTRIBUTOR);
        UserListActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView_UserList);

        // BIG_DISTRIBUTOR has eleven retailers, so the first page shows ten of them.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("RT2011", row(list, 0, R.id.textView_UserListLayout_UserIDV));
        assertEquals("DT1002", row(list, 0, R.id.textView_UserListLayout_ParentIDV));

        // The cap of 40 drags stops the loop if noMoreData is never set.
        for (int i = 0; i < 40 && !activity.noMoreData; i++) {
            drag(list, list.getHeight() - 20);
        }

        // Eleven rows at ten a page take two pages. Three calls means one more request is expected
        // after the last row before noMoreData ends the dragging.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Kumar Telecom", activity.users.get(10).getName());
        assertEquals(3, backend.calls("Android/UserList"));
    }

    @Test
    public void draggingAgainBeforeTheNextPageArrivesAsksForItOnce() throws Exception {
        storeUser(BIG_DISTRIBUTOR);
        UserListActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView_UserList);

        // Each 100 px swipe is a single MOVE. Swiping stops as soon as the progress bar shows that
        // the next page has been requested.
        for (int i = 0; i < 40 && activity.progressBar.getVisibility() != View.VISIBLE; i++) {
            swipe(list, 100);
        }
        // This second drag comes before that page arrives. Ten rows plus the one-row second page
        // give 11, so a repeated request or a row appended twice would make the count larger.
        swipe(list, 100);
        waitForReplies();

        assertEquals(11, activity.users.size());
    }

    @Test
    public void scrollingASearchToItsEndLoadsThePageAfterTheLastRowLoaded() throws Exception {
        storeUser(BIG_DISTRIBUTOR);
        UserListActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView_UserList);
        ((EditText) activity.findViewById(R.id.editText_UserList_Search)).setText("mobiles");
        waitForReplies();

        for (int i = 0; i < 10 && backend.calls("Android/UserList") == 1; i++) {
            drag(list, list.getHeight() - 20);
        }

        // Index 10 must be the eleventh user of the full downline. This shows the next page starts
        // after the ten rows loaded, not after the three shown by the search.
        assertEquals(11, activity.users.size());
        assertEquals("Kumar Telecom", activity.users.get(10).getName());
    }

    @Test
    public void searchKeepsTheUsersWhoseIdNameOrTypeMatch() throws Exception {
        storeUser(BIG_DISTRIBUTOR);
        UserListActivity activity = open(new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerView_UserList);

        ((EditText) activity.findViewById(R.id.editText_UserList_Search)).setText("mobiles");
        waitForReplies();

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Uma Mobiles", row(list, 0, R.id.textView_UserListLayout_NameV));
    }

    @Test
    public void pickerModeReturnsTheTappedUsersLogin() throws Exception {
        storeUser(DISTRIBUTOR);
        // The "response" extra set to "TOUSERLIST" opens the list as a picker. Tapping a row ends
        // the screen with RESULT_OK and the row's login under "result".
        UserListActivity activity = open(new Intent().putExtra("response", "TOUSERLIST"));
        RecyclerView list = activity.findViewById(R.id.recyclerView_UserList);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("9812345670", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void refusedListShowsTheReasonInARedDialog() throws Exception {
        // A stale remembered password makes the backend refuse the list.
        storeUser(DISTRIBUTOR, "Old@pass1");

        open(new Intent());

        assertEquals("FAILURE", dialogText(R.id.textView_ResponseTitle));
        assertEquals("Invalid Username or Password", dialogText(R.id.textView_ResponseMessage));
    }

    @Test
    public void closingTheListBeforeItsReplyShowsNoDialog() throws Exception {
        storeUser(DISTRIBUTOR, "Old@pass1");
        // create() alone leaves the activity unresumed. It is backed out of and destroyed before
        // any reply is delivered, so the refusal that arrives later must create no dialog at all.
        ActivityController<UserListActivity> screen = Robolectric.buildActivity(UserListActivity.class, new Intent()).create();

        screen.get().onBackPressed();
        screen.destroy();
        waitForReplies();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
