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
			EsogCommonDataService gcds;
			com.calbedor.esog.dao.SongInfoHandler h = new com.calbedor.esog.dao.SongInfoHandler();
			gcds = new EsogCommonDataService(h);
			gcds.setDataLoader(new com.calbedor.esog.dao.SearchDataLoader(url));
			Object rtnObject = gcds.getData(null);

			if (rtnObject != null) {
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> list = (List<Map<String, Object>>) rtnObject;
				if (list.size() > 0) {
					Map<String, Object> m = list.get(0);
					// a missing lyric link ends in the error message
					m.get("lrclink").toString();
					this.sendMessage(0, m);
					return;
				}
			}
		} catch (Exception e) {
		}
		this.sendMessage(1, null);
	}
}
