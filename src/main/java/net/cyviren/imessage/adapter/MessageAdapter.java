/*
 * Renders a conversation's messages as rows. Messages of type "2" use the going layout and all
 * others the coming layout, each bound through its view holder and wired to the click, long-click
 * and checkbox listeners of this package. Those listeners read and change messages, selectionMode,
 * itemClickEnabled and popupMenu directly, using row positions stored as view tags. showItemMenu
 * creates popupMenu, so it has to run before a listener touches the popup. Selection state lives
 * on each ItemSMS, and getSelectedItems collects the marked ones.
 */
package net.cyviren.imessage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;

public class MessageAdapter extends BaseAdapter {

    /**
     * Shared by reference with the caller; the listeners index it by tag position.
     */
    List<ItemSMS> messages;
    Context context;

    private LayoutInflater inflater;
    private Typeface typeface;

    /**
     * Null until the first showItemMenu call, and replaced by a new window on each later call.
     */
    PopupWindow popupMenu;
    /**
     * This flag and itemClickEnabled are adapter-wide but rewritten by every getView call from
     * that row's checkVisible flag. If rows differ, the values follow the last row bound.
     */
    boolean selectionMode = false;
    boolean itemClickEnabled = true;

    public MessageAdapter(Context context, List<ItemSMS> messages) {
        this.context = context;
        this.messages = messages;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = AppUtils.loadTypeface(this.context, "ROBOTO.TTF");
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a message reads messages directly,
        // as the listeners do.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ComingViewHolder comingViewHolder = null;
        GoingViewHolder goingViewHolder = null;
        View rowView = null;

        // The type is compared case-insensitively with "2", and a null type throws. convertView is
        // not reused: every bind inflates a fresh row of the matching layout.
        if (messages.get(position).getType().equalsIgnoreCase("2")) {
            // go
            rowView = inflater.inflate(R.layout.layout_go_item_list, parent,
                    false);

            goingViewHolder = GoingViewHolder.create((RelativeLayout) rowView);

            // Emoji rendering follows the user preference, which is read again on each bind.
            goingViewHolder.messageView.setUseSystemDefault(PreferenceUtils.isDefaultEmoji(context));
            // set font for component
            goingViewHolder.messageView.setTypeface(typeface);
            goingViewHolder.timeView.setTypeface(typeface);
            // set position for component
            goingViewHolder.container.setTag(position);
            // The container carries the position for Copy and More, and the checkbox carries it
            // for the click and check listeners.
            goingViewHolder.checkBox.setTag(position);

            // check box display?
            if (messages.get(position).isCheckVisible()) {
                goingViewHolder.checkBox.setVisibility(View.VISIBLE);
                // Visible checkboxes mean selection mode, which also blocks the long-press popup.
                selectionMode = true;
                itemClickEnabled = false;
            } else {
                goingViewHolder.checkBox.setVisibility(View.GONE);
                selectionMode = false;
                itemClickEnabled = true;
            }

            // check box check?
            if (messages.get(position).isCheckDelete()) {
                // The checked state is restored before the listener is attached below, so
                // restoring it writes nothing back.
                goingViewHolder.checkBox.setChecked(true);
            } else {
                goingViewHolder.checkBox.setChecked(false);
            }

            // set data for component
            goingViewHolder.messageView.setText(messages.get(position).getBody());
            goingViewHolder.timeView.setText(messages.get(position).getDate());

            // add event for check box
            goingViewHolder.checkBox
                    .setOnCheckedChangeListener(new GoingCheckListener(this, goingViewHolder));

            // add event for item of list
            goingViewHolder.container.setOnClickListener(new GoingClickListener(this, goingViewHolder));

            // add event long click for list
            goingViewHolder.container.setOnLongClickListener(new GoingLongClickListener(this, goingViewHolder));

        } else {

            // Every type other than "2" takes the coming layout, with the same binding steps in a
            // different listener order.
            rowView = inflater.inflate(R.layout.layout_come_item_list, parent,
                    false);
            comingViewHolder = ComingViewHolder.create((RelativeLayout) rowView);

            comingViewHolder.messageView.setUseSystemDefault(PreferenceUtils.isDefaultEmoji(context));

            // set font for component
            comingViewHolder.messageView.setTypeface(typeface);
            comingViewHolder.timeView.setTypeface(typeface);
            // set position for component
            comingViewHolder.container.setTag(position);
            comingViewHolder.checkBox.setTag(position);

            // check box display?
            if (messages.get(position).isCheckVisible()) {
                comingViewHolder.checkBox.setVisibility(View.VISIBLE);
                selectionMode = true;
                itemClickEnabled = false;
            } else {
                comingViewHolder.checkBox.setVisibility(View.GONE);
                selectionMode = false;
                itemClickEnabled = true;
            }

            // check box check?
            if (messages.get(position).isCheckDelete()) {
                comingViewHolder.checkBox.setChecked(true);
            } else {
                comingViewHolder.checkBox.setChecked(false);
            }

            // set data for component
            comingViewHolder.messageView.setText(messages.get(position).getBody());
            comingViewHolder.timeView.setText(messages.get(position).getDate());

            // add event for item of list
            comingViewHolder.container.setOnClickListener(new ComingClickListener(this, comingViewHolder));

            // add event for check box
            comingViewHolder.checkBox.setOnCheckedChangeListener(new ComingCheckListener(this, comingViewHolder));

            // add event long click for list
            comingViewHolder.container.setOnLongClickListener(new ComingLongClickListener(this, comingViewHolder));
        }

        // Each call returns a newly inflated row.
        return rowView;
    }

