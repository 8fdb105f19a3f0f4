/*
 * When item clicks are enabled, a long press on a going row builds the row's copy/more popup and
 * shows it below the container, or dismisses it if it is already showing.
 */
package net.cyviren.imessage.adapter;

import android.view.View;

class GoingLongClickListener implements View.OnLongClickListener {


    private final MessageAdapter messageAdapter;

    private final GoingViewHolder goingViewHolder;

    GoingLongClickListener(MessageAdapter messageAdapter, GoingViewHolder holder) {
        this.messageAdapter = messageAdapter;
        this.goingViewHolder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (messageAdapter.itemClickEnabled) {
            messageAdapter.showItemMenu(goingViewHolder.container);
            if (messageAdapter.popupMenu.isShowing()) {
                messageAdapter.popupMenu.dismiss();
            } else {
                // point popup
                messageAdapter.popupMenu
                        .showAsDropDown(goingViewHolder.container, 0, 0);
            }
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // to GoingClickListener when the touch ends.
        return false;
    }

}
