/*
 * Inflates the worditem layout into itself and puts the given word's text in its wordTextView. The
 * word's found flag is copied into addStrike once, at construction, so a later change needs a new
 * item.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import raltavik.motsmele.R;

public class wordGriditem extends LinearLayout {
    public  word witem;
    public  Context m_context;

    public wordGriditem(Context context, word ww) {
        super(context);
        this.witem = ww;
        m_context = context;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.worditem, this, true);
        wordTextView title = (wordTextView) findViewById(R.id.txtworditem);
        title.setText(witem.getWord());
        title.addStrike=witem.found;
    }

}
