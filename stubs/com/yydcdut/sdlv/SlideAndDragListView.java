// Stand-in for com.yydcdut.sdlv.SlideAndDragListView of the SlideAndDragListView library (not
// served): a ListView whose row slides sideways on a horizontal swipe to uncover the buttons of
// its Menu. It reports the slide opening and closing, hands a tapped button to
// OnMenuItemClickListener (answer 0: stay open, 1: close, 2: close and report onItemDelete) and
// passes row clicks, long clicks and scrolls to their listeners. Positions are ListView positions
// (header rows included). Dragging rows to reorder is not stood in for.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Swipes are taken in dispatchTouchEvent: once a move passes the touch slop and is more horizontal
 * than vertical, the list is sent a cancel so it drops its own press or scroll, and the row
 * follows the finger. On release, settle snaps the row fully open if at least half of that side's
 * buttons show, and otherwise closes it. Only one row stays open, and any touch outside its
 * buttons closes it. Each Row builds its buttons from the Menu when it is created, so setMenu has
 * to be called before rows exist.
 */
public class SlideAndDragListView<T> extends DragListView<T> {

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    public interface OnListScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private Menu mMenu;
    private OnListItemLongClickListener mLongClickListener;
    private OnListItemClickListener mClickListener;
    private OnSlideListener mSlideListener;
    private OnMenuItemClickListener mMenuItemClickListener;
    private OnItemDeleteListener mItemDeleteListener;
    private OnListScrollListener mScrollListener;

    private final int mTouchSlop;
    private float mDownX, mDownY, mStartOffset;
    private boolean mSliding, mSwallow;
    private Row mTouchRow;
    private Row mOpenRow;
    private int mOpenPosition, mOpenDirection;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mClickListener != null) {
                    mClickListener.onListItemClick(view, position);
                }
            }
        });
        super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLongClickListener == null) {
                    return false;
                }
                mLongClickListener.onListItemLongClick(view, position);
                return true;
            }
        });
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    closeOpenRow();
                }
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mSlideListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mItemDeleteListener = listener;
    }

    public void setOnListScrollListener(OnListScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSliding = false;
                mDownX = x;
                mDownY = y;
                mTouchRow = rowAt(x, y);
                // A touch anywhere but on the open menu's buttons only closes that menu.
                mSwallow = mOpenRow != null && !(mTouchRow == mOpenRow && mOpenRow.inMenu(x));
                if (mSwallow) {
                    closeOpenRow();
                    return true;
                }
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwallow) {
                    return true;
                }
                float dx = x - mDownX;
                if (!mSliding && mTouchRow != null && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(y - mDownY)) {
                    mSliding = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSliding) {
                    mTouchRow.slideTo(mStartOffset + dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwallow) {
                    mSwallow = false;
                    return true;
                }
                if (mSliding) {
                    mSliding = false;
                    settle(mTouchRow);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private Row rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SlideAndDragListView.Row ? (Row) child : null;
    }

    /** After a swipe the row opens when at least half of the uncovered menu shows, else it closes. */
    private void settle(Row row) {
        int direction = row.offset < 0 ? -1 : 1;
        int width = row.menuWidth(direction);
        if (row.offset == 0 || width == 0 || Math.abs(row.offset) < width / 2f) {
            row.slideTo(0);
            if (row == mOpenRow) {
                closeOpenRow();
            }
            return;
        }
        if (mOpenRow != null && mOpenRow != row) {
            closeOpenRow();
        }
        row.slideTo(direction * width);
        if (mOpenRow != row || mOpenDirection != direction) {
            mOpenRow = row;
            mOpenDirection = direction;
            mOpenPosition = getPositionForView(row);
            if (mSlideListener != null) {
                mSlideListener.onSlideOpen(row, row.content, mOpenPosition, direction);
            }
        }
    }

    private void closeOpenRow() {
        Row row = mOpenRow;
        if (row == null) {
            return;
        }
        mOpenRow = null;
        row.slideTo(0);
        if (mSlideListener != null) {
            mSlideListener.onSlideClose(row, row.content, mOpenPosition, mOpenDirection);
        }
    }

    private void onMenuButton(Row row, int direction, int buttonPosition) {
        int position = getPositionForView(row);
        if (position == INVALID_POSITION) {
            return;
        }
        int answer = mMenuItemClickListener == null ? 1
                : mMenuItemClickListener.onMenuItemClick(row, position, buttonPosition, direction);
        if (answer != 0) {
            closeOpenRow();
        }
        if (answer == 2 && mItemDeleteListener != null) {
            mItemDeleteListener.onItemDelete(row, position);
        }
    }

    /** One list row: the adapter's view on top, the menu buttons of each side under it. */
    private class Row extends FrameLayout {
        final LinearLayout mLeft = side(1, Gravity.START);
        final LinearLayout mRight = side(-1, Gravity.END);
        View content;
        float offset;

        Row(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        private LinearLayout side(final int direction, int gravity) {
            LinearLayout side = new LinearLayout(getContext());
            side.setVisibility(INVISIBLE);
            List<MenuItem> items = mMenu == null ? java.util.Collections.<MenuItem>emptyList() : mMenu.itemsOf(direction);
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setGravity(Gravity.CENTER);
                if (item.background != null) {
                    Drawable.ConstantState state = item.background.getConstantState();
                    button.setBackground(state != null ? state.newDrawable() : item.background);
                }
                final int buttonPosition = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuButton(Row.this, direction, buttonPosition);
                    }
                });
                side.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(side, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
            return side;
        }

        int menuWidth(int direction) {
            LinearLayout side = direction < 0 ? mRight : mLeft;
            int width = 0;
            for (int i = 0; i < side.getChildCount(); i++) {
                width += side.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        void slideTo(float to) {
            offset = Math.max(-menuWidth(-1), Math.min(menuWidth(1), to));
            if (content != null) {
                content.setTranslationX(offset);
            }
            mRight.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            mLeft.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }

        /** Whether list coordinate x falls on the uncovered buttons. */
        boolean inMenu(float x) {
            return offset < 0 ? x >= getRight() + offset : offset > 0 && x <= getLeft() + offset;
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view);
            }
        }
    }

    /** Wraps each view of the caller's adapter in a Row. */
    private class RowAdapter extends BaseAdapter {
        private final ListAdapter mInner;

        RowAdapter(ListAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof SlideAndDragListView.Row ? (Row) convertView : new Row(getContext());
            if (row == mOpenRow) {
                closeOpenRow();
            }
            row.setContent(mInner.getView(position, row.content, row));
            row.slideTo(0);
            return row;
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }
    }
}
