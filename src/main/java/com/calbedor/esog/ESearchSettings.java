/*
 * Preference screen built from R.xml.preference, which wires click and change listeners onto its
 * entries. It binds the download service through the application context in onCreate and unbinds
 * it in onDestroy. The connection object is created with this activity, so the listeners can reach
 * downloadService.
 */
package com.calbedor.esog;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;

public class ESearchSettings
        extends PreferenceActivity {

    private CheckBoxPreference lyricPref;
    private ListPreference threadCountPref;
    private ListPreference completeActionPref;
    private Preference networkPref;
    private Preference cachePref;
    private Preference downloadPathPref;
    private SharedPreferences settings;

    DownloadService downloadService = null;
    private ServiceConnection serviceConnection = new SettingsServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取xml设置
        addPreferencesFromResource(R.xml.preference);

        Intent downloadIntent = new Intent(this, IDownLoadService.class);
        //绑定下载服务
        if (getApplicationContext().bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            LogUtil.info("lyl", "dl bind Ok");
        }

        settings = getSharedPreferences("settings", MODE_WORLD_READABLE);

        ExitApplication.getInstance().addActivity(this);

        networkPref = findPreference("network");
        networkPref.setOnPreferenceClickListener(new SettingsNetworkClickListener(this));


        cachePref = findPreference("set_cache");
        cachePref.setOnPreferenceClickListener(new SettingsCacheClickListener(this));


        threadCountPref = (ListPreference) findPreference("set_threadcount");
        threadCountPref.setOnPreferenceChangeListener(new SettingsThreadCountChangeListener(this));

        //下载进程完成后设置
        completeActionPref = (ListPreference) findPreference("set_comple_action");

        downloadPathPref = findPreference("downloadpathset");
        downloadPathPref.setOnPreferenceClickListener(new SettingsDownloadPathClickListener(this));

        // The preference screen writes to the package's default preferences file,
        // com.calbedor.esog_preferences, which is where the download listeners in the search
        // screens read lyric_set.
        lyricPref = (CheckBoxPreference) findPreference("lyric_set");
        lyricPref.setOnPreferenceChangeListener(new SettingsLyricChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds through the application context that onCreate bound through.
        getApplicationContext().unbindService(serviceConnection);
    }
}
