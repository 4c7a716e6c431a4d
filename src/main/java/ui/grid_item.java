/*
 * A LinearLayout that inflates R.layout.cellule and attaches the result as its own child; the
 * one-argument constructor passes null attributes, so both constructors run the same inflation.
 */
package ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import raltavik.motsmele.R;

public class grid_item extends LinearLayout {

	
	public GridLayout mGrid;
	public Context m_context;
	
	
	public grid_item(Context context) {
	
		this(context, null);

	}

	
	
	public grid_item(Context context, AttributeSet attrs) {
		
		super(context, attrs);

		m_context = context;

		LayoutInflater vi = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		vi.inflate(R.layout.cellule, this, true);

	}

}
