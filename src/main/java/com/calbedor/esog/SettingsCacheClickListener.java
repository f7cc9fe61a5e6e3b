/*
 * Clears the cache through CacheCleaner with the settings screen as context, then confirms with a
 * toast; returning true marks the click handled.
 */
package com.calbedor.esog;

import android.preference.Preference;
import android.widget.Toast;

import unnamed.CacheCleaner;

class SettingsCacheClickListener implements Preference.OnPreferenceClickListener {
	private ESearchSettings settings;

	SettingsCacheClickListener(ESearchSettings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {
		CacheCleaner.clean(settings);
		Toast.makeText(settings, "缓存已清空！", Toast.LENGTH_SHORT).show();
		return true;
	}
}
