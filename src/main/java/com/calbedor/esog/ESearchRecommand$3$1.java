package com.calbedor.esog;

import android.os.RemoteException;
import android.widget.Toast;

import com.calbedor.esog.Adapter.ERecommandAdpter;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.SharepreferenceUtil;

import unnamed.AppConfig;

class ESearchRecommand$3$1 implements ERecommandAdpter.OnDataChangeLinstener
{
	private DataHandler handler;
	ESearchRecommand$3$1(DataHandler dataHandler) {
		handler = dataHandler;
	}
	@Override
	public void setOnDateChange(String oriData, String otherData) {
		String lyric = "";
		// A lyric notice is added to the toast only when the "lyric_set" preference is true.
		boolean isDownLyric = SharepreferenceUtil.getBoolean(handler.activity, "com.calbedor.esog_preferences", "lyric_set");
		if(isDownLyric){
			lyric = "同時下載歌詞到："+AppConfig.lyricTip;
		}
		LogUtil.info("tag", "downloadUrl----"+otherData);
		String musicName = oriData;
		try {
			if(handler.activity.downloadService != null)
			{
				// musicName must contain "_". The text before the first "_" is the fourth
				// argument, so "abc_def" gives "abc". Without "_", substring throws.
				handler.activity.downloadService.startDownload(musicName, otherData,0,musicName.substring(0, musicName.indexOf("_")));
				Toast.makeText(handler.activity, "歌曲\"" + musicName + "\"已经添加到下载队列！"+lyric, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(handler.activity, "下载歌曲\"" + musicName + "\"失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setOnPlayStatus(String musicName, String otherData) {

		
		// An existing player is torn down and the rows are reset to state 1. If the adapter then
		// reports no playing key, the click acts as a stop and returns.
		if(handler.activity.mediaPlayer !=null)
		{
			handler.activity.mediaPlayer.stop();
			handler.activity.mediaPlayer.reset();
			handler.activity.mediaPlayer.release();
			handler.activity.mediaPlayer = null;
			handler.activity.recommandAdapter
					.setCurrentState(1);
			handler.activity.recommandAdapter.notifyDataSetChanged();
			if(handler.activity.recommandAdapter.getPlayingKey().length() == 0)
				return;	
		}
		// The previous PlayTask is stopped before a new one replaces it.
		if(handler.activity.playThread != null){
			handler.activity.playThread.stop();
			
		}
		//点击播放时候将其他视图状态更改
		handler.activity.recommandAdapter.setCurrentState(2);
		handler.activity.recommandAdapter.notifyDataSetChanged();
		// Playback runs on a new thread and reports back through threadHandler.
		handler.activity.playThread = new PlayTask(musicName,otherData,handler.activity.threadHandler);
		new Thread(handler.activity.playThread).start();
		
	}

}
