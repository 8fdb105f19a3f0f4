// Stand-in for the emoji keyboard library's EmojiconsPopup: a grid of common emoji and a backspace key,
// shown at the bottom of the root view, over the soft keyboard when it is open.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

/**
 * Shows one fixed grid of emoji, six to a row, with the backspace key alone on a fourth row; the
 * library's popup pages through categories of emoji instead, so this stub offers far fewer.
 */
public class EmojiconsPopup extends PopupWindow {
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4B",
            "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF89", "\uD83D\uDD25", "\uD83C\uDF82", "\uD83D\uDE34"};
    private static final int COLUMNS = 6;

    private final View root;
    /**
     * Kept but never read: each key here draws its emoji as plain text whatever the flag says.
     */
    private boolean useSystemDefault;
    private OnSoftKeyboardOpenCloseListener keyboardListener;
    private EmojiconGridView.OnEmojiconClickedListener emojiListener;
    private OnEmojiconBackspaceClickedListener backspaceListener;
    private boolean keyboardOpen;

    public EmojiconsPopup(View root, Context context, boolean useSystemDefault) {
        super(context);
        this.root = root;
        this.useSystemDefault = useSystemDefault;
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(Color.parseColor("#eeeeee"));
        LinearLayout row = null;
        for (int i = 0; i <= EMOJI.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            final boolean backspace = i == EMOJI.length;
            final TextView key = new TextView(context);
            key.setText(backspace ? "\u232B" : EMOJI[i]);
            key.setTextSize(26);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backspace) {
                        if (backspaceListener != null) {
                            backspaceListener.onEmojiconBackspaceClicked(v);
                        }
                    } else if (emojiListener != null) {
                        emojiListener.onEmojiconClicked(new Emojicon(key.getText().toString()));
                    }
                }
            });
            row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
    }

    /** Hears the soft keyboard open, with its height, and close. */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }

    /** Hears a tap on the popup's backspace key. */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        keyboardListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        emojiListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }

    /** Follows the soft keyboard: the root's visible frame shrinks by its height while it is open. */
    public void setSizeForSoftKeyboard() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = root.getRootView().getHeight() - visible.bottom;
                if (keyboardHeight > 100) {
                    keyboardOpen = true;
                    setHeight(keyboardHeight);
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardOpen(keyboardHeight);
                    }
                } else if (keyboardOpen) {
                    keyboardOpen = false;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardClose();
                    }
                }
            }
        });
    }

    /** Whether the soft keyboard is open. */
    public boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    /** Shows the popup at the bottom of the root, over the open keyboard. */
    public void showAtBottom() {
        showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /** Shows the popup at the bottom of the root at once. */
    public void showAtBottomPending() {
        // The library holds the show back until the keyboard opens when it is closed; this stub
        // never waits.
        showAtBottom();
    }
}
