/*
 * Reacts to the result code of a broadcast for a message sent from the detail screen. On success
 * it hides the loading view, restarts the activity's pending runnable after 100 ms, recomputes the
 * thread id from the item's number and reloads the conversation in the background, with
 * DetailSentCallback rebinding the list. On cancellation it only hides the loading view.
 */
package net.cyviren.imessage.screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import net.cyviren.imessage.sms.SmsLoadTask;
import net.cyviren.imessage.util.AppUtils;

/**
 * Handles the delivery-status broadcast for an outgoing SMS.
 */
class DetailDeliveredReceiver extends BroadcastReceiver {
    final ActivityDetailSms detailActivity;

    DetailDeliveredReceiver(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Result codes other than OK and CANCELED match no case, so nothing changes and the
        // loading view stays as it is.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                detailActivity.loadingView.setVisibility(View.GONE);
                // Removing before posting leaves exactly one queued copy of the runnable at this
                // point, so repeated broadcasts don't stack runs.
                detailActivity.handler.removeCallbacks(detailActivity.pendingRunnable);
                detailActivity.handler.postDelayed(detailActivity.pendingRunnable, 100);
                // The thread id is reset from the recipient number before the load task below
                // reads smsItem.
                detailActivity.smsItem.setThreadId(AppUtils.getThreadId(
                        detailActivity, detailActivity.smsItem.getNumber()));
                SmsLoadTask loadTask = new SmsLoadTask(detailActivity,
                        detailActivity.smsItem, null, new DetailSentCallback(this));
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case Activity.RESULT_CANCELED:
                detailActivity.loadingView.setVisibility(View.GONE);
                break;
        }
    }
}
