/*
 * Writes a conversation row's checkbox state into the delete mark of the item at the checkbox-tag
 * position in ConversationAdapter's current, possibly filtered, items. It then redraws the list.
 */
package net.cyviren.imessage.adapter;

import android.widget.CompoundButton;

class SearchCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final ConversationAdapter adapter;
    private final SmsViewHolder holder;

    SearchCheckListener(ConversationAdapter adapter, SmsViewHolder smsViewHolder) {
        this.adapter = adapter;
        this.holder = smsViewHolder;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.items.get(
                (int) holder.checkBox.getTag()).setCheckDelete(isChecked);
        adapter.notifyDataSetChanged();
        if (adapter.getSelectedItems().size() > 0) {
        }
    }


}
