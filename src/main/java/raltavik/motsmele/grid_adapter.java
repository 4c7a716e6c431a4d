package raltavik.motsmele;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ui.grid_item;

/**
 * Letter cells of the game grid, each a ui.grid_item of width x height showing its cell's letter.
 */
public class grid_adapter extends BaseAdapter {
	private Context m_context;
	private ArrayList<cellule> items;
	private int width, height;

	public grid_adapter(Context context, ArrayList<cellule> _items, int _width, int _height) {
		m_context = context;
		items = _items;
		width = _width;
		height = _height;
		// line.Draw takes its stroke from the cell width.
		for (cellule cel : items) {
			cel.width = width;
			cel.height = height;
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast, so this grid must only ever hold grid_item views from this
		// adapter.
		grid_item item = (convertView != null) ? (grid_item) convertView : new grid_item(m_context);
		// Params are set on each call because a recycled view may come from another parent or
		// size.
		item.setLayoutParams(new AbsListView.LayoutParams(width, height));
		// Layout cellule is a single TextView, the item's only child.
		((TextView) item.getChildAt(0)).setText(items.get(position).value);
		return item;
	}
}
