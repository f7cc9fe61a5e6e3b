/*
 * Stores the bound download service in the default list screen's downloadService field.
 */
package com.calbedor.esog;

final class DefaultListServiceConnection extends DownloadServiceConnection { DefaultListServiceConnection(ESearchDefaultList activity) { super(service -> activity.downloadService = service); } }
