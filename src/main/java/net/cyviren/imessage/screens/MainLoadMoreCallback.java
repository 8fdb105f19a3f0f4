/*
 * Appends the next page of conversation threads to the main list, keeping the existing adapter and
 * notifying it, then advances the load window and hides the progress and loading views.
 */
package net.cyviren.imessage.screens;

import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.sms.PagedListCallback;
import net.cyviren.imessage.entities.ItemSMS;

class MainLoadMoreCallback implements PagedListCallback {
    final MainActivity mainActivity;

    MainLoadMoreCallback(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onPageLoaded(boolean refresh, ArrayList<ItemSMS> data,
                             boolean reachedEnd) {
        mainActivity.newButton.setEnabled(true);
        mainActivity.conversations.addAll(data);
        mainActivity.hideProgress();
        mainActivity.conversationAdapter.notifyDataSetChanged();
        // Both bounds move by the page size of 30; for example, a window of 31 to 60 becomes 61 to
        // 90 for the next load.
        mainActivity.startIndex = mainActivity.startIndex + 30;
        mainActivity.endIndex = mainActivity.endIndex + 30;
        mainActivity.loadingView.setVisibility(View.GONE);
        // Once the window lies past the last thread the scroll listener is removed, which stops
        // further page loads.
        if (reachedEnd == true) {
            mainActivity.listView.setOnScrollListener(null);
        }
    }
}
