package net.cyviren.imessage.adapter;

import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final View v;

    final MessageAdapter messageAdapter;

    CopyClickListener(MessageAdapter messageAdapter, View v) {
        this.messageAdapter = messageAdapter;
        this.v = v;
    }

    /**
     * v is the row container; its tag is the message position.
     */
    @Override
    public void onClick(View view) {
        messageAdapter.popupMenu.dismiss();
        messageAdapter.copyToClipboard(messageAdapter.context, messageAdapter.messages
                .get((int) v.getTag()).getBody());
    }
}
