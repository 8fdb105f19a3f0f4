/*
 * Applies the first page reloaded by MainPollRunnable. It clears the shared polling flag, replaces
 * the conversation list, binds a new adapter, moves the selection to position 1, advances the
 * window and reattaches the activity as scroll listener.
 */
package net.cyviren.imessage.screens;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.ConversationAdapter;
import net.cyviren.imessage.sms.PagedListCallback;
import net.cyviren.imessage.util.PreferenceUtils;
import net.cyviren.imessage.entities.ItemSMS;

class MainPollCallback implements PagedListCallback {
    final MainPollRunnable mainPoller;

    MainPollCallback(MainPollRunnable poller) {
        this.mainPoller = poller;
    }

    @Override
    public void onPageLoaded(boolean refresh, ArrayList<ItemSMS> data,
                             boolean reachedEnd) {
        mainPoller.mainActivity.conversations.clear();
        PreferenceUtils.setSmsComing(mainPoller.mainActivity, false);
        mainPoller.mainActivity.conversations.addAll(data);
        mainPoller.mainActivity.hideProgress();
        mainPoller.mainActivity.conversationAdapter = new ConversationAdapter(mainPoller.mainActivity,
                mainPoller.mainActivity.conversations);
        mainPoller.mainActivity.listView.setAdapter(mainPoller.mainActivity.conversationAdapter);
        mainPoller.mainActivity.listView.setSelection(1);
        // MainPollRunnable resets the window to 1 to 30 before loading, so after this the next
        // page request covers 31 to 60.
        mainPoller.mainActivity.startIndex = mainPoller.mainActivity.startIndex + 30;
        mainPoller.mainActivity.endIndex = mainPoller.mainActivity.endIndex + 30;
        // Reattaching restores paging even after MainLoadMoreCallback removed the listener at the
        // end of the list.
        mainPoller.mainActivity.listView.setOnScrollListener(mainPoller.mainActivity);
    }
}
