/*
 * Checks the service's cache round trip. The first getData fetches the chart through the data
 * loader, parses it with RankSongHandler and writes the list to the named file. A second service,
 * given no loader, must then return an equal list from that file.
 */
package com.calbedor.commonframework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calbedor.esog.dao.RankSongHandler;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.tools.ObjectFileHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ECFLoadDataServiceTest {
    private static final String CHART = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.billboard.billList&format=xml&type=2&offset=0&size=50";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fetchedListIsCachedForThePlayerAndServedFromTheCacheAfterwards() {
        // HTTP requests go through a proxy on this machine, at the port that start returns, so the
        // chart address is answered locally.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standin.MusicServiceStandIn.start(0)));
        // The cache name is a file path under the temporary folder, so each run starts without a
        // cache file.
        String name = new File(tmp.getRoot(), "cache/EsogRecommendActivityF1").getPath();
        ECFLoadDataService service = new ECFLoadDataService(new RankSongHandler());
        service.setDataLoader(new SearchDataLoader(CHART));

        List<Map<String, Object>> songs = (List<Map<String, Object>>) service.getData(name);
        assertFalse(songs.isEmpty());
        // Reading the file directly shows that the fetched list was written there unchanged.
        assertEquals(songs, ObjectFileHelper.readObject(name));

        // The new service has no data loader set, so the equal list is expected to come from the
        // file written above.
        assertEquals(songs, new ECFLoadDataService(new RankSongHandler()).getData(name));
    }
}
