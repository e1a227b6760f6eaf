/*
 * Hosts MessageSXFragment in message_fragment_container below a title bar whose back arrow
 * finishes the activity.
 */
package com.raldazo.mitu.ui.activity.comm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.fragment.MessageSXFragment;

/**
 * 消息：承载 MessageSXFragment
 */
public class MessageActivity extends AbsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        iv_back = (ImageView) findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 重建时 FragmentManager 自己恢复 Fragment
        if (savedInstanceState == null) {
            // Runs only on first creation. Adding again after a rotation would stack a second
            // MessageSXFragment over the restored one in the same container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_fragment_container, new MessageSXFragment()).commit();
        }
    }
}
