package net.cyviren.imessage.screens;

import java.util.ArrayList;

import net.cyviren.imessage.adapters.MessageAdapter;
import net.cyviren.imessage.tasks.SmsListCallback;
import net.cyviren.imessage.entities.ItemSMS;

/**
 * Fills the conversation list once messages are loaded and scrolls to the newest entry.
 */
class DetailSmsLoadCallback implements SmsListCallback {
    final ActivityDetailSms detailActivity;

    DetailSmsLoadCallback(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        detailActivity.messages = data;
        detailActivity.messageAdapter = new MessageAdapter(detailActivity,
                detailActivity.messages);
        detailActivity.messageList.setAdapter(detailActivity.messageAdapter);
        // With an empty list this selects position -1.
        detailActivity.messageList.setSelection(detailActivity.messageAdapter.getCount() - 1);
    }
}
