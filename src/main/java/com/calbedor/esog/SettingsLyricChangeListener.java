/*
 * Accepts every new value for its preference, so the framework stores it unchanged; no other
 * action is taken.
 */
package com.calbedor.esog;

import android.preference.Preference;

class SettingsLyricChangeListener implements Preference.OnPreferenceChangeListener {
	private ESearchSettings settings;

	SettingsLyricChangeListener(ESearchSettings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return true;
	}
}
