/*
 * Copies a coming row's checkbox state into the delete mark of the message at the position stored
 * in the checkbox tag by MessageAdapter.getView. It then redraws the list so every row rebinds
 * from that state.
 */
package net.cyviren.imessage.adapter;

import android.widget.CompoundButton;

class ComingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MessageAdapter messageAdapter;

    final ComingViewHolder comingViewHolder;

    ComingCheckListener(MessageAdapter messageAdapter, ComingViewHolder comingViewHolder) {
        this.messageAdapter = messageAdapter;
        this.comingViewHolder = comingViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        messageAdapter.messages.get(
                (int) comingViewHolder.checkBox.getTag()).setCheckDelete(isChecked);
        messageAdapter.notifyDataSetChanged();
    }
}
