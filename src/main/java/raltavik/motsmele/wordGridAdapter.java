package raltavik.motsmele;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ui.word;
import ui.wordGriditem;

/**
 * The list of words to find, one ui.wordGriditem each.
 */
public class wordGridAdapter extends BaseAdapter {
	private Context m_context;
	/**
	 * Public and read on each call, so a new array shows once the adapter is notified.
	 */
	public word[] wordList;

	public wordGridAdapter(Context context, word[] _wordList) {
		m_context = context;
		wordList = _wordList;
	}

	@Override
	public int getCount() {
		return wordList.length;
	}

	@Override
	public Object getItem(int position) {
		return wordList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// wordGriditem reads the found state only when built, so each call builds a new one.
		return new wordGriditem(m_context, wordList[position]);
	}
}
