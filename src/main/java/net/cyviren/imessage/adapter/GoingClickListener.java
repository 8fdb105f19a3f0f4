/*
 * In selection mode, a tap on a going row's container flips the delete mark of the message at the
 * checkbox-tag position and redraws the list. Outside selection mode the tap has no effect.
 */
package net.cyviren.imessage.adapter;

import android.view.View;

class GoingClickListener implements View.OnClickListener {

    final MessageAdapter messageAdapter;

    final GoingViewHolder goingViewHolder;


    GoingClickListener(MessageAdapter adpt, GoingViewHolder holder) {
        this.messageAdapter = adpt;
        this.goingViewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        if (messageAdapter.selectionMode) {
            // The boxed position tag is set in getView on every bind. The redraw makes getView set
            // the checkbox from the flipped flag.
            if (messageAdapter.messages
                    .get((int) goingViewHolder.checkBox.getTag()).isCheckDelete()) {
                messageAdapter.messages.get(
                        (int) goingViewHolder.checkBox.getTag()).setCheckDelete(false);
            } else {
                messageAdapter.messages.get(
                        (int) goingViewHolder.checkBox.getTag()).setCheckDelete(true);
            }

            messageAdapter.notifyDataSetChanged();
        }
    }
}
