/*
 * Does one background job chosen by its type code and hands results to the given Handler. Before
 * start, callers set url, keyword, flag or the picture message id, whichever the type needs.
 * stopRunning only matters if called before run begins, since the single check is at its start.
 */
package com.calbedor.esog.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.CateHelper;
import unnamed.Codec;

public class MyAnalysisDataThread extends Thread {

	private Context context;
	private Handler handler;
	private boolean running = true;

	private boolean flag = false;
	private String url = null;

	/**
	 * The message code used for picture results; 100 unless changed.
	 */
	private int downloadPicId = 100;

	/**
	 * 数据类型，决定要解析的页面；100 为下载图片
	 */
	private int type;

	public MyAnalysisDataThread(Context context, Handler handler, int type) {
		super();
		this.context = context;
		this.handler = handler;
		this.type = type;
		running = true;
	}

	/**
	 * 相关关键字
	 */
	private String keyword;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void stopRunning() {
		running = false;
	}

	/**
	 * Type codes: 1, 2 and 3 parse fixed top-list pages and pass flag on; 4, 8 and 9 parse other
	 * fixed pages; 5 to 7 parse singer lists from one base URL with the type passed along. 11 and
	 * 101 parse the set url, 10 and 12 use the keyword, and 100 downloads a picture. Any other
	 * code does nothing.
	 */
	public void run() {
		if (running) {
			CateHelper cateHelper = new CateHelper();

			String baseUrl = "http://jinqu.mp3.baidu.com/";

			if (type == 1) {
				cateHelper.parseTopList("http://list.mp3.baidu.com/top/top100.html", handler, flag, 1);
			}
			else if (type == 2) {
				cateHelper.parseTopList("http://list.mp3.baidu.com/top/top500.html", handler, flag, 2);
			}
			else if (type == 3) {

				cateHelper.parseTopList("http://list.mp3.baidu.com/top/top200.html", handler, flag, 3);

			}
			else if (type == 4) {
				cateHelper.parseBoardList("http://list.mp3.baidu.com/top/bangping.html", handler);
			}
			else if (type == 5) {
				cateHelper.parseSingerList(baseUrl, handler, 5);
			}
			else if (type == 6) {
				cateHelper.parseSingerList(baseUrl, handler, 6);
			}
			else if (type == 7) {
				cateHelper.parseSingerList(baseUrl, handler, 7);
			}
			else if (type == 8) {
				 cateHelper.parseTasteList( "http://list.mp3.baidu.com/zt/2010/taste/index.html", handler);
			}
			else if (type == 9) {
				cateHelper.parseTopicList("http://list.mp3.baidu.com/list/mp3zt.html", handler);
			}
			else if (type == 11) {
				cateHelper.parsePage(url, handler);
			}
			else if (type == 100) {
				// bitBy is null if the download failed, and the message is still sent, so the
				// receiver must handle missing bytes.
				byte[] bitBy = downloadPictrue(url);

				Bundle b = new Bundle();
				b.putByteArray("bitBy", bitBy);
				// The Bundle travels as the Message obj with what set to downloadPicId, so the
				// receiver reads msg.obj rather than getData().
				Message m = handler.obtainMessage(downloadPicId, b);
				handler.sendMessage(m);
			}
			else if (type == 101) {
				cateHelper.parseDetail(url, handler);
			}
			else if (type == 10) {
				// Type 10 encodes the keyword with Codec before searching, while type 12 passes it
				// unchanged.
				String encodedKeyword = Codec.encode(keyword);

				cateHelper.searchByKeyword(encodedKeyword, handler);
			}
			else if (type == 12) {
				cateHelper.parseRecommend(keyword, handler);
			}

		}
		super.run();
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDownloadPicId(int downloadPicId) {
		this.downloadPicId = downloadPicId;
	}

	/**
	 * Reads the whole response body into memory and returns null on a malformed URL or an I/O
	 * error.
	 */
	private byte[] downloadPictrue(String url) {
		byte[] bitBy = null;

		try {
			HttpURLConnection huc = (HttpURLConnection) new URL(url).openConnection();
			huc.setDoInput(true);
			huc.connect();
			InputStream is = huc.getInputStream();

			bitBy = StreamUtil.readBytes(is);
			is.close();
			huc.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitBy;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
