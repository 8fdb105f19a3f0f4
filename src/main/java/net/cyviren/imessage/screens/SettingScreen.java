/*
 * Settings activity that loads three on/off preferences into switches, writes each one back as it
 * changes, and offers actions to request default SMS app status, rate or share the app, and open a
 * privacy page. Switch changes reach onCheckedChanged and row or label taps reach onClick. Tapping
 * a row flips both the stored preference and the matching switch, and the switch's listener then
 * writes the same value again. onCreate must set the layout before initViews, because initViews
 * looks up every view by id.
 */
package net.cyviren.imessage.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

import net.cyviren.imessage.R;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;

public class SettingScreen extends AppCompatActivity implements OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ArrayList<Integer> themeIds;
    private ArrayList<String> themeColors;
    /**
     * Two typefaces, loaded once in initViews: bold goes on the title and section headings,
     * regular on the other labels.
     */
    private Typeface regularTypeface, boldTypeface;
    private LinearLayout backLayout;
    private ImageView backButton;
    private TextView backLabel, titleLabel;
    private RelativeLayout themeLayout, defaultLayout, popupLayout, soundLayout;
    private RelativeLayout topLayout;
    private TextView smsThemeLabel, defaultLabel, popupLabel;
    private TextView soundLabel, otherSettingLabel;
    /**
     * These switches mirror the popup, sound and default-emoji preferences, and this activity is
     * their checked-change listener.
     */
    private SwitchButton popupSwitch, soundSwitch, emojiSwitch;
    private TextView smsSettingLabel;
    private LinearLayout rateLayout;
    private TextView rateLabel, privacyLabel, shareLabel;
    private TextView chooseThemeLabel;


    /**
     * Looks up every view in the layout set by onCreate, registers this activity as the click and
     * checked-change listener, and applies the fonts. Calling it before setContentView would make
     * findViewById return null and the listener calls below throw.
     */
    private void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.frTop);
        backLayout = (LinearLayout) findViewById(R.id.llBack);
        themeLayout = (RelativeLayout) findViewById(R.id.relTheme);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backLabel = (TextView) findViewById(R.id.tvBack);
        titleLabel = (TextView) findViewById(R.id.tvTitle);
        smsSettingLabel = (TextView) findViewById(R.id.tvSmsSetting);
        defaultLayout = (RelativeLayout) findViewById(R.id.relDefault);
        defaultLabel = (TextView) findViewById(R.id.tvDefault);
        popupLayout = (RelativeLayout) findViewById(R.id.relPopupSms);
        popupLabel = (TextView) findViewById(R.id.tvPopupSms);
        popupSwitch = (SwitchButton) findViewById(R.id.cbPopup);
        soundLayout = (RelativeLayout) findViewById(R.id.relSound);
        soundLabel = (TextView) findViewById(R.id.tvSound);
        soundSwitch = (SwitchButton) findViewById(R.id.cbSound);
        emojiSwitch = (SwitchButton) findViewById(R.id.cbEmoji);
        otherSettingLabel = (TextView) findViewById(R.id.tvOtherSetting);
        rateLayout = (LinearLayout) findViewById(R.id.llRateApp);
        rateLabel = (TextView) findViewById(R.id.tvRateApp);
        privacyLabel = (TextView) findViewById(R.id.tvprivacy);
        shareLabel = (TextView) findViewById(R.id.tvShareApp);
        chooseThemeLabel = (TextView) findViewById(R.id.tvChooseTheme);
        smsThemeLabel = (TextView) findViewById(R.id.tvSmsTheme);
        // Listeners are attached before onCreate applies the saved switch states, so any
        // setChecked call there that changes a switch also reaches onCheckedChanged and stores the
        // same value back.
        popupSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        emojiSwitch.setOnCheckedChangeListener(this);
        defaultLayout.setOnClickListener(this);
        popupLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Rate, share and privacy respond to taps on their labels only; the other actions respond
        // to taps on whole rows.
        rateLabel.setOnClickListener(this);
        shareLabel.setOnClickListener(this);
        privacyLabel.setOnClickListener(this);
        themeLayout.setOnClickListener(this);

        // Both fonts are loaded by file name through AppUtils.loadTypeface.
        boldTypeface = AppUtils.loadTypeface(this, "ROBOTO-BOLD.TTF");
        regularTypeface = AppUtils.loadTypeface(this, "ROBOTO.TTF");
        titleLabel.setTypeface(boldTypeface);
        backLabel.setTypeface(regularTypeface);
        defaultLabel.setTypeface(regularTypeface);
        shareLabel.setTypeface(regularTypeface);
        rateLabel.setTypeface(regularTypeface);
        privacyLabel.setTypeface(regularTypeface);
        popupLabel.setTypeface(regularTypeface);
        soundLabel.setTypeface(regularTypeface);
        otherSettingLabel.setTypeface(boldTypeface);
        smsSettingLabel.setTypeface(boldTypeface);
        smsThemeLabel.setTypeface(boldTypeface);
        chooseThemeLabel.setTypeface(regularTypeface);
    }

    /**
     * Builds a store link from this app's package name and tries to send it as plain text through
     * a named share activity in the Facebook app. If that launch throws, it opens the web sharer
     * URL with the link in a browser instead.
     */
    private void shareApp() {
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent shareIntent = new Intent();
        try {
            // setClassName targets one exact component, so if no such activity is installed,
            // startActivity throws ActivityNotFoundException and control goes to the catch.
            shareIntent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
            startActivity(shareIntent);
        } catch (Exception e) {
            // Facebook app not available: fall back to the web sharer
            shareIntent = new Intent(Intent.ACTION_SEND);
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
                    + storeLink;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl)));
        }
    }

    private void refresh() {

    }

    /**
     * Opens the store page for the given package, first through the market: scheme and, when
     * nothing handles that scheme, through the web store URL.
     */
    public void openMarket(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    /**
     * Stores the new state of whichever of the three switches changed; the buttons are told apart
     * by identity, and any other button is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == popupSwitch) {
            PreferenceUtils.setPopUpEnabled(this, isChecked);
        } else if (buttonView == soundSwitch) {
            PreferenceUtils.setSoundEnabled(this, isChecked);
        } else if (buttonView == emojiSwitch) {
            PreferenceUtils.setDefaultEmoji(this, isChecked);
        }
    }

    /**
     * Dispatches taps by comparing the view with the stored fields; the else-if chain runs at most
     * one branch per tap, and a view that matches none does nothing.
     */
    @Override
    public void onClick(View view) {
        // On KitKat and later this asks the system to make this app the default SMS app, unless it
        // already is; older versions and any failure show the noty_defaut message.
        if (view == defaultLayout) {
            String myPackageName = getPackageName();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // equals is called directly on the lookup result, so a null result throws, and
                    // the catch below shows the message.
                    boolean isDefaultSmsApp = Telephony.Sms
                            .getDefaultSmsPackage(this).equals(myPackageName);
                    if (!isDefaultSmsApp) {
                        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
                                myPackageName);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(
                            this,
                            this.getResources().getString(R.string.noty_defaut),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(
                        this,
                        this.getResources().getString(R.string.noty_defaut),
                        Toast.LENGTH_SHORT).show();
            } catch (NoSuchMethodError e) {
                // NoSuchMethodError is an Error, not an Exception, so the earlier catch misses it;
                // this catch covers a runtime where the Telephony method is missing.
                e.printStackTrace();
                Toast.makeText(
                        this,
                        this.getResources().getString(R.string.noty_defaut),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (view == popupLayout) {
            // The row toggles from the stored preference, not from the switch's state. setChecked
            // then fires onCheckedChanged, which stores the same value once more.
            if (PreferenceUtils.isPopUpEnabled(this)) {
                PreferenceUtils.setPopUpEnabled(this, false);
                popupSwitch.setChecked(false);
            } else {
                PreferenceUtils.setPopUpEnabled(this, true);
                popupSwitch.setChecked(true);
            }
        } else if (view == soundLayout) {
            // Same toggle as the popup row, applied to the sound preference and its switch.
            if (PreferenceUtils.isSoundEnabled(this)) {
                PreferenceUtils.setSoundEnabled(this, false);
                soundSwitch.setChecked(false);
            } else {
                PreferenceUtils.setSoundEnabled(this, true);
                soundSwitch.setChecked(true);
            }
        } else if (view == backLayout) {
            // The transition override has to come right after finish to apply to this exit.
            finish();
            overridePendingTransition(R.anim.move_left_in_activity,
                    R.anim.move_right_out_activity);
        } else if (view == rateLabel) {
            openMarket(getPackageName());
        } else if (view == shareLabel) {
            shareApp();
        } else if (view == themeLayout) {
            // Despite the row's name, this toggles the default-emoji preference and the emoji
            // switch.
            if (PreferenceUtils.isDefaultEmoji(this)) {
                PreferenceUtils.setDefaultEmoji(this, false);
                emojiSwitch.setChecked(false);
            } else {
                PreferenceUtils.setDefaultEmoji(this, true);
                emojiSwitch.setChecked(true);
            }
        } else if (view == privacyLabel) {
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.setData(Uri.parse("https://privacy.example/privacy-policy"));
            startActivity(browser);
        }
    }

    /**
     * Sets the layout, loads the theme colors and drawable ids, then builds the views and checks
     * each switch whose preference is on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
        themeColors = AppUtils.getThemeColors();
        themeIds = AppUtils.getThemeDrawableIds();

        initViews();
        // Only the true case is applied here, so a false preference relies on the switch starting
        // unchecked in the layout.
        if (PreferenceUtils.isPopUpEnabled(this)) {
            popupSwitch.setChecked(true);
        }
        if (PreferenceUtils.isSoundEnabled(this)) {
            soundSwitch.setChecked(true);
        }
        if (PreferenceUtils.isDefaultEmoji(this)) {
            emojiSwitch.setChecked(true);
        }
    }

    /**
     * refresh runs on every return to the foreground, including the first start right after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}
