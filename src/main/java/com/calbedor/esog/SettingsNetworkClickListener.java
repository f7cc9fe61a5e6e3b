/*
 * Opens the system wireless settings screen from the settings activity; returning true marks the
 * click handled.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

class SettingsNetworkClickListener implements Preference.OnPreferenceClickListener {
	private ESearchSettings settings;

	SettingsNetworkClickListener(ESearchSettings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceClick(Preference preference) {
		settings.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		return true;
	}
}
