/*
 * Serializable row/column pair: x stores the row, y stores the column, and GetPoint copies both
 * into a new android.graphics.Point.
 */
package raltavik.motsmele;

import android.graphics.Point;

import java.io.Serializable;

public class point implements Serializable {
	private static final long serialVersionUID = 5033414644862353458L;
	public int x = 0;
	public int y = 0;
	
	public point() {
		
	}
	
	public point(int _row, int _column)
	{
		x = _row;
		y = _column;
	}
	
	public Point GetPoint()
	{
		return new Point(x,y);
	}
}
