/*
 * Runs EsogCommonDataService with SongInfoHandler and SearchDataLoader against a local com.sun
 * HttpServer set as the HTTP proxy, so requests to the fixed song info address are answered by it.
 * Only songid=1 gets XML, with a default namespace; songid=404 gets status 404; every other id
 * gets text that is not XML. The proxy properties are saved before each test and restored after
 * it, so other tests keep their own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.dao.SongInfoHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Esog data path: cache miss, fetch through the proxy setting, namespace-aware parse, cache. */
public class XmlLoaderTest {
    /**
     * Only the song id is appended; with the proxy set, the test expects the host here never to be
     * reached directly.
     */
    private static final String INFO = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid=";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String oldHost, oldPort;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server answers every path; a proxied request still carries its query, which picks
        // the reply.
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String body = query.endsWith("songid=1") ? "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<result xmlns=\"urn:ting\"><songinfo><title>雨后的街</title><author>林小雨</author>"
                    + "<lrclink>http://x/1.lrc</lrclink></songinfo></result>" : "[00:01.00]not xml";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The byte length is sent up front; songid=404 gets that status with the same body.
            exchange.sendResponseHeaders(query.endsWith("songid=404") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Saved so stop can put back whatever was set before.
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        server.stop(0);
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
    }

    private static void restore(String key, String value) {
        // A null value means the property was unset, and System.setProperty throws on null, so it
        // is cleared instead.
        if (value == null) System.clearProperty(key); else System.setProperty(key, value);
    }

    /**
     * A fresh service per call, so only the cache file links one load to the next.
     */
    private static Object load(String songId, String cacheName) {
        EsogCommonDataService service = new EsogCommonDataService(new SongInfoHandler());
        service.setDataLoader(new SearchDataLoader(INFO + songId));
        return service.getData(cacheName);
    }

    @Test
    public void parsesTheReplyAndCachesIt() {
        // The cache file sits under a "lists" folder that does not exist yet.
        String cacheName = new File(tmp.getRoot(), "lists/EsogSong1").getPath();
        List<?> list = (List<?>) load("1", cacheName);
        Map<?, ?> song = (Map<?, ?>) list.get(0);
        assertEquals("雨后的街", song.get("title"));
        assertEquals("http://x/1.lrc", song.get("lrclink"));
        // Id 2 gets text that is not XML, yet the same list comes back, read from the cache
        // written by the first load.
        assertEquals(list, load("2", cacheName));
    }

    @Test
    public void anyFailureGivesNull() {
        // With no cache name, a reply that is not XML and a 404 status both give null.
        assertNull(load("2", null));
        assertNull(load("404", null));
    }
}
