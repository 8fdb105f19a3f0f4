// Stand-in for the emoji keyboard library's EmojiconGridView: only its listener, which hears a
// tap on an emoji of the popup, is used.
package hani.momanii.supernova_emoji_library.Helper;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

public class EmojiconGridView {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
