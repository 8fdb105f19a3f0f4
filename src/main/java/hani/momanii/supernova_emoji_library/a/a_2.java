package hani.momanii.supernova_emoji_library.a;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.m;

/**
 * Binds the popup b_3 to the edit text f and the toggle icon e; icon shows h when closed and g
 * when open.
 */
public class a_2 {
    m b_3;
    Context c;
    View d;
    g i;
    EmojiconEditText f;
    ImageView e;
    boolean a = false;
    int h = hani.momanii.supernova_emoji_library.b.smiley;
    int g = hani.momanii.supernova_emoji_library.b.ic_action_keyboard;

    public a_2(Context context, View rootView, EmojiconEditText emojiconEditText, ImageView iconView) {
        this.f = emojiconEditText;
        this.e = iconView;
        this.c = context;
        this.d = rootView;
        // Built with the current a, which is false here; a later a(boolean) call pushes the new
        // value to b_3 through d().
        this.b_3 = new m(rootView, context, a);
    }

    final void a(ImageView img, int res) {
        img.setImageResource(res);
    }

    private void d() {
        b_3.a(this.a);
    }

    /**
     * Nothing answers the icon or the popup until this runs, since every listener is attached
     * here.
     */
    public void a() {
        b_3.setOnDismissListener(new b(this));

        // notify the listener when the keyboard opens or closes
        b_3.a(new c(this));

        // make sure emojis are input correctly
        b_3.a(new d(this));

        // make sure backspace functions properly
        b_3.a(new e(this));

        e.setOnClickListener(new f(this));
    }

    public void a(g listener) {
        i = listener;
    }

    /**
     * Keeps the edit text and b_3 on the same flag.
     */
    public void a(boolean useSystemDefault) {
        this.a = useSystemDefault;
        f.setUseSystemDefault(this.a);
        d();
    }

    public void b() {
        b_3.d();
    }

    /**
     * Does nothing when the popup is absent or already closed.
     */
    public void c() {
        if (b_3 != null && b_3.isShowing()) {
            b_3.dismiss();
        }
    }
}
