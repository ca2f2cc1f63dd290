/*
 * A plain androidx Preference subclass whose three constructors only forward to the parent, so it
 * can be built in code or inflated from preference XML, with or without a default style attribute.
 */
package biblia.mulher.que.ora.flecheaflitos;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class TransgrSepul extends Preference {
    public TransgrSepul(Context context) {
        super(context);
    }

    public TransgrSepul(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransgrSepul(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
