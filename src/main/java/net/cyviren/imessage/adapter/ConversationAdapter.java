/*
 * Backs a list of conversation rows built from ItemSMS objects, with a name filter. items is the
 * shown list, shared by reference with the caller and with SearchCheckListener. allItems is a
 * private copy taken at construction and replaced by setAllItems; filter rebuilds items from it.
 * getView binds each row through an SmsViewHolder, fills in missing names, and attaches a checkbox
 * listener that writes delete marks back to items. getSelectedItems reads those marks.
 */
package net.cyviren.imessage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Locale;

import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;

public class ConversationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Package-visible so SearchCheckListener can mark items by position. filter clears and refills
     * this same list object, so the caller's list changes too.
     */
    ArrayList<ItemSMS> items;
    /**
     * The unfiltered source used by filter. It only changes through setAllItems.
     */
    private ArrayList<ItemSMS> allItems;
    private Context context;

    private Typeface typeface;
    private Typeface boldTypeface;

    public ConversationAdapter(Context context, ArrayList<ItemSMS> items) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(this.items);

        // The typefaces are loaded once here and reused for every row.
        boldTypeface = AppUtils.loadTypeface(this.context, "ROBOTO-BOLD.TTF");
        typeface = AppUtils.loadTypeface(this.context, "ROBOTO.TTF");
    }

    public ArrayList<ItemSMS> getItems() {
        return this.items;
    }

    // filter items by name
    public void filter(String charText) {

        // A null query skips filtering but still notifies the list. An empty query restores every
        // item from allItems.
        if (charText != null) {
            charText = charText.toLowerCase(Locale.getDefault());

            items.clear();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                // For example, the query "An" becomes "an" and keeps a name like "Bank" but not
                // "Bob".
                for (ItemSMS item : allItems) {
                    // Substring match on the name in the default locale; a name not yet filled in
                    // by getView matches as the placeholder that it will show.
                    String name = item.getName() != null ? item.getName() : context.getString(R.string.unknown);
                    if (name.toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        items.add(item);
                    }

                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces only the filter source. items and the display stay unchanged until the next filter
     * call.
     */
    public void setAllItems(ArrayList<ItemSMS> input_items) {
        allItems.clear();
        allItems.addAll(input_items);
    }

    /**
     * Reads marks only from the currently shown, possibly filtered, items, so marked items hidden
     * by a filter are not returned.
     */
    public ArrayList<ItemSMS> getSelectedItems() {
        ArrayList<ItemSMS> items_selected = new ArrayList<>();
        for (ItemSMS item : items) {
            if (item.isCheckDelete()) {
                items_selected.add(item);
            }
        }

        return items_selected;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are not used; every position reports 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SmsViewHolder holder;
        View rowView;
        // A fresh row is inflated and given its holder as tag. A recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.layout_item_lv, parent, false);
            holder = SmsViewHolder.create((RelativeLayout) rowView);
            rowView.setTag(holder);
        } else {
            holder = (SmsViewHolder) convertView.getTag();
        }

        // set position
        holder.checkBox.setTag(position);
        // The tags are reset on every bind because rows are recycled. SearchCheckListener reads
        // the checkbox tag to find its item.
        holder.readIcon.setTag(position);

        // set checked
        if (items.get(position).isCheckDelete()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // set read
        if (items.get(position).getRead().equals("1")) {
            // The read flag is compared as a string: "1" hides the read icon and any other value
            // shows it. A null flag throws here.
            holder.readIcon.setVisibility(View.GONE);
        } else {
            holder.readIcon.setVisibility(View.VISIBLE);
        }

        // check box display?
        if (items.get(position).isCheckVisible()) {
            // In selection mode the checkbox replaces the arrow and the read icon, overriding the
            // read-flag result above.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.readIcon.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.VISIBLE);
            if (items.get(position).getRead().equals("0")) {
                holder.readIcon.setVisibility(View.VISIBLE);
            }
        }

        // set typeface
        holder.nameView.setTypeface(boldTypeface);
        holder.timeView.setTypeface(typeface);
        holder.bodyView.setTypeface(typeface);
        // Emoji rendering follows the user preference, which is read again on every bind.
        holder.bodyView.setUseSystemDefault(PreferenceUtils.isDefaultEmoji(context));

        // Missing names are filled in on the item itself, and a missing number too, so later
        // filtering sees them; a known number is kept for the thread's later actions.
        if (items.get(position).getName() == null) {
            items.get(position).setName(context.getString(R.string.unknown));
            // The number is only filled in when the name was also missing, so a row with a name
            // but no number keeps a null number.
            if (items.get(position).getNumber() == null) {
                items.get(position).setNumber(context.getString(R.string.unknown));
            }
        }

        // Concatenating with "" gives a String for setText. The name is non-null here after the
        // fill-in above.
        holder.nameView.setText("" + items.get(position).getName());
        holder.bodyView.setText(items.get(position).getBody());
        holder.timeView.setText(items.get(position).getDate());

        // Set after setChecked, so restoring the stored state above does not report back through
        // this bind's new listener.
        holder.checkBox.setOnCheckedChangeListener(new SearchCheckListener(this, holder));

        // Setting the default avatar on every bind without a bitmap replaces any image left on a
        // recycled row.
        if (items.get(position).getAvatar() != null) {
            holder.avatar.setImageBitmap(items.get(position).getAvatar());
        } else {
            holder.avatar.setImageResource(R.drawable.ac_avatar);
        }

        return holder.root;
    }


}
