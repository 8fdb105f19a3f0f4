// Stand-in for the emoji keyboard library: hears a tap on an emoji of the popup.
package hani.momanii.supernova_emoji_library.Helper;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

public interface f {
    void a(Emojicon emojicon);
}
