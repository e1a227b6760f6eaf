// Stand-in for the Hyphenate demo UI's GroupsActivity (the group list), which is not served:
// written for this app from its callers. A plain screen.
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GroupsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("群组");
        setContentView(text);
    }
}
