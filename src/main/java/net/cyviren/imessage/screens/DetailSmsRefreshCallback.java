/*
 * Applies a refreshed conversation to the detail activity. It first hides both the loading view
 * and the sending progress, then binds a new adapter over the list and scrolls to the newest row.
 */
package net.cyviren.imessage.screens;

import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.MessageAdapter;
import net.cyviren.imessage.sms.SmsListCallback;
import net.cyviren.imessage.entities.ItemSMS;

class DetailSmsRefreshCallback implements SmsListCallback {
    final ActivityDetailSms detailActivity;

    DetailSmsRefreshCallback(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        detailActivity.loadingView.setVisibility(View.GONE);
        detailActivity.sendingProgress.setVisibility(View.GONE);
        detailActivity.smsList = data;
        detailActivity.adapter = new MessageAdapter(detailActivity,
                detailActivity.smsList);
        detailActivity.messageListView.setAdapter(detailActivity.adapter);
        // If selecting the last row, at count minus one, throws, the exception is logged and the
        // list stays bound.
        try {
            detailActivity.messageListView.setSelection(detailActivity.adapter.getCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
