/*
 * Refreshes a local resource file by calling a Lua script function with a temporary name, the file
 * name and the URI. It then has the supplied service parse that file into its object cache and
 * reports the outcome through the handler. Messages carry what -1 when there is no network, 0 when
 * the service found data and 1 for any failure, so 1 here means the opposite of fetchData's 1. A
 * missing file name or URI ends the job with no message.
 */
package com.calbedor.commonframework.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calbedor.commonframework.service.BaseService;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.StringDigest;
import com.calbedor.tools.android.AndroidUtils;
import com.calbedor.tools.android.ScreenHelper;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.util.UUID;

import org.keplerproject.luajava.LuaObject;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

import unnamed.Constants;

public class ResourcesGetRunnable extends ECFBaseRunnable {

	private String mResoucesUri = null;
	private String mFileName = null;
	private boolean mForceExpire = true;
	private Context mContext = null;
	private String mLuaFunName = null;
	/**
	 * Hides ECFBaseRunnable's service field; loadData uses this one.
	 */
	private BaseService service = null;
	private Context context;

	public ResourcesGetRunnable(Context context, String resoucesUri,
			String fileName, boolean forceExpire, String luaFunName,
			Handler handler, BaseService service) {
		super(handler);
		TAG = "getResourcesRunnable";
		mResoucesUri = resoucesUri;
		mFileName = fileName;
		mForceExpire = forceExpire;
		mContext = context;
		mLuaFunName = luaFunName;
		this.service = service;
		this.context = context;
		// Keyed by a hash of the resource URI, so each URI has its own object cache.
		cacheName = Constants.CACHE_DIR + StringDigest.hash(resoucesUri);
	}

	private void loadData() {
		if (mFileName == null || mResoucesUri == null) {
			AndroidUtils.log(TAG, "souces null");
			return;
		}
		if (!HttpUtility.isNetwork(context)) {
			sendMessage(-1, null);
			return;
		}

		int flag = 1;

		refreshFile: {
			// Without forceExpire an unexpired mFileName is used as it is.
			if (!mForceExpire && !PrefsHelper.isExpired(mFileName, 1)) {
				break refreshFile;
			}
			// 如果文件存在则删除
			PrefsHelper.deleteFile(mFileName);
			// 配置文件过期或者forceExpire，则重新下载配置文件
			String tmpFileName = Constants.CACHE_DIR + UUID.randomUUID().toString()
					+ ".tmp";
			Log(tmpFileName);
			try {
				// Any nonzero script result, or an exception, deletes both files and sends 1.
				if (0 != transDataToXml(tmpFileName, mFileName, mResoucesUri)) {
					// 如果文件存在则删除
					PrefsHelper.deleteFile(mFileName);
					PrefsHelper.deleteFile(tmpFileName);
					sendMessage(flag, null);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
				// 如果文件存在则删除
				PrefsHelper.deleteFile(mFileName);
				// 如果文件存在则删除
				PrefsHelper.deleteFile(tmpFileName);
				sendMessage(flag, null);
				return;
			}
			// 如果文件存在则删除
			PrefsHelper.deleteFile(tmpFileName);
		}
		// 从配置中读入部分数据
		int serviceResult = service.fetchData(mFileName, cacheName);

		// On failure mFileName is removed as well, so a refreshed file that parses to nothing is
		// not kept.
		if (serviceResult == 1) {
			flag = 0;
		} else {
			// 如果文件存在则删除
			PrefsHelper.deleteFile(mFileName);
			flag = 1;
		}
		sendMessage(flag, null);
	}

	public void run() {
		loadData();
	}

	/**
	 * Same as the base version: nothing is sent after stop() or without a handler.
	 */
	protected void sendMessage(int what, Object obj) {
		if (mHandler == null || mStop)
			return;
		if (obj == null)
			mHandler.sendEmptyMessage(what);
		else {
			Message msg = mHandler.obtainMessage(what, obj);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Runs the script's global function mLuaFunName with cacheName, filename and url, and returns
	 * its numeric result as an error code, or 1 when the script cannot be run.
	 */
	protected int transDataToXml(String cacheName, String filename, String url) {
		int error = 0;
		LuaState L = null;
		// call lua script to get data
		L = LuaStateFactory.newLuaState();
		AndroidUtils.log(TAG, "LuaState init before");
		L.openLibs();
		AndroidUtils.log(TAG, "LuaState init");
		// The script's file name comes from the ScriptSetting preferences and is looked up under
		// the app's files/scripts directory.
		String luaScript = SharePreferenceHelper.getString(mContext,
				"ScriptSetting", "stfilename", "");
		L.LdoFile(ScreenHelper.getFilePath(mContext, "/files/scripts/"
				+ luaScript));
		AndroidUtils.log(TAG, "LuaState LdoFile done");
		// The stack order is the function, then its three string arguments, which matches pcall(3,
		// 1, 0) below.
		L.getField(L.LUA_GLOBALSINDEX, mLuaFunName);
		AndroidUtils.log(TAG, "LuaState getField done");
		L.pushString(cacheName); // param
		AndroidUtils.log(TAG, "LuaState pushString done");
		L.pushString(filename);
		AndroidUtils.log(TAG, "LuaState pushString done");
		L.pushString(url); // param
		AndroidUtils.log(TAG, "LuaState pushString done");

		// When stop() was already called, the function is not run and 0 is returned.
		if (!mStop) {
			// A script that failed to load leaves no function to call, so pcall fails then too.
			int called = L.pcall(3, 1, 0);
			AndroidUtils.log(TAG, "LuaState pcall done");
			// Pops the single return value into the global result so that it can be read as a
			// LuaObject.
			L.setField(L.LUA_GLOBALSINDEX, "result");
			LuaObject result = L.getLuaObject("result");

			AndroidUtils.log(TAG, "error=" + result.getNumber());
			// A pcall error gives 1; otherwise the number is truncated, so 2.0 gives 2 and 0.7
			// gives 0.
			error = called != 0 ? 1 : (int) result.getNumber();
		}

		L.close();
		return error;
	}

}
