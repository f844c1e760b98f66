package com.draronia.newspapers.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists papers. Each entry's toString() must be "name_flag"; the flag decides the star or ball
 * icon.
 */
class SpecialPaperAdapter extends BaseAdapter {
	private Object[] data;
	private LayoutInflater mInflater;

	private int[] colors = new int[] { Color.parseColor("#A2DBFA"), Color.WHITE};

	public SpecialPaperAdapter(Context context, Object[] papers) {
		mInflater = LayoutInflater.from(context);
		data = papers;	
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary calls
		// to findViewById() on each row.
		NewsPapersActivity.ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no need
		// to re-inflate it. We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.paperrow, null);

			// Creates a ViewHolder and store references to the two children views
			// we want to bind data to.
			holder = new NewsPapersActivity.ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.lblState);
			holder.fav = (ImageView) convertView.findViewById(R.id.imageView2);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView
			// and the ImageView.
			holder = (NewsPapersActivity.ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		// Each entry is "name_flag", where flag "1" marks a favorite.
		String[] datas = data[position].toString().split("_");

		// "Times_1" splits into ["Times", "1"]. datas[1] needs at least one '_' in the entry, or
		// the lookup throws.
		holder.label.setText(datas[0]);
		// Any flag other than "1", including "0", shows the orange ball. Both branches set an
		// image because a recycled row keeps its previous icon.
		if (datas[1].equalsIgnoreCase("1")) {
			holder.fav.setImageResource(R.drawable.ic_star);
		} else {
			holder.fav.setImageResource(R.drawable.ic_orange_ball);
		}

		// Same alternation as the state list: even rows light blue, odd rows white, reset on every
		// bind for recycled rows.
		int colorPos = position % colors.length;
		convertView.setBackgroundColor(colors[colorPos]);

		return convertView;
	}
}
