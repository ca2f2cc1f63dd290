/*
 * A text view that paints a translucent black box behind every laid-out line and then draws its
 * text on top. Each box takes its line's top, its left and right edges widened by 10 pixels, and
 * its bottom.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JuizoMerari extends AppCompatTextView {
    public JuizoMerari(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws a translucent black box behind each line of text
    @Override
    public void draw(Canvas canvas) {

        Layout layout = getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            Rect r = new Rect();
            final Paint boxPaint = new Paint();
            boxPaint.setColor(Color.BLACK);
            // Alpha 200 out of 255 makes the boxes about 78% opaque.
            boxPaint.setAlpha(200);

            for (int line = 0; line < lineCount; line++) {

                r.top = getLayout().getLineTop(line);
                r.left = (int) (getLayout().getLineLeft(line) - 10);
                r.right = (int) getLayout().getLineRight(line) + 10;
                // Extra line spacing is left out, except on the last line
                r.bottom = (int) (getLayout().getLineBottom(line) - (line + 1 == lineCount ? 0 : getLayout().getSpacingAdd()));

                canvas.drawRect(r, boxPaint);
            }
        }

        // Calling super after the boxes are drawn puts the text on top of them.
        super.draw(canvas);
    }
}
