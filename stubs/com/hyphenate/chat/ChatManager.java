// Stand-in for the Hyphenate (Easemob) kefu SDK's chat manager: keeps the messages the signed-in user sends,
// per service number, for the stand-in chat screen to show.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class ChatManager {

    private final ChatClient client;
    private final List<Message> sent = new ArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public synchronized void sendMessage(Message message, Callback callback) {
        if (!client.isLoggedInBefore()) {
            callback.onError(201, "not logged in");
            return;
        }
        message.from = client.currentUser();
        sent.add(message);
        Log.i("ChatManager", "sent " + message);
        callback.onSuccess();
    }

    public synchronized List<Message> getMessages(String serviceNumber) {
        List<Message> messages = new ArrayList<>();
        for (Message message : sent) {
            if (message.to.equals(serviceNumber)) {
                messages.add(message);
            }
        }
        return messages;
    }
}
