/*
 * Looks up one song's information from a remote XML service on a worker thread and reports the
 * result through the Handler. The constructor builds the request URL from the song id. run parses
 * the response with SongInfoHandler and sends message 0 with the first row's map, or message 1
 * with null when nothing usable comes back.
 */
package unnamed;

import android.os.Handler;

import com.calbedor.commonframework.thread.BaseRunnable;
import com.calbedor.esog.dao.EsogCommonDataService;

import java.util.List;
import java.util.Map;

public final class LyricInfoTask extends BaseRunnable {
	private String url = "";

	public LyricInfoTask(Handler handler, String songId) {
		super(handler);
		url = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid="
				+ songId + "&bduss=123";
	}

	@Override
	public final void run() {
		try {
			EsogCommonDataService dataService;
			com.calbedor.esog.dao.SongInfoHandler xmlHandler = new com.calbedor.esog.dao.SongInfoHandler();
			dataService = new EsogCommonDataService(xmlHandler);
			dataService.setDataLoader(new com.calbedor.esog.dao.SearchDataLoader(url));
			Object rtnObject = dataService.getData(null);

			// A null result or an empty list falls through to message 1.
			if (rtnObject != null) {
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) rtnObject;
				if (list.size() > 0) {
					Map<String, Object> songInfo = list.get(0);
					// a missing lyric link ends in the error message
					songInfo.get("lrclink").toString();
					this.sendMessage(0, songInfo);
					return;
				}
			}
		} catch (Exception e) {
		}
		// Also reached from any exception, since the catch swallows it.
		this.sendMessage(1, null);
	}
}
