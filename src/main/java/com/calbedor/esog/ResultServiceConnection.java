/*
 * Stores the bound download service on the results screen's downloadService.
 */
package com.calbedor.esog;

final class ResultServiceConnection extends DownloadServiceConnection { ResultServiceConnection(ESearchResult activity) { super(service -> activity.downloadService = service); } }
