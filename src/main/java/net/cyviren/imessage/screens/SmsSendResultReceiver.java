/*
 * Broadcast receiver for the send result of an SMS sent from the detail activity. It hides the
 * sending progress and maps the result code to a short toast: success, or one of four SmsManager
 * failure kinds.
 */
package net.cyviren.imessage.screens;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

import net.cyviren.imessage.R;

class SmsSendResultReceiver extends BroadcastReceiver {
    final ActivityDetailSms detailActivity;

    SmsSendResultReceiver(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any result ends the send, so the sending spinner hides. Result codes not listed here,
        // such as other SmsManager errors, show no toast.
        detailActivity.sendingProgress.setVisibility(View.GONE);
        // RESULT_OK here reports that sending succeeded. The delivery outcome arrives as a
        // separate broadcast, which DetailDeliveredReceiver handles.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(
                        detailActivity.getBaseContext(),
                        R.string.item_sms_send,
                        Toast.LENGTH_SHORT).show();
                break;
            // Each failure case shows its own string resource, so a user can tell a generic
            // failure from no service, a null PDU or the radio being off.
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(
                        detailActivity.getBaseContext(),
                        R.string.generic_failure,
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(
                        detailActivity.getBaseContext(),
                        R.string.no_service,
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(
                        detailActivity.getBaseContext(),
                        R.string.null_pdu,
                        Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(
                        detailActivity.getBaseContext(),
                        R.string.radio_off,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
