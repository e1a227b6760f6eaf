/*
 * Stand-in for the CityPicker library's com.lljjcoder.citypickerview.widget.CityPicker (not served),
 * with only the members the app calls. Instead of the library's wheels it is a dialog holding one
 * list: the provinces, then the chosen province's cities, then the chosen city's districts, read
 * from the app's assets/city.json (root key "100000" lists the provinces; every code is a root key
 * listing its children as {code: name} objects). The last pick hands the names to onSelected.
 * The wheel options (cyclic, visible item count) and the confirm colour have no meaning here and
 * are ignored.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityPicker {

	public interface OnCityItemClickListener {
		void onSelected(String... citySelected);
	}

	private static final String ROOT_CODE = "100000";

	private final Builder mBuilder;
	private final Dialog mDialog;
	private final TextView mTitleView;
	private final ListView mListView;
	private final List<String> mCodes = new ArrayList<String>();
	private final List<String> mNames = new ArrayList<String>();
	private final ArrayAdapter<String> mAdapter;
	private final List<String> mChosen = new ArrayList<String>();
	private JSONObject mData;
	private OnCityItemClickListener mListener;

	private CityPicker(final Builder builder) {
		mBuilder = builder;
		Context context = builder.context;
		mData = readCityJson(context);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		mTitleView = new TextView(context);
		mTitleView.setPadding(24, 24, 24, 24);
		mTitleView.setTextColor(builder.textColor);
		if (builder.titleBackgroundColor != null) {
			mTitleView.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
		}
		root.addView(mTitleView);

		mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mNames) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setTextColor(builder.textColor);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
				view.setPadding(24, builder.itemPadding, 24, builder.itemPadding);
				return view;
			}
		};
		mListView = new ListView(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(position);
			}
		});
		root.addView(mListView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		Button cancel = new Button(context);
		cancel.setText("取消");
		if (builder.cancelTextColor != null) {
			cancel.setTextColor(Color.parseColor(builder.cancelTextColor));
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		root.addView(cancel);

		mDialog = new Dialog(context);
		mDialog.setContentView(root);
		showLevel(ROOT_CODE, builder.province);
	}

	public void show() {
		mDialog.show();
	}

	public void setOnCityItemClickListener(OnCityItemClickListener listener) {
		mListener = listener;
	}

	private int levelCount() {
		return mBuilder.onlyShowProvinceAndCity ? 2 : 3;
	}

	/** Fills the list with the children of code; false when it has none. */
	private boolean showLevel(String code, String preferred) {
		mCodes.clear();
		mNames.clear();
		JSONArray items = mData == null ? null : mData.optJSONArray(code);
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				if (item == null) {
					continue;
				}
				Iterator<String> keys = item.keys();
				if (keys.hasNext()) {
					String key = keys.next();
					mCodes.add(key);
					mNames.add(item.optString(key));
				}
			}
		}
		StringBuilder title = new StringBuilder(mBuilder.title == null ? "" : mBuilder.title);
		for (String name : mChosen) {
			title.append(' ').append(name);
		}
		mTitleView.setText(title);
		mAdapter.notifyDataSetChanged();
		int start = preferred == null ? -1 : mNames.indexOf(preferred);
		mListView.setSelection(start < 0 ? 0 : start);
		return !mNames.isEmpty();
	}

	private void pick(int position) {
		mChosen.add(mNames.get(position));
		String code = mCodes.get(position);
		// A place without a further level ends the choice early, its lower names left empty.
		while (mChosen.size() < levelCount()) {
			String preferred = mChosen.size() == 1 ? mBuilder.city : mBuilder.district;
			if (showLevel(code, preferred)) {
				return;
			}
			mChosen.add("");
		}
		mDialog.dismiss();
		if (mListener != null) {
			mListener.onSelected(mChosen.toArray(new String[mChosen.size()]));
		}
	}

	private static JSONObject readCityJson(Context context) {
		InputStream in = context.getClassLoader().getResourceAsStream("assets/city.json");
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new JSONObject(new String(out.toByteArray(), "UTF-8"));
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static class Builder {
		private final Context context;
		private int textSize = 18;
		private int textColor = Color.BLACK;
		private int itemPadding = 5;
		private String title = "";
		private String titleBackgroundColor;
		private String cancelTextColor;
		private String province;
		private String city;
		private String district;
		private boolean onlyShowProvinceAndCity;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder textSize(int textSize) {
			this.textSize = textSize;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder titleBackgroundColor(String color) {
			this.titleBackgroundColor = color;
			return this;
		}

		public Builder confirTextColor(String color) {
			return this;
		}

		public Builder cancelTextColor(String color) {
			this.cancelTextColor = color;
			return this;
		}

		public Builder province(String province) {
			this.province = province;
			return this;
		}

		public Builder city(String city) {
			this.city = city;
			return this;
		}

		public Builder district(String district) {
			this.district = district;
			return this;
		}

		public Builder textColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Builder provinceCyclic(boolean cyclic) {
			return this;
		}

		public Builder cityCyclic(boolean cyclic) {
			return this;
		}

		public Builder districtCyclic(boolean cyclic) {
			return this;
		}

		public Builder visibleItemsCount(int count) {
			return this;
		}

		public Builder itemPadding(int padding) {
			this.itemPadding = padding;
			return this;
		}

		public Builder onlyShowProvinceAndCity(boolean only) {
			this.onlyShowProvinceAndCity = only;
			return this;
		}

		public CityPicker build() {
			return new CityPicker(this);
		}
	}
}
