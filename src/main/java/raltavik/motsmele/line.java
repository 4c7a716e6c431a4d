/*
 * Holds a stroke between two grid cells and draws it onto a canvas as a thick, round-capped,
 * semi-transparent line. It can be serialized, and equality is the identity of its two end cells.
 */
package raltavik.motsmele;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;
import java.util.Random;

public class line implements Serializable {

	private static final long serialVersionUID = 1390382380539374147L;
	public cellule c_from,c_to;
	public int color;
	
	/**
	 * Twenty colors, each with alpha 150, for getRandomColor to pick from.
	 */
	public int[] colors = new int[]{Color.argb(150, 255, 173, 70),Color.argb(150, 250, 209, 101),Color.argb(150, 185, 154, 255),Color.argb(150, 164, 122, 226),Color.argb(150, 205, 116, 230),Color.argb(150, 154, 156, 255),Color.argb(150, 251, 233, 131),Color.argb(150, 255, 117, 55),Color.argb(150, 246, 145, 178),Color.argb(150, 73, 134, 231)
			,Color.argb(150, 179, 220, 108),Color.argb(150, 250, 87, 60),Color.argb(150, 123, 209, 72),Color.argb(150, 159, 198, 231),Color.argb(150, 204, 166, 172),Color.argb(150, 202, 189, 191),Color.argb(150, 159, 225, 231),Color.argb(150, 66, 214, 146),Color.argb(150, 146, 225, 192),Color.argb(150, 194, 194, 194)};
	
	public line()
	{

	}
	
    public line(cellule _c_from,cellule _c_to)
	{
		c_from = _c_from;
		c_to = _c_to;
		// Lines built with both cells start in one fixed dark color at alpha 170.
		color = Color.argb(170, 51, 51, 85);
	}
    
    public int getRandomColor()
    {
    	Random rnd = new Random();
    	return colors[rnd.nextInt(colors.length)];
    }
    
	public void Draw(Canvas canvas) {
		
		if ( c_from != null && c_to != null )
		{
			// The stroke width is 70% of the start cell's width.
			int wd = (int) (0.7*c_from.width);
		    Paint p = new Paint();
		    p.setColor(color);
	        p.setStyle(Paint.Style.STROKE);
	        p.setStrokeCap(Paint.Cap.ROUND);
	        p.setStrokeWidth(wd);
		    canvas.drawLine(c_from.Get_XPostion(),c_from.Get_YPostion(),c_to.Get_XPostion(),c_to.Get_YPostion(),p); 
		}
	}
	
	@Override
	public boolean equals(Object other) {
	    boolean result = false;
	    if (other == null) {
	        result = false;
	    } else if (other == this) {
	        result = true;
	    } else if (!(other instanceof line)) {
	        result = false;
	    } else {
	        line otherLine = (line)other;
	        // Compares the cells by reference, so a line from A to B is not equal to one from B to
	        // A.
	        if (c_from == otherLine.c_from && c_to == otherLine.c_to) { 
	           result = true;
	        } else {
	           result = false;
	        }
	    }

	    return result;
	}

	@Override
	public int hashCode() {
	    // Uses identity hashes to match the reference comparison in equals.
	    return 31 * System.identityHashCode(c_from) + System.identityHashCode(c_to);
	}

}
