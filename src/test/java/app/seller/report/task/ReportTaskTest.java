/*
 * Calls operation handlers directly, as the screens do, and checks what reaches a StatusCallback:
 * parsed replies from BackendServer, the method, path and form body each operation sends, and the
 * error codes for HTTP and transport failures. send wires a handler to a fresh Screen and a new
 * ReportTask and runs the task on AsyncTask's pool. await then idles the main looper until the
 * result posted there arrives. Tests that redirect rest.endpoint or blank the channel header
 * restore the old property in a finally block, because AppSettings.properties is static and later
 * tests read it.
 */
package app.seller.report.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import app.operation.request.CustomerContactRequest;
import app.operation.request.IdRangeRequest;
import app.operation.request.PeriodTargetRequest;
import app.operation.request.StatsTargetRequest2;
import app.operation.request.SubscriptionIdRequest;
import app.operation.request.TargetSpanRequest;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;
import app.util.AppSettings;
import wit.sire.mManager.AppDriver;
import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.ProgressStatus;
import wit.sire.mSeller.common.model.StatsPeriodType;
import wit.sire.mSeller.common.model.StatsTargetType;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.BillingAggregationRecord;
import wit.sire.mSeller.common.protocol.response.BillingDistributionReply;
import wit.sire.mSeller.core.operationsV2.AgentBillingPaymentChannelHandler;
import wit.sire.mSeller.core.operationsV2.AgentBillingTotalByProductTypeHandler;
import wit.sire.mSeller.core.operationsV2.AgentDetailsHandler;
import wit.sire.mSeller.core.operationsV2.AgentSalesTotalByTerminalTypeHandler;
import wit.sire.mSeller.core.operationsV2.DeleteAgentSalesObjectivesHandler;
import wit.sire.mSeller.core.operationsV2.EditStoreHandler;
import wit.sire.mSeller.core.operationsV2.LoginHandler;

