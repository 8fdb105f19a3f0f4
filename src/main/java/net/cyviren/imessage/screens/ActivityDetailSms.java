/*
 * Shows one SMS conversation, or a composer for a new one, inside a single activity that puts
 * either MessageDetailFragment or NewSmsFragment into R.id.frContain, chosen by the boolean
 * "checkFrag" extra. onCreate binds the views, reads the "messageapp" parcel into smsItem, loads
 * that conversation through SmsLoadTask when one was passed, sets up emoji input, pre-fills any
 * shared text and posts pendingRunnable after 100 ms. Sending runs through onClick on one of three
 * paths, decided by whether this app is the default SMS app and whether the platform has that
 * check at all. The check flags on each ItemSMS drive a selection mode, used by delete, copy and
 * share.
 */
package net.cyviren.imessage.screens;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.Telephony.Sms;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;

import net.cyviren.imessage.R;
import net.cyviren.imessage.adapter.MessageAdapter;
import net.cyviren.imessage.animation.AnimationBuilder;
import net.cyviren.imessage.animation.AnimationType;
import net.cyviren.imessage.animation.AnimatorHandle;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.sms.SmsLoadTask;
import net.cyviren.imessage.ui.DetailActionListener;
import net.cyviren.imessage.ui.MessageDetailFragment;
import net.cyviren.imessage.ui.NewSmsFragment;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.util.PreferenceUtils;
import net.cyviren.imessage.view.ProgressLoading;

public class ActivityDetailSms extends FragmentActivity implements OnClickListener, DetailActionListener {

    /**
     * Request code that onActivityResult matches to treat a result as a contact-picker pick.
     */
    public static final int REQUEST_CONTACT = 1;
    TextView sendButton;
    public EmojiconEditText messageInput;
    ProgressBar sendingProgress;
    public ListView messageListView;
    /**
     * Messages of the open conversation; selection loops walk it, and deleting removes entries,
     * finishing the activity once it is empty.
     */
    ArrayList<ItemSMS> smsList;
    MessageAdapter adapter;
    /**
     * Current recipient and conversation: taken from the intent extra, replaced by a picked
     * contact or built from a typed number, with body and thread id overwritten on each send.
     */
    ItemSMS smsItem;
    /**
     * Last view passed to showAnimated; playAnimation does not update it.
     */
    View animatedView;
    /**
     * Set only by a contact pick whose contact has a phone number, so a pick without one keeps the
     * earlier value, initially "".
     */
    private String phoneNumber = "";
    private ImageView emojiButton;
    private RelativeLayout selectMoreLayout;
    private RelativeLayout chatParent;
    ProgressLoading loadingView;
    /**
     * Fragment currently in frContain; instanceof checks on it choose how sending and selection
     * behave.
     */
    private Fragment currentFragment;
    private ImageView deleteButton;
    private ImageView shareButton;
    /**
     * Handle of the most recently started animation, overwritten by each new animation.
     */
    private AnimatorHandle animationRunner;
    Handler handler = new Handler();
    /**
     * Posted once in onCreate with a 100 ms delay and removed in onDestroy.
     */
    Runnable pendingRunnable = new DetailPollRunnable(this);
    private SmsSendResultReceiver sentReceiver;
    private DetailDeliveredReceiver deliveredReceiver;

    /**
     * Both pending intents use request code 0 and flags 0, so repeated sends get back the same
     * pending intent for each action instead of new ones.
     */
    private void sendSms(String destination, String message) {
        String sentAction = "SMS_SENT";
        Intent sentIntent = new Intent(sentAction);
        PendingIntent sentPendingIntent = PendingIntent.getBroadcast(this, 0, sentIntent, 0);
        String deliveredAction = "SMS_DELIVERED";
        Intent deliveryIntent = new Intent(deliveredAction);
        PendingIntent deliveredPendingIntent = PendingIntent.getBroadcast(this, 0, deliveryIntent, 0);
        // Each receiver is created and registered once and reused on later sends. A non-null
        // field therefore means it is registered, and onDestroy relies on that.
        if (sentReceiver == null) {
            sentReceiver = new SmsSendResultReceiver(this);
            registerReceiver(sentReceiver, new IntentFilter(sentAction));
        }
        if (deliveredReceiver == null) {
            deliveredReceiver = new DetailDeliveredReceiver(this);
            registerReceiver(deliveredReceiver, new IntentFilter(deliveredAction));
        }
        // A null service-centre address sends through the default centre; sent and delivered
        // outcomes come back as the two broadcasts caught by the receivers above.
        SmsManager.getDefault().sendTextMessage(destination, null, message, sentPendingIntent,
                deliveredPendingIntent);
    }