    //show menu copy and more of item message
    final void showItemMenu(View container) {

        //init layout popup in list
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window's fixed size below decides the menu size.
        View menuView = inflater.inflate(R.layout.layout_popup_select_sms_details, null);

        //find component on layout
        TextView tvCopy = (TextView) menuView.findViewById(R.id.tvCopyPopUp);
        TextView tvMore = (TextView) menuView.findViewById(R.id.tvMorePopUp);

        //set font
        tvCopy.setTypeface(typeface);
        tvMore.setTypeface(typeface);

        //config popup menu - size, height, background, touch...
        popupMenu = new PopupWindow(context);
        popupMenu.setContentView(menuView);
        // Focusable, with a non-null background and outside touch enabled, so a tap outside the
        // window or the back key can close it.
        popupMenu.setFocusable(true);
        // A fixed size of 143 by 45 dp, converted to pixels by AppUtils.dpToPx.
        popupMenu.setWidth(AppUtils.dpToPx(context, 143.0F));
        popupMenu.setHeight(AppUtils.dpToPx(context, 45.0F));
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.setOutsideTouchable(true);

        //active event copy
        tvCopy.setOnClickListener(new CopyClickListener(this, container));

        //active event more
        tvMore.setOnClickListener(new MoreClickListener(this, container));
    }

    //get items selected
    public ArrayList<ItemSMS> getSelectedItems() {
        // Scans every message, not just the visible rows; the result keeps list order.
        ArrayList<ItemSMS> items = new ArrayList<>();
        for (ItemSMS item : messages) {
            if (item.isCheckDelete()) {
                items.add(item);
            }
        }
        return items;
    }

    //copy sms
    public void copyToClipboard(Context context, String text) {
        int sdk = Build.VERSION.SDK_INT;
        // Below HONEYCOMB only the older text ClipboardManager exists. Newer versions set a
        // plain-text ClipData labelled "linkshare".
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText("");
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("linkshare", text);
            clipboard.setPrimaryClip(clip);
        }

        // The confirmation toast shows on both paths once the text is set.
        Toast.makeText(context,
                context.getResources().getString(R.string.notify_copy), Toast.LENGTH_SHORT).show();
    }
}
