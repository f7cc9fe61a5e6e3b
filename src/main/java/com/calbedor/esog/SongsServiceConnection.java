/*
 * Gives DownloadServiceConnection a callback that stores the service into
 * activity.downloadService.
 */
package com.calbedor.esog;

final class SongsServiceConnection extends DownloadServiceConnection { SongsServiceConnection(ESearchBillboardSongs activity) { super(service -> activity.downloadService = service); } }
