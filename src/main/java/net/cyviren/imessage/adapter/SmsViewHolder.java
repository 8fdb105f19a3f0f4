/*
 * Caches the views of one conversation row so that ConversationAdapter.getView can rebind a
 * recycled row without repeating id lookups. The holder is stored as the row view's tag. create
 * finds each view under the given root, and the private constructor only stores them. getView
 * resets the checkBox and readIcon tags to the row position on each bind.
 */
package net.cyviren.imessage.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import net.cyviren.imessage.R;

class SmsViewHolder {
    public final RelativeLayout root;
    public final CheckBox checkBox;
    /**
     * Shown for conversations not marked read "1", and hidden in selection mode.
     */
    public final ImageView readIcon;
    public final ImageView avatar;
    public final TextView nameView;
    public final TextView timeView;
    public final EmojiconTextView bodyView;
    /**
     * Swapped with the checkbox when the row is in selection mode.
     */
    public final ImageView arrowIcon;


    private SmsViewHolder(RelativeLayout root, CheckBox checkBox, ImageView readIcon, ImageView avatar, TextView nameView, TextView timeView, EmojiconTextView bodyView, ImageView arrowIcon) {
        this.root = root;
        this.checkBox = checkBox;
        this.readIcon = readIcon;
        this.avatar = avatar;
        this.nameView = nameView;
        this.timeView = timeView;
        this.bodyView = bodyView;
        this.arrowIcon = arrowIcon;
    }

    public static SmsViewHolder create(RelativeLayout root) {
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.itemCheckVisible);
        ImageView readIcon = (ImageView) root.findViewById(R.id.itemImgRead);
        // Looked up as a CircleImageView but stored as an ImageView, so callers use only ImageView
        // methods on it.
        CircleImageView avatar = (CircleImageView) root.findViewById(R.id.imgAvatar);
        TextView nameView = (TextView) root.findViewById(R.id.itemName);
        TextView timeView = (TextView) root.findViewById(R.id.itemTime);
        EmojiconTextView bodyView = (EmojiconTextView) root.findViewById(R.id.itemSms);
        ImageView arrowIcon = (ImageView) root.findViewById(R.id.imgArrow);

        return new SmsViewHolder(root, checkBox, readIcon, avatar, nameView, timeView, bodyView, arrowIcon);
    }
}
