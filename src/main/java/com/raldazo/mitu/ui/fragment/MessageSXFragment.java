/*
 * Shows a swipeable message list. initData builds 100 placeholder strings, initMenu defines one
 * delete button on the direction -1 side, and initUiAndListener sets up the list and its adapter,
 * with this fragment as the click, slide, scroll, menu and delete listener. Opening an item's
 * slide menu disables pull-to-refresh, and closing it enables pull-to-refresh again. A refresh
 * only spins for one second. Deleting a row removes it from mAppList, the list passed to
 * MessageSXAdapter, then notifies the adapter. API replies only stop the refresh indicator.
 */
package com.raldazo.mitu.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.raldazo.mitu.R;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.ui.adapter.MessageSXAdapter;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message
 */
public class MessageSXFragment extends Fragment implements ApiCallback,
        SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener,
        SlideAndDragListView.OnSlideListener,
        SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener,
        SlideAndDragListView.OnItemDeleteListener,
        SlideAndDragListView.OnListScrollListener {
    private static final String TAG = "MessageSXFragment";
    private SlideAndDragListView<String> mListView;

    private List<String> mAppList;
    private Menu mMenu;
    private MessageSXAdapter mSXAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mRelativeLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_message, container, false);
        mRelativeLayout = (RelativeLayout) contextView.findViewById(R.id.message_not_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contextView.findViewById(R.id.message_swipe_refresh_layout);
        // initData and initMenu must run before initUiAndListener, which hands mAppList to the
        // adapter and mMenu to the list view.
        initData();
        initMenu();
        initUiAndListener(contextView);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.ae_theme_color));
        mSwipeRefreshLayout.setEnabled(true);
        // A pull shows the indicator but starts no load; the delayed runnable below is its only
        // effect.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The refresh stops after one second and the gesture stays on for the next pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                }, 1000);

            }
        });
        return contextView;
    }
    public void initData() {
        List<String> dataList = new ArrayList<String>();
        // Each label joins the index and 100 with no separator, so item 7 reads "MessageSXFragment
        // Item No:7100".
        for (int i = 1; i <= 100; i++) {
            dataList.add("MessageSXFragment Item No:" + i + "100");
        }
        mAppList = dataList;
    }

    public void initMenu() {
        // Holds a single item. Its width comes from the px_230 dimension resource, and its
        // direction -1 is the value onMenuItemClick checks.
        mMenu = new Menu(true, false);
        mMenu.addItem(new MenuItem.Builder().setWidth((int) (getResources().getDimension(R.dimen.px_230)))
                        .setBackground(getDrawable(getActivity(), R.drawable.message_delete))
                        .setText(getResources().getString(R.string.mess_delete))
                        .setDirection(-1)
                        .setTextColor(getResources().getColor(R.color.grey_0))
                        .setTextSize(14)
                        .build()
        );
    }

    public void initUiAndListener(View contextView) {
        mListView = (SlideAndDragListView) contextView.findViewById(R.id.message_by_key_swipelistview);
        mSXAdapter = new MessageSXAdapter(getActivity(), mAppList);
        mListView.setMenu(mMenu);
        mListView.setAdapter(mSXAdapter);
        mListView.setOnListItemLongClickListener(this);
        mListView.setOnListItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnListScrollListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
        // Opaque grey divider, 1 pixel tall.
        mListView.setDivider(new ColorDrawable(0xFF888888));
        mListView.setDividerHeight(1);
        // The empty-state layout is hidden once the list has been set up.
        mRelativeLayout.setVisibility(View.GONE);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onSlideClose(View v, View downView, int position, int direction) {
        // Closing an item's menu re-enables pull-to-refresh, which onSlideOpen had disabled.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onSlideOpen(View v, View downView, int position, int direction) {
        // Pulling down cannot trigger a refresh while a row shows its menu.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        // Returns 2 for button 0 with direction -1, 1 for button 1 with direction 1, and 0 for
        // every other combination; the list library acts on the returned value.
        switch (direction) {
            case -1:
                switch (buttonPosition) {
                    case 0:
                        return 2;
                }
                break;
            case 1:
                switch (buttonPosition) {
                    case 1:
                        return 1;
                }
                break;
        }
        return 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onListItemLongClick(View v, int position) {
    }

    // 列表点击事件
    @Override
    public void onListItemClick(View v, int position) {
    }

    @Override
    public void onItemDelete(View view, int position) {
        // Positions include header rows, so the header count is subtracted to get the index into
        // mAppList. Example: with one header, position 3 removes element 2.
        mAppList.remove(position - mListView.getHeaderViewsCount());
        mSXAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDragViewDown(int position) {

    }

    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewMoving(int position) {

    }
    @Override
    public void onSuccess(ApiResponse result) {
        // Only stops the refresh indicator; the reply itself is not read.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {
        mSwipeRefreshLayout.setRefreshing(false);
    }
    private Drawable getDrawable(Context context, int resId) {
        // Android 5.0 and later use the theme-aware overload; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(resId, context.getTheme());
        } else {
            return context.getResources().getDrawable(resId);
        }
    }

}
