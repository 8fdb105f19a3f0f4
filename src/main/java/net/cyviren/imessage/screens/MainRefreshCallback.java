/*
 * Applies a refreshed first page to the main screen. The shared list is cleared and refilled, a
 * new adapter is bound with the selection at position 1, the window advances by 30 and the
 * activity is reattached as scroll listener.
 */
package net.cyviren.imessage.screens;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.ConversationAdapter;
import net.cyviren.imessage.sms.PagedListCallback;
import net.cyviren.imessage.entities.ItemSMS;

class MainRefreshCallback implements PagedListCallback {
    final MainActivity mainActivity;

    MainRefreshCallback(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onPageLoaded(boolean refresh, ArrayList<ItemSMS> data,
                             boolean reachedEnd) {
        mainActivity.conversations.clear();
        mainActivity.newButton.setEnabled(true);
        mainActivity.conversations.addAll(data);
        mainActivity.hideProgress();
        mainActivity.conversationAdapter = new ConversationAdapter(mainActivity,
                mainActivity.conversations);
        mainActivity.listView.setAdapter(mainActivity.conversationAdapter);
        mainActivity.listView.setSelection(1);
        mainActivity.startIndex = mainActivity.startIndex + 30;
        mainActivity.endIndex = mainActivity.endIndex + 30;
        // This is needed because MainLoadMoreCallback detaches the listener once the last thread
        // has been reached.
        mainActivity.listView.setOnScrollListener(mainActivity);
    }
}
