/*
 * Every public method follows one path. read() fetches a page and splits it into tab-separated
 * rows, a converter turns the rows into entities, and the result is posted to the caller's Handler
 * under a fixed what code. The fetch happens inside the call, on the caller's thread, before
 * anything is posted. A failed fetch still posts its messages with null data, so a screen waiting
 * for them always gets an answer. Rows are padded to six fields, so converters can index up to
 * row[5] without a bounds check.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.entity.AnalysisSubjectInfo;
import com.calbedor.esog.entity.AnanlysisGoogle;
import com.calbedor.esog.util.HttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the ESearch pages (charts, board and topics of list.mp3.baidu.com, jinqu.mp3.baidu.com,
 * topic and singer pages, the song search Codec builds, Google's music pages). A page is UTF-8
 * text, one item a line, its fields separated by tabs, the first naming the item:
 *   song     title, singer, trend text ("趋势：上升" ... or empty), file address, lyric address
 *   singer   name, singer page address
 *   topic    name, topic page address, picture address, description
 *   section  5, 6 or 7: the songs below belong to that list (jinqu page)
 *   text     description (topic and singer pages)
 *   picture  address (singer page)
 *   google   id, title, singer (Google search)
 *   download file address (Google download page)
 * A list that could not be read is sent as null.
 */
public class CateHelper {

	/**
	 * Prefix used by parseRecommend; the keyword is appended after Codec.encode.
	 */
	static final String GOOGLE_SEARCH_URL = "http://www.google.cn/music/search?q=";

	/** what = type, obj = Bundle{"id": type, "list": songs, or singers for top200}. */
	public void parseTopList(String url, Handler handler, boolean flag, int type) {
		// No section filter is applied: every song and singer row of the page is listed, and
		// section lines themselves are dropped.
		postList(url, handler, type, null);
	}

	public void parseBoardList(String url, Handler handler) {
		// Posted with what 4 and bundle id 4, listing all rows.
		postList(url, handler, 4, null);
	}

	public void parseSingerList(String url, Handler handler, int type) {
		// The type doubles as the section number. Type 6, for example, keeps only the rows after a
		// "section<TAB>6" line and before the next section line.
		postList(url, handler, type, String.valueOf(type));
	}

	public void parseTasteList(String url, Handler handler) {
		// Posted with what 8 and bundle id 8, listing all rows.
		postList(url, handler, 8, null);
	}

	/** what 9, obj = Bundle{"id": 9, "list": AnalysisSubjectInfo}. */
	public void parseTopicList(String url, Handler handler) {
		// Only topic rows are read. Fields 1 to 4 are name, address, picture and description, and
		// fields missing from a short line are null, not empty.
		List<String[]> rows = read(url, "topic");
		ArrayList list = null;
		if (rows != null) {
			list = new ArrayList();
			for (String[] row : rows) {
				AnalysisSubjectInfo info = new AnalysisSubjectInfo();
				info.setSpecialName(row[1]);
				info.setAddress(row[2]);
				info.setThematicImage(row[3]);
				info.setThematicDescription(row[4]);
				list.add(info);
			}
		}
		// Sent even when the page could not be read, with a null list in the bundle.
		handler.obtainMessage(9, bundle(9, list)).sendToTarget();
	}

	/** Topic page: what 16 Bundle{"description"}, then what 11 with the songs. */
	public void parsePage(String url, Handler handler) {
		// rows may be null; first() then returns null, so the description message is still sent,
		// with a null text.
		List<String[]> rows = read(url, null);
		Bundle description = new Bundle();
		description.putString("description", first(rows, "text"));
		// Posted before the songs, so the handler sees 16 before 11.
		handler.obtainMessage(16, description).sendToTarget();
		// The songs are sent as a bare list, not wrapped in a bundle as the list methods do.
		handler.obtainMessage(11, rows == null ? null : songs(rows, null)).sendToTarget();
	}

	/**
	 * Singer page: what 101 with the songs, 400 Bundle{"singerDescription"}, 300 Bundle{"bitBy":
	 * picture bytes}.
	 */
	public void parseDetail(String url, Handler handler) {
		// Three messages go out in a fixed order: songs as 101, description as 400, picture as
		// 300.
		List<String[]> rows = read(url, null);
		handler.obtainMessage(101, rows == null ? null : songs(rows, null)).sendToTarget();
		Bundle text = new Bundle();
		text.putString("singerDescription", first(rows, "text"));
		handler.obtainMessage(400, text).sendToTarget();
		Bundle picture = new Bundle();
		// The picture is fetched here, before 300 is posted; a page without a picture row passes
		// null to HttpUtil.getBytes.
		picture.putByteArray("bitBy", HttpUtil.getBytes(first(rows, "picture")));
		handler.obtainMessage(300, picture).sendToTarget();
	}

	/** what 10 with the songs found. */
	public void searchByKeyword(String encodedKeyword, Handler handler) {
		// The keyword is appended as it is, so the caller must have encoded it, for example
		// through Codec.encode.
		List<String[]> rows = read(Codec.SEARCH_URL + encodedKeyword, null);
		handler.obtainMessage(10, rows == null ? null : songs(rows, null)).sendToTarget();
	}

