/*
 * Starts ServiceAlertSms as the receivers would, then drives the window it adds: its texts and
 * width, the close and reply buttons, a tap on the background, the settings gear, and a restart
 * with no intent. The dismissal checks read the message's read column, the sms-coming flag and
 * notification 100, and check whether the service stopped itself.
 */
package net.cyviren.imessage.myservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.host.Device;
import net.cyviren.imessage.screens.ActivityDetailSms;
import net.cyviren.imessage.screens.SettingScreen;
import net.cyviren.imessage.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PopupServiceTest extends AppTestBase {
    private ServiceAlertSms popup;
    private String id;

    /** Starts the popup as a receiver does, for an unread message with its notification up. */
    private View show() {
        // An earlier thread is added first, so this message lands in the second thread. Its row is
        // stored unread, and its id is the last segment of the returned URI.
        Device.addSms(app, "5550000", 1, "other thread", 500);
        id = Device.addSms(app, "5551234", 1, "Are you there?", 1000).getLastPathSegment();
        ItemSMS message = new ItemSMS();
        message.setId(id);
        message.setNumber("5551234");
        message.setName("Alice");
        message.setBody("Are you there?");
        message.setDate("03:07:PM");
        // Notification 100 and the sms-coming flag are set here so the tests can see which
        // dismissals clear them.
        notifications().notify(100, new Notification());
        PreferenceUtils.setSmsComing(app, true);
        Intent intent = new Intent(app, ServiceAlertSms.class).putExtra("messageapp", message)
                .putExtra("checkFrag", true);
        // startCommand runs onStartCommand with the intent, which adds the popup window; the last
        // view added to the window manager is taken as the popup.
        popup = Robolectric.buildService(ServiceAlertSms.class, intent).create().startCommand(0, 1).get();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(popup.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private int read() {
        try (Cursor row = app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"read"},
                "_id = ?", new String[]{id}, null)) {
            row.moveToFirst();
            return row.getInt(0);
        }
    }

    private void assertDismissedAsRead() {
        assertEquals(1, read());
        assertFalse(PreferenceUtils.isSmsComing(app));
        assertNull(shadowOf(notifications()).getNotification(100));
        assertTrue(shadowOf(popup).isStoppedBySelf());
    }

    @Test
    public void thePopupShowsTheMessageOverOtherAppsAndCloseMarksItRead() {
        View window = show();

        // TYPE_PHONE places the window above other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        assertEquals("Alice", ((TextView) window.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Are you there?", ((TextView) window.findViewById(R.id.tvSmsPopUp)).getText().toString());
        assertEquals("03:07:PM", ((TextView) window.findViewById(R.id.tvTimePopUp)).getText().toString());
        // The width is set only once the looper idles. It is 85% of the screen width, truncated to
        // an int: a 1080 px screen gives 918.
        idle();
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels * 0.85),
                window.findViewById(R.id.relContain).getLayoutParams().width);
        window.findViewById(R.id.tvClose).performClick();
        assertDismissedAsRead();
        // Close opens no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void replyMarksTheMessageReadAndOpensItsThread() {
        show().findViewById(R.id.tvReply).performClick();

        assertDismissedAsRead();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDetailSms.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("checkFrag", false));
        ItemSMS thread = opened.getParcelableExtra("messageapp");
        assertEquals("5551234", thread.getNumber());
        // The thread id is 2 because the other thread added by show came first.
        assertEquals("2", thread.getThreadId());
    }

    @Test
    public void aTapOutsideOnlyStopsThePopupAndTheGearOpensTheSettings() {
        // A tap on the background stops the service but leaves the message unread, the flag set
        // and the notification up.
        show().findViewById(R.id.relMain).performClick();
        assertTrue(shadowOf(popup).isStoppedBySelf());
        assertEquals(0, read());
        assertTrue(PreferenceUtils.isSmsComing(app));
        assertNotNull(shadowOf(notifications()).getNotification(100));
        assertNull(shadowOf(app).getNextStartedActivity());

        // show runs again for a new service; the gear also stops the service and opens the
        // settings screen.
        show().findViewById(R.id.btnSetting).performClick();
        assertTrue(shadowOf(popup).isStoppedBySelf());
        assertEquals(SettingScreen.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRestartWithoutAnIntentClosesThePopupForGood() {
        // A system restart passes a null intent. The popup then returns START_NOT_STICKY and stops
        // itself, so it shows nothing and is not restarted again.
        ServiceAlertSms restarted = Robolectric.buildService(ServiceAlertSms.class).create().get();
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
