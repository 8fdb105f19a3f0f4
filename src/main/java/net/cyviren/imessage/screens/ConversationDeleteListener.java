package net.cyviren.imessage.screens;

import android.net.Uri;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class ConversationDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {

    private final MainActivity activity;

    ConversationDeleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Returns true only when the provider deleted the thread and the list removal and the
        // refresh completed without throwing.
        boolean isDeleted;

        try {
            // Deletes the whole thread by its thread id, not a single message.
            Uri uriConversations = Uri.parse("content://sms/conversations/" + activity.conversations.get(position).getThreadId());
            // The row is removed only when the provider deleted rows, so a refused or failed
            // delete leaves the list unchanged.
            isDeleted = activity.getContentResolver().delete(uriConversations, null, null) > 0;
            if (isDeleted) {
                activity.conversations.remove(position);
                activity.conversationAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isDeleted = false;
        }

        return isDeleted;
    }

}
