/*
 * Applies the first page of conversation threads to the main screen. It replaces the shared list's
 * contents, builds and binds a new adapter, shows the list, advances the load window by 30 and
 * registers the activity as scroll listener, so further pages can load.
 */
package net.cyviren.imessage.screens;

import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.adapter.ConversationAdapter;
import net.cyviren.imessage.sms.PagedListCallback;
import net.cyviren.imessage.entities.ItemSMS;

class MainPageLoadCallback implements PagedListCallback {
    final MainActivity mainActivity;

    MainPageLoadCallback(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onPageLoaded(boolean refresh, ArrayList<ItemSMS> data,
                             boolean reachedEnd) {
        // Clearing before adding keeps earlier rows from appearing twice when this runs again.
        mainActivity.conversations.clear();
        mainActivity.newButton.setEnabled(true);
        mainActivity.conversations.addAll(data);
        mainActivity.hideProgress();
        mainActivity.conversationAdapter = new ConversationAdapter(mainActivity,
                mainActivity.conversations);
        mainActivity.listView.setAdapter(mainActivity.conversationAdapter);
        mainActivity.listView.setVisibility(View.VISIBLE);
        mainActivity.startIndex = mainActivity.startIndex + 30;
        mainActivity.endIndex = mainActivity.endIndex + 30;
        mainActivity.listView.setOnScrollListener(mainActivity);
    }
}
