/*
 * Runs through BaseRunnable. It asks the data service for the list stored under cacheName and
 * sends a code chosen from the result, together with that result.
 */
package unnamed;

import android.os.Handler;

import com.calbedor.commonframework.thread.BaseRunnable;
import com.calbedor.esog.dao.EsogCommonDataService;

import java.util.List;

/**
 * Loads one list through the data service and reports to the screen's handler: 0 with the data,
 * 1 for an empty list, -1 when nothing could be read. Nothing is sent after stop().
 */
public final class ChartLoader extends BaseRunnable {
	private EsogCommonDataService dataService;

	public ChartLoader(Handler handler, EsogCommonDataService dataService, String cacheName) {
		super(handler);
		this.dataService = dataService;
		this.cacheName = cacheName;
	}

	@Override
	public void run() {
		Object data = dataService.getData(cacheName);
		// A non-null result is cast to List, so the service must return a List or null. An empty
		// list, for example, gives code 1 with that empty list as the data.
		sendMessage(data == null ? -1 : ((List) data).isEmpty() ? 1 : 0, data);
	}
}
