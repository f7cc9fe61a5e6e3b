/*
 * Runs once per network check on its own thread. It fetches this device's push notices, parses the
 * XML reply with a pull parser into PushInfoEntity items, and hands the list to the
 * NetworkListener. The handoff order matters: the list is stored first, then message 1 lets
 * NetworkHandler save it. A null reply or a parse error leaves pendingList unchanged and sends
 * nothing.
 */
package com.calbedor.esog.service;

import android.content.Context;
import android.util.Xml;

import com.calbedor.esog.entity.PushInfoEntity;
import com.calbedor.esog.util.HttpUtil;
import com.calbedor.esog.util.LogUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Fetches this device's push notices from
 * http://push.esog.example/getPush.aspx?id=<hashed device id>&pk=<package>, a reply of the form
 * <pushes><push><title>..</title><content>..</content></push>...</pushes>, puts them in the
 * listener's pendingList and sends message 1 to its handler. Nothing is sent when the reply
 * cannot be read.
 */
class NetworkCheckThread extends Thread {
    private NetworkListener listener;
    private int netType;
    private Context context;

    NetworkCheckThread(NetworkListener listener, int netType, Context context) {
        this.listener = listener;
        this.netType = netType;
        this.context = context;
    }

    @Override
    public void run() {
        // The device is identified by its hashed id and the app's package name, both taken from
        // NetworkListener.
        String url = "http://push.esog.example/getPush.aspx?id=" + NetworkListener.getHashedDeviceId(context)
                + "&pk=" + NetworkListener.getPackageName(context);
        String reply = HttpUtil.getContent(url, "utf-8");
        LogUtil.info("push", url + " nettype " + netType);
        // Null means getContent saw no 200 status, an error or a timeout.
        if (reply == null) {
            return;
        }
        ArrayList list = new ArrayList();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(reply));
            PushInfoEntity item = null;
            // Only start tags matter. Text is read with nextText, which moves the parser to the
            // matching end tag.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Each push tag starts a new entity and adds it at once, so the title and content
                // tags that follow fill it in place.
                if ("push".equals(parser.getName())) {
                    item = new PushInfoEntity();
                    list.add(item);
                } else if ("title".equals(parser.getName())) {
                    // A title or content tag before any push tag finds item null. The
                    // NullPointerException is caught below and nothing is sent.
                    item.setTitle(parser.nextText());
                } else if ("content".equals(parser.getName())) {
                    item.setDescription(parser.nextText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Must come before the message, because NetworkHandler reads pendingList when it handles
        // message 1. A reply with no push tags stores an empty list.
        listener.pendingList = list;
        listener.handler.sendEmptyMessage(1);
    }
}
