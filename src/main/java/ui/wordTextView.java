package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A word of the list; once found (addStrike) it is drawn struck through.
 */
public class wordTextView extends TextView {

	public boolean addStrike = false;

	public wordTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The flag is added right before super draws, so the text is struck in this same pass.
		if (addStrike) {
			getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		super.onDraw(canvas);
	}
}
