/*
 * Shows the settings layout and fills its text view with a fixed commit id and commit time, each
 * on its own line under a label, formatted into one string.
 */
package com.synerel.vplus.debug;

import android.os.Bundle;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;

public class SuperToolsActivity extends BaseSwipeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        TextView textView = (TextView) findViewById(R.id.settings_text);
        String str = String.format("Commit ID:\n %s\n\nCommit Time:\n %s",
                "3847cae62a2fff9c133471dba64a4ff0271276a6", "2016.07.18_21:07:35");
        textView.setText(str);
    }
}
