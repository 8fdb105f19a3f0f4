/*
 * Handles an incoming SMS broadcast. It first alerts according to the ringer mode: in normal mode
 * it plays sound if the sound preference allows, in vibrate mode it vibrates, and in silent mode
 * it does nothing. It then flags an SMS as coming, decodes the PDU parts, writes the joined text
 * to the SMS store and builds an ItemSMS. Only when the app is not running does it post a
 * notification, and, if the popup preference is on, start ServiceAlertSms with the item under
 * "messageapp". Tapping the notification goes through BroadrecivertOpen, which reads the "itemSms"
 * extra set here.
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

public class ReceiverNewMessage extends BroadcastReceiver {

    public ReceiverNewMessage() {
    }

    /**
     * Posts under id 100, so each new message replaces the previous notification, and
     * ServiceAlertSms cancels this same id when its popup is closed or answered.
     */
    public void showNotification(Context context, ItemSMS item) {
        Intent intent = new Intent(context, BroadrecivertOpen.class);
        intent.putExtra("itemSms", item);
        intent.putExtra("checkFrag", true);
        // Request code 0 means every notification reuses one PendingIntent, and FLAG_UPDATE_CURRENT
        // gives it the newest message's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel dismisses the notification when it is tapped; the notification shows the
        // contact name as title and the joined text as body.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_notify)
                .setContentTitle(item.getName())
                .setContentText(item.getBody()).setContentIntent(pendingIntent)
                .setAutoCancel(true).getNotification();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);

    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Each ringer mode gets at most one alert, and silent mode gets none.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (PreferenceUtils.isSoundEnabled(mContext)) {
                AppUtils.playSound(mContext, "messageapp.mp3");
            }
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // The argument is in milliseconds, so this vibrates for two seconds.
            vibrator.vibrate(2000);
        }
        Bundle bundle = intent.getExtras();
        // Set before parsing, so the flag is true even when the broadcast carries no parts;
        // ServiceAlertSms sets it back to false on close or reply.
        PreferenceUtils.setSmsComing(mContext, true);
        try {
            if (bundle != null) {
                // The "pdus" extra holds one byte array per part of the message.
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                if (pdusObj != null) {
                    String message = "";
                    for (Object anObj : pdusObj) {
                        // The parts of one long SMS come in one broadcast: their texts are joined,
                        // and the message is stored and shown once, at its last part.
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) anObj);
                        message += sms.getDisplayMessageBody();
                        if (anObj != pdusObj[pdusObj.length - 1]) {
                            continue;
                        }
                        // The store write happens before the app-running check, so the message is
                        // saved even while the app is in use.
                        AppUtils.insertReceivedSms(mContext.getContentResolver(), sms, message);
                        // The sender address and the ids are taken from the last part.
                        String number = sms.getDisplayOriginatingAddress();
                        ItemSMS item = new ItemSMS();
                        long inbox_id = AppUtils.getInboxId(mContext, number);
                        item.setId(String.valueOf(inbox_id));
                        // A failed thread-id lookup is only printed, so the item is still built
                        // and shown, with no thread id set.
                        try {
                            item.setThreadId(AppUtils.getThreadId(mContext, number));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        item.setBody(message);
                        item.setNumber(number);
                        item.setName(AppUtils.getContactName(mContext, number));
                        // The date is the device clock at receipt, not a timestamp read from the
                        // SMS.
                        item.setDate(AppUtils.formatSmsDate(String.valueOf(System.currentTimeMillis())));
                        // When the app is running, no notification or popup is made; only the
                        // sound, the flag and the store write remain.
                        if (!PreferenceUtils.isAppRunning(mContext)) {
                            showNotification(mContext, item);
                            if (PreferenceUtils.isPopUpEnabled(mContext)) {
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
        } catch (Exception e) {
            // Any failure in decoding, storing or looking up ends the handling here, after the
            // sound or vibration has already run.
            e.printStackTrace();
        }
    }
}
