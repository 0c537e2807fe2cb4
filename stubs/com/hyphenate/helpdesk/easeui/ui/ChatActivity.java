// Stand-in for the Hyphenate (Easemob) kefu EaseUI chat screen (the chat needs Easemob's servers): a plain screen
// that says it is the customer-service chat stand-in and lists the visitor and the messages sent to the service
// number, each with the nickname and avatar the app's UIProvider profile provider gives it.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;

public class ChatActivity extends Activity {

    public static final String EXTRA_SERVICE_IM_NUMBER = "service_im_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String serviceNumber = getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        TextView title = new TextView(this);
        title.setText("客服聊天（替身）Customer-service chat stand-in: " + serviceNumber);
        layout.addView(title);
        Object visitor = getIntent().getSerializableExtra("extra_visitor_info");
        if (visitor != null) {
            TextView visitorView = new TextView(this);
            visitorView.setText(visitor.toString());
            layout.addView(visitorView);
        }
        UIProvider.UserProfileProvider profiles = UIProvider.getInstance().getUserProfileProvider();
        for (Message message : ChatClient.getInstance().chatManager().getMessages(serviceNumber)) {
            LinearLayout row = new LinearLayout(this);
            ImageView avatar = new ImageView(this);
            row.addView(avatar, new LinearLayout.LayoutParams(64, 64));
            TextView nick = new TextView(this);
            nick.setText(message.from());
            row.addView(nick);
            if (profiles != null) {
                profiles.setNickAndAvatar(this, message, avatar, nick);
            }
            layout.addView(row);
            TextView text = new TextView(this);
            text.setText(message.toString());
            layout.addView(text);
        }
        setContentView(layout);
    }
}
