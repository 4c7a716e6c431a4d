/*
 * A GridView that draws lines over its cells: dispatchDraw lets the children draw first, then
 * paints the temporary line and each stored line on top. drawTempLine replaces the temporary line,
 * and drawLine keeps a new line with a random color. refresh and ClearLines reset the temporary
 * line to an empty one.
 */
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;

import raltavik.motsmele.cellule;
import raltavik.motsmele.line;

public class gridview extends GridView{

	
	public ArrayList<line> lines = new ArrayList<line>();
	Paint p = new Paint();
	
	public gridview(Context context) {
		super(context);
	}
	
	
	public  gridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}
	
	public gridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void ClearLines()
	{
		TempLine = new line();
		lines = new ArrayList<line>();
	}
	
	line TempLine = new line();

	public void drawTempLine(cellule c_from, cellule c_to)
	{
		TempLine = new line(c_from,c_to);
		invalidate();
	}
	

	public void drawLine(cellule c_from, cellule c_to)
	{
		
			line ln = new line(c_from,c_to);
			
			// A line that equals a stored one, by line.equals, is dropped, so the stored line
			// keeps its first color.
			if(!HasBeenFound(ln))
			{
				ln.color = ln.getRandomColor();
				lines.add(ln);
				refresh();
			}
	
	}
	
	
	public boolean HasBeenFound(line ln)
	{
		
		for(line ln_item : lines)
		{
			if(ln_item.equals(ln))
				return true;
		}
		
		
		return false;
	}
	
	
	public void refresh()
	{
		TempLine = new line();
		invalidate();
	}
	
 @Override
protected void onDraw(Canvas canvas) {
}
	
	
	
	 @Override    protected void dispatchDraw(Canvas canvas) 
	 {
	        super.dispatchDraw(canvas);

	 {
		 TempLine.Draw(canvas);
	 }
	 
	 for(line ln : lines)
	 {
		 ln.Draw(canvas);
	 }

}

	
}
