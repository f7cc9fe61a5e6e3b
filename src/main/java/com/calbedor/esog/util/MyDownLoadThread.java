/*
 * Downloads one song on its own thread. It may first save a lyric file, then finds a download URL
 * either by searching singer and title parsed from the name or from a song id. The body is
 * streamed into a file in the configured download folder, resuming at startPosition when an
 * existing file's length matches it. run writes the progress, byte and speed fields that other
 * threads read through the getters. setContext must be called before start, because run reads
 * preferences through it. Normal ends and I/O failures both call onDownloadEnd, and only a missing
 * URL also calls onDownloadFailed.
 */
package com.calbedor.esog.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AppConfig;
import unnamed.CateHelper;
import unnamed.Codec;
import unnamed.GoogleMusicSearch;

/**
 * 下载文件线程。根据传入的歌手名_歌曲名来下载
 * 
 */
public class MyDownLoadThread extends Thread {

	/** 下载文件在服务器上的地址 */
	private URL url;
	/** 下载起始字节位置 */
	private long startPosition = 0;
	/** 歌曲总长度 */
	private long contentLength = 0;
	/** 当前记录 */
	private long downloadedBytes = 0;

	private DownloadingStatesListener statesListener;
	private Context context;

	private String songName;
	private String singer;
	private String folderName = "";
	/** 进度 */
	private int progress = 0;
	/** 速度 */
	private int speedKbps;
	/** 上一次统计速度时已下载的字节数 */
	private long lastSpeedBytes;
	/** 上一次统计速度的时间 */
	private long lastSpeedTime;
	/** 当前时间 */
	private long currentTime;

	private String googleSongsId = "";

	private CateHelper cateHelper = new CateHelper();
	
	public final int getProgress() {
		return progress;
	}

	/**
	 * 下载当前进度（字节）。
	 * 
	 * @return
	 */
	public final long getDownloadedBytes() {
		return downloadedBytes;
	}

	/**
	 * 是否正在下载
	 * 
	 * @return
	 */
	public final boolean isDownloading() {
		// False before start and after run returns.
		return this.getState() == Thread.State.RUNNABLE;
	}

	public final String getSpeedText() {
		// speedKbps counts bytes over the last window divided by 1000, and a window is just over
		// one second. For example, 250,000 bytes give 250.
		return speedKbps + " KB/S";
	}

	/**
	 * 文件总长度（字节）。
	 * 
	 * @return
	 */
	public final long getContentLength() {
		return contentLength;
	}

	/**
	 * 根据传入的歌曲名来下载
	 * 
	 * @param name
	 * @param folderName
	 */
	public MyDownLoadThread(String name, String folderName) {
		super();
		LogUtil.info("lyl", "name in is " + name);
		this.songName = name;
		this.startPosition = 0;
		this.folderName = folderName;
	}

