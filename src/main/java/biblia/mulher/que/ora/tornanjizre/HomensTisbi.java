/*
 * Verse screen that inflates R.layout.homens_tisbi and puts the intent's v_text string extra into
 * verse_text.
 */
package biblia.mulher.que.ora.tornanjizre;

import android.os.Bundle;
import android.widget.TextView;

import biblia.mulher.que.ora.BaseActivity;
import biblia.mulher.que.ora.R;

/**
 * The Daily and Random verse screen: shows the "v_text" extra.
 */
public class HomensTisbi extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homens_tisbi);

        TextView verseText = findViewById(R.id.verse_text);
        // A missing extra gives null, which leaves the text view empty.
        verseText.setText(getIntent().getStringExtra("v_text"));
    }
}
