// Stand-in for the swipe-menu list library's SwipeMenuListView: a ListView whose rows slide
// sideways under a horizontal swipe to show the menu that the creator built for them. Header
// rows have no menu; taps and vertical scrolling go on as in any ListView.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnMenuStateChangeListener menuStateListener;
    private final int touchSlop;
    private float downX, downY, startOffset;
    private boolean swiping;
    private Row touchRow, openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hears a tap on a menu item of the row at position. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Hears a row's menu open and close. */
    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        menuStateListener = listener;
    }

    /** Closes the open menu, if any, at once. */
    public void smoothCloseMenu() {
        if (openRow != null) {
            Row row = openRow;
            openRow = null;
            row.content.setTranslationX(0);
            if (menuStateListener != null) {
                menuStateListener.onMenuClose(row.position);
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = child instanceof Row ? (Row) child : null;
                if (openRow != null && openRow != touchRow) {
                    smoothCloseMenu();
                }
                startOffset = touchRow == null ? 0 : touchRow.content.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && touchRow != null && touchRow.menuWidth > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchRow.content.setTranslationX(
                            Math.max(-touchRow.menuWidth, Math.min(0, startOffset + dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    settle(touchRow, touchRow.content.getTranslationX() < -touchRow.menuWidth / 2f);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void settle(Row row, boolean open) {
        if (!open) {
            if (openRow == row) {
                smoothCloseMenu();
            } else {
                row.content.setTranslationX(0);
            }
            return;
        }
        // This stub snaps the row straight to the full menu width, while the library animates
        // opening and closing the menu.
        row.content.setTranslationX(-row.menuWidth);
        if (openRow != row) {
            openRow = row;
            if (menuStateListener != null) {
                menuStateListener.onMenuOpen(row.position);
            }
        }
    }

    /** One row: the menu underneath, the adapter's view on top. */
    private class Row extends FrameLayout {
        final LinearLayout menuView;
        View content;
        int position;
        int menuWidth;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        void bind(View view, int rowPosition) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view);
            }
            if (openRow == this) {
                openRow = null;
            }
            content.setTranslationX(0);
            position = rowPosition;
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView.removeAllViews();
            menuWidth = 0;
            for (int index = 0; index < menu.items.size(); index++) {
                SwipeMenuItem item = menu.items.get(index);
                ImageView itemView = new ImageView(getContext());
                itemView.setBackgroundDrawable(item.background);
                itemView.setImageResource(item.icon);
                itemView.setScaleType(ImageView.ScaleType.CENTER);
                final int itemIndex = index;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int clicked = position;
                        // This stub always closes the menu before calling the listener and ignores
                        // the boolean it returns. In the library, returning true keeps the menu
                        // open and false closes it.
                        smoothCloseMenu();
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(clicked, menu, itemIndex);
                        }
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.width,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
        }
    }

    /** Wraps each of the adapter's rows in a Row; all else is the adapter's own. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(adapter.getView(position, row.content, parent), position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
