/*
 * Stores the bound download service in the category screen's downloadService field.
 */
package com.calbedor.esog;

final class CategoryServiceConnection extends DownloadServiceConnection { CategoryServiceConnection(ESearchCategory activity) { super(service -> activity.downloadService = service); } }