	@Override
	public void run() {

		super.run();
		try {
			LogUtil.info("lyl", "start download");

			LogUtil.info("lyl", "startPos is " + startPosition);

			String fileType = "mp3";

			// 加载下载保存歌词设置
			boolean saveLyric = SharepreferenceUtil.getBoolean(context, "com.calbedor.esog_preferences", "lyric_set");
			if (saveLyric) {
				// 获取歌词
				String finallySearchName = songName;
				// Splits at an underscore, a hyphen, two U+2014 dashes or "--", keeping at most 5
				// parts. The lyric search uses the first part cut before any "(", so "abc(live)_x"
				// searches "abc".
				String[] temps = songName.split("_|-|\u2014\u2014|--", 5);
				if (temps[0] != null) {
					finallySearchName = temps[0];
				}
				if (finallySearchName.contains("(")) {
					finallySearchName = finallySearchName.substring(0, finallySearchName.indexOf("("));
				}
				String lyricUrl = cateHelper.getLyricUrl(finallySearchName, singer);
				String localPath = AppConfig.lyricPath + songName + ".lrc";
				// The lyric is written only when the resolved path stays inside lyricPath, so a
				// name with ".." or separators cannot write elsewhere.
				if (isInside(new File(AppConfig.lyricPath), new File(localPath))) {
					HttpUtil.downloadFile(lyricUrl, localPath);
				}

			}

			String downLoadUrl = null;
			// With no song id the name must split at "_" into exactly two parts; otherwise
			// downLoadUrl stays null and the run reports failure.
			if (googleSongsId.equals("")) {
				String searchName = songName;
				// 获取计算过的歌手和歌名
				String[] temps = searchName.split("_");
				if (temps.length == 2) {
					String searchUrl = Codec.buildSearchUrl(temps[0], temps[1]);
					// 判断是否需要去掉+
					if (searchUrl != null && searchUrl.contains("+")) {
						// Removes every "+" from the search URL before it is used.
						searchUrl = searchUrl.replaceAll("\\+", "");
					}
					downLoadUrl = cateHelper.getDownloadUrl(searchUrl);
					// 查找失败后按歌手和歌名再查一次
					if (downLoadUrl == null) {
						downLoadUrl = cateHelper.searchDownloadUrl(temps[0], temps[1]);
					}
				}
			}
			else {
				// With a song id, the id is appended to a fixed URL and resolved by a separate
				// searcher.
				downLoadUrl = new GoogleMusicSearch().getDownloadUrl("http://www.google.cn/music/top100/musicdownload?id=" + googleSongsId);
			}

			LogUtil.debug("tag", "downloadurl is----" + downLoadUrl);

			if (downLoadUrl == null) {
				LogUtil.info("lyl", "url null");
				if (statesListener != null) {
					statesListener.onDownloadFailed(songName);
					statesListener.onDownloadEnd(songName);
				}
			}
			else {
				try {
					this.url = new URL(downLoadUrl);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// The outer catch reports the end.
					throw e;
				}

				LogUtil.info("lyl", "url is " + url);

				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Set before the Content-Type read below, which already connects.
				conn.setConnectTimeout(10000); // 设定连接超时为10秒
				conn.setReadTimeout(10000);
				// Asks for bytes from startPosition to the end; the server may answer 206 with
				// that range or 200.
				conn.setRequestProperty("RANGE", "bytes=" + this.startPosition + "-");

				LogUtil.info("lyl", "name is " + this.songName);

				// Picks the extension: audio/mpeg gives mp3, audio/x-ms-wma gives wma, and
				// otherwise the URL's ending decides. With no content type, or none of these
				// matches, it stays mp3.
				if (conn.getContentType()!=null) {
					if (conn.getContentType().equals("audio/mpeg")) {
						fileType = "mp3";
					}
					else if (conn.getContentType().equals("audio/x-ms-wma")) {
						fileType = "wma";
					}

					else if (url.toString().endsWith("mp3")) {
						fileType = "mp3";
					}

					else if (url.toString().endsWith("wma")) {
						fileType = "wma";
					}
					LogUtil.info("lyl", "contentType is " + conn.getContentType());
				}

				conn.connect();

				// 取得文件长度
				this.contentLength = conn.getContentLength();

				LogUtil.info("lyl", "length is " + this.contentLength);

				// 如果文件小于16KB就算失败了。。。。跳出
				if (this.contentLength < 16 * 1024) {
					conn.disconnect();
					if (statesListener != null) {
						statesListener.onDownloadEnd(songName);
					}
				}
				else {

					// 保证文件夹存在
					String path = SharepreferenceUtil.getString(context, "esogosplash_downloadpath", "downloadpath");

					File folder = new File(path + File.separator + folderName + File.separator);
					if (!folder.exists()) {
						folder.mkdirs();
					}

					String filePath = path + File.separator + folderName + File.separator + this.songName + "." + fileType;

					LogUtil.info("lyl", "download path is " + filePath);
					File downloadFile = new File(filePath);
					// The final name is checked after canonicalisation, so a song name with ".."
					// or separators cannot land outside the folder; the thrown IOException reaches
					// the outer catch.
					if (!isInside(folder, downloadFile)) {
						conn.disconnect();
						throw new IOException("invalid file name: " + this.songName);
					}

					boolean notContinued = false;

					// 判断反馈码是否正确
					final int code = conn.getResponseCode();

					if (!downloadFile.exists()) {
						downloadFile.createNewFile();
					}
					else {
						// An existing file whose length differs from startPosition is written
						// again from offset 0, cut to nothing first.
						if (downloadFile.length() != this.startPosition) {
							notContinued = true;
						}
					}

					if (code == 206 || code == 200) {
						RandomAccessFile stream = new RandomAccessFile(downloadFile, "rw");

						// 如果不合法 则将长度记为0
						if (notContinued) {
							this.startPosition = 0;
							stream.setLength(0);
						}

						// The counter starts at the resume offset so progress includes bytes saved
						// earlier.
						this.downloadedBytes = this.startPosition;

						stream.seek(this.startPosition);

						LogUtil.info("lyl", "total is " + contentLength);
						LogUtil.info("lyl", "total read is " + this.downloadedBytes);

						// 分配1k的缓冲区
						byte[] buf = new byte[1024];
						InputStream input = conn.getInputStream();
						int bytes = 0;
						this.lastSpeedTime = System.currentTimeMillis();

						long currentMaxByte = 0;
						while (true) {
							bytes = input.read(buf);
							if (bytes == -1) {
								if (statesListener != null) {
									statesListener.onDownloadEnd(songName);
								}
								stream.close();
								input.close();
								conn.disconnect();
								return;
							}

							this.currentTime = System.currentTimeMillis();
							stream.write(buf, 0, bytes);
							this.downloadedBytes += bytes;

							currentMaxByte = this.downloadedBytes;

							// 计算速度
							if (this.currentTime - this.lastSpeedTime > 1000) {
								// For example, 300,000 bytes since the last sample after 1,200 ms
								// gives (300,000 − 0) / 1000 = 300.
								this.speedKbps = (int) ((currentMaxByte - this.lastSpeedBytes) / 1000);

								this.lastSpeedBytes = currentMaxByte;
								this.lastSpeedTime = this.currentTime;
							}

							// The multiplication is done in long, so large files do not overflow:
							// 3,000,000 of 6,000,000 bytes gives 50.
							progress = (int) (100 * this.downloadedBytes / contentLength);

							// interrupt() is honoured only between chunks; the loop stops after
							// the current write and keeps the offset in startPosition.
							if (isInterrupted()) {
								LogUtil.debug("run", "我被打断了，怎么办？");
								// 记下断点，下次从这里继续
								this.startPosition = (int) this.downloadedBytes;
								break;
							}
						}
						stream.close();
						input.close();
						conn.disconnect();
						if (statesListener != null) {
							statesListener.onDownloadEnd(songName);
						}
					} // 反馈码ok
					else {
						if (statesListener != null) {
							statesListener.onDownloadEnd(songName);
						}
					}
				}
			} // 下载链接合法
		} catch (IOException e) {
			e.printStackTrace();
			if (statesListener != null) {
				statesListener.onDownloadEnd(songName);
			}
		}
	}

	/** 判断文件是否位于指定目录之内 */
	private static boolean isInside(File base, File target) throws IOException {
		// Canonical paths resolve "..". The added trailing separator stops a sibling with the same
		// prefix from matching, so base /a/music does not contain /a/music2/x.mp3.
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	/** 读取设置所用的上下文 */
	public void setContext(Context context) {
		this.context = context;
	}

	/** 下载监听 */
	public void setDownloadingStatesListener(DownloadingStatesListener listener) {
		this.statesListener = listener;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public void setGoogleSongsId(String googleSongsId) {
		this.googleSongsId = googleSongsId;
	}
}
