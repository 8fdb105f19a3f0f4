/*
 * When item clicks are enabled, a long press on a coming row builds the adapter's copy/more popup
 * for this row. The popup shows below the row's container or is dismissed if it is already
 * showing.
 */
package net.cyviren.imessage.adapter;

import android.view.View;

class ComingLongClickListener implements View.OnLongClickListener {

    final MessageAdapter messageAdapter;

    final ComingViewHolder comingViewHolder;

    ComingLongClickListener(MessageAdapter messageAdapter, ComingViewHolder comingViewHolder) {
        this.messageAdapter = messageAdapter;
        this.comingViewHolder = comingViewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (messageAdapter.itemClickEnabled) {
            messageAdapter.showItemMenu(comingViewHolder.container);
            if (messageAdapter.popupMenu.isShowing()) {
                messageAdapter.popupMenu.dismiss();
            } else {
                // point popup
                messageAdapter.popupMenu
                        .showAsDropDown(comingViewHolder.container, 0, 0);
            }
        }

        // Returning true marks the long press as handled, so the container's click listener does
        // not also run.
        return true;
    }
}
