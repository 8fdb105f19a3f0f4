package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconsPopup;
import hani.momanii.supernova_emoji_library.R;

/**
 * Binds the popup b_3 to the edit text f and the toggle icon e; icon shows h when closed and g
 * when open.
 */
public class EmojIconActions {
    /**
     * The popup is created once in the constructor and kept for the life of this object.
     */
    EmojiconsPopup b_3;
    Context c;
    View d;
    KeyboardListener i;
    EmojiconEditText f;
    ImageView e;
    /**
     * The use-system-emoji flag. It stays false until setUseSystemEmoji changes it.
     */
    boolean a = false;
    int h = R.drawable.smiley;
    int g = R.drawable.ic_action_keyboard;

    public EmojIconActions(Context context, View rootView, EmojiconEditText emojiconEditText, ImageView iconView) {
        this.f = emojiconEditText;
        this.e = iconView;
        this.c = context;
        this.d = rootView;
        // Built with the current a, which is false here; a later setUseSystemEmoji(boolean) call
        // pushes the new value to b_3 through d().
        this.b_3 = new EmojiconsPopup(rootView, context, a);
    }

    /**
     * Sets the icon image; callers pass h for closed and g for open.
     */
    final void a(ImageView img, int res) {
        img.setImageResource(res);
    }

    private void d() {
        b_3.setUseSystemDefault(this.a);
    }

    /**
     * Nothing answers the icon or the popup until this runs, since every listener is attached
     * here.
     */
    public void ShowEmojIcon() {
        // Each call attaches new listeners, replacing any set before, so calling it twice does no
        // harm.
        b_3.setOnDismissListener(new PopupDismissListener(this));

        // notify the listener when the keyboard opens or closes
        b_3.setOnSoftKeyboardOpenCloseListener(new SoftKeyboardListener(this));

        // make sure emojis are input correctly
        b_3.setOnEmojiconClickedListener(new EmojiconClickListener(this));

        // make sure backspace functions properly
        b_3.setOnEmojiconBackspaceClickedListener(new BackspaceClickListener(this));

        e.setOnClickListener(new IconClickListener(this));
    }

    /**
     * May stay null; SoftKeyboardListener skips a null listener.
     */
    public void setKeyboardListener(KeyboardListener listener) {
        i = listener;
    }

    /**
     * Keeps the edit text and b_3 on the same flag.
     */
    public void setUseSystemEmoji(boolean useSystemDefault) {
        this.a = useSystemDefault;
        // The edit text is updated first, then b_3 through d(), so both end on the same value.
        f.setUseSystemDefault(this.a);
        d();
    }

    public void setSizeForSoftKeyboard() {
        b_3.setSizeForSoftKeyboard();
    }

    /**
     * Does nothing when the popup is absent or already closed.
     */
    public void closeEmojIcon() {
        if (b_3 != null && b_3.isShowing()) {
            b_3.dismiss();
        }
    }
}
