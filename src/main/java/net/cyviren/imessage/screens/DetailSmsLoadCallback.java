/*
 * Applies a loaded conversation to the detail activity: it stores the list, builds and binds a new
 * adapter over it, and scrolls to the final row.
 */
package net.cyviren.imessage.screens;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.MessageAdapter;
import net.cyviren.imessage.sms.SmsListCallback;
import net.cyviren.imessage.entities.ItemSMS;

class DetailSmsLoadCallback implements SmsListCallback {
    final ActivityDetailSms detailActivity;

    DetailSmsLoadCallback(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        detailActivity.smsList = data;
        detailActivity.adapter = new MessageAdapter(detailActivity,
                detailActivity.smsList);
        detailActivity.messageListView.setAdapter(detailActivity.adapter);
        // This selection has no try around it, unlike in the refresh and sent callbacks.
        detailActivity.messageListView.setSelection(detailActivity.adapter.getCount() - 1);
    }
}