/**
 * Operations sent the way the screens send them (a handler, its request and a ReportTask), composed,
 * sent over HTTP and parsed, against the back-end stand-in or, for what only the wire shows and for the
 * transport failures, a small server of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

    /** What a screen gets: the last result handed to it. */
    public static class Screen implements StatusCallback {
        /**
         * Null until onResult runs; await polls it, and a later result overwrites an earlier one.
         */
        public UiResult result;

        @Override
        public void onProgress(ProgressStatus progressStatus) {
        }

        @Override
        public void onResult(UiResult result) {
            this.result = result;
        }
    }

    @Before
    public void setUp() {
        AppDriver.startBackEnd();
    }

    /** Starts the handler's task as the screens do and moves the main looper on until the screen has a result. */
    private static UiResult send(TaskHandler handler, int op, OperationRequest request) {
        // Each call gets its own Screen, so a result left over from an earlier send cannot end
        // this wait.
        Screen screen = new Screen();
        // The op number is set on the handler as well as inside the request; every call here
        // passes the same value to both.
        handler.requestType = op;
        handler.listener = screen;
        handler.task = new ReportTask(handler);
        // Runs off the main thread; the reply is posted back to the main looper, which only moves
        // when await idles it.
        handler.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        return await(screen);
    }

    private static UiResult await(Screen screen) {
        // After 15 s the loop gives up and the assertNotNull below fails, instead of the test
        // hanging.
        long end = System.currentTimeMillis() + 15000;
        while (screen.result == null && System.currentTimeMillis() < end) {
            // idle runs whatever is due on the main looper, where onResult is delivered; the 10 ms
            // sleep gives the request thread time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of returning early.
                throw new AssertionError(e);
            }
        }
        assertNotNull("no result reached the screen", screen.result);
        return screen.result;
    }

    private static UiResult logIn(String user, String pin) {
        Screen screen = new Screen();
        // Login takes the Screen as its listener directly instead of going through send, and is
        // awaited the same way.
        new LoginHandler().login(screen, null, user, pin, null);
        return await(screen);
    }

    @Test
    public void theTwoBillingDistributionsAskForTheirOwnAggregation() {
        // Logs agent 1001 in first; the result is not checked, only that one arrives.
        logIn("1001", "1234");

        // Ops 196 and 197 name the same agent and period but ask for payment-channel and product
        // aggregation respectively.
        UiResult channels = send(new AgentBillingPaymentChannelHandler(), 196,
                new PeriodTargetRequest(196, 1001L, StatsPeriodType.THIS_MONTH, null, null, StatsTargetType.PAYMENT_CHANNELS));
        UiResult products = send(new AgentBillingTotalByProductTypeHandler(), 197,
                new TargetSpanRequest(197, 1001L, StatsPeriodType.THIS_MONTH, null, null, StatsTargetType.PRODUCT));

        // The channel list holds BANK, EMIS and STORE, while the product list has entries but no
        // BANK, so each op got its own aggregation and not a shared one.
        assertTrue(names(channels).containsAll(Arrays.asList("BANK", "EMIS", "STORE")));
        assertFalse(names(products).contains("BANK"));
        assertFalse(names(products).isEmpty());
    }

    private static List<String> names(UiResult result) {
        List<String> names = new ArrayList<>();
        // The object result is cast to BillingDistributionReply; a result of any other type fails
        // the test with a ClassCastException.
        for (BillingAggregationRecord r : ((BillingDistributionReply) result.getObjectResult()).getRecord()) {
            names.add(r.getAggregatorName());
        }
        return names;
    }

    /**
     * Against a server that records each request and answers 503: the method, path and body each op is
     * composed to, and the HTTP code reaching the screen.
     */
    @Test
    public void requestsAreComposedToTheirMethodPathAndParametersAndAnHttpErrorReachesTheScreen() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the endpoint.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler runs on the server's thread, so appends to the list are synchronized on
            // it.
            synchronized (seen) {
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
            }
            // A response length of -1 sends the 503 with no body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        String endpoint = AppSettings.properties.getProperty("rest.endpoint");
        // Every request now goes to this server under /mm; the value saved just above is restored
        // in finally.
        AppSettings.properties.setProperty("rest.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/mm");
        try {
            // send waits for each result in turn, so seen holds the three requests in this order.
            UiResult edit = send(new EditStoreHandler(), 107,
                    new CustomerContactRequest(107, 3001L, "Loja Sul", "Rua 2", null));
            send(new AgentSalesTotalByTerminalTypeHandler(), 127,
                    new StatsTargetRequest2(127, 1001L, StatsPeriodType.TODAY, null, null, StatsTargetType.TERMINAL_TYPE));
            send(new DeleteAgentSalesObjectivesHandler(), 162, new IdRangeRequest(162, 1001L, 8001L));

            assertFalse(edit.isValidResponse());
            // The HTTP status itself, 503, is the only entry in the error list.
            assertEquals(new LinkedHashSet<>(Arrays.asList(503)), edit.getErrorList());
            String post = seen.get(0);
            assertTrue(post, post.startsWith("POST /mm/Stores/3001/Edit "));
            // Each recorded line is method, space, URI, space, body. Searching from index 5 skips
            // the space after POST and finds the one before the body, which is then split on &.
            List<String> fields = Arrays.asList(post.substring(post.indexOf(' ', 5) + 1).split("&"));
            assertTrue(post, fields.containsAll(Arrays.asList("storeId=3001", "name=Loja+Sul", "address=Rua+2")));
            assertEquals(post, 4, fields.size()); // and the client's timestamp
            String get = seen.get(1);
            // The stats op is a GET whose parameters travel in the query string.
            assertTrue(get, get.startsWith("GET /mm/Agents/1001/SalesDistributionStats?"));
            assertTrue(get, get.contains("statisticsInterval=TODAY") && get.contains("aggregator=TERMINAL_TYPE"));
            // The remove op is a POST with an empty body, which leaves a trailing space after the
            // URI.
            assertEquals("POST /mm/Agents/1001/SalesObjectives/8001/Remove ", seen.get(2));
        } finally {
            AppSettings.properties.setProperty("rest.endpoint", endpoint);
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void transportFailuresReachTheScreenAsMinusOne() throws Exception {
        // refuseRequests returns the endpoint it replaced, which is restored before the second
        // case runs.
        String endpoint = AppDriver.refuseRequests();
        UiResult refused;
        try {
            refused = send(new AgentDetailsHandler(), 100, new SubscriptionIdRequest(100, 1001L));
        } finally {
            AppSettings.properties.setProperty("rest.endpoint", endpoint);
        }

        String channel = AppSettings.properties.getProperty("rest.http.header.channel");
        // A blank channel header is the second failure case, sent with the endpoint already
        // restored.
        AppSettings.properties.setProperty("rest.http.header.channel", "");
        UiResult noHeader;
        try {
            noHeader = send(new AgentDetailsHandler(), 100, new SubscriptionIdRequest(100, 1001L));
        } finally {
            AppSettings.properties.setProperty("rest.http.header.channel", channel);
        }

        // Both cases give an invalid response whose only error code is -1, not an HTTP status.
        for (UiResult result : Arrays.asList(refused, noHeader)) {
            assertFalse(result.isValidResponse());
            assertEquals(new LinkedHashSet<>(Arrays.asList(-1)), result.getErrorList());
        }
    }
}
