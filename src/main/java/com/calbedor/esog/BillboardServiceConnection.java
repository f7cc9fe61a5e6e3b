/*
 * Stores the bound download service in the billboard screen's downloadService field.
 */
package com.calbedor.esog;

final class BillboardServiceConnection extends DownloadServiceConnection { BillboardServiceConnection(ESearchBillboard activity) { super(service -> activity.downloadService = service); } }
