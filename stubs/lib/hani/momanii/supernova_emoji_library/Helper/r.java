// Stand-in for the emoji keyboard library: hears a tap on the popup's backspace key.
package hani.momanii.supernova_emoji_library.Helper;

import android.view.View;

public interface r {
    void a(View v);
}
