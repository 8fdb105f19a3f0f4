/*
 * Shows one incoming message as a full-screen translucent overlay window. onCreate inflates the
 * popup, adds it to the WindowManager, loads the fonts and binds the views, and the fonts must
 * load first because bindViews applies them. onStartCommand fills the name, body and date from the
 * ItemSMS under "messageapp". A second start while the service runs reuses the same window and
 * replaces its texts. Every click path ends in stopSelf, and onDestroy then removes the overlay.
 * AlertLayoutListener reads mainLayout, containLayout and screenWidth, and writes alertHeight.
 */
package net.cyviren.imessage.myservice;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;

import net.cyviren.imessage.R;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.screens.ActivityDetailSms;
import net.cyviren.imessage.screens.SettingScreen;

public class ServiceAlertSms extends Service implements View.OnClickListener {
    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;
    private ImageView settingView;
    private TextView closeView, replyView;
    private ArrayList<String> themeColors;
    private TextView nameView, timeView;
    private EmojiconTextView smsView;
    View popupView;
    /**
     * Package-private so that AlertLayoutListener can measure mainLayout and resize containLayout.
     */
    RelativeLayout mainLayout, containLayout;
    private ItemSMS message;
    private Typeface boldTypeface, regularTypeface;
    /**
     * screenWidth is set in onCreate before bindViews registers the layout listener that reads it;
     * alertHeight is filled by that listener.
     */
    int screenWidth,alertHeight;
    private boolean checkFrag;

    /**
     * Both SMS receivers post their notification under id 100, which is the id passed here.
     */
    public void cancelNotification(Context ctx, int notifyId) {
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(notifyId);
    }

    public void bindViews(View v) {
        mainLayout = (RelativeLayout) v.findViewById(R.id.relMain);
        containLayout=(RelativeLayout)v.findViewById(R.id.relContain);
        nameView = (TextView) v.findViewById(R.id.tvName);
        timeView = (TextView) v.findViewById(R.id.tvTimePopUp);
        smsView = (EmojiconTextView) v.findViewById(R.id.tvSmsPopUp);
        closeView = (TextView) v.findViewById(R.id.tvClose);
        replyView = (TextView) v.findViewById(R.id.tvReply);
        settingView = (ImageView) v.findViewById(R.id.btnSetting);
        // The listener fires on a later layout pass of the added window and removes itself after
        // its first run.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AlertLayoutListener(this));
        nameView.setTypeface(boldTypeface);
        closeView.setTypeface(boldTypeface);
        replyView.setTypeface(boldTypeface);
        smsView.setTypeface(regularTypeface);
        closeView.setOnClickListener(this);
        replyView.setOnClickListener(this);
        // A tap on the background area dismisses the popup; the close and reply texts and the
        // settings icon have their own branches.
        mainLayout.setOnClickListener(this);
        settingView.setOnClickListener(this);
        settingView.setColorFilter(Color.parseColor("#0061ed"));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Close clears the SMS-coming flag, marks the message read and removes the notification. A
        // mark-read failure is only printed, so the popup still closes.
        if (v == closeView) {
            PreferenceUtils.setSmsComing(ServiceAlertSms.this, false);
            try {
                AppUtils.markSmsRead(ServiceAlertSms.this, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cancelNotification(ServiceAlertSms.this, 100);
            stopSelf();
        } else if (v == replyView) {
            PreferenceUtils.setSmsComing(ServiceAlertSms.this, false);
            try {
                AppUtils.markSmsRead(ServiceAlertSms.this, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cancelNotification(ServiceAlertSms.this, 100);
            // stopSelf does not end this method, so the activity below still starts with the
            // message, including the thread id refreshed in onStartCommand.
            stopSelf();
            Intent intent = new Intent(ServiceAlertSms.this, ActivityDetailSms.class);
            intent.putExtra("messageapp", message);
            intent.putExtra("checkFrag", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (v == mainLayout) {
            // This path only closes the popup: the message stays unread, the notification stays,
            // and the SMS-coming flag stays true.
            stopSelf();
        } else if (v == settingView) {
            // Like the background tap, this leaves the message and the notification untouched
            // before opening the settings screen.
            stopSelf();
            Intent intent = new Intent(ServiceAlertSms.this, SettingScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        popupView = View.inflate(this, R.layout.layout_popup_send_sms, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        // Full-screen translucent overlay placed in the centre.
        windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.CENTER;
        // A TYPE_PHONE window needs the app to hold the permission to draw over other apps.
        // FLAG_NOT_FOCUSABLE keeps key focus away from this window.
        windowManager.addView(popupView, windowParams);
        themeColors = AppUtils.getThemeColors();
        boldTypeface = AppUtils.loadTypeface(ServiceAlertSms.this,
                "ROBOTO-BOLD.TTF");
        regularTypeface = AppUtils.loadTypeface(ServiceAlertSms.this,
                "ROBOTO.TTF");
        bindViews(popupView);
    }

    @Override
    public void onDestroy() {
        // Undoes the addView made in onCreate, so every created service takes its overlay down
        // when it stops.
        windowManager.removeView(popupView);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // With a null intent this call throws and the exception is caught, so message keeps
            // its earlier value; the intent check below covers that case.
            message = intent.getParcelableExtra("messageapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A restart after the process died brings no intent, and a start without a message has
        // nothing to show: the popup closes and is not restarted.
        if (intent == null || message == null) {
            // stopSelf(startId) stops the service only if no newer start has arrived since this
            // one.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        checkFrag = intent.getBooleanExtra("checkFrag", false);
        // The thread id is looked up again from the number and replaces any value the receiver
        // set. This lookup is not in a try block.
        message.setThreadId(AppUtils.getThreadId(this, message.getNumber()));
        nameView.setText(message.getName());
        smsView.setText(message.getBody());
        timeView.setText(message.getDate());
        // Service's default return is START_STICKY, so after the process is killed the system may
        // restart the service with a null intent, which the check above closes.
        return super.onStartCommand(intent, flags, startId);
    }
}
