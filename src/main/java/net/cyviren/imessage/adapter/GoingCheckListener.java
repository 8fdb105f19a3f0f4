/*
 * Copies a going row's checkbox state into the delete mark of the message at the position held in
 * the checkbox tag. It then redraws the list so getView rebinds every row with the new state.
 */
package net.cyviren.imessage.adapter;

import android.widget.CompoundButton;

class GoingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MessageAdapter messageAdapter;
    final GoingViewHolder goingViewHolder;

    GoingCheckListener(MessageAdapter messageAdapter, GoingViewHolder goingViewHolder) {
        this.messageAdapter = messageAdapter;
        this.goingViewHolder = goingViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        messageAdapter.messages.get(
                (int) goingViewHolder.checkBox.getTag()).setCheckDelete(isChecked);
        messageAdapter.notifyDataSetChanged();
    }

}
