package net.cyviren.imessage.adapter;

import android.view.View;

import net.cyviren.imessage.screens.ActivityDetailSms;

class MoreClickListener implements View.OnClickListener {

    final View v;

    final MessageAdapter messageAdapter;

    MoreClickListener(MessageAdapter messageAdapter, View v) {
        this.messageAdapter = messageAdapter;
        this.v = v;
    }

    @Override
    public void onClick(View view) {
        // context must be an ActivityDetailSms, or the cast below throws ClassCastException.
        messageAdapter.popupMenu.dismiss();

        // mark the long-clicked message as selected
        messageAdapter.messages.get((int) v.getTag()).setCheckDelete(true);
        messageAdapter.notifyDataSetChanged();

        ((ActivityDetailSms) messageAdapter.context).toggleCheckBoxes();
    }
}
