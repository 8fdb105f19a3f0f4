/*
 * In selection mode, a tap on a coming row's container flips the delete mark of the message at the
 * position in the checkbox tag and redraws the list. Outside selection mode the tap is ignored.
 */
package net.cyviren.imessage.adapter;

import android.view.View;

class ComingClickListener implements View.OnClickListener {

    final MessageAdapter messageAdapter;

    final ComingViewHolder comingViewHolder;

    ComingClickListener(MessageAdapter messageAdapter, ComingViewHolder comingViewHolder) {
        this.messageAdapter = messageAdapter;
        this.comingViewHolder = comingViewHolder;

    }

    @Override
    public void onClick(View v) {
        if (messageAdapter.selectionMode) {
            // The tag holds the boxed row position. The redraw runs getView again, which sets the
            // checkbox from the flag that was flipped here.
            if (messageAdapter.messages
                    .get((int) comingViewHolder.checkBox.getTag()).isCheckDelete()) {
                messageAdapter.messages.get(
                        (int) comingViewHolder.checkBox.getTag()).setCheckDelete(
                        false);
            } else {
                messageAdapter.messages.get(
                        (int) comingViewHolder.checkBox.getTag()).setCheckDelete(
                        true);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }
}
