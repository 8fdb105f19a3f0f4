/*
 * Routes each tap on a conversation row to one of two paths. In browse mode, it marks an unread
 * conversation as read, stores it as the activity's selectedItem and navigates to the detail
 * screen. Otherwise, it toggles the row's delete check. Either path changes the activity's shared
 * list state and then refreshes the adapter.
 */
package net.cyviren.imessage.screens;

import android.view.View;
import android.widget.AdapterView;

import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.navigation.DetailNavigator;
import net.cyviren.imessage.util.AppUtils;

/**
 * Handles taps on conversation rows; the behaviour depends on the activity's browseMode flag.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivity activity;

    ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.browseMode) {
            // The tap position is shifted down by one before indexing, so a tap at position 3
            // reads item 2.
            ItemSMS smsConversation = (ItemSMS) activity.conversationAdapter.getItem(i - 1);

            if (smsConversation.getRead().equals("0")) {
                try {
                    AppUtils.markSmsRead(activity, smsConversation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The local flag is set to read even when marking it through AppUtils throws, so
                // the row stops showing as unread either way.
                smsConversation.setRead("1");
                activity.conversationAdapter.notifyDataSetChanged();
            }

            activity.selectedItem = smsConversation;

            DetailNavigator.navigate("main_to_detail", activity);

        } else {
            if (activity.conversations.get(i - 1).isCheckDelete()) {
                activity.conversations.get(i - 1).setCheckDelete(false);
            } else {
                activity.conversations.get(i - 1).setCheckDelete(true);
            }
            activity.conversationAdapter.notifyDataSetChanged();
        }
    }
}
