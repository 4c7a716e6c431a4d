/*
 * Lays out one child view per word in a grid of two rows. init must run before fill_view, which
 * removes existing children, sizes the columns from the word list's length and then adds one
 * wordGriditem per word in list order, so calling it again rebuilds the grid.
 */
package ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import raltavik.motsmele.home_activity;

public class wordGrid extends GridLayout {
    private Context m_context;
    private word[] wordList;
    private home_activity m_home;

    public wordGrid(Context context) {
        super(context);
        m_context = context;
    }

    public wordGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    public wordGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_context = context;
    }

    /**
     * Keeps the array reference, so changes to its words show on the next fill_view.
     */
    public void init(home_activity home, word[] _wordList) {
        wordList = _wordList;
        m_home = home;
    }

    public void setRowCount() {
        super.setRowCount(2);
    }

    /**
     * For 5 words this gives 3 columns, and for 4 words it gives 2.
     */
    public void setColumnCount() {
        // two rows, so half the words per row, rounded up
        int columnCount = wordList.length % 2 == 0 ? wordList.length / 2 : wordList.length / 2 + 1;
        super.setColumnCount(columnCount);
    }

    public void fill_view() {
        ClearView();
        setColumnCount();
        setRowCount();
        for (int i = 0; i < wordList.length; i++) {
            AddChildItem(i);
        }
    }

    void AddChildItem(int position) {
        word ww = wordList[position];
        wordGriditem child_item = new wordGriditem(m_context, ww);
        addView(child_item);
    }

    public void ClearView() {
        removeAllViews();
    }
}
