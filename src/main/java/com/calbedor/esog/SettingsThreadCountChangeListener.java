/*
 * Passes a changed thread-count preference to the download service.
 */
package com.calbedor.esog;

import android.os.RemoteException;
import android.preference.Preference;

/** The new thread count reaches the running service. */
class SettingsThreadCountChangeListener implements Preference.OnPreferenceChangeListener {
	private ESearchSettings settings;

	SettingsThreadCountChangeListener(ESearchSettings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (settings.downloadService != null) {
			try {
				// newValue must be a numeric String; parseInt turns "3", for example, into 3.
				settings.downloadService.setThreadCount(Integer.parseInt((String) newValue));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// true is returned whether or not the service was reached, so the preference is always
		// saved.
		return true;
	}
}
