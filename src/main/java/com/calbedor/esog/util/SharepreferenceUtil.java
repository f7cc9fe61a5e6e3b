/*
 * Static helpers over app SharedPreferences files opened in private mode, where each getter
 * supplies a fixed default: true, AppConfig.defaultPath or 0. deleteOldFiles empties the cache
 * directory once two or more whole hours have passed since the stored time, then records the
 * current time.
 */
package com.calbedor.esog.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import unnamed.AppConfig;

public class SharepreferenceUtil {

	/**
	 * 设置相应的int值
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setSharepreferenceInt(final Context context, final String fileName,final String key, final int value) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// commit writes before returning.
		sharedpreferences.edit().putInt(key, value).commit();
	}

	/**
	 * 获取默认值为true的boolean
	 * 
	 * @param context
	 */
	public static boolean getBoolean(final Context context,final String fileName, final String key) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		// Also returns the default when no preferences object comes back.
		if (sharedpreferences != null) {
			return sharedpreferences.getBoolean(key, true);
		}
		return true;
	}

	/**
	 * 获取String，默认值为AppConfig中的默认路径
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getString(final Context context,final String fileName, final String key) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		if (sharedpreferences != null) {
			// MyDownLoadThread reads its download folder through this, so the default path applies
			// until one is saved.
			return sharedpreferences.getString(key, AppConfig.defaultPath);
		}
		return AppConfig.defaultPath;
	}

	/**
	 * 获取默认值为 0的int
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static int getInt(final Context context,final String fileName, final String key) {
		SharedPreferences sharedpreferences = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		if (sharedpreferences != null) {
			return sharedpreferences.getInt(key, 0);
		}
		return 0;
	}

	
	public static void deleteOldFiles(Context context){
		LogUtil.debug("run", "delete file");
		
		SharedPreferences sharedpreferences = context.getSharedPreferences("esogocache",
				Context.MODE_PRIVATE);
		
		long nowTime = System.currentTimeMillis();
		
		// Whole elapsed hours, rounded down: 1 h 59 min gives 1 and deletes nothing, 2 h 10 min
		// gives 2 and deletes. With no stored time the difference from 0 is huge, so the first
		// call deletes.
		int hour = (int) ((nowTime - sharedpreferences.getLong("oldtime", 0))/(60*60*1000));
		LogUtil.debug("run", "delete file hour"+hour);
		if(hour>1){
			 File file=new File(AppConfig.cachePath);
			    if (file.exists()) { 
			        deleteRecursively(file);
			    }
			    
			// The timestamp moves only when a cleanup runs, so the window counts from the last
			// cleanup.
			sharedpreferences.edit().putLong("oldtime", nowTime).commit();
		}
   } 
	
	/** 删除目录下的所有文件，目录本身保留 */
	private static void deleteRecursively(File file){
		// Deletes files at every depth but keeps all directories, subdirectories included; a
		// failed delete is ignored and the walk goes on.
		if (file.isDirectory()) { 
			File[] files = file.listFiles();
			if (files != null) {
	            for (File child : files) { 
	            	if(child.isDirectory()){
	            		deleteRecursively(child);
	            	}else{
	                child.delete(); 
	            	}
	            } 
			}
        }
	}
}
