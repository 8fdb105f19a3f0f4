package net.cyviren.imessage.screens;

import android.net.Uri;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.i;

class ConversationDeleteListener implements i {

    private final MainActivity activity;

    ConversationDeleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(int position, SwipeMenu menu, int index) {
        // Returns true only when the provider delete, the list removal and the refresh all
        // completed without throwing.
        boolean isDeleted;

        try {
            // Deletes the whole thread by its thread id, not a single message.
            Uri uriConversations = Uri.parse("content://sms/conversations/" + activity.conversations.get(position).getThreadId());
            activity.getContentResolver().delete(uriConversations, null, null);
            // The row is removed only after the provider delete has returned, so a failed delete
            // leaves the list unchanged.
            activity.conversations.remove(position);
            activity.conversationAdapter.notifyDataSetChanged();
            isDeleted = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            isDeleted = false;
        }

        return isDeleted;
    }

}
