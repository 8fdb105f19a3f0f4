/*
 * Self-rescheduling poll on the detail activity's handler: each run checks the shared polling flag
 * and, if it is set and a conversation item exists, starts a background reload whose result
 * DetailPollCallback applies.
 */
package net.cyviren.imessage.screens;

import android.os.AsyncTask;

import net.cyviren.imessage.sms.SmsLoadTask;
import net.cyviren.imessage.util.PreferenceUtils;

class DetailPollRunnable implements Runnable {
    final ActivityDetailSms detailActivity;

    DetailPollRunnable(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void run() {
        // Reload the conversation when the polling flag is set, then check again in 500 ms
        if (PreferenceUtils.isSmsComing(detailActivity) && detailActivity.smsItem != null) {
            SmsLoadTask loadTask = new SmsLoadTask(detailActivity, detailActivity.smsItem, null, new DetailPollCallback(this));
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // This repost runs whether or not a load started, so polling continues until the runnable
        // is removed from the handler.
        detailActivity.handler.postDelayed(this, 500);
    }
}