	/** Google search: what 12 with AnanlysisGoogle rows. */
	public void parseRecommend(String keyword, Handler handler) {
		// Google rows carry the id in field 1, the title in 2 and the singer in 3; the singer is
		// added to the list that getSinger() returns.
		List<String[]> rows = read(GOOGLE_SEARCH_URL + Codec.encode(keyword), "google");
		ArrayList list = null;
		if (rows != null) {
			list = new ArrayList();
			for (String[] row : rows) {
				AnanlysisGoogle song = new AnanlysisGoogle();
				song.setId(row[1]);
				song.setName(row[2]);
				song.getSinger().add(row[3]);
				list.add(song);
			}
		}
		// Posted as a bare list, which is null when the page could not be read.
		handler.obtainMessage(12, list).sendToTarget();
	}

	public String getLyricUrl(String songName, String singer) {
		// Field 5 of the first song row is the lyric address. The result is null when the page
		// failed or has no song, and also when that row had fewer than six fields.
		List<String[]> rows = read(Codec.buildSearchUrl(songName, singer), "song");
		return rows == null || rows.isEmpty() ? null : rows.get(0)[5];
	}

	/** The file address of the first song on the search page, or null. */
	public String getDownloadUrl(String searchUrl) {
		List<String[]> rows = read(searchUrl, "song");
		// Only the first song row is examined: an empty file field gives null instead of trying a
		// later row.
		return rows == null || rows.isEmpty() || rows.get(0)[4].length() == 0 ? null : rows.get(0)[4];
	}

	/** The wider search: by title only. */
	public String searchDownloadUrl(String songName, String singer) {
		return getDownloadUrl(Codec.buildSearchUrl(songName, ""));
	}

	/** The songs of a list page, or null (the handler then gets what -1). */
	public static ArrayList fetchList(String url, Handler resultHandler) {
		// On failure the method both sends what -1 and returns null; on success it sends nothing.
		List<String[]> rows = read(url, null);
		if (rows == null) {
			resultHandler.sendEmptyMessage(-1);
			return null;
		}
		return songs(rows, null);
	}

	/** The page's lines split into fields (6 at least), those named tag or all; null when unread. */
	static List<String[]> read(String url, String tag) {
		// A null from getContent means the page could not be read. An empty page still yields one
		// row, {"", null, null, null, null, null}, which the converters skip.
		String page = HttpUtil.getContent(url, "UTF-8");
		if (page == null) {
			return null;
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : page.split("\n")) {
			// A limit of -1 keeps trailing empty fields, so "song\tA\tB\t\t\t" splits into six
			// fields with empty trend, file and lyric.
			String[] row = line.split("\t", -1);
			// Pads with null up to six fields, so indexes 0 to 5 never throw. For example,
			// "text\tX" becomes {"text", "X", null, null, null, null}; longer rows keep all their
			// fields.
			row = Arrays.copyOf(row, Math.max(row.length, 6));
			if (tag == null || tag.equals(row[0])) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Shared by the list methods: the type serves as both the what code and the bundle id, and a
	 * null section lists every row.
	 */
	private void postList(String url, Handler handler, int type, String section) {
		List<String[]> rows = read(url, null);
		handler.obtainMessage(type, bundle(type, rows == null ? null : songs(rows, section))).sendToTarget();
	}

	/**
	 * The list is stored as a Serializable; a null list is stored as null under "list".
	 */
	private static Bundle bundle(int id, ArrayList list) {
		Bundle data = new Bundle();
		data.putInt("id", id);
		data.putSerializable("list", list);
		return data;
	}

	/**
	 * Returns field 1 of the first row with the given tag, or null when rows is null or nothing
	 * matches.
	 */
	private static String first(List<String[]> rows, String tag) {
		if (rows != null) {
			for (String[] row : rows) {
				if (tag.equals(row[0])) {
					return row[1];
				}
			}
		}
		return null;
	}

	/** song and singer lines as AnalysisEntity, only those under the given section when not null. */
	private static ArrayList songs(List<String[]> rows, String section) {
		ArrayList list = new ArrayList();
		// Holds the section most recently seen. Rows before any section line have none, so with a
		// filter they are all dropped.
		String current = null;
		for (String[] row : rows) {
			AnalysisEntity entity = new AnalysisEntity();
			// Section lines are checked first, so they update current even while a filter is
			// skipping rows.
			if ("section".equals(row[0])) {
				current = row[1];
			} else if (section != null && !section.equals(current)) {
				continue;
			} else if ("song".equals(row[0])) {
				// Fields 1 to 5 are title, singer, trend, file and lyric address, matching the
				// song line layout.
				entity.setMusicName(row[1]);
				entity.setSinger(row[2]);
				entity.setTrend(row[3]);
				entity.setSourceUrl(row[4]);
				entity.setLrcUrl(row[5]);
				// Category name is the title and singer joined by an underscore, for example
				// "A_B".
				entity.setCategoryName(row[1] + "_" + row[2]);
				// Numbers are 1-based positions in the result, so skipped rows leave no gaps: the
				// third row kept gets 3.
				entity.setNumber(list.size() + 1);
				list.add(entity);
			} else if ("singer".equals(row[0])) {
				entity.setSinger(row[1]);
				entity.setSingerDescriptionUrl(row[2]);
				entity.setNumber(list.size() + 1);
				list.add(entity);
			}
		}
		return list;
	}
}
