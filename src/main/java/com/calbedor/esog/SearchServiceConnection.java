/*
 * Stores the bound download service on the search screen's downloadService.
 */
package com.calbedor.esog;

final class SearchServiceConnection extends DownloadServiceConnection { SearchServiceConnection(ESearchActivity activity) { super(service -> activity.downloadService = service); } }
