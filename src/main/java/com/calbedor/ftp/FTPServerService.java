/*
 * A started, unbound service. onCreate builds and starts an Apache FtpServer with one anonymous
 * user, and onDestroy stops it. getWifiIp and getPort give the address and port that a client
 * needs. getWifiIp reads the system service through Globals, so Globals.setContext must run first.
 */
package com.calbedor.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.calbedor.esog.util.SharepreferenceUtil;
import com.calbedor.tools.android.AndroidUtils;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * Runs an FTP server (Apache FtpServer, anonymous login) on getPort() while the service is started.
 * The served root is the folder that holds the download folder, so ftp://<ip>:<port>/<folder name>
 * leads to the downloaded music.
 */
public class FTPServerService extends Service {

	/**
	 * Above 1024, so the app can listen on it without special privileges.
	 */
	private static final int PORT = 2121;
	private FtpServer server;

	/** The Wi-Fi address of the device, or null without one. */
	public static InetAddress getWifiIp() {
		WifiManager wifi = (WifiManager) Globals.getContext().getSystemService(Context.WIFI_SERVICE);
		// The first octet of the address sits in the lowest byte. For example, 0x0100A8C0 gives
		// the bytes C0 A8 00 01, which is 192.168.0.1.
		int ip = wifi.getConnectionInfo().getIpAddress();
		// 0 means Wi-Fi has no address, for example when it is off or not connected.
		if (ip == 0)
			return null;
		try {
			return InetAddress.getByAddress(new byte[] { (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24) });
		} catch (UnknownHostException e) {
			return null;
		}
	}

	public static int getPort() {
		return PORT;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		File music = new File(SharepreferenceUtil.getString(this, "esogosplash_downloadpath", "downloadpath"));
		// The download folder is created first, so its parent, the served root, exists.
		music.mkdirs();
		BaseUser user = new BaseUser();
		user.setName("anonymous");
		// The parent is served. For example, a download path of /sdcard/esog/music serves
		// /sdcard/esog.
		user.setHomeDirectory(music.getAbsoluteFile().getParent());
		// WritePermission allows uploads, renames and deletes under the root as well as downloads.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(PORT);
		// Added under "default", so this listener on PORT is the one the server opens.
		factory.addListener("default", listener.createListener());
		try {
			// The user must be saved before the server is created. If start fails, the error is
			// logged and server stays null.
			factory.getUserManager().save(user);
			server = factory.createServer();
			server.start();
		} catch (FtpException e) {
			AndroidUtils.error("FTPServerService", e.toString());
		}
	}

	@Override
	public void onDestroy() {
		// Guarded, because server is null when startup failed.
		if (server != null)
			server.stop();
		super.onDestroy();
	}
}
