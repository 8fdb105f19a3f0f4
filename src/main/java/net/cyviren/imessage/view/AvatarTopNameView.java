/*
 * Compound view that inflates avatar_top_name_layout into itself and keeps the name text view and
 * circular avatar image found there. Both constructors run initView, so both fields are set before
 * setAvatarAndName or setFont is called.
 */
package net.cyviren.imessage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyviren.imessage.R;

public class AvatarTopNameView extends RelativeLayout {

    TextView nameView;
    CircleImageView avatarView;

    public AvatarTopNameView(Context context) {
        super(context);
        initView(context, null);
    }

    public AvatarTopNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout and returns it,
        // so the lookups below search this view's own children.
        View contentView = inflater.inflate(R.layout.avatar_top_name_layout, this);

        nameView = (TextView) contentView.findViewById(R.id.name);
        avatarView = (CircleImageView) contentView.findViewById(R.id.avatar);
    }

    public void setAvatarAndName(Bitmap avatar, String name) {
        // A null bitmap falls back to the ac_avatar drawable, so an image is always shown.
        if (avatar != null) {
            avatarView.setImageBitmap(avatar);
        } else {
            avatarView.setImageResource(R.drawable.ac_avatar);
        }
        nameView.setText(name);
    }

    public void setFont(Typeface font) {
        nameView.setTypeface(font);
    }
}