    /**
     * A composer number is refused when it is empty, or when it is neither digits (a leading +
     * aside) nor a picked contact.
     */
    private boolean isUnusableNumber(String phone) {
        // Example: "+15551234" becomes "15551234", which is numeric, so it is usable; "abc" is
        // refused while smsItem is null but passes once a contact has been picked; "" is always
        // refused.
        return phone.equals("") || (smsItem == null && !AppUtils.isNumeric(phone.replace("+", "")));
    }

    /**
     * Must run after setContentView, and before anything that touches messageInput, which onCreate
     * also uses for emoji setup and shared text.
     */
    private void initViews() {
        messageListView = (ListView) findViewById(R.id.smsDetails);
        sendButton = (TextView) findViewById(R.id.btnSend);
        messageInput = (EmojiconEditText) findViewById(R.id.edMessages);
        emojiButton = (ImageView) findViewById(R.id.btnChatEmoji);
        selectMoreLayout = (RelativeLayout) findViewById(R.id.relSelectMore);
        chatParent = (RelativeLayout) findViewById(R.id.chatfragment_parent);
        sendingProgress = (ProgressBar) findViewById(R.id.prSending);
        deleteButton = (ImageView) findViewById(R.id.imgDelete);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        loadingView = (ProgressLoading) findViewById(R.id.prLoading);
        // Both drawables get the same tint, so the bar has one colour whether it draws
        // indeterminate or determinate.
        sendingProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#007aff"), Mode.SRC_IN);
        sendingProgress.getProgressDrawable().setColorFilter(Color.parseColor("#007aff"), Mode.SRC_IN);
        sendButton.setOnClickListener(this);
        selectMoreLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        Typeface regularTypeface = AppUtils.loadTypeface(this, "ROBOTO.TTF");
        messageInput.setTypeface(regularTypeface);
        sendButton.setTypeface(regularTypeface);
        messageInput.addTextChangedListener(new DetailInputWatcher(this));
    }

    /**
     * Called from onPause and has no body.
     */
    private void onPauseHook() {
    }

    @Override
    public void onCancelSelect() {
        for (int i = 0; i < smsList.size(); i++) {
            smsList.get(i).setCheckVisible(false);
            smsList.get(i).setCheckDelete(false);
        }
        adapter.notifyDataSetChanged();
        showAnimated(selectMoreLayout, 46, 200);
    }

