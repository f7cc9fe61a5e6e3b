/*
 * Toggles the play-list screen between the song list and the lyric view. Switching to lyrics
 * builds the current song's .lrc path, shows an empty hint when that file does not exist, and
 * parses lyrics only if none are loaded yet. After parsing, it hands the lyrics to the view and
 * posts the activity's progress runnable.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.AppConfig;

final class LyricToggleListener implements View.OnClickListener {

	private EsogPlayListActivity activity;
	private final TextView emptyHint;
	
	LyricToggleListener(EsogPlayListActivity activity, TextView emptyHint)
	{
		this.activity = activity;
		this.emptyHint = emptyHint;
	}

	@Override
	public void onClick(View v) {
		// A null listView means no song list has been set up yet, which is handled by the hint at
		// the end of this method.
		if(activity.listView!=null)
		{
			
			// An INVISIBLE list means lyrics are showing, so this branch switches back to the
			// list; any other visibility switches to lyrics.
			if(activity.listView.getVisibility()==View.INVISIBLE)
			{
				((TextView)activity.findViewById(R.id.top_activity_label)).setText("歌曲播放列表");
				activity.lyricView.setVisibility(View.INVISIBLE);
				emptyHint.setVisibility(View.INVISIBLE);
				activity.listView.setVisibility(View.VISIBLE);
			}
			else
			{
				((TextView)activity.findViewById(R.id.top_activity_label)).setText("歌词展示");
				activity.lyricView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.INVISIBLE);
				emptyHint.setVisibility(View.INVISIBLE);
				
				try
				{
					// With no items there is no current song, so only the visibility switch
					// happens.
					if(activity.items!= null&&activity.items.size()>0)
					{
						// Lyric path is songId + "lrc/" + title + "_" + author + ".lrc",
						// e.g. title "A" and author "B" give ".../lrc/A_B.lrc".
						activity.lyricPath = AppConfig.downloadDir+"lrc/"+activity.items.get(activity.playIndex).get("title").toString()+"_"+activity.items.get(activity.playIndex).get("author").toString()+".lrc";
						// If the file is missing, the hint replaces both views, but execution
						// still continues into the parse step below.
						File lyricFile = new File(activity.lyricPath);
						if (lyricFile.exists() == false) {
							activity.lyricView.setVisibility(View.INVISIBLE);
							activity.listView.setVisibility(View.INVISIBLE);
							emptyHint.setVisibility(View.VISIBLE);
						}
						// Lyrics are parsed only while lyricList is empty, so later toggles reuse
						// the list already loaded.
						if(activity.lyricList.size() == 0)
						{
							activity.lyricSource.parseLyric(activity.lyricPath);
							activity.lyricList = activity.lyricSource.getLyricList();
							activity.lyricView.setSentenceEntities(activity.lyricList);
							// Posting happens only on this first load, right after the view has
							// received its sentences.
							activity.progressUiHandler.post(activity.progressRunnable);
							
							// Prints each parsed line's time and text to standard output.
							for (int i = 0; i < activity.lyricSource.getLyricList().size(); i++) {
								System.out.println(activity.lyricSource.getLyricList().get(i).getLyricTime()
										+ "-");
								System.out.println(activity.lyricSource.getLyricList().get(i).getLyric()
										+ "----");
							}
						}
					}
									
				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}			
			}
			
		}
		else
		{
			Toast.makeText(activity, "请先选择您要听的歌曲！", Toast.LENGTH_SHORT).show();
		}
	}	
}
