// Stand-in for the Hyphenate demo UI's ChatActivity, which is not served: written for this app
// from its callers. It shows the chat it was opened for: extras "chatType" (2 = group) and
// "userId" (the group id).
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("chatType " + getIntent().getIntExtra("chatType", 1) + " " + getIntent().getStringExtra("userId"));
        setContentView(text);
    }
}
