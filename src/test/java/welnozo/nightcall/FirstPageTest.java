/*
 * Runs NightCallFirstPage against a MockWebServer on loopback. Each test queues the answer, opens
 * the page, checks the recorded request, then checks the statics the answer should or shouldn't
 * have set. The last test builds NightCallService on its own to pin down how its relative paths
 * resolve against a base URL that has a path.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import welnozo.nightcall.ChatAdvertise.AppModelFiles.NightCallService;
import welnozo.nightcall.ChatAdvertise.CheckAppDetails;
import welnozo.nightcall.ChatAdvertise.NightCallFirstPage;
import welnozo.nightcall.ChatAdvertise.URLFileNightCall;

/**
 * The first page loads the ad settings from the settings server, played here on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // The page builds its Retrofit from BASE_URL each time it loads, so pointing it at the
        // server before opening is enough. The statics are reset because they outlive each test.
        URLFileNightCall.BASE_URL = server.url("/").toString();
        URLFileNightCall.isshow = false;
        CheckAppDetails.fb_inter1 = "";
        CheckAppDetails.ironid = "";
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * The answer is queued first because the request goes out during onCreate. takeRequest waits
     * up to 5 s and returns null on timeout, which then fails at getMethod.
     */
    private NightCallFirstPage openAndTakeRequest(MockResponse answer) throws Exception {
        server.enqueue(answer);
        NightCallFirstPage page = ScreenFlowTest.open(NightCallFirstPage.class);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/Adresponse/luckychat/nightcallspin.json", request.getPath());
        assertEquals("packageName=welnozo.nightcall", request.getBody().readUtf8());
        return page;
    }

    @Test
    public void settingsFromServerLandInCheckAppDetailsAndStartOpensAge() throws Exception {
        NightCallFirstPage page = openAndTakeRequest(new MockResponse().setBody(
                "{\"fb_inter1\":\"fb-placement\",\"ironid\":\"iron-key\",\"isshow\":true,\"unknown\":\"x\"}"));
        // The answer is applied asynchronously, so isshow is polled every 50 ms for at most 100 ×
        // 50 = 5000 ms.
        for (int i = 0; i < 100 && !URLFileNightCall.isshow; i++) {
            Thread.sleep(50);
        }
        assertTrue(URLFileNightCall.isshow);
        assertEquals("fb-placement", CheckAppDetails.fb_inter1);
        assertEquals("iron-key", CheckAppDetails.ironid);

        page.findViewById(R.id.start).performClick();
        ScreenFlowTest.assertOpens(AgeSelectionPage.class, page);
    }

    @Test
    public void failedOrNonJsonAnswerLeavesDefaults() throws Exception {
        // The 500 carries valid JSON that must be ignored because the call didn't succeed. The 200
        // with plain text fails to parse and sets nothing.
        for (MockResponse answer : new MockResponse[]{
                new MockResponse().setResponseCode(500).setBody("{\"ironid\":\"iron-key\",\"isshow\":true}"),
                new MockResponse().setBody("ironid=iron-key")}) {
            NightCallFirstPage page = openAndTakeRequest(answer);
            // Nothing is expected to change, so there is nothing to poll for; a fixed wait gives
            // the callback time to run.
            Thread.sleep(500);
            assertFalse(URLFileNightCall.isshow);
            assertEquals("", CheckAppDetails.ironid);
            page.findViewById(R.id.start).performClick();
            ScreenFlowTest.assertOpens(AgeSelectionPage.class, page);
        }
    }

    @Test
    public void leadingSlashPathsGoToHostRootAndOthersStayUnderBasePath() throws Exception {
        NightCallService service = new Retrofit.Builder()
                .baseUrl(server.url("/base/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(NightCallService.class);
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("ok"));
        }
        // Answers are served in queue order and the calls run synchronously, so the recorded paths
        // come back in call order. The first two paths start with a slash and go to the host root,
        // dropping /base/; the last two resolve under /base/.
        assertEquals("ok", service.getads("p").execute().body());
        service.getadsaspire("p").execute();
        service.getdata("p").execute();
        service.postdwn("p").execute();
        for (String path : new String[]{"/devone/GetAppGrid.php", "/studioapps/AppGridData.php",
                "/base/devone/GetAppGrid.php", "/base/devone/SaveAppCount.php"}) {
            RecordedRequest request = server.takeRequest();
            assertEquals(path, request.getPath());
            assertEquals("packageName=p", request.getBody().readUtf8());
        }
    }
}
