/*
 * Fetches a song's information from a remote XML service on a worker thread and reports the first
 * row with a playable link through the Handler. The constructor builds the request URL from the
 * song id. run parses the response with UrlXmlHandler and scans rows in order, sending message 0
 * with the first row whose "file_link" is non-empty, or message 1 with null otherwise.
 */
package unnamed;

import android.os.Handler;

import com.calbedor.commonframework.thread.BaseRunnable;
import com.calbedor.esog.dao.EsogCommonDataService;

import java.util.List;
import java.util.Map;

public final class SongInfoTask extends BaseRunnable {
	private String url = "";

	public SongInfoTask(Handler handler, String songId) {
		super(handler);
		url = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid="
				+ songId + "&bduss=123";
	}

	@Override
	public final void run() {
		try {
			EsogCommonDataService dataService;
			com.calbedor.esog.dao.UrlXmlHandler xmlHandler = new com.calbedor.esog.dao.UrlXmlHandler();
			dataService = new EsogCommonDataService(xmlHandler);
			dataService.setDataLoader(new com.calbedor.esog.dao.SearchDataLoader(url));
			Log(url);
			Object rtnObject = dataService.getData(null);

			if (rtnObject != null) {
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) rtnObject;
				for (int i = 0; i < list.size(); i++) {
					Map<String, Object> row = list.get(i);
					// A row without "file_link" throws on toString, which the catch below turns
					// into message 1 without checking later rows.
					String link = row.get("file_link").toString();
					if (link.length() > 0) {
						this.sendMessage(0, row);
						return;
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached on a null result, on no row with a link, or on any exception.
		this.sendMessage(1, null);
	}
}
