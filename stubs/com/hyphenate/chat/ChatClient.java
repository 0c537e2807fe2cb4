// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.chat.ChatClient (customer-service chat needs
// Easemob's servers): accounts live in memory for the run. register answers 203 for a taken name; login
// answers 204 for an unknown user and 202 for a wrong password, else signs the user in and tells the
// connection listeners; logout signs out; disconnect does what the chat server does to a connected client (206:
// the account signed in on another device). Callbacks are answered on the calling thread.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatClient {

    public interface ConnectionListener {

        void onConnected();

        void onDisconnected(int errorCode);
    }

    private static final String TAG = "ChatClient";
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int USER_ALREADY_EXIST = 203;
    private static final int USER_NOT_FOUND = 204;
    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final List<ConnectionListener> connectionListeners = new ArrayList<>();
    private final ChatManager chatManager = new ChatManager(this);
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String user, String password, Callback callback) {
        if (accounts.containsKey(user)) {
            callback.onError(USER_ALREADY_EXIST, "user already exist");
            return;
        }
        accounts.put(user, password);
        Log.i(TAG, "registered " + user);
        callback.onSuccess();
    }

    public synchronized void login(String user, String password, Callback callback) {
        if (!accounts.containsKey(user)) {
            callback.onError(USER_NOT_FOUND, "user not found");
            return;
        }
        if (!accounts.get(user).equals(password)) {
            callback.onError(USER_AUTHENTICATION_FAILED, "invalid password");
            return;
        }
        currentUser = user;
        Log.i(TAG, "logged in " + user);
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public synchronized void logout(boolean unbindToken, Callback callback) {
        Log.i(TAG, "logged out " + currentUser);
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    synchronized String currentUser() {
        return currentUser;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void disconnect(int errorCode) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
