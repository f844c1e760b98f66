package com.draronia.newspapers.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists states, one row per entry showing data[i].toString(), with alternating light blue and
 * white backgrounds.
 */
class SpecialMainAdapter extends BaseAdapter {
	private Object[] data;
	private LayoutInflater mInflater;

	private int[] colors = new int[] { Color.parseColor("#A2DBFA"), Color.WHITE};

	public SpecialMainAdapter(Context context, Object[] states) {
		mInflater = LayoutInflater.from(context);
		data = states;	
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		// Returns the row index, not the entry itself.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary calls
		// to findViewById() on each row.
		MainActivity.ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no need
		// to re-inflate it. We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.staterow, null);

			// Creates a ViewHolder and stores a reference to the child view
			// we want to bind data to.
			holder = new MainActivity.ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.lblState);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView.
			holder = (MainActivity.ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		holder.label.setText(data[position].toString());

		// Even rows are light blue and odd rows white: position 3 gives 3 % 2 = 1, so white. The
		// colour is set on every bind because recycled rows keep their old background.
		int colorPos = position % colors.length;
		convertView.setBackgroundColor(colors[colorPos]);

		return convertView;
	}
}
