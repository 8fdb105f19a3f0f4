package net.cyviren.imessage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.host.Device;
import net.cyviren.imessage.ui.MessageDetailFragment;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric supplies the activity lifecycle, the SMS and contacts providers, SmsManager, the
 * clipboard and toasts in memory, so the tests read them back directly.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreenTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, and idle() follows so that work posted during startup
     * has had its turn before the caller asserts.
     */
    private ActivityDetailSms open(Intent intent) {
        // The SMS manager is the device's one, kept from test to test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        ActivityDetailSms activity = Robolectric.buildActivity(ActivityDetailSms.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the extras a tapped thread carries: the ItemSMS parcel under messageapp plus
     * checkFrag true, as MainScreenTest checks. The thread id comes from AppUtils.getThreadId for
     * the number.
     */
    private ActivityDetailSms openThread(String number) {
        ItemSMS thread = new ItemSMS();
        thread.setNumber(number);
        thread.setThreadId(AppUtils.getThreadId(app, number));
        return open(new Intent(app, ActivityDetailSms.class)
                .putExtra("messageapp", thread).putExtra("checkFrag", true));
    }

    /**
     * With no extras, the screen opens as a new-message composer, with the tvNumberSend number
     * field in place.
     */
    private ActivityDetailSms openComposer() {
        return open(new Intent(app, ActivityDetailSms.class));
    }

    /**
     * Text is set first so the click sees it; the idle afterwards lets the send's follow-up work
     * show before assertions.
     */
    private static void send(ActivityDetailSms activity, String text) {
        activity.messageInput.setText(text);
        activity.sendButton.performClick();
        idle();
    }

    /**
     * Column order is type, body, read, which is how the tests index the cursor: 0 for type, 1 for
     * body, 2 for read.
     */
    private Cursor stored(String number) {
        return app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"type", "body", "read"},
                "address = ?", new String[]{number}, "date asc");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static ShadowSmsManager.TextSmsParams lastSent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /**
     * ListView keeps child views only for visible rows, so the adapter position is shifted by the
     * first visible position; a row scrolled off screen gives null.
     */
    private static View row(ActivityDetailSms activity, int position) {
        return activity.messageListView.getChildAt(position - activity.messageListView.getFirstVisiblePosition());
    }

    private static PopupWindow longPress(ActivityDetailSms activity, int position) {
        // Position 0 is pressed on its incoming bubble and any other position on its outgoing one,
        // which matches a thread whose first message is incoming and the rest sent.
        row(activity, position).findViewById(position == 0 ? R.id.llComing : R.id.llGoing).performLongClick();
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private static void makeDefault(boolean isDefault) {
        // Reporting the app's own package makes it the default SMS app; any other package name
        // makes it not the default.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(isDefault ? "net.cyviren.imessage" : "com.other.sms");
    }

    @Test
    public void openingAThreadShowsItsMessagesInDateOrderWithTheContactsName() {
        // The other number's message sits between this thread's two dates (1000 and 2000) to show
        // that it is filtered out while the order holds.
        Device.addContact(app, "Alice", "5551234");
        Device.addSms(app, "5551234", 1, "hello", 1000);
        Device.addSms(app, "5559999", 1, "other thread", 1500);
        Device.addSms(app, "5551234", 2, "hi back", 2000);
        ActivityDetailSms activity = openThread("5551234");

        assertEquals(2, activity.smsList.size());
        // A type 1 message renders in the incoming bubble and a type 2 one in the outgoing bubble.
        assertEquals("hello", text(row(activity, 0).findViewById(R.id.tvComing)));
        assertEquals("hi back", text(row(activity, 1).findViewById(R.id.tvGoing)));
        // With two rows, the list ends scrolled to index 1, the newest message.
        assertEquals(1, activity.messageListView.getLastVisiblePosition());
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.tvTitle).findViewById(R.id.name)).getText());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // A number with no contact shows the raw number as the title.
        ActivityDetailSms unknown = openThread("5559999");
        assertEquals("5559999", ((TextView) unknown.findViewById(R.id.tvTitle).findViewById(R.id.name)).getText());
    }

    @Test
    public void thePollerReloadsTheThreadWhenAnSmsComesAndMarksTheNewestRead() {
        Device.addSms(app, "5551234", 1, "first", 1000);
        ActivityDetailSms activity = openThread("5551234");
        // A new stored row alone does not reload the thread: after 600 ms of polling the list
        // still holds one message.
        Device.addSms(app, "5551234", 1, "second", 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, activity.smsList.size());

        // Once the sms-coming flag is set, the next poll reloads to two messages, clears the flag
        // and marks the newest stored row read (read column 1).
        PreferenceUtils.setSmsComing(app, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, activity.smsList.size());
        assertFalse(PreferenceUtils.isSmsComing(app));
        Cursor cursor = stored("5551234");
        cursor.moveToLast();
        assertEquals(1, cursor.getInt(2));
    }

    @Test
    public void asDefaultAppANewMessageIsStoredShownInItsThreadAndSent() {
        // As default app, a new message is written to the store as type 2 (sent) and also handed
        // to SmsManager.
        makeDefault(true);
        ActivityDetailSms activity = openComposer();
        ((EditText) activity.findViewById(R.id.tvNumberSend)).setText("5550001");
        send(activity, "hey");

        Cursor cursor = stored("5550001");
        assertTrue(cursor.moveToFirst());
        assertEquals(2, cursor.getInt(0));
        assertEquals("hey", cursor.getString(1));
        // After sending, the composer gives way to MessageDetailFragment on the new thread, and
        // the progress bar is already hidden.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frContain) instanceof MessageDetailFragment);
        assertEquals(1, activity.smsList.size());
        assertEquals("5550001", lastSent().getDestinationAddress());
        assertEquals("hey", lastSent().getText());
        assertEquals(View.GONE, activity.sendingProgress.getVisibility());
    }

    @Test
    public void asAnotherAppASendGoesThroughSmsManagerAndItsResultsAreReported() throws Exception {
        // As a non-default app, the send goes only through SmsManager, and the progress bar stays
        // visible until the sent PendingIntent reports.
        makeDefault(false);
        ActivityDetailSms activity = openComposer();
        ((EditText) activity.findViewById(R.id.tvNumberSend)).setText("5550001");
        send(activity, "hey");
        assertEquals("hey", lastSent().getText());
        assertEquals(View.VISIBLE, activity.sendingProgress.getVisibility());
        PendingIntent sent = lastSent().getSentIntent();
        // The two arrays are paired by index: RESULT_OK maps to item_sms_send, GENERIC_FAILURE to
        // generic_failure, NO_SERVICE to no_service, NULL_PDU to null_pdu and RADIO_OFF to
        // radio_off. Each code is fired in turn through the same sent intent.
        int[] codes = {Activity.RESULT_OK, SmsManager.RESULT_ERROR_GENERIC_FAILURE, SmsManager.RESULT_ERROR_NO_SERVICE,
                SmsManager.RESULT_ERROR_NULL_PDU, SmsManager.RESULT_ERROR_RADIO_OFF};
        int[] toasts = {R.string.item_sms_send, R.string.generic_failure, R.string.no_service, R.string.null_pdu,
                R.string.radio_off};
        for (int i = 0; i < codes.length; i++) {
            sent.send(app, codes[i], null);
            idle();
            assertEquals(app.getString(toasts[i]), toast());
        }
        // Once results have come in, the progress bar is gone.
        assertEquals(View.GONE, activity.sendingProgress.getVisibility());

        // A reply is stored before the delivery report fires, and the reload that follows the
        // report puts it first in smsList; the unstored "hey" does not appear.
        Device.addSms(app, "5550001", 1, "got it", 5000);
        lastSent().getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        idle();
        assertEquals("got it", activity.smsList.get(0).getBody());
    }

    @Test
    public void anEmptyTextOrAnEmptyOrMalformedNumberIsRefused() {
        makeDefault(true);
        ActivityDetailSms activity = openComposer();
        // Whitespace-only text is refused first with please_input. Valid text with no number is
        // refused next with please_choose_phone, and the typed text stays in the field.
        send(activity, "  ");
        assertEquals(app.getString(R.string.please_input), toast());
        send(activity, "hey");
        assertEquals(app.getString(R.string.please_choose_phone), toast());
        assertEquals("hey", activity.messageInput.getText().toString());
        assertEquals(View.GONE, activity.sendingProgress.getVisibility());
        // A number containing a dash is refused whether the app is default or not: the text stays,
        // and no progress bar shows.
        for (boolean isDefault : new boolean[]{true, false}) {
            makeDefault(isDefault);
            ((EditText) activity.findViewById(R.id.tvNumberSend)).setText("555-1234");
            send(activity, "hey " + isDefault);
            assertEquals("hey " + isDefault, activity.messageInput.getText().toString());
            assertEquals(View.GONE, activity.sendingProgress.getVisibility());
        }
        // Because open() cleared the recorded send, null here proves that none of the refused
        // attempts reached SmsManager.
        assertEquals(null, lastSent());
    }

    @Test
    public void aPickedContactShowsByNameAndReceivesTheMessage() {
        makeDefault(true);
        Uri bob = Device.addContact(app, "Bob", "5557777");
        ActivityDetailSms activity = openComposer();
        // The add-phone button starts a contact picker for result. Returning the contact's URI
        // fills the field with the name, while the send still goes to the contact's number.
        activity.findViewById(R.id.btnAddPhone).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(bob));
        assertEquals("Bob", text(activity.findViewById(R.id.tvNumberSend)));
        send(activity, "hi bob");
        assertEquals("5557777", lastSent().getDestinationAddress());
    }

    @Test
    public void inAThreadTheSendButtonFollowsTheFieldAndASendJoinsTheThread() {
        makeDefault(true);
        Device.addSms(app, "5551234", 1, "hello", 1000);
        ActivityDetailSms activity = openThread("5551234");
        // While the field has text, the send button is enabled and drawn in one color; once the
        // field is empty, it is disabled and drawn in the other.
        activity.messageInput.setText("x");
        assertTrue(activity.sendButton.isEnabled());
        assertEquals(Color.parseColor("#0061ed"), activity.sendButton.getCurrentTextColor());
        activity.messageInput.setText("");
        assertFalse(activity.sendButton.isEnabled());
        assertEquals(Color.parseColor("#776b5d"), activity.sendButton.getCurrentTextColor());

        // A send inside an open thread appends to smsList after the existing message and goes to
        // the thread's number.
        send(activity, "reply");
        assertEquals(2, activity.smsList.size());
        assertEquals("reply", activity.smsList.get(1).getBody());
        assertEquals("5551234", lastSent().getDestinationAddress());
    }

    @Test
    public void aLongPressCopiesOrTurnsOnSelection() {
        Device.addSms(app, "5551234", 1, "hello", 1000);
        Device.addSms(app, "5551234", 2, "hi back", 2000);
        ActivityDetailSms activity = openThread("5551234");

        // Copy in the incoming row's popup puts that body on the clipboard and toasts notify_copy.
        longPress(activity, 0).getContentView().findViewById(R.id.tvCopyPopUp).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.notify_copy), toast());

        // More in the outgoing row's popup starts selection mode. The pressed message is ticked,
        // the other row shows its checkbox, and both selection bars appear.
        longPress(activity, 1).getContentView().findViewById(R.id.tvMorePopUp).performClick();
        idle();
        assertTrue(activity.smsList.get(1).isCheckDelete());
        assertTrue(activity.smsList.get(0).isCheckVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relSelectMore).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relDeleteSelect).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.itemCheckVisibleCome).getVisibility());
    }

    /**
     * Seeds incoming messages one millisecond apart so they keep the given order, then opens the
     * thread and switches selection mode on directly.
     */
    private ActivityDetailSms selecting(String... bodies) {
        for (int i = 0; i < bodies.length; i++) {
            Device.addSms(app, "5551234", 1, bodies[i], 1000 + i);
        }
        ActivityDetailSms activity = openThread("5551234");
        activity.toggleCheckBoxes();
        idle();
        return activity;
    }

    @Test
    public void inSelectionModeTappedRowsAreDeletedOrShared() {
        makeDefault(true);
        ActivityDetailSms activity = selecting("a", "b", "c");
        // With nothing ticked, delete and share only toast their hints.
        activity.findViewById(R.id.imgDelete).performClick();
        assertEquals(app.getString(R.string.notify_select), toast());
        activity.findViewById(R.id.imgShare).performClick();
        assertEquals(app.getString(R.string.notify_select_share), toast());

        // In selection mode, a tap ticks a row instead of opening a popup.
        row(activity, 0).findViewById(R.id.llComing).performClick();
        row(activity, 2).findViewById(R.id.llComing).performClick();
        // Share joins the ticked bodies in list order with newlines ("a" and "c" give "a\nc"),
        // copies the result to the clipboard and starts a chooser.
        activity.findViewById(R.id.imgShare).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a\nc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Delete removes the two ticked messages from both list and store and keeps the screen
        // open.
        activity.findViewById(R.id.imgDelete).performClick();
        assertEquals(1, activity.smsList.size());
        Cursor cursor = stored("5551234");
        assertEquals(1, cursor.getCount());
        assertFalse(activity.isFinishing());

        // Deleting the last remaining message finishes the screen.
        activity.smsList.get(0).setCheckDelete(true);
        activity.findViewById(R.id.imgDelete).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingNeedsTheDefaultSmsApp() {
        // As a non-default app, both delete and delete-all only toast notify_set_default, and the
        // stored row survives.
        makeDefault(false);
        ActivityDetailSms activity = selecting("a");
        activity.smsList.get(0).setCheckDelete(true);
        activity.findViewById(R.id.imgDelete).performClick();
        assertEquals(app.getString(R.string.notify_set_default), toast());
        activity.findViewById(R.id.tvDeleteAll).performClick();
        assertEquals(app.getString(R.string.notify_set_default), toast());
        assertEquals(1, stored("5551234").getCount());
    }

    @Test
    public void cancelClearsTheTicksAndDeleteAllRemovesTheThread() {
        makeDefault(true);
        ActivityDetailSms activity = selecting("a", "b");
        activity.smsList.get(0).setCheckDelete(true);
        // Cancel clears every tick and checkbox and hides both selection bars; the checks come
        // after 300 ms of looper time.
        activity.findViewById(R.id.tvCancelMoreSelect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.smsList.get(0).isCheckDelete());
        assertFalse(activity.smsList.get(0).isCheckVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.relSelectMore).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relDeleteSelect).getVisibility());

        // Delete-all removes the whole thread from the store, finishes the screen and sets the
        // sms-coming flag. That flag is what makes the main list reload on its next poll.
        activity.findViewById(R.id.tvDeleteAll).performClick();
        assertEquals(0, stored("5551234").getCount());
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceUtils.isSmsComing(app));
    }

    @Test
    public void theHeaderCallsShowsTheContactAndGoesBack() {
        Uri alice = Device.addContact(app, "Alice", "5551234");
        Device.addSms(app, "5551234", 1, "hello", 1000);
        ActivityDetailSms activity = openThread("5551234");

        // Call starts ACTION_CALL on a tel: URI built from the thread number.
        activity.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        // The contact button toggles the about panel. While the panel is shown, the name moves to
        // tvNameDetail and the title goes blank; a second press hides the panel.
        activity.findViewById(R.id.btnContact).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relAboutPhone).getVisibility());
        assertEquals("Alice", text(activity.findViewById(R.id.tvNameDetail)));
        assertEquals("", ((TextView) activity.findViewById(R.id.tvTitle).findViewById(R.id.name)).getText());
        activity.findViewById(R.id.btnContact).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.relAboutPhone).getVisibility());

        // Info opens the contact's own content URI, the one addContact returned.
        activity.findViewById(R.id.btnInfo).performClick();
        assertEquals(alice, shadowOf(activity).getNextStartedActivity().getData());

        // Back finishes the screen with the move-left entry animation.
        activity.findViewById(R.id.llBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.move_left_in_activity, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void theEmojiKeyboardInsertsAndDeletesAtTheCursor() {
        // With the default-emoji preference off, both the input field and the message text views
        // have their useSystemDefault field false, read by reflection.
        PreferenceUtils.setDefaultEmoji(app, false);
        Device.addSms(app, "5551234", 1, "hello", 1000);
        ActivityDetailSms activity = openThread("5551234");
        assertEquals(false, ReflectionHelpers.getField(activity.messageInput, "useSystemDefault"));
        assertEquals(false, ReflectionHelpers.getField(row(activity, 0).findViewById(R.id.tvComing), "useSystemDefault"));

        View toggle = activity.findViewById(R.id.btnChatEmoji);
        // The toggle opens the emoji popup and swaps its icon to the keyboard drawable.
        toggle.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(R.drawable.ic_action_keyboard, shadowOf(((android.widget.ImageView) toggle).getDrawable()).getCreatedFromResId());

        // With "ab" and the cursor at 1, the first key of the first row inserts its emoji at the
        // cursor, giving "a", then the emoji, then "b".
        activity.messageInput.setText("ab");
        activity.messageInput.setSelection(1);
        ViewGroup keys = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        String emoji = ((TextView) keys.getChildAt(0)).getText().toString();
        keys.getChildAt(0).performClick();
        assertEquals("a" + emoji + "b", activity.messageInput.getText().toString());
        // With the cursor just past the emoji, the last child of the popup's last row acts as
        // backspace and removes the emoji's full length, which leaves "ab".
        activity.messageInput.setSelection(1 + emoji.length());
        ViewGroup lastRow = (ViewGroup) popup.getContentView();
        ViewGroup backspaceRow = (ViewGroup) lastRow.getChildAt(lastRow.getChildCount() - 1);
        backspaceRow.getChildAt(backspaceRow.getChildCount() - 1).performClick();
        assertEquals("ab", activity.messageInput.getText().toString());

        // A second toggle hides the popup and restores the smiley icon.
        toggle.performClick();
        assertFalse(popup.isShowing());
        assertEquals(R.drawable.smiley, shadowOf(((android.widget.ImageView) toggle).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharedTextOpensTheComposerWithIt() {
        // An ACTION_SEND intent of type text/plain prefills the message field, and the screen
        // opens in composer form with the number field.
        ActivityDetailSms activity = open(new Intent(Intent.ACTION_SEND).setClass(app, ActivityDetailSms.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"));
        assertEquals("look at this", activity.messageInput.getText().toString());
        assertNotNull(activity.findViewById(R.id.tvNumberSend));
    }
}
