/*
 * Stand-in for the remote music service that the app reads at fixed addresses (the XML API at
 * tingapi.ting.baidu.com, the pages at list.mp3.baidu.com and jinqu.mp3.baidu.com, Google's music
 * download pages, and the update, vote and push addresses). It is an HTTP proxy: the JVM's
 * http.proxyHost/http.proxyPort point the app at it, so no address in the code changes. Every
 * answer is computed from the request and the catalog that ships beside it (stubs/server/catalog.txt).
 *
 * Run on its own: java stubs/server/standin/MusicServiceStandIn.java PORT
 */
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class MusicServiceStandIn {

    /** The answer to one request, or null for 404. Each part answers the hosts it knows. */
    static Reply answer(String host, String path, Map<String, String> query) {
        Reply reply = EsogApi.answer(host, path, query);
        if (reply == null) reply = EsearchPages.answer(host, path, query);
        if (reply == null) reply = UpdateService.answer(host, path, query);
        if (reply == null) reply = VoteService.answer(host, path, query);
        if (reply == null) reply = PushService.answer(host, path, query);
        return reply;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("music service stand-in: proxy on 127.0.0.1:" + start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }

    /** Starts the proxy on 127.0.0.1 (port 0: a free one) in daemon threads; returns its port. */
    public static int start(int port) {
        Catalog.songs(); // a missing catalog fails here rather than in a request
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(() -> {
            while (true) {
                Socket socket = server.accept();
                daemon(() -> serve(socket));
            }
        });
        return server.getLocalPort();
    }

    interface Job { void run() throws Exception; }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (SocketException e) {
                // the client closed early (a length-only request): nothing to do
            } catch (Exception e) {
                System.err.println("music service stand-in: " + e);
            }
        }, "music-service-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** One request a connection: absolute-form target (as a proxy gets it) or Host header; GET or POST form. */
    private static void serve(Socket socket) throws IOException {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String request = line(in);
            String method = request.substring(0, request.indexOf(' '));
            String target = request.substring(method.length() + 1, request.lastIndexOf(' '));
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            String host = headers.getOrDefault("host", "");
            Matcher absolute = Pattern.compile("(?i)https?://([^/?#]*)(.*)").matcher(target);
            if (absolute.matches()) {
                host = absolute.group(1);
                target = absolute.group(2);
            }
            host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            int mark = target.indexOf('?');
            String path = mark < 0 ? target : target.substring(0, mark);
            path = path.isEmpty() ? "/" : URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            Map<String, String> query = new LinkedHashMap<>();
            if (mark >= 0) form(target.substring(mark + 1), query);
            int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
            if (length > 0) form(new String(in.readNBytes(length), StandardCharsets.UTF_8), query);
            Reply reply = answer(host, path, query);
            String status = reply == null ? "404 Not Found" : "200 OK";
            if (reply == null) reply = Reply.text("text/plain", "not found: " + host + path + "\n");
            byte[] body = reply.body;
            String range = headers.get("range");
            String extra = "";
            if (status.startsWith("200") && range != null && range.matches("(?i)bytes=\\d+-\\d*")) {
                String[] bounds = range.substring(6).split("-");
                int from = Integer.parseInt(bounds[0]);
                int to = bounds.length > 1 ? Math.min(Integer.parseInt(bounds[1]), body.length - 1) : body.length - 1;
                if (from < body.length) {
                    extra = "Content-Range: bytes " + from + "-" + to + "/" + body.length + "\r\n";
                    body = Arrays.copyOfRange(body, from, to + 1);
                    status = "206 Partial Content";
                }
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + reply.contentType + "\r\nContent-Length: " + body.length
                    + "\r\nAccept-Ranges: bytes\r\n" + extra + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            if (!method.equals("HEAD")) out.write(body);
            out.flush();
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') line.write(c);
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}

/** The XML API and the files it links to (audio, lyrics, covers). */
class EsogApi {
    static Reply answer(String host, String path, Map<String, String> query) {
        if (host.equals("tingapi.ting.baidu.com") && path.equals("/v1/restserver/ting")) {
            return Reply.text("text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root>" + method(query) + "</root>\n");
        }
        Matcher file = Pattern.compile("/data2/(music/(\\d+)/\\2\\.mp3|lrc/(\\d+)\\.lrc|pic/([\\w.-]+\\.png))").matcher(path);
        if (!file.matches()) return null;
        if (host.equals("qukufile2.qianqian.com") && file.group(4) != null) return new Reply("image/png", png(file.group(4)));
        Catalog.Song song = Catalog.song(file.group(2) != null ? file.group(2) : file.group(3));
        if (song == null) return null;
        if (host.equals("musicdata.baidu.com") && file.group(2) != null) return new Reply("audio/mpeg", audio(song));
        if (host.equals("ting.baidu.com") && file.group(3) != null) return Reply.text("text/plain", song.lrc());
        return null;
    }

    /** The body of the API's reply: the items the method finds for the query, none for an unknown method or id. */
    static String method(Map<String, String> query) {
        StringBuilder xml = new StringBuilder();
        switch (query.getOrDefault("method", "")) {
            case "baidu.ting.plaza.getNewSongs" ->
                    songs(xml, "song_list", "song", page(Catalog.songsOfList("new"), number(query, "offset", 0), number(query, "limit", 10)));
            case "baidu.ting.billboard.billList" -> {
                String chart = switch (query.getOrDefault("type", "")) { case "1" -> "new"; case "2" -> "billboard"; default -> ""; };
                songs(xml, "song_list", "song", page(Catalog.songsOfList(chart), number(query, "offset", 0), number(query, "size", 10)));
            }
            case "baidu.ting.search.common" -> {
                List<Catalog.Song> found = Catalog.search(query.get("query"));
                int size = number(query, "page_size", 10);
                tag(xml.append("<pages>"), "total", String.valueOf(found.size())).append("</pages>");
                songs(xml, "song_list", "song", page(found, (number(query, "page_no", 1) - 1) * size, size));
            }
            case "baidu.ting.plaza.getRecommendAlbum" -> {
                xml.append("<album_list>");
                for (Catalog.Album a : page(new ArrayList<>(Catalog.albums.values()), number(query, "offset", 0), number(query, "limit", 10))) {
                    tag(tag(tag(tag(xml.append("<list_elt>"), "album_id", a.id()), "title", a.title()), "author", a.singer().name()), "artist_id", a.singer().id());
                    tag(tag(tag(xml, "publishtime", a.publishTime()), "pic_small", a.coverUrl()), "pic_big", a.coverUrl());
                    tag(xml, "songs_total", String.valueOf(Catalog.songsOfAlbum(a.id()).size())).append("</list_elt>");
                }
                xml.append("</album_list>");
            }
            case "baidu.ting.album.getAlbumInfo" -> songs(xml, "songlist", "song", Catalog.songsOfAlbum(query.getOrDefault("album_id", "")));
            case "baidu.ting.diy.getOfficialDiyList" -> {
                xml.append("<albumList>");
                for (Catalog.Topic t : page(new ArrayList<>(Catalog.topics.values()), number(query, "pn", 0), number(query, "rn", 10))) {
                    tag(tag(tag(xml.append("<albumList_elt>"), "code", t.code()), "name", t.name()), "desc", t.description());
                    tag(tag(xml, "createTime", t.createTime()), "pic", t.pictureUrl()).append("</albumList_elt>");
                }
                xml.append("</albumList>");
            }
            case "baidu.ting.diy.getSongFromOfficalList" ->
                    songs(xml, "list", "list_elt", Catalog.songsOfTopic(query.getOrDefault("code", "")));
            case "baidu.ting.song.getInfo" -> {
                Catalog.Song s = Catalog.song(query.get("songid"));
                if (s != null) {
                    tag(tag(tag(tag(xml.append("<songinfo>"), "song_id", s.id()), "title", s.title()), "author", s.singer().name()), "album_title", s.album().title());
                    tag(xml, "lrclink", s.lyricUrl()).append("</songinfo><songurl><url><url_elt>");
                    tag(tag(xml, "file_link", s.audioUrl()), "file_extension", "mp3");
                    tag(tag(xml, "file_size", String.valueOf(audio(s).length)), "file_bitrate", "128").append("</url_elt></url></songurl>");
                }
            }
            default -> { }
        }
        return xml.toString();
    }

    private static void songs(StringBuilder xml, String list, String item, List<Catalog.Song> songs) {
        xml.append('<').append(list).append('>');
        for (Catalog.Song s : songs) {
            tag(tag(tag(tag(xml.append('<').append(item).append('>'), "song_id", s.id()), "title", s.title()), "author", s.singer().name()), "artist_id", s.singer().id());
            tag(tag(tag(xml, "album_id", s.album().id()), "album_title", s.album().title()), "publishtime", s.album().publishTime());
            tag(tag(tag(xml, "rank", String.valueOf(s.rank())), "rank_change", String.valueOf(s.rankChange())), "lrclink", s.lyricUrl());
            tag(tag(xml, "pic_small", s.album().coverUrl()), "pic_big", s.album().coverUrl()).append("</").append(item).append('>');
        }
        xml.append("</").append(list).append('>');
    }

    private static StringBuilder tag(StringBuilder xml, String name, String text) {
        String escaped = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return xml.append('<').append(name).append('>').append(escaped).append("</").append(name).append('>');
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static <T> List<T> page(List<T> list, int offset, int count) {
        int from = Math.max(0, Math.min(offset, list.size()));
        return list.subList(from, Math.max(from, Math.min(list.size(), from + Math.max(0, count))));
    }

    /** A silent MPEG-1 layer III stream (128 kbit/s, 44.1 kHz, mono) tagged with the song, lasting past its last lyric line. */
    static byte[] audio(Catalog.Song song) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (String[] frame : new String[][] {{"TIT2", song.title()}, {"TPE1", song.singer().name()}, {"TALB", song.album().title()}}) {
            byte[] text = ("\u0003" + frame[1]).getBytes(StandardCharsets.UTF_8);
            frames.writeBytes(frame[0].getBytes(StandardCharsets.US_ASCII));
            frames.writeBytes(syncsafe(text.length));
            frames.writeBytes(new byte[] {0, 0});
            frames.writeBytes(text);
        }
        out.writeBytes(new byte[] {'I', 'D', '3', 4, 0, 0});
        out.writeBytes(syncsafe(frames.size()));
        out.writeBytes(frames.toByteArray());
        String last = song.lyric().isEmpty() ? "[00:00.00]" : song.lyric().get(song.lyric().size() - 1);
        double seconds = Integer.parseInt(last.substring(1, 3)) * 60 + Double.parseDouble(last.substring(4, 9)) + 4;
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        for (int i = 0; i < seconds * 44100 / 1152; i++) out.writeBytes(frame);
        return out.toByteArray();
    }

    private static byte[] syncsafe(int n) {
        return new byte[] {(byte) (n >> 21 & 0x7F), (byte) (n >> 14 & 0x7F), (byte) (n >> 7 & 0x7F), (byte) (n & 0x7F)};
    }

    /** A 32x32 PNG in a colour taken from the picture's name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() | 0x404040;
        byte[] rows = new byte[32 * (1 + 32 * 3)];
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int at = y * 97 + 1 + x * 3;
                int shade = (x + y) % 16 < 8 ? 0 : 0x20;
                rows[at] = (byte) ((rgb >> 16 & 0xFF) - shade);
                rows[at + 1] = (byte) ((rgb >> 8 & 0xFF) - shade);
                rows[at + 2] = (byte) ((rgb & 0xFF) - shade);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(deflated)) {
            z.write(rows);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

/**
 * The ESearch pages read by unnamed.CateHelper and unnamed.GoogleMusicSearch, in the format given at the top of
 * CateHelper (one tab-separated item a line): the charts and topics of list.mp3.baidu.com, the three lists of
 * jinqu.mp3.baidu.com, topic pages (/zt/<code>.html), singer pages (/singer/<id>.html), the song search
 * mp3.baidu.com/m?word=&singer= (a list's name gives its songs; exact titles first), Google's music search and download pages.
 */
class EsearchPages {
    static final String PAGES = "http://list.mp3.baidu.com";

    static Reply answer(String host, String path, Map<String, String> query) {
        StringBuilder page = new StringBuilder();
        if (host.equals("list.mp3.baidu.com")) {
            Matcher item = Pattern.compile("/(zt|singer)/(\\w+)\\.html").matcher(path);
            String list = switch (path) {
                case "/top/top100.html" -> "top100";
                case "/top/top500.html" -> "top500";
                case "/top/bangping.html" -> "bangping";
                case "/zt/2010/taste/index.html" -> "taste";
                default -> null;
            };
            if (list != null) {
                songs(page, Catalog.songsOfList(list));
            } else if (path.equals("/top/top200.html")) {
                for (Catalog.Singer s : Catalog.singersOfList("top200")) line(page, "singer", s.name(), PAGES + "/singer/" + s.id() + ".html");
            } else if (path.equals("/list/mp3zt.html")) {
                for (Catalog.Topic t : Catalog.topics.values()) line(page, "topic", t.name(), PAGES + "/zt/" + t.code() + ".html", t.pictureUrl(), t.description());
            } else if (item.matches() && item.group(1).equals("zt") && Catalog.topics.containsKey(item.group(2))) {
                line(page, "text", Catalog.topics.get(item.group(2)).description());
                songs(page, Catalog.songsOfTopic(item.group(2)));
            } else if (item.matches() && item.group(1).equals("singer") && Catalog.singers.containsKey(item.group(2))) {
                Catalog.Singer singer = Catalog.singers.get(item.group(2));
                line(page, "text", singer.description());
                line(page, "picture", singer.pictureUrl());
                songs(page, Catalog.songsOfSinger(singer.id()));
            } else {
                return null;
            }
        } else if (host.equals("jinqu.mp3.baidu.com") && path.equals("/")) {
            for (int i = 1; i <= 3; i++) {
                line(page, "section", String.valueOf(4 + i));
                songs(page, Catalog.songsOfList("jinqu" + i));
            }
        } else if (host.equals("mp3.baidu.com") && path.equals("/m")) {
            String word = query.getOrDefault("word", "").trim(), singer = query.getOrDefault("singer", "").trim();
            List<Catalog.Song> found = Catalog.charts.values().stream().filter(c -> c.name().equals(word))
                    .findFirst().map(c -> Catalog.songsOfList(c.key())).orElse(Catalog.search(word));
            songs(page, found.stream().filter(s -> singer.isEmpty() || s.singer().name().equalsIgnoreCase(singer))
                    .sorted(Comparator.comparing(s -> !s.title().equalsIgnoreCase(word))).toList());
        } else if (host.equals("www.google.cn") && path.equals("/music/search")) {
            for (Catalog.Song s : Catalog.search(query.get("q"))) line(page, "google", s.id(), s.title(), s.singer().name());
        } else if (host.equals("www.google.cn") && path.equals("/music/top100/musicdownload")) {
            Catalog.Song song = Catalog.song(query.get("id"));
            if (song != null) line(page, "download", song.audioUrl());
        } else {
            return null;
        }
        return Reply.text("text/plain", page.toString());
    }

    /** Song lines; the trend is the rank change, "new" for an unmoved song of the new-song chart. */
    private static void songs(StringBuilder page, List<Catalog.Song> songs) {
        for (Catalog.Song s : songs) {
            String trend = s.rankChange() > 0 ? "上升" : s.rankChange() < 0 ? "下降" : s.lists().contains("new") ? "新" : "持平";
            line(page, "song", s.title(), s.singer().name(), "趋势：" + trend, s.audioUrl(), s.lyricUrl());
        }
    }

    private static void line(StringBuilder page, String... fields) {
        page.append(String.join("\t", fields)).append('\n');
    }
}

/**
 * The update check read by com.calbedor.tools.android.CheckUpdateThread:
 * GET http://update.calbedor.com/<path>/version.xml?name=<app>&version=<versionCode>. The newest
 * version is the one asked about, so there is no update.
 */
class UpdateService {
    static Reply answer(String host, String path, Map<String, String> query) {
        if ("update.calbedor.com".equals(host) && path.endsWith(".apk"))
            return new Reply("application/vnd.android.package-archive",
                    (path + "\n").repeat(1024).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (!"update.calbedor.com".equals(host) || !path.endsWith("/version.xml"))
            return null;
        String version = query.getOrDefault("version", "0");
        return Reply.text("text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update><name>"
                + query.getOrDefault("name", "") + "</name><version>" + version
                + "</version><newest>" + version + "</newest></update>\n");
    }
}

/** The vote reply and question page read by com.calbedor.esog.util.CheckforQuestion. */
class VoteService {
    /**
     * vote.example/getVote.aspx?sign=&pk= (or through the cmwap proxy, 10.0.0.172/vote.example/getVote.aspx):
     * {@code <vote><id>…</id><page>…</page></vote>}, the question being which new song the listener likes best;
     * the id follows the package name, the page calls the app's "myagent" (close, openUrl).
     */
    static Reply answer(String host, String path, Map<String, String> query) {
        if (!(host.equals("vote.example") && path.equals("/getVote.aspx"))
                && !(host.equals("10.0.0.172") && path.equals("/vote.example/getVote.aspx"))) return null;
        int id = 100 + Math.floorMod(String.valueOf(query.get("pk")).hashCode(), 900);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>你最喜欢哪首新歌？</h3>");
        for (Catalog.Song song : Catalog.songsOfList("new"))
            page.append("<p><button onclick=\"myagent.close()\">").append(song.title()).append(" - ")
                    .append(song.singer().name()).append("</button></p>");
        page.append("<p><a href=\"#\" onclick=\"myagent.close()\">关闭</a></p></body></html>");
        return Reply.text("text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><vote><id>" + id
                + "</id><page><![CDATA[" + page + "]]></page></vote>");
    }
}

/**
 * The push items read by com.calbedor.esog.service.NetworkCheckThread: push.esog.example/getPush.aspx
 * ?id=<device>&pk=<package> gives three of the new songs, the device id choosing where they start.
 */
class PushService {
    static Reply answer(String host, String path, Map<String, String> query) {
        if (!host.equals("push.esog.example") || !path.equals("/getPush.aspx")) return null;
        List<Catalog.Song> news = Catalog.songsOfList("new");
        int start = Math.floorMod(String.valueOf(query.get("id")).hashCode(), Math.max(news.size(), 1));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><pushes>");
        for (int i = 0; i < Math.min(3, news.size()); i++) {
            Catalog.Song song = news.get((start + i) % news.size());
            xml.append("<push><title>").append(escape("新歌推荐：" + song.title()))
               .append("</title><content>").append(escape(song.singer().name() + "的新歌《" + song.title() + "》已上架，快去试听吧！"))
               .append("</content></push>");
        }
        return Reply.text("text/xml", xml.append("</pushes>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

/** One answer: its content type and bytes (sent with a real Content-Length). */
class Reply {
    final String contentType;
    final byte[] body;

    Reply(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    static Reply text(String contentType, String text) {
        return new Reply(contentType + "; charset=UTF-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}

/**
 * The catalog read from stubs/server/catalog.txt (format at its top): songs with the lists, albums, topics and
 * singers they belong to, and the addresses of the files linked to them.
 */
class Catalog {
    static final String FILE = "stubs/server/catalog.txt";
    static final String AUDIO = "http://musicdata.baidu.com/data2/music/";
    static final String LYRICS = "http://ting.baidu.com/data2/lrc/";
    static final String PICTURES = "http://qukufile2.qianqian.com/data2/pic/";

    record Chart(String key, String name, String description) {}
    record Singer(String id, String name, String picture, String description) {
        String pictureUrl() { return PICTURES + picture; }
    }
    record Album(String id, String title, Singer singer, String publishTime, String cover) {
        String coverUrl() { return PICTURES + cover; }
    }
    record Topic(String code, String name, String picture, String createTime, String description) {
        String pictureUrl() { return PICTURES + picture; }
    }
    record Song(String id, String title, Singer singer, Album album, int rank, int rankChange,
                List<String> lists, List<String> topics, List<String> lyric) {
        String audioUrl() { return AUDIO + id + "/" + id + ".mp3"; }
        String lyricUrl() { return LYRICS + id + ".lrc"; }
        /** The LRC text: one [mm:ss.xx]line a line. */
        String lrc() { return String.join("\n", lyric) + "\n"; }
    }

    static final Map<String, Chart> charts = new LinkedHashMap<>();
    static final Map<String, Singer> singers = new LinkedHashMap<>();
    static final Map<String, Album> albums = new LinkedHashMap<>();
    static final Map<String, Topic> topics = new LinkedHashMap<>();
    static final Map<String, Song> songs = new LinkedHashMap<>();

    static {
        try {
            for (String line : Files.readAllLines(Paths.get(FILE))) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] fields = line.split("\\|", -1);
                switch (fields[0]) {
                    case "list" -> charts.put(fields[1], new Chart(fields[1], fields[2], fields[3]));
                    case "singer" -> singers.put(fields[1], new Singer(fields[1], fields[2], fields[3], fields[4]));
                    case "album" -> albums.put(fields[1], new Album(fields[1], fields[2], singers.get(fields[3]), fields[4], fields[5]));
                    case "topic" -> topics.put(fields[1], new Topic(fields[1], fields[2], fields[3], fields[4], fields[5]));
                    case "song" -> songs.put(fields[1], new Song(fields[1], fields[2], singers.get(fields[3]), albums.get(fields[4]),
                            Integer.parseInt(fields[5]), Integer.parseInt(fields[6]), List.of(fields[7].split(",")),
                            List.of(fields[8].split(",")), new ArrayList<>()));
                    case "lrc" -> songs.get(fields[1]).lyric.add("[" + fields[2] + "]" + fields[3]);
                    default -> throw new IllegalStateException("unknown record: " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("catalog not found (run from the repository root): " + FILE, e);
        }
    }

    static List<Song> songs() { return new ArrayList<>(songs.values()); }

    /** The songs of a chart or ESearch list (catalog.txt "list" keys), by rank. */
    static List<Song> songsOfList(String key) {
        return songs.values().stream().filter(s -> s.lists.contains(key)).sorted(Comparator.comparingInt(Song::rank)).toList();
    }

    /** The singers of a list (top200 is a list of singers), in the rank order of their songs. */
    static List<Singer> singersOfList(String key) {
        return songsOfList(key).stream().map(Song::singer).distinct().toList();
    }

    static List<Song> songsOfTopic(String code) {
        return songs.values().stream().filter(s -> s.topics.contains(code)).toList();
    }

    static List<Song> songsOfAlbum(String id) {
        return songs.values().stream().filter(s -> s.album.id.equals(id)).toList();
    }

    static List<Song> songsOfSinger(String id) {
        return songs.values().stream().filter(s -> s.singer.id.equals(id)).toList();
    }

    /** The song with this id, or null. */
    static Song song(String id) { return id == null ? null : songs.get(id.trim()); }

    /** The songs whose title, singer or album holds each word of the keyword (case ignored); none for a blank keyword. */
    static List<Song> search(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return List.of();
        return songs.values().stream().filter(s -> Arrays.stream(k.split("\\s+")).allMatch((s.title + "\n"
                + s.singer.name + "\n" + s.album.title).toLowerCase(Locale.ROOT)::contains)).toList();
    }
}
