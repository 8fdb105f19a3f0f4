/*
 * Inserts a tapped emoji into the owner's f. With no cursor the emoji is appended; otherwise it
 * replaces the selected range, or is inserted at the cursor when nothing is selected. If f or the
 * emoji is null, the call does nothing.
 */
package hani.momanii.supernova_emoji_library.Actions;

import hani.momanii.supernova_emoji_library.Helper.EmojiconGridView;
import hani.momanii.supernova_emoji_library.emoji.Emojicon;

class EmojiconClickListener implements EmojiconGridView.OnEmojiconClickedListener {
    final EmojIconActions a;

    EmojiconClickListener(EmojIconActions owner) {
        this.a = owner;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (a.f == null || emojicon == null) {
            return;
        }

        int start = a.f.getSelectionStart();
        int end = a.f.getSelectionEnd();
        // A negative selection start means there is no cursor, and then the text is appended.
        if (start < 0) {
            a.f.append(emojicon.getEmoji());
        } else {
            // Taking min and max handles a backwards selection: start 5 and end 2 replace
            // characters 2 to 5, and equal values just insert.
            a.f.getText().replace(Math.min(start, end),
                    Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }
}
