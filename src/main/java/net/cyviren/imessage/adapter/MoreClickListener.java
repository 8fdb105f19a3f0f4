/*
 * Handles the More popup entry. It closes the popup, marks the long-pressed message for deletion
 * using the container tag's position, and redraws the list. It then asks the hosting
 * ActivityDetailSms to toggle the checkboxes; a context of any other type makes the cast throw
 * ClassCastException.
 */
package net.cyviren.imessage.adapter;

import android.view.View;

import net.cyviren.imessage.screens.ActivityDetailSms;

class MoreClickListener implements View.OnClickListener {

    final View container;

    final MessageAdapter messageAdapter;

    MoreClickListener(MessageAdapter messageAdapter, View container) {
        this.messageAdapter = messageAdapter;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        messageAdapter.popupMenu.dismiss();

        // mark the long-clicked message as selected
        messageAdapter.messages.get((int) container.getTag()).setCheckDelete(true);
        messageAdapter.notifyDataSetChanged();

        ((ActivityDetailSms) messageAdapter.context).toggleCheckBoxes();
    }
}
