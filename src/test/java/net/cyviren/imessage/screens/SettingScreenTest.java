/*
 * Drives SettingScreen through Robolectric: open() builds and starts the activity and stores it in
 * screen, tap() clicks a view and returns the activity that click started, and checked() reads a
 * switch. tap() and checked() both read screen, so open() must run first. Each test covers one
 * group of rows: the switches and rows against the flags in PreferenceUtils, the default-SMS row
 * against the shadowed default package, rate and share against what the package manager resolves,
 * and privacy and back.
 */
package net.cyviren.imessage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Telephony;

import com.kyleduo.switchbutton.SwitchButton;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.R;
import net.cyviren.imessage.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest extends AppTestBase {
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=net.cyviren.imessage";
    private SettingScreen screen;

    private SettingScreen open() {
        screen = Robolectric.buildActivity(SettingScreen.class).setup().get();
        return screen;
    }

    private Intent tap(int id) {
        screen.findViewById(id).performClick();
        // Takes the next intent queued by startActivity; null means the click started nothing,
        // which the default-row test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean checked(int id) {
        return ((SwitchButton) screen.findViewById(id)).isChecked();
    }

    /** Makes a VIEW of the link resolvable, as an installed app that handles it would. */
    private void handled(String link) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "handler";
        handler.activityInfo.name = "handler.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), handler);
    }

    @Test
    public void theSwitchesShowAndWriteTheFlagsAndTheRowsToggleThem() {
        PreferenceUtils.setPopUpEnabled(app, false);
        PreferenceUtils.setDefaultEmoji(app, false);
        open();
        assertFalse(checked(R.id.cbPopup));
        // No sound flag is written before opening, yet cbSound is expected checked.
        assertTrue(checked(R.id.cbSound));
        assertFalse(checked(R.id.cbEmoji));

        // Clicking a switch flips it and writes its flag: popup goes from false to true, sound
        // from true to false.
        tap(R.id.cbPopup);
        tap(R.id.cbSound);
        assertTrue(PreferenceUtils.isPopUpEnabled(app));
        assertFalse(PreferenceUtils.isSoundEnabled(app));

        // A row click toggles the same flag as its switch and updates the switch, so popup returns
        // to false, sound to true, and emoji, off at open, becomes true through relTheme.
        tap(R.id.relPopupSms);
        tap(R.id.relSound);
        tap(R.id.relTheme);
        assertFalse(PreferenceUtils.isPopUpEnabled(app));
        assertFalse(checked(R.id.cbPopup));
        assertTrue(PreferenceUtils.isSoundEnabled(app));
        assertTrue(checked(R.id.cbSound));
        assertTrue(PreferenceUtils.isDefaultEmoji(app));
        assertTrue(checked(R.id.cbEmoji));
    }

    @Test
    public void theDefaultRowAsksToBecomeTheDefaultSmsAppOrSaysThereIsNone() {
        open();
        // Another package is the default, so the row asks the system to make this package the
        // default.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        Intent change = tap(R.id.relDefault);
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, change.getAction());
        assertEquals("net.cyviren.imessage", change.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));

        // When this app is already the default, the click starts nothing.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("net.cyviren.imessage");
        assertNull(tap(R.id.relDefault));
        // With no default package the click also starts nothing, but it shows the noty_defaut
        // toast.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        assertNull(tap(R.id.relDefault));
        assertEquals(app.getString(R.string.noty_defaut), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndShareUseTheirAppsAndFallBackToTheWeb() throws Exception {
        // With this check on, starting an intent that no activity resolves throws, so the screen
        // must pick targets that resolve. At first only the two web links are registered, so both
        // clicks fall back to them.
        shadowOf(app).checkActivities(true);
        handled("http://" + STORE_PAGE);
        handled("https://www.facebook.com/sharer/sharer.php?u=https://" + STORE_PAGE);
        open();
        assertEquals("http://" + STORE_PAGE, tap(R.id.tvRateApp).getDataString());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=https://" + STORE_PAGE,
                tap(R.id.tvShareApp).getDataString());

        // Once the market link and a Facebook activity taking text/plain sends are registered,
        // rating prefers the market link, and sharing sends the https store link straight to that
        // activity.
        handled("market://details?id=net.cyviren.imessage");
        ComponentName facebook = new ComponentName("com.facebook.katana",
                "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
        IntentFilter sharing = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(facebook, sharing);
        assertEquals("market://details?id=net.cyviren.imessage", tap(R.id.tvRateApp).getDataString());
        Intent share = tap(R.id.tvShareApp);
        assertEquals(facebook, share.getComponent());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://" + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensTheBrowserAndBackSlidesTheScreenOut() {
        open();
        Intent privacy = tap(R.id.tvprivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/privacy-policy", privacy.getDataString());

        // Back finishes the screen with move_left_in_activity entering and move_right_out_activity
        // leaving.
        tap(R.id.llBack);
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.move_left_in_activity, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.move_right_out_activity, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }
}
