/*
 * Handles an SMS broadcast in the same steps as ReceiverNewMessage, with these differences: sound
 * plays in normal ringer mode whatever the sound preference, only the SMS_RECEIVED action is
 * parsed, and nothing is written to the SMS store. The popup starts whenever the app is not
 * running, whatever the popup preference. Its notification uses the same id 100 and the same
 * request-code-0 PendingIntent to BroadrecivertOpen, so the notifications of the two receivers
 * replace each other.
 */
package net.cyviren.imessage.myservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.telephony.SmsMessage;

import net.cyviren.imessage.R;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;
import net.cyviren.imessage.entities.ItemSMS;

public class SmsReciver extends BroadcastReceiver {

    public SmsReciver() {
    }

    /**
     * With no auto-cancel, a tap leaves this notification in place; it goes away only when
     * ServiceAlertSms cancels id 100 or a later notification replaces it.
     */
    public void showNotification(Context context, ItemSMS item) {
        Intent intent = new Intent(context, BroadrecivertOpen.class);
        intent.putExtra("itemSms", item);
        intent.putExtra("checkFrag", true);
        // This matches ReceiverNewMessage's request code and target, so both receivers share one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives it the newest item.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_notify)
                .setContentTitle(item.getName())
                .setContentText(item.getBody()).setContentIntent(pendingIntent)
                .getNotification();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);

    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // No preference is checked here, so in normal ringer mode the sound always plays.
            AppUtils.playSound(mContext, "messageapp.mp3");

        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(2000);
        }
        // The sound or vibration above has already run for any action this receiver gets; only
        // SMS_RECEIVED goes on to flag and parse.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            PreferenceUtils.setSmsComing(mContext, true);
            Bundle bundle = intent.getExtras();
            Object[] pdusObj = (Object[]) bundle.get("pdus");
            if (pdusObj != null) {
                String message = "";
                for (Object anObj : pdusObj) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) anObj);
                    // The parts of one long SMS are joined and shown once, at the last part.
                    message += sms.getDisplayMessageBody();
                    if (anObj != pdusObj[pdusObj.length - 1]) {
                        continue;
                    }
                    // The sender address and the ids come from the last part, once all parts have
                    // been joined.
                    String number = sms.getDisplayOriginatingAddress();
                    ItemSMS item = new ItemSMS();
                    long inbox_id = AppUtils.getInboxId(mContext, number);
                    item.setId(String.valueOf(inbox_id));
                    try {
                        // A failed thread-id lookup is only printed, and the item is built without
                        // a thread id.
                        item.setThreadId(AppUtils.getThreadId(mContext, number));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.setBody(message);
                    item.setNumber(number);
                    item.setName(AppUtils.getContactName(mContext, number));
                    // The date is the device clock at receipt, not a timestamp read from the SMS.
                    item.setDate(AppUtils.formatSmsDate(String.valueOf(System.currentTimeMillis())));
                    // The notification and popup appear only when the app is not running.
                    // ServiceAlertSms then shows the item and refreshes its thread id.
                    if (!PreferenceUtils.isAppRunning(mContext)) {
                        showNotification(mContext, item);
                        Intent intentPopUp = new Intent(mContext, ServiceAlertSms.class);
                        intentPopUp.putExtra("messageapp", item);
                        intentPopUp.putExtra("checkFrag", true);
                        intentPopUp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentPopUp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startService(intentPopUp);
                    }
                }
            }

        }
    }
}
