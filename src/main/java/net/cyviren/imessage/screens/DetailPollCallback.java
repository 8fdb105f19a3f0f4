package net.cyviren.imessage.screens;

import java.util.ArrayList;

import net.cyviren.imessage.adapters.MessageAdapter;
import net.cyviren.imessage.tasks.SmsListCallback;
import net.cyviren.imessage.utils.AppUtils;
import net.cyviren.imessage.utils.PreferenceUtils;
import net.cyviren.imessage.entities.ItemSMS;

/**
 * Applies a polled reload: clears the polling flag, rebuilds the list, scrolls to the end and
 * marks the last message read.
 */
class DetailPollCallback implements SmsListCallback {
    final DetailPollRunnable detailPoller;

    DetailPollCallback(DetailPollRunnable poller) {
        detailPoller = poller;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        // Cleared first so the next 500 ms tick does not start another load for the same change.
        PreferenceUtils.setPolling(detailPoller.detailActivity, false);
        detailPoller.detailActivity.messages = data;
        detailPoller.detailActivity.messageAdapter = new MessageAdapter(
                detailPoller.detailActivity, detailPoller.detailActivity.messages);
        detailPoller.detailActivity.messageList.setAdapter(detailPoller.detailActivity.messageAdapter);
        detailPoller.detailActivity.messageList.setSelection(detailPoller.detailActivity.messageAdapter
                .getCount() - 1);
        try {
            // On an empty list size() - 1 is -1 and get throws; the catch turns that into a
            // skipped mark-read.
            ItemSMS lastMessage = detailPoller.detailActivity.messages.get(detailPoller.detailActivity.messages.size() - 1);
            AppUtils.markRead(detailPoller.detailActivity, lastMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
