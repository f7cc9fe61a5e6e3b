/*
 * Stores the bound download service on the settings screen's downloadService.
 */
package com.calbedor.esog;

final class SettingsServiceConnection extends DownloadServiceConnection { SettingsServiceConnection(ESearchSettings activity) { super(service -> activity.downloadService = service); } }
