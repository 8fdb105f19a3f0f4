/*
 * Holds the views of one coming message row so that MessageAdapter and its listeners can reach
 * them without repeating lookups. create finds each view by id under the inflated root, and the
 * private constructor only stores them. Listeners read the checkbox tag for the message position
 * and use the container as the popup anchor.
 */
package net.cyviren.imessage.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import net.cyviren.imessage.R;

class ComingViewHolder {
    public final RelativeLayout root;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final EmojiconTextView messageView;
    public final TextView timeView;

    private ComingViewHolder(RelativeLayout root, LinearLayout container, CheckBox checkBox, EmojiconTextView messageView, TextView timeView) {
        this.root = root;
        this.container = container;
        this.checkBox = checkBox;
        this.messageView = messageView;
        this.timeView = timeView;
    }

    /**
     * The casts fail if the layout ids name other view types. An id missing from the layout leaves
     * its field null.
     */
    public static ComingViewHolder create(RelativeLayout root) {
        LinearLayout container = (LinearLayout) root.findViewById(R.id.llComing);
        EmojiconTextView messageView = (EmojiconTextView) root.findViewById(R.id.tvComing);
        TextView timeView = (TextView) root.findViewById(R.id.tvTimeComing);
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.itemCheckVisibleCome);
        return new ComingViewHolder(root, container, checkBox, messageView, timeView);
    }

}
