/*
 * Runs once on a background thread: builds a vote query URL from the app signature and package
 * name, fetches it, and parses the reply with a VoteXmlHandler that receives this thread. Any
 * parser, I/O or configuration failure resets the shared static voteId to -1 and deletes the
 * cached template.html. A null reply skips parsing and leaves voteId as it was.
 */
package com.calbedor.esog.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Random;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.AppConfig;

public class CheckforQuestion extends Thread {

	/** 记录当前上下文 */
	private Context context;
	/** 标记是否运行 */
	private Boolean running;

	/** 服务器返回的xml */
	private String mresult;

	/**
	 * Package-private, so VoteXmlHandler, in the same package and holding this thread, can reach
	 * the listener.
	 */
	VoteIdListener voteIdListener;

	/**
	 * Static, so one value is shared by the whole process; "-1" is the value every failure
	 * restores.
	 */
	public static String voteId = "-1";

	/**
	 * 检查是否有当前问卷
	 * 
	 * @param context
	 */
	public CheckforQuestion(Context context) {
		super();
		this.context = context;
		running = true;
		LogUtil.debug("lyl", "queThread init");
	}

	private static void resetVoteId() {
		voteId = "-1";
		LogUtil.info("lyl", "que xml parse error");
		FileUtil.deleteFile(AppConfig.cachePath + "template.html");
	}

	public void run() {
		super.run();

		String sign = SignUtil.getSign(context);
		String packagename = context.getPackageName();
		Random rand = new Random(10000);
		String salt = Integer.toString(rand.nextInt(200000));
		String queUrl = "http://vote.example/getVote.aspx?sign=" + sign+"&pk="+packagename;

		// When the network type is 2 the same query goes through a different host prefix.
		if (NetworkUtil.getNetType(context) == 2) {
			queUrl = "http://10.0.0.172:80/vote.example/getVote.aspx?sign=" + sign+"&pk="+packagename;
		}
		LogUtil.info("lyl", "queURl is " + queUrl +" and nettype is "+NetworkUtil.getNetType(context));
		mresult = HttpUtil.getContent(queUrl, "utf-8");

		if (mresult != null) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			VoteXmlHandler xmlhandler = new VoteXmlHandler(this);
			SAXParser sp;
			try {
				sp = spf.newSAXParser();
				ByteArrayInputStream is = new ByteArrayInputStream(mresult.getBytes());
				XMLReader xr = sp.getXMLReader();
				// 不解析外部实体
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException ignored) {
					// 解析器不支持这些特性时保持默认设置
				}
				xr.setContentHandler(xmlhandler);
				// What becomes of the reply, such as voteId or listener calls, is decided by
				// VoteXmlHandler as it receives parse events.
				xr.parse(new InputSource(is));
			} catch (SAXException e) {
				resetVoteId();
				e.printStackTrace();
			} catch (IOException e) {
				resetVoteId();
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				resetVoteId();
				e.printStackTrace();
			}
		}
	}

	public void setVoteIDListener(VoteIdListener voteIDListener) {
		LogUtil.info("lyl", "voteIdgetListener");
		this.voteIdListener = voteIDListener;

	}
}
