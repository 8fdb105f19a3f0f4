/*
 * Holds the views of one going message row, looked up once by id from the inflated root in create.
 * MessageAdapter binds text and typefaces to them. The listeners use the checkbox tag for the
 * message position and the container as the popup anchor.
 */
package net.cyviren.imessage.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import net.cyviren.imessage.R;

class GoingViewHolder {
    public final RelativeLayout root;
    public final LinearLayout container;
    public final CheckBox checkBox;
    public final EmojiconTextView messageView;
    public final TextView timeView;

    private GoingViewHolder(RelativeLayout root, LinearLayout container, CheckBox checkBox, EmojiconTextView messageView, TextView timeView) {
        this.root = root;
        this.container = container;
        this.checkBox = checkBox;
        this.messageView = messageView;
        this.timeView = timeView;
    }

    /**
     * The casts fail if these ids name other view types in the going layout. An id missing from
     * the layout leaves its field null.
     */
    public static GoingViewHolder create(RelativeLayout root) {
        LinearLayout container = (LinearLayout) root.findViewById(R.id.llGoing);
        EmojiconTextView messageView = (EmojiconTextView) root.findViewById(R.id.tvGoing);
        TextView timeView = (TextView) root.findViewById(R.id.tvTimeGoing);
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.itemCheckVisibleGo);

        return new GoingViewHolder(root, container, checkBox, messageView, timeView);
    }

}
