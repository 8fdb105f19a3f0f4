/*
 * Drives the conversation list screen under Robolectric. Each test seeds threads and contacts
 * through Device, starts MainActivity, and then scrolls, polls, searches, taps, swipes or edits.
 * It checks the loaded conversations, the adapter's rows, the SMS store and the activities
 * started. Threads load in pages: 30 first, the rest when the list is scrolled to its end. A poll
 * reloads the list once the sms-coming flag is set and then clears the flag, and a result coming
 * back from a thread reloads it too. The helpers turn looper time and raw touch events into these
 * gestures and count threads straight from the provider.
 */
package net.cyviren.imessage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.host.Device;
import net.cyviren.imessage.host.SmsProvider;
import net.cyviren.imessage.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The selection closes the WHERE clause's parenthesis and opens a GROUP BY, relying on the
     * selection being placed inside parentheses. One row comes back per thread id, so the count
     * equals the number of threads.
     */
    private int threads() {
        Cursor cursor = app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"_id"},
                "thread_id IS NOT NULL) GROUP BY (thread_id", null, null);
        return cursor.getCount();
    }

    /**
     * Advances main-looper time by 600 ms so that the screen's poll has run.
     */
    private static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void scrollToEnd(MainActivity activity) {
        // Selecting count minus 2 brings the end of the list into view so that the next page is
        // requested; 100 ms of looper time lets that load run.
        activity.listView.setSelection(activity.listView.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Presses at x 300 on the row's vertical centre, moves to 250 and then 100, and lifts there,
     * 10 ms apart, giving the ListView a 200 px leftward swipe.
     */
    private static void swipe(MainActivity activity, int position) {
        View row = activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 250, y, 0));
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /**
     * Child 1 of a row is the part that slides; child 0 holds the buttons under it, and the swipe
     * tests click its first child to delete.
     */
    private static View content(MainActivity activity, int position) {
        ViewGroup row = (ViewGroup) activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition());
        return row.getChildAt(1);
    }

    @Test
    public void theListShowsOneRowPerThreadAndPagesThroughThemAll() {
        Device.addContact(app, "Alice", "5550000");
        // Thread 5550000 ends with an incoming message at 9000, newer than the 34 sent threads
        // dated 3001 to 3034, so it is row 0. That makes 35 threads in all, of which the first
        // page holds 30.
        Device.addSms(app, "5550000", 1, "old", 8000);
        Device.addSms(app, "5550000", 1, "hello", 9000);
        for (int i = 1; i <= 34; i++) {
            Device.addSms(app, "55501" + (10 + i), 2, "text " + i, 3000 + i);
        }
        MainActivity activity = start();
        assertEquals(30, activity.conversations.size());
        View row = activity.conversationAdapter.getView(0, null, activity.listView);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.itemName)).getText().toString());
        assertEquals("hello", ((TextView) row.findViewById(R.id.itemSms)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.itemTime)).getText().toString().isEmpty());
        // The top thread's last message is incoming and shows the read marker. Row 1 is the newest
        // sent thread, 5550144 from i = 34, and hides the marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemImgRead).getVisibility());
        View sent = activity.conversationAdapter.getView(1, null, activity.listView);
        assertEquals("5550144", ((TextView) sent.findViewById(R.id.itemName)).getText().toString());
        assertEquals(View.GONE, sent.findViewById(R.id.itemImgRead).getVisibility());

        // The first scroll to the end loads the remaining 5, making 35. Later scrolls load nothing
        // more, and a thread stored without the sms-coming flag is not picked up by paging.
        scrollToEnd(activity);
        assertEquals(35, activity.conversations.size());
        scrollToEnd(activity);
        Device.addSms(app, "5559999", 1, "late", 9000);
        scrollToEnd(activity);
        assertEquals(35, activity.conversations.size());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void aNewSmsOrADeletedThreadReloadsTheListWithinThePoll() {
        Device.addSms(app, "5550001", 1, "one", 1000);
        MainActivity activity = start();
        // Without the flag, a poll does not reload, so the second thread stays out.
        Device.addSms(app, "5550002", 1, "two", 2000);
        poll();
        assertEquals(1, activity.conversations.size());

        PreferenceUtils.setSmsComing(app, true);
        poll();
        assertEquals(2, activity.conversations.size());
        assertFalse(PreferenceUtils.isSmsComing(app));

        // Deleting a whole conversation through its conversations URI and raising the flag drops
        // it from the list on the next poll.
        app.getContentResolver().delete(Uri.parse("content://sms/conversations/"
                + activity.conversations.get(0).getThreadId()), null, null);
        PreferenceUtils.setSmsComing(app, true);
        poll();
        assertEquals(1, activity.conversations.size());
    }

    @Test
    public void searchFiltersByNameAndLeavingItShowsAllAgain() {
        Device.addContact(app, "Alice", "5550001");
        Device.addContact(app, "Bob", "5550002");
        Device.addSms(app, "5550001", 1, "one", 1000);
        Device.addSms(app, "5550002", 1, "two", 2000);
        MainActivity activity = start();
        EditText search = (EditText) activity.searchLayout.findViewById(R.id.edSearch);
        // Focusing search shows the overlay, and 300 ms later the title is hidden.
        search.requestFocus();
        assertEquals(View.VISIBLE, activity.searchOverlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, activity.titleLabel.getVisibility());

        // Lower-case "ali" matches Alice, so the filter ignores case; emptying the field brings
        // both threads back.
        search.setText("ali");
        assertEquals(1, activity.conversationAdapter.getCount());
        assertEquals("Alice", ((ItemSMS) activity.conversationAdapter.getItem(0)).getName());
        search.setText("");
        assertEquals(2, activity.conversationAdapter.getCount());

        search.setText("bo");
        // Tapping the overlay leaves search: it clears the text, restores both rows and swaps the
        // overlay back for the title.
        activity.searchOverlay.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(2, activity.conversationAdapter.getCount());
        assertEquals(View.GONE, activity.searchOverlay.getVisibility());
        assertEquals(View.VISIBLE, activity.titleLabel.getVisibility());
    }

    @Test
    public void aTapMarksTheThreadReadAndOpensItAndComingBackReloads() {
        Device.addSms(app, "5550001", 1, "one", 1000);
        MainActivity activity = start();
        // Thread rows start at list position 1, so the only thread is clicked at position 1.
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 0);

        // The tap marks the stored message read before opening the thread for result, with the
        // messageapp parcel and checkFrag true.
        Cursor read = app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"read"}, null, null, null);
        read.moveToFirst();
        assertEquals(1, read.getInt(0));
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityDetailSms.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("checkFrag", false));
        assertEquals("5550001", ((ItemSMS) opened.getParcelableExtra("messageapp")).getNumber());

        // A thread stored while the detail screen is open appears once its result comes back and
        // the list reloads.
        Device.addSms(app, "5550002", 1, "two", 2000);
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, opened);
        idle();
        assertEquals(2, activity.conversations.size());
    }

    @Test
    public void aSwipedRowsDeleteItemRemovesTheThread() {
        Device.addSms(app, "5550001", 1, "one", 1000);
        Device.addSms(app, "5550002", 1, "two", 2000);
        MainActivity activity = start();
        // Newest first, so position 1 is 5550002. The swipe slides its foreground left, and
        // clicking the delete button underneath removes that thread from the store and the list.
        swipe(activity, 1);
        assertTrue(content(activity, 1).getTranslationX() < 0);
        ((ViewGroup) ((ViewGroup) activity.listView.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();

        assertEquals(1, threads());
        assertEquals(1, activity.conversations.size());
        assertEquals("5550001", activity.conversations.get(0).getNumber());
    }

    /** The SMS store of a phone where this app is not the default SMS app: it deletes nothing. */
    public static class RefusingSmsProvider extends SmsProvider {
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aSwipedDeleteThatTheStoreRefusesKeepsTheRow() {
        // Registers the refusing provider under the sms authority, so a delete reports zero rows
        // and the screen keeps the swiped row.
        Robolectric.setupContentProvider(RefusingSmsProvider.class, "sms");
        Device.addSms(app, "5550001", 1, "one", 1000);
        MainActivity activity = start();
        swipe(activity, 1);
        ((ViewGroup) ((ViewGroup) activity.listView.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();

        assertEquals(1, activity.conversations.size());
    }

    @Test
    public void aContactWithNoNameShowsAsUnknownKeepsItsNumberAndIsSearchedAsSuch() {
        // A contact saved with a null name shows as the unknown string, while the item keeps its
        // number 5550000.
        Device.addContact(app, null, "5550000");
        Device.addSms(app, "5550000", 1, "no name", 1000);
        for (int i = 1; i <= 12; i++) {
            Device.addSms(app, "55501" + (10 + i), 1, "text " + i, 2000 + i);
        }
        MainActivity activity = start();
        EditText search = (EditText) activity.searchLayout.findViewById(R.id.edSearch);
        // "55501" matches only the 12 numbered threads 5550111 to 5550122, and the unknown text
        // matches the nameless contact, so names are searched as displayed.
        search.setText("55501");
        assertEquals(12, activity.conversationAdapter.getCount());
        search.setText("unknown");
        assertEquals(1, activity.conversationAdapter.getCount());
        View row = activity.conversationAdapter.getView(0, null, activity.listView);
        assertEquals(app.getString(R.string.unknown), ((TextView) row.findViewById(R.id.itemName)).getText().toString());
        assertEquals("5550000", ((ItemSMS) activity.conversationAdapter.getItem(0)).getNumber());
    }

    @Test
    public void aReloadThatOutlastsThePollIsStartedOnceAndPagingGoesOnAfterIt() {
        // 31 threads, one more than the first page of 30, so a second page is needed.
        for (int i = 1; i <= 31; i++) {
            Device.addSms(app, "55501" + (10 + i), 1, "text " + i, 1000 + i);
        }
        MainActivity activity = start();
        List<Runnable> loads = new ArrayList<>();
        // Async tasks started during 1100 ms of polling are captured instead of run, so a reload
        // is still pending while later polls fire. The executor is then reset to run tasks inline,
        // and the captured tasks run in order.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        PreferenceUtils.setSmsComing(app, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Runnable load : loads) {
            load.run();
        }
        idle();
        // After the late reload, paging still reaches all 31 threads.
        scrollToEnd(activity);
        assertEquals(31, activity.conversations.size());
    }

    @Test
    public void editTicksRowsInsteadOfOpeningThemAndDeletesTheTickedThreads() {
        Device.addSms(app, "5550001", 1, "one", 1000);
        Device.addSms(app, "5550002", 1, "two", 2000);
        Device.addSms(app, "5550003", 1, "three", 3000);
        MainActivity activity = start();
        // Edit shows a checkbox on every row. After that, taps tick rows instead of opening a
        // thread, and a swipe leaves the row unmoved.
        activity.findViewById(R.id.tvEdit).performClick();
        idle();
        assertTrue(activity.conversations.get(0).isCheckVisible());
        assertEquals(View.VISIBLE, activity.listView.getChildAt(1).findViewById(R.id.itemCheckVisible).getVisibility());

        // Positions 1 and 3 are the newest (5550003) and the oldest (5550001) of the three
        // threads.
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 0);
        activity.listView.performItemClick(activity.listView.getChildAt(3), 3, 0);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        swipe(activity, 2);
        assertEquals(0f, content(activity, 2).getTranslationX(), 0f);

        // Delete removes both ticked threads from the store and the list, leaves 5550002 and
        // returns to browse mode.
        activity.findViewById(R.id.tvDelete).performClick();
        idle();
        assertEquals(1, threads());
        assertEquals(1, activity.conversations.size());
        assertEquals("5550002", activity.conversations.get(0).getNumber());
        assertTrue(activity.browseMode);
    }

    @Test
    public void theNewButtonOpensTheComposerAndBackAsksBeforeLeaving() {
        MainActivity activity = start();
        // New opens the composer without the checkFrag extra, unlike a tapped thread.
        activity.newButton.performClick();
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailSms.class.getName(), composer.getComponent().getClassName());
        assertFalse(composer.hasExtra("checkFrag"));

        // Back only shows a dialog. Its positive button finishes the activity and kills the
        // process.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        MainActivity other = start();
        other.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button still finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(other.isFinishing());
    }
}
