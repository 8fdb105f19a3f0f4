/*
 * Drives the two SMS receivers with real PDUs through explicit broadcasts and checks what each
 * delivery leaves behind. That covers rows in the SMS store, a started popup service carrying the
 * message, a MediaPlayer or a vibration chosen by ringer mode and sound setting, and notification
 * 100. AppTestBase runs AsyncTasks inline, so idling the main looper after a broadcast completes
 * the whole delivery before the asserts. Preferences and ringer mode set in one step carry into
 * later deliveries of the same test, which the ringer test relies on.
 */
package net.cyviren.imessage.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.host.Device;
import net.cyviren.imessage.screens.ActivityDetailSms;
import net.cyviren.imessage.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest extends AppTestBase {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Every data source gets a 1000 ms duration and no preparation delay, so the app's players
        // can be prepared and started. Each created player is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A GSM SMS-DELIVER PDU from a national number, its text packed in 7-bit septets. */
    private static byte[] pdu(String number, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A zero-length service-centre address, then 0x04 as the first octet, whose low two bits
        // 00 mark an SMS-DELIVER.
        out.write(0);
        out.write(0x04);
        // The address length counts digits, not octets; 0x81 is the type-of-address octet.
        out.write(number.length());
        out.write(0x81);
        // Digits are written in swapped-nibble pairs, padded with F when their count is odd:
        // 5551234 becomes 5551234F and is written 55 15 32 F4.
        String digits = number.length() % 2 == 0 ? number : number + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        // Protocol identifier 0 and data coding scheme 0 (the GSM 7-bit default alphabet),
        // followed by the seven-octet timestamp.
        out.write(0);
        out.write(0);
        out.write(new byte[]{0x52, 0x10, 0x01, 0, 0, 0, 0}, 0, 7);
        // The user data length is given in septets, not bytes.
        out.write(text.length());
        // Each character's low seven bits are its septet, which matches the default alphabet for
        // the letters and spaces sent here. Bit b of the stream is bit b % 7 of character b / 7,
        // stored as bit b % 8 of byte b / 8. For Hi, 14 bits fill (14 + 7) / 8 = 2 bytes, C8 34.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int bit = 0; bit < text.length() * 7; bit++) {
            if ((text.charAt(bit / 7) >> bit % 7 & 1) != 0) {
                packed[bit / 8] |= 1 << bit % 8;
            }
        }
        out.write(packed, 0, packed.length);
        return out.toByteArray();
    }

    /**
     * Targets the receiver class directly, then idles the main looper so the receiver and the
     * tasks it starts have finished before this returns.
     */
    private void deliver(String action, Class<?> receiver, byte[]... pdus) {
        app.sendBroadcast(new Intent(action).setClass(app, receiver)
                .putExtra("pdus", (Object[]) pdus).putExtra("format", "3gpp"));
        idle();
    }

    private void smsDeliver(byte[]... pdus) {
        deliver("android.provider.Telephony.SMS_DELIVER", ReceiverNewMessage.class, pdus);
    }

    private void ringer(int mode) {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    private ShadowVibrator vibrator() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
    }

    /**
     * Pops the next started service, returning null if there is none, and requires it to be the
     * popup service. Its messageapp extra is the message the popup shows.
     */
    private ItemSMS nextPopup() {
        Intent started = shadowOf(app).getNextStartedService();
        if (started == null) {
            return null;
        }
        assertEquals(ServiceAlertSms.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra("messageapp");
    }

    @Test
    public void anSmsDeliveredIsStoredRingsAndNotifiesAndStartsThePopup() {
        // With a matching contact, the popup and the notification carry the contact name. The
        // stored row is unread (read 0), and its id and thread id match the popup's.
        Device.addContact(app, "Alice", "5551234");
        smsDeliver(pdu("5551234", "Hello there"));

        try (Cursor inbox = app.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"_id", "address", "body", "read", "thread_id"}, null, null, null)) {
            assertEquals(1, inbox.getCount());
            inbox.moveToFirst();
            assertEquals("5551234", inbox.getString(1));
            assertEquals("Hello there", inbox.getString(2));
            assertEquals(0, inbox.getInt(3));
            ItemSMS popup = nextPopup();
            assertEquals(inbox.getString(0), popup.getId());
            assertEquals(inbox.getString(4), popup.getThreadId());
            assertEquals("Alice", popup.getName());
            assertEquals("Hello there", popup.getBody());
        }
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // A playback error makes the app's listener release the player, leaving it in END.
        shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(PreferenceUtils.isSmsComing(app));
        assertEquals("Alice", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello there", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void anSmsReceivedRingsAndNotifiesWithTheNumberAndStartsThePopup() {
        // No contact matches this number, so the notification title falls back to the number
        // itself.
        deliver("android.provider.Telephony.SMS_RECEIVED", SmsReciver.class, pdu("5559876", "Hi"));

        assertTrue(players.get(0).isPlaying());
        assertTrue(PreferenceUtils.isSmsComing(app));
        assertEquals("5559876", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hi", notification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Hi", nextPopup().getBody());
    }

    @Test
    public void tappingTheNotificationOpensTheLatestSendersThread() throws Exception {
        // One earlier thread is already stored, so the new senders get the next thread ids and the
        // latest is 3. Notification 100 is replaced by the second delivery, and its intent opens
        // that sender's thread.
        Device.addSms(app, "5550000", 1, "older thread", 500);
        smsDeliver(pdu("5551234", "first"));
        smsDeliver(pdu("5559876", "second"));
        notification().contentIntent.send();
        idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDetailSms.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("checkFrag", false));
        ItemSMS thread = opened.getParcelableExtra("messageapp");
        assertEquals("5559876", thread.getNumber());
        assertEquals("3", thread.getThreadId());
    }

    @Test
    public void ringerModeAndSoundSettingChooseSoundVibrationOrNeither() {
        // In silent mode, either receiver gives neither sound nor vibration. With sound disabled,
        // normal mode plays nothing either.
        ringer(AudioManager.RINGER_MODE_SILENT);
        deliver("android.provider.Telephony.SMS_RECEIVED", SmsReciver.class, pdu("5551234", "a"));
        smsDeliver(pdu("5551234", "b"));
        PreferenceUtils.setSoundEnabled(app, false);
        ringer(AudioManager.RINGER_MODE_NORMAL);
        smsDeliver(pdu("5551234", "c"));
        // These checks cover all three deliveries above.
        assertTrue(players.isEmpty());
        assertFalse(vibrator().isVibrating());

        // Vibrate mode vibrates for 2000 ms even with sound disabled, and still creates no player.
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        smsDeliver(pdu("5551234", "d"));
        assertTrue(players.isEmpty());
        assertTrue(vibrator().isVibrating());
        assertEquals(2000, vibrator().getMilliseconds());
    }

    @Test
    public void withTheSettingsOffAnSmsDeliveredIsSilentAndHasNoPopup() {
        // With sound and popup both off, the notification is still posted.
        PreferenceUtils.setSoundEnabled(app, false);
        PreferenceUtils.setPopUpEnabled(app, false);
        smsDeliver(pdu("5551234", "a"));

        assertTrue(players.isEmpty());
        assertEquals("a", notification().extras.getString(Notification.EXTRA_TEXT));
        assertNull(nextPopup());
    }

    @Test
    public void inTheForegroundTheMessageIsFlaggedButNeitherNotifiedNorPoppedUp() {
        // Marks the app as in the foreground, as MainActivity.onResume does.
        PreferenceUtils.setAppRunning(app, true);
        smsDeliver(pdu("5551234", "a"));
        deliver("android.provider.Telephony.SMS_RECEIVED", SmsReciver.class, pdu("5551234", "b"));

        assertTrue(PreferenceUtils.isSmsComing(app));
        assertNull(notification());
        assertNull(nextPopup());
    }

    @Test
    public void theTextsOfAMultipartMessageAreJoinedStoredAndPoppedUpOnce() {
        // Two PDUs in one broadcast form one message. Their texts are joined in order, keeping the
        // first part's trailing space, into one inbox row and one popup.
        smsDeliver(pdu("5551234", "part one "), pdu("5551234", "part two"));

        try (Cursor inbox = app.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "_id")) {
            assertEquals(1, inbox.getCount());
            inbox.moveToFirst();
            assertEquals("part one part two", inbox.getString(0));
        }
        assertEquals("part one part two", nextPopup().getBody());
        assertNull(nextPopup());

        // SmsReciver joins the parts of a message the same way.
        deliver("android.provider.Telephony.SMS_RECEIVED", SmsReciver.class, pdu("5551234", "a "), pdu("5551234", "b"));
        assertEquals("a b", nextPopup().getBody());
        assertNull(nextPopup());
    }
}
