/*
 * Handles the Copy entry of the popup built by MessageAdapter.showItemMenu. It closes the popup,
 * then copies the body of the message whose position is stored as the row container's tag.
 */
package net.cyviren.imessage.adapter;

import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final View container;

    final MessageAdapter messageAdapter;

    CopyClickListener(MessageAdapter messageAdapter, View container) {
        this.messageAdapter = messageAdapter;
        this.container = container;
    }

    /**
     * container is the row; its tag is the message position.
     */
    @Override
    public void onClick(View view) {
        messageAdapter.popupMenu.dismiss();
        messageAdapter.copyToClipboard(messageAdapter.context, messageAdapter.messages
                .get((int) container.getTag()).getBody());
    }
}
