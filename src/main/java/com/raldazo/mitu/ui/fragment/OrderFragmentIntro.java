/*
 * Shows the current user's orders in a ListView. onCreateView registers with ApiCenter and asks
 * for page 1 of order/list. onSuccess keeps only that path's successful replies, reads their rows
 * and swaps them into mOrders, and OrderAdapter draws each row's name, sn and price from that same
 * list. Registration lasts from onCreateView to onDestroyView.
 */
package com.raldazo.mitu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.GoodAll;
import com.raldazo.mitu.network.api.mitu.GoodData;
import com.raldazo.mitu.network.api.mitu.OrderList;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the order list: the user's orders from order/list. The reply's envelope is parsed
 * into OrderList; the rows are read from its "data.list" array with org.json.
 */
public class OrderFragmentIntro extends DetailBaseFragment implements ApiCallback {

    private ListView mListView;
    private TextView mEmptyText;
    private OrderAdapter mAdapter;
    /**
     * Raw order objects in reply order, shared with the adapter, which reads them by position;
     * only onSuccess replaces them.
     */
    private final List<JSONObject> mOrders = new ArrayList<JSONObject>();

    public OrderFragmentIntro() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        mListView = (ListView) view.findViewById(R.id.order_listview);
        mEmptyText = (TextView) view.findViewById(R.id.order_empty_text);
        mAdapter = new OrderAdapter(inflater);
        mListView.setAdapter(mAdapter);
        // The empty text shows whenever mOrders has no rows, for example before the first reply
        // arrives.
        mListView.setEmptyView(mEmptyText);
        // The callback is registered before the request goes out, so its reply can reach
        // onSuccess.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        requestOrderList(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    /**
     * The page number goes into both the data part and the envelope, along with the current
     * session and the getIMEI value as term id.
     */
    private void requestOrderList(int page) {
        GoodData data = new GoodData();
        data.setPage(page);
        GoodAll goodall = new GoodAll();
        goodall.setSessionId(ToolUtil.Current_Session);
        goodall.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        goodall.setPage(page);
        goodall.setData(data);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppListOrderParam(goodall));
    }

    /**
     * Every page sends its own order/list and hears every page's reply; each reply holds the whole
     * list, so it replaces the rows rather than adding to them.
     */
    @Override
    public void onSuccess(ApiResponse result) {
        // Replies for other paths are dropped, and so is everything before onCreateView has
        // created mAdapter.
        if (result == null || !"order/list".equals(result.getApiPath()) || mAdapter == null) {
            return;
        }
        OrderList orderList = result.getRespsonOrderList();
        // Only status "1" counts; any other status, or a null envelope, leaves the shown rows as
        // they are.
        if (orderList == null || !"1".equals(orderList.getStatus())) {
            return;
        }
        // Rows are first gathered in a separate list, so a parse error partway through leaves
        // mOrders untouched.
        List<JSONObject> orders = new ArrayList<JSONObject>();
        try {
            // A missing "data" object throws and is logged, keeping the old rows. A missing or
            // non-array "list" gives zero rows. A non-object element throws and rejects the whole
            // reply.
            JSONArray list = new JSONObject(result.getResult()).getJSONObject("data").optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                orders.add(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            LogUtil.log("OrderFragmentIntro: " + e.getMessage());
            return;
        }
        mOrders.clear();
        mOrders.addAll(orders);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {
    }

    private class OrderAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        OrderAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return mOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the rows are replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; all three texts are set on every call, so no
            // old values remain.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.order_item_view, parent, false);
            }
            // optString gives an empty string for a missing key, so an incomplete order still
            // shows a row.
            JSONObject order = mOrders.get(position);
            ((TextView) convertView.findViewById(R.id.order_item_title)).setText(order.optString("name"));
            ((TextView) convertView.findViewById(R.id.order_item_sn)).setText(order.optString("sn"));
            ((TextView) convertView.findViewById(R.id.order_item_price)).setText(order.optString("price"));
            return convertView;
        }
    }
}
