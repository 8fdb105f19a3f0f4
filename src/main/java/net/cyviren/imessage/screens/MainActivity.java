/*
 * Shows the SMS threads in a swipe list with a search header and a loading footer. The list is
 * filled page by page through PagedLoadTask, and each task reports back through a callback object
 * that holds this activity. The startIndex and endIndex fields are the window the next task reads,
 * and reload puts them back to the first page. The conversations list holds every loaded thread,
 * while the adapter filters its own view of it as the search text changes. A poller posted on the
 * handler runs until onDestroy, and the app-running preference follows whether the screen is in
 * the foreground.
 */
package net.cyviren.imessage.screens;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import net.cyviren.imessage.R;
import net.cyviren.imessage.adapter.ConversationAdapter;
import net.cyviren.imessage.animation.AnimationBuilder;
import net.cyviren.imessage.animation.AnimationType;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.navigation.DetailNavigator;
import net.cyviren.imessage.sms.PagedLoadTask;
import net.cyviren.imessage.util.PreferenceUtils;
import net.cyviren.imessage.view.ProgressLoading;

/**
 * The conversation list, the program's start: one row per thread under a search header, loaded
 * 30 at a time as the list is scrolled, reloaded by the poller when an SMS comes.
 */
public class MainActivity extends FragmentActivity implements AbsListView.OnScrollListener,
        View.OnClickListener, TextWatcher {

    /**
     * Request code of the conversation screen, whose return reloads the list.
     */
    static final int REQUEST_DETAIL = 100;
    /**
     * Every thread loaded so far. beforeTextChanged hands it back to the adapter when a search
     * starts, and setEditMode walks it to reset the tick boxes.
     */
    ArrayList<ItemSMS> conversations = new ArrayList<>();
    ConversationAdapter conversationAdapter;
    SwipeMenuListView listView;
    /** True while a tap opens the thread, false while rows are ticked for deletion. */
    boolean browseMode = true;
    ItemSMS selectedItem;
    /**
     * Window of rows the next PagedLoadTask reads: 1 to 30 for the first page. onScroll lets a
     * further load begin only when startIndex sits one past the loaded rows, for example 30 rows
     * and a startIndex of 31.
     */
    int startIndex = 1;
    int endIndex = 30;
    Handler handler = new Handler();
    TextView newButton;
    ProgressLoading loadingView;
    View searchLayout;
    View searchOverlay;
    TextView titleLabel;
    private ProgressLoading progress;
    private EditText searchField;
    private TextView editButton;
    private TextView deleteButton;
    /**
     * Posted once, 500 ms after onCreate, and its pending post is removed in onDestroy.
     */
    private final Runnable pollRunnable = new MainPollRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        listView = (SwipeMenuListView) findViewById(R.id.lvConversations);
        newButton = (TextView) findViewById(R.id.tvNew);
        editButton = (TextView) findViewById(R.id.tvEdit);
        deleteButton = (TextView) findViewById(R.id.tvDelete);
        titleLabel = (TextView) findViewById(R.id.tvTitleMain);
        searchOverlay = findViewById(R.id.viewSearchOverlay);
        progress = (ProgressLoading) findViewById(R.id.prLoadingMain);
        // Inflated against the list only to get list layout params. Passing false leaves it
        // unattached, so addHeaderView can add it.
        searchLayout = getLayoutInflater().inflate(R.layout.layout_search_header, listView, false);
        searchField = (EditText) searchLayout.findViewById(R.id.edSearch);
        loadingView = new ProgressLoading(this);
        loadingView.setVisibility(View.GONE);
        // Header and footer are added as not selectable, so tapping them gives no item click. They
        // still count in adapter positions and in totalItemCount.
        listView.addHeaderView(searchLayout, null, false);
        // The footer starts GONE, and onScroll shows it while a further page is loading.
        listView.addFooterView(loadingView, null, false);
        listView.setMenuCreator(new MainSwipeMenuCreator(this));
        listView.setOnMenuItemClickListener(new ConversationDeleteListener(this));
        listView.setOnMenuStateChangeListener(new MenuStateListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        searchField.setOnFocusChangeListener(new MainFocusListener(this));
        searchField.addTextChangedListener(this);
        newButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchOverlay.setOnClickListener(this);
        DetailNavigator.register(this, new MainNavListener(this), new MainActionListener(this));
        // Only the first load shows the full-screen progress view; reload and load-more pass null
        // instead.
        new PagedLoadTask(this, true, progress, startIndex, endIndex, new MainPageLoadCallback(this)).execute();
        handler.postDelayed(pollRunnable, 500);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * type is an ordinal into AnimationType.values() and must be one of 40 to 49, the only types
     * with an animation class. The listener is a MainTitleHideListener whatever the type.
     */
    public void animateLayout(View view, int type, int duration) {
        AnimationBuilder.of(AnimationType.values()[type])
                .duration(duration)
                .interpolator(new AccelerateDecelerateInterpolator())
                .listener(new MainTitleHideListener(this))
                .start(view);
    }

    /**
     * Ends the process at once through killProcess rather than finishing the activity, so no
     * further lifecycle callbacks run.
     */
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Reloads the first page, as after a conversation was opened or threads were deleted.
     */
    private void reload() {
        // Only the window is reset here. No progress view is shown, and MainRefreshCallback
        // receives the new first page.
        startIndex = 1;
        endIndex = 30;
        new PagedLoadTask(this, true, null, startIndex, endIndex, new MainRefreshCallback(this)).execute();
    }

    /**
     * selecting true shows every row's tick box and false hides them. Either way every tick is
     * cleared, any open swipe menu is closed and the adapter redraws.
     */
    private void setEditMode(boolean selecting) {
        browseMode = !selecting;
        for (ItemSMS item : conversations) {
            item.setCheckVisible(selecting);
            item.setCheckDelete(false);
        }
        editButton.setText(selecting ? R.string.done : R.string.edit);
        deleteButton.setVisibility(selecting ? View.VISIBLE : View.GONE);
        listView.smoothCloseMenu();
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view == newButton) {
            startActivity(new Intent(this, ActivityDetailSms.class));
            overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
        } else if (view == editButton) {
            // Passing browseMode toggles the mode: in browse mode (true) this enters selection,
            // and in selection mode (false) it returns to browsing.
            setEditMode(browseMode);
        } else if (view == deleteButton) {
            for (ItemSMS item : conversationAdapter.getSelectedItems()) {
                getContentResolver().delete(Uri.parse("content://sms/conversations/" + item.getThreadId()), null, null);
            }
            setEditMode(false);
            reload();
        } else if (view == searchOverlay) {
            // Clearing the text fires the watcher, so the adapter filters with an empty query
            // before the overlay is hidden.
            searchField.setText("");
            searchField.clearFocus();
            searchOverlay.setVisibility(View.GONE);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            titleLabel.setVisibility(View.VISIBLE);
            // The title is made visible and then raised with a 200 ms ShowRise.
            AnimationBuilder.of(AnimationType.ShowRise)
                    .duration(200)
                    .interpolator(new AccelerateDecelerateInterpolator())
                    .listener(new MainAnimListener(this))
                    .start(titleLabel);
        }
    }

    /**
     * s is the text before the edit, so an empty s means the first character of a new query is
     * arriving. The adapter field is not set in onCreate, so both watcher methods check it for
     * null.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An empty query shows every loaded thread, so a search starts from all of them.
        if (s.length() == 0 && conversationAdapter != null) {
            conversationAdapter.setAllItems(conversations);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (conversationAdapter != null) {
            // Runs on every change, including deletions down to the empty query.
            conversationAdapter.filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * totalItemCount counts the header and footer: 30 threads make 32 rows, so the condition holds
     * once the last row, the footer, is in view. A VISIBLE footer marks a load in progress, so no
     * second task starts meanwhile.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer is the last row: once it is in view, the next window loads. Only a full last
        // page can have more threads behind it; a short or empty one ends the list.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && loadingView.getVisibility() != View.VISIBLE
                && conversations.size() == startIndex - 1) {
            loadingView.setVisibility(View.VISIBLE);
            new PagedLoadTask(this, false, null, startIndex, endIndex, new MainLoadMoreCallback(this)).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; both buttons act through their dialog
        // listeners.
        new AlertDialog.Builder(this)
                .setMessage(R.string.leave_question)
                .setPositiveButton(R.string.exit, new MainConfirmDialogListener(this))
                .setNegativeButton(R.string.leave, new MainBackDialogListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the list, a cancel included.
        if (requestCode == REQUEST_DETAIL) {
            reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this flag is set, the incoming-SMS receivers set the sms-coming flag but post no
        // notification and start no popup, as IncomingSmsTest checks.
        PreferenceUtils.setAppRunning(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on each pause, so messages that arrive in the background are notified and popped
        // up again.
        PreferenceUtils.setAppRunning(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending poll so the handler holds no further run for this activity.
        handler.removeCallbacks(pollRunnable);
    }
}
