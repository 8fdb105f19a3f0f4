// Stand-in for the emoji keyboard library's popup: a grid of common emoji and a backspace key,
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

public class m extends PopupWindow {
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4B",
            "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF89", "\uD83D\uDD25", "\uD83C\uDF82", "\uD83D\uDE34"};
    private static final int COLUMNS = 6;

    private final View root;
    private boolean useSystemDefault;
    private s keyboardListener;
    private f emojiListener;
    private r backspaceListener;
    private boolean keyboardOpen;

    public m(View root, Context context, boolean useSystemDefault) {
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
                            backspaceListener.a(v);
                        }
                    } else if (emojiListener != null) {
                        emojiListener.a(new Emojicon(key.getText().toString()));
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

    public void a(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    public void a(s listener) {
        keyboardListener = listener;
    }

    public void a(f listener) {
        emojiListener = listener;
    }

    public void a(r listener) {
        backspaceListener = listener;
    }

    /** Follows the soft keyboard: the root's visible frame shrinks by its height while it is open. */
    public void d() {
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
                        keyboardListener.a(keyboardHeight);
                    }
                } else if (keyboardOpen) {
                    keyboardOpen = false;
                    if (keyboardListener != null) {
                        keyboardListener.a();
                    }
                }
            }
        });
    }

    /** Whether the soft keyboard is open. */
    public boolean c() {
        return keyboardOpen;
    }

    /** Shows the popup at the bottom of the root, over the open keyboard. */
    public void a() {
        showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /** Shows the popup at the bottom of the root at once. */
    public void b() {
        a();
    }
}
