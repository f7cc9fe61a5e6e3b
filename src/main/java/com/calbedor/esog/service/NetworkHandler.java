/*
 * Runs on the handler's thread and saves the notices that NetworkCheckThread left in the listener.
 */
package com.calbedor.esog.service;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1: the push notices of NetworkCheckThread are in the listener's pendingList; they are
 * kept for the main screen's tips.
 */
class NetworkHandler extends Handler {
    private NetworkListener listener;

    NetworkHandler(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // savePushTips rewrites the whole file, so an empty list clears the saved tips.
            listener.helper.savePushTips(listener.pendingList);
        }
    }
}