    /**
     * Type is an index into AnimationType.values(), so a value outside its range throws
     * ArrayIndexOutOfBoundsException. Unlike showAnimated, this uses DetailAnimListener and does
     * not record animatedView.
     */
    public void playAnimation(View view, int type, int duration) {
        view.setVisibility(View.VISIBLE);
        animationRunner = AnimationBuilder.of(AnimationType.values()[type])
                .duration(duration)
                .interpolator(new AccelerateDecelerateInterpolator())
                .listener(new DetailAnimListener(this))
                .start(view);
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser, so the user always picks the target app.
     */
    public void shareText(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, "Send ItemSMS"));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onDeleteAll() {
        String packageName = getPackageName();
        String defaultPackage = Sms.getDefaultSmsPackage(this);
        if (packageName.equals(defaultPackage)) {
            ContentResolver cr = getContentResolver();
            cr.delete(Uri.parse("content://sms/conversations/" + smsItem.getThreadId()), null, null);
            // Sets the shared SmsComing flag before finishing, as the delete button path also
            // does.
            PreferenceUtils.setSmsComing(this, true);
            smsList.clear();
            adapter.notifyDataSetChanged();
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.notify_set_default), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as playAnimation except that it remembers the view in animatedView and attaches
     * DetailTitleHideListener.
     */
    public void showAnimated(View view, int type, int duration) {
        view.setVisibility(View.VISIBLE);
        animatedView = view;
        animationRunner = AnimationBuilder.of(AnimationType.values()[type])
                .duration(duration)
                .interpolator(new AccelerateDecelerateInterpolator())
                .listener(new DetailTitleHideListener(this))
                .start(view);
    }

    public void copyToClipboard(String text) {
        // Before Honeycomb only the older text ClipboardManager exists; it is cleared and then
        // set, while newer platforms get a ClipData labelled "linkshare".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText("");
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("linkshare", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(this, getResources().getString(R.string.notify_copy), Toast.LENGTH_SHORT).show();
    }

    public void toggleCheckBoxes() {
        // A visible selection bar means selection mode is on. This exit path hides the checkboxes
        // but leaves each item's checked flag as it was, whereas onCancelSelect clears both.
        if (selectMoreLayout.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < smsList.size(); i++) {
                if (smsList.get(i).isCheckVisible()) {
                    smsList.get(i).setCheckVisible(false);
                }
            }
            adapter.notifyDataSetChanged();
            showAnimated(selectMoreLayout, 46, 200);
            return;
        }
        for (int i = 0; i < smsList.size(); i++) {
            if (!smsList.get(i).isCheckVisible()) {
                smsList.get(i).setCheckVisible(true);
            }
        }
        // Entering selection mode also asks a detail fragment to show its delete layout, then
        // opens the bar with animation type 41.
        if (currentFragment instanceof MessageDetailFragment) {
            ((MessageDetailFragment) currentFragment).showDeleteLayout();
        }
        adapter.notifyDataSetChanged();
        playAnimation(selectMoreLayout, 41, 200);
    }

    public void readSharedText() {
        // Pre-fills the composer only for an ACTION_SEND intent of type text/plain; every other
        // launch leaves the input untouched.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action)) {
            if (type != null && "text/plain".equals(type)) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                messageInput.setText("" + text);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT) {
            switch (resultCode) {
                // Any other result, such as a cancelled picker, is ignored.
                case RESULT_OK:
                    Cursor contactCursor = managedQuery(data.getData(), null, null, null, null);
                    if (contactCursor.moveToFirst()) {
                        String id = contactCursor.getString(contactCursor.getColumnIndexOrThrow(Phone._ID));
                        String hasPhone = contactCursor.getString(contactCursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row is read, so for a contact with several
                            // numbers the one returned first is used.
                            phones.moveToFirst();
                            phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                            phones.close();
                        }
                        String name = contactCursor.getString(contactCursor.getColumnIndex(Contacts.DISPLAY_NAME));
                        smsItem = new ItemSMS();
                        smsItem.setNumber(phoneNumber);
                        smsItem.setName(name);
                        // The item id comes from the last message stored for that number.
                        smsItem.setId(AppUtils.getLastSmsId(this, phoneNumber));
                        // Only the composer fragment is told about the pick; under any other
                        // fragment smsItem changes without the screen being updated.
                        if (currentFragment instanceof NewSmsFragment) {
                            ((NewSmsFragment) currentFragment).showContact(smsItem);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        if (view == sendButton) {
            String content = messageInput.getText().toString().trim();
            // The input is cleared before validation. Paths that reject the send for a missing
            // number, or for one that is neither digits nor a picked contact, put the text back so
            // it is not lost.
            messageInput.setText("");
            if (content.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.please_input), Toast.LENGTH_SHORT).show();
                return;
            }
            String packageName = getPackageName();
            try {
                String defaultPackage = Sms.getDefaultSmsPackage(this);
                if (packageName.equals(defaultPackage)) {
                    sendingProgress.setVisibility(View.VISIBLE);
                    ContentResolver cr = getContentResolver();
                    // Only the composer needs a recipient check; in the detail view smsItem
                    // already holds the conversation.
                    if (currentFragment instanceof NewSmsFragment) {
                        String phone = ((NewSmsFragment) currentFragment).getNumber();
                        if (isUnusableNumber(phone)) {
                            Toast.makeText(this, getResources().getString(R.string.please_choose_phone),
                                    Toast.LENGTH_SHORT).show();
                            sendingProgress.setVisibility(View.GONE);
                            messageInput.setText(content);
                            return;
                        }
                        // A numeric entry replaces the number, name and id of smsItem; a
                        // non-numeric entry that passed the check keeps the contact picked
                        // earlier.
                        if (AppUtils.isNumeric(phone.replace("+", ""))) {
                            if (smsItem == null) {
                                smsItem = new ItemSMS();
                            }
                            smsItem.setNumber(phone);
                            smsItem.setName(AppUtils.getContactId(this, phone));
                            smsItem.setId(AppUtils.getLastSmsId(this, phone));
                            // After the first send from the composer the screen switches to the
                            // detail fragment, so later sends skip this recipient branch.
                            if (!(currentFragment instanceof MessageDetailFragment)) {
                                currentFragment = MessageDetailFragment.newInstance(smsItem);
                                if (currentFragment != null) {
                                    getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.frContain, currentFragment).commit();
                                }
                            }
                        }
                    }
                    try {
                        smsItem.setBody(content);
                        // Writing to the SMS provider is done only here and on the fallback path,
                        // since on this path the app itself is the default SMS app.
                        AppUtils.insertSentSms(cr, smsItem);
                        smsItem.setThreadId(AppUtils.getThreadId(this, smsItem.getNumber()));
                        // Reload after sending, with no loading view, so the list refreshes
                        // without a spinner.
                        new SmsLoadTask(this, smsItem, null,
                                new DetailSmsRefreshCallback(this))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        SmsManager sm = SmsManager.getDefault();
                        // No sent or delivered intents are passed here, so this path never
                        // registers the receivers.
                        sm.sendTextMessage(smsItem.getNumber(), null, content, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Not the default SMS app: it runs the same recipient checks, but the message
                    // is not written to the provider before sending.
                    if (currentFragment instanceof NewSmsFragment) {
                        String phone = ((NewSmsFragment) currentFragment).getNumber();
                        if (isUnusableNumber(phone)) {
                            Toast.makeText(this, getResources().getString(R.string.please_choose_phone), Toast.LENGTH_SHORT)
                                    .show();
                            messageInput.setText(content);
                            return;
                        } else if (AppUtils.isNumeric(phone.replace("+", ""))) {
                            if (smsItem == null) {
                                smsItem = new ItemSMS();
                            }
                            smsItem.setNumber(phone);
                            smsItem.setName(AppUtils.getContactId(this, phone));
                            smsItem.setId(AppUtils.getLastSmsId(this, phone));
                            if (!(currentFragment instanceof MessageDetailFragment)) {
                                currentFragment = MessageDetailFragment.newInstance(smsItem);
                                if (currentFragment != null) {
                                    getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.frContain, currentFragment).commit();
                                }
                            }
                        }
                    }
                    sendingProgress.setVisibility(View.VISIBLE);
                    sendSms(smsItem.getNumber(), content);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } catch (NoSuchMethodError ex) {
                // Telephony.Sms.getDefaultSmsPackage is missing before KitKat
                ex.printStackTrace();
                if (currentFragment instanceof NewSmsFragment) {
                    String phone = ((NewSmsFragment) currentFragment).getNumber();
                    if (isUnusableNumber(phone)) {
                        Toast.makeText(this, getResources().getString(R.string.please_choose_phone), Toast.LENGTH_SHORT)
                                .show();
                        messageInput.setText(content);
                        return;
                    } else if (AppUtils.isNumeric(phone.replace("+", ""))) {
                        if (smsItem == null) {
                            smsItem = new ItemSMS();
                        }
                        smsItem.setNumber(phone);
                        smsItem.setName(AppUtils.getContactId(this, phone));
                        smsItem.setId(AppUtils.getLastSmsId(this, phone));
                        if (!(currentFragment instanceof MessageDetailFragment)) {
                            currentFragment = MessageDetailFragment.newInstance(smsItem);
                            if (currentFragment != null) {
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frContain, currentFragment).commit();
                            }
                        }
                    }
                }
                // Fallback for older platforms: it stores the message, looks up its thread and
                // sends through sendSms; any failure shows send_msg_fail.
                try {
                    smsItem.setBody(content);
                    AppUtils.insertSentSms(getContentResolver(), smsItem);
                    smsItem.setThreadId(AppUtils.getThreadId(this, smsItem.getNumber()));
                    sendingProgress.setVisibility(View.VISIBLE);
                    sendSms(smsItem.getNumber(), content);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Toast.makeText(this, R.string.send_msg_fail, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view == deleteButton) {
            // Deleting single messages also needs the default SMS app. Each selected message is
            // deleted by its own id and removed from smsList.
            String packageName = getPackageName();
            String defaultPackage = Sms.getDefaultSmsPackage(this);
            if (packageName.equals(defaultPackage)) {
                if (adapter.getSelectedItems().size() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.notify_select), Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<ItemSMS> arr = adapter.getSelectedItems();
                for (int i = 0; i < arr.size(); i++) {
                    ContentResolver cr = getContentResolver();
                    cr.delete(Uri.parse("content://sms/" + arr.get(i).getId()), null, null);
                    smsList.remove(arr.get(i));
                    adapter.notifyDataSetChanged();
                }
                // Deleting the last message finishes the activity. The SmsComing flag is set in
                // both cases, so it is written twice when the list empties.
                if (smsList.size() == 0) {
                    PreferenceUtils.setSmsComing(this, true);
                    finish();
                    overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                }
                PreferenceUtils.setSmsComing(this, true);
                return;
            }
            Toast.makeText(this, getResources().getString(R.string.notify_set_default), Toast.LENGTH_SHORT).show();
        } else if (view != shareButton) {
            if (view != selectMoreLayout) {
            }
        } else if (adapter.getSelectedItems().size() == 0) {
            Toast.makeText(this, getResources().getString(R.string.notify_select_share), Toast.LENGTH_SHORT).show();
        } else {
            // Bodies of selected items that are also checked are joined with newlines; for checked
            // bodies "a" and "b" the result is "a\nb", which is copied to the clipboard and then
            // shared.
            String text = "";
            ArrayList<ItemSMS> arr = adapter.getSelectedItems();
            for (int i = 0; i < arr.size(); i++) {
                if (arr.get(i).isCheckDelete()) {
                    if (text.equals("")) {
                        text = text + arr.get(i).getBody();
                    } else {
                        text = text + "\n" + arr.get(i).getBody();
                    }
                }
            }
            copyToClipboard(text);
            shareText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_conversation_details);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Marks the app as running; onPause and onResume keep this flag in step with whether the
        // activity is in the foreground.
        PreferenceUtils.setAppRunning(this, true);
        PreferenceUtils.setCurrentRun(this, 2);
        initViews();
        // smsItem may be null when the composer opens with no recipient; then no conversation load
        // starts.
        smsItem = getIntent().getParcelableExtra("messageapp");
        if (getIntent().getBooleanExtra("checkFrag", false)) {
            currentFragment = MessageDetailFragment.newInstance(smsItem);
        } else {
            currentFragment = NewSmsFragment.newInstance(smsItem);
        }
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frContain, currentFragment).commit();
        }
        if (smsItem != null) {
            new SmsLoadTask(this, smsItem, loadingView, new DetailSmsLoadCallback(this))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Emoji input is attached to the chat layout, and a preference decides whether system
        // emoji are used.
        EmojIconActions emojiActions = new EmojIconActions(this, chatParent, messageInput, emojiButton);
        emojiActions.ShowEmojIcon();
        emojiActions.setKeyboardListener(new DetailEmojiListener(this));
        emojiActions.setUseSystemEmoji(PreferenceUtils.isDefaultEmoji(this));
        emojiActions.closeEmojIcon();
        readSharedText();
        handler.postDelayed(pendingRunnable, 100);
    }

    @Override
    protected void onDestroy() {
        // A non-null receiver field means sendSms registered it. Errors from unregistering or
        // removing callbacks are only logged, so teardown always runs to the end.
        super.onDestroy();
        if (sentReceiver != null) {
            try {
                unregisterReceiver(sentReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (deliveredReceiver != null) {
            try {
                unregisterReceiver(deliveredReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            handler.removeCallbacks(pendingRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide-out transition, then the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceUtils.setAppRunning(this, false);
        onPauseHook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceUtils.setAppRunning(this, true);
    }
}
