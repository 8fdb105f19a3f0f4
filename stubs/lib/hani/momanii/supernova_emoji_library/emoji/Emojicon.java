// Stand-in for the emoji keyboard library's Emojicon: one emoji; getEmoji() returns its text.
package hani.momanii.supernova_emoji_library.emoji;

public class Emojicon {
    private final String text;

    public Emojicon(String text) {
        this.text = text;
    }

    public String getEmoji() {
        return text;
    }
}
