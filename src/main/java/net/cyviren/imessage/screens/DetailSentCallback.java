/*
 * Finishes the path started by DetailDeliveredReceiver: when the reloaded conversation arrives, it
 * hides the loading view, binds a new adapter over the fresh list and scrolls to the last message.
 */
package net.cyviren.imessage.screens;

import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.MessageAdapter;
import net.cyviren.imessage.sms.SmsListCallback;
import net.cyviren.imessage.entities.ItemSMS;

class DetailSentCallback implements SmsListCallback {
    final DetailDeliveredReceiver detailReceiver;

    DetailSentCallback(DetailDeliveredReceiver receiver) {
        detailReceiver = receiver;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        detailReceiver.detailActivity.loadingView.setVisibility(View.GONE);
        detailReceiver.detailActivity.smsList = data;
        detailReceiver.detailActivity.adapter = new MessageAdapter(
                detailReceiver.detailActivity, detailReceiver.detailActivity.smsList);
        detailReceiver.detailActivity.messageListView
                .setAdapter(detailReceiver.detailActivity.adapter);
        // Count minus one targets the newest row, for example 12 messages select position 11; any
        // exception from the selection is only logged and the adapter stays bound.
        try {
            detailReceiver.detailActivity.messageListView
                    .setSelection(detailReceiver.detailActivity.adapter
                            .getCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
