package com.calbedor.esog;

final class SettingsServiceConnection extends DownloadServiceConnection { SettingsServiceConnection(ESearchSettings a) { super(s -> a.downloadService = s); } }
