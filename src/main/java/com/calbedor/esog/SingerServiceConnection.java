/*
 * Stores the bound download service on the singer screen's downloadService.
 */
package com.calbedor.esog;

final class SingerServiceConnection extends DownloadServiceConnection { SingerServiceConnection(ESearchSingerSongs activity) { super(service -> activity.downloadService = service); } }
