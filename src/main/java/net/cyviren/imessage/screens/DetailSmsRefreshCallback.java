package net.cyviren.imessage.screens;

import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.adapters.MessageAdapter;
import net.cyviren.imessage.tasks.SmsListCallback;
import net.cyviren.imessage.entities.ItemSMS;

/**
 * Rebuilds the message list after a refresh and hides the loading view.
 */
class DetailSmsRefreshCallback implements SmsListCallback {
    final ActivityDetailSms detailActivity;

    DetailSmsRefreshCallback(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void onListLoaded(ArrayList<ItemSMS> data) {
        // Hidden first so it clears even if the scroll below fails.
        detailActivity.loadingView.setVisibility(View.GONE);
        detailActivity.messages = data;
        detailActivity.messageAdapter = new MessageAdapter(detailActivity,
                detailActivity.messages);
        detailActivity.messageList.setAdapter(detailActivity.messageAdapter);
        // Scrolling to the last item is guarded so an empty or odd list does not crash the screen.
        try {
            detailActivity.messageList.setSelection(detailActivity.messageAdapter.getCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
