/*
 * Text watcher that enables the detail screen's send button only while the message input holds at
 * least one character, and switches the button's text between two fixed colors to match.
 */
package net.cyviren.imessage.screens;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class DetailInputWatcher implements TextWatcher {
    final ActivityDetailSms detailActivity;

    DetailInputWatcher(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This reads the input field rather than the Editable passed in; whitespace-only text
        // still counts as non-empty.
        if (detailActivity.messageInput.getText().length() > 0) {
            detailActivity.sendButton.setEnabled(true);
            detailActivity.sendButton.setTextColor(Color.parseColor("#0061ed"));
        } else {
            detailActivity.sendButton.setEnabled(false);
            detailActivity.sendButton.setTextColor(Color.parseColor("#776b5d"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
