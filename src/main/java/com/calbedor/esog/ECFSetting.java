/*
 * Builds a preference screen from the settings XML; tapping the download-path or about entry opens
 * a separate activity. On every resume, the stored download path is copied into the download-path
 * entry's summary. The activity registers itself with the shared ActivityManager when it is
 * created.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.calbedor.commonframework.util.ActivityManager;
import com.calbedor.tools.android.SharePreferenceHelper;

public class ECFSetting extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	private Preference downloadPathPreference;
	private Preference aboutPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		addPreferencesFromResource(R.xml.settings);

		downloadPathPreference = findPreference("downloadpath");
		downloadPathPreference.setOnPreferenceClickListener(this);
		
		aboutPreference = findPreference("about");
		aboutPreference.setOnPreferenceClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return false;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The keys matched here are the two looked up in onCreate. Any other key starts nothing
		// but is still reported as handled by returning true.
		String key = preference.getKey();
		if (key.equals("downloadpath")) {
			startActivity(new Intent(this, EsogDownLoadPathSettingActivity.class));
		}else if (key.equals("about")){
			startActivity(new Intent(this, ECFHelpActivity.class));
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The value is read on each resume rather than once in onCreate, so the summary shows the
		// stored value after returning from another screen. A null or empty value leaves the
		// current summary unchanged.
		String downloadpathString = SharePreferenceHelper.getString(this,
				"com.calbedor.esog_preferences", "downloadpath", null);
		if (downloadpathString != null && downloadpathString.length() != 0) {
			downloadPathPreference.setSummary(downloadpathString);
		}
	}
}
