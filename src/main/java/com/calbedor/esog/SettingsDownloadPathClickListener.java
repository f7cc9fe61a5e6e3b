/*
 * Opens a new DowndloadPathView popup on each click of the download-path preference; returning
 * true marks the click handled.
 */
package com.calbedor.esog;

import android.preference.Preference;

import com.calbedor.esog.ui.DowndloadPathView;

class SettingsDownloadPathClickListener implements Preference.OnPreferenceClickListener {
	private ESearchSettings settings;

	SettingsDownloadPathClickListener(ESearchSettings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {
		new DowndloadPathView(settings).togglePopup();
		return true;
	}
}
