/*
 * Receives the conversation reloaded by DetailPollRunnable. It clears the shared polling flag,
 * replaces the activity's list and adapter, scrolls to the newest row and marks the last message
 * read.
 */
package net.cyviren.imessage.screens;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.MessageAdapter;
import net.cyviren.imessage.sms.SmsListCallback;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;
import net.cyviren.imessage.entities.ItemSMS;

class DetailPollCallback implements SmsListCallback {
    final DetailPollRunnable detailPoller;

    DetailPollCallback(DetailPollRunnable poller) {
        detailPoller = poller;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        // With the flag cleared, the next 500 ms poll tick skips the reload until something sets
        // the flag again.
        PreferenceUtils.setSmsComing(detailPoller.detailActivity, false);
        detailPoller.detailActivity.smsList = data;
        detailPoller.detailActivity.adapter = new MessageAdapter(
                detailPoller.detailActivity, detailPoller.detailActivity.smsList);
        detailPoller.detailActivity.messageListView.setAdapter(detailPoller.detailActivity.adapter);
        detailPoller.detailActivity.messageListView.setSelection(detailPoller.detailActivity.adapter
                .getCount() - 1);
        try {
            // On an empty list get(-1) throws; the catch logs it and nothing is marked read.
            ItemSMS lastMessage = detailPoller.detailActivity.smsList.get(detailPoller.detailActivity.smsList.size() - 1);
            AppUtils.markSmsRead(detailPoller.detailActivity, lastMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
