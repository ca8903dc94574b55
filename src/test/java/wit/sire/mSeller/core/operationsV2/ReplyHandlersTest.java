/*
 * Calls seller reply handlers' onResult directly with hand-built OperationResponse objects and
 * checks two things: the shared singletons the handlers update (SellerCache, SellerIndex and
 * AppContext) and the result delivered to the listener. screen attaches a Screen listener that
 * records the result; each test fills the singletons first, because the handlers read them.
 */
package wit.sire.mSeller.core.operationsV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.seller.report.AppContext;
import app.seller.report.SellerCache;
import app.seller.report.SellerIndex;
import app.seller.report.task.ReportTaskTest.Screen;
import app.task.base.TaskHandler;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.SellerInfo;
import wit.sire.mSeller.common.protocol.response.GetEntityDetailsResponse;
import wit.sire.mSeller.common.protocol.response.GetSellerPlafondResponse;

/** Seller replies handed to their handlers as a task hands them, and what reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class ReplyHandlersTest {

    /**
     * Builds a response with the given codes as a set, kept in the given order without duplicates,
     * and data as its payload; the leading arguments are fixed.
     */
    private static OperationResponse reply(Object data, Integer... codes) {
        return new OperationResponse(0, 1, new LinkedHashSet<>(Arrays.asList(codes)), null, null, data);
    }

    private static GetEntityDetailsResponse details(long sellerId, String name) {
        // Only the seller id and name vary; 500.0 is the plafond the first test expects the cached
        // seller to take on.
        return new GetEntityDetailsResponse(0, 1L, 0L, 1, 0, sellerId, name, "user" + sellerId, 1, 500.0, 100.0,
                1000.0, 0, null, 0, "UTT", 2, 1, false);
    }

    private static Screen screen(TaskHandler handler) {
        Screen screen = new Screen();
        handler.listener = screen;
        return screen;
    }

    @Test
    public void entityDetailsUpdateTheCachedSellerAndIndexOneNotCached() {
        // One seller, 42, is cached both in the list and by id, while the index starts empty.
        SellerInfo cached = new SellerInfo(42L, "Old", "user42", 0.0, 0.0, 2, false);
        SellerCache.instance.sellers = new ArrayList<>(Arrays.asList(cached));
        SellerCache.instance.sellersById = new LongSparseArray<>();
        SellerCache.instance.sellersById.put(42L, cached);
        SellerIndex.instance.load(new ArrayList<SellerInfo>());

        GetEntityDetailsHandler handler = new GetEntityDetailsHandler();
        Screen screen = screen(handler);
        handler.onResult(reply(details(42L, "Ana"), 0));
        assertTrue(screen.result.isValidResponse());
        // The reply for a cached seller updates that same object in place instead of replacing it.
        assertSame(cached, handler.seller);
        assertEquals("Ana", cached.getSellerName());
        assertEquals(Double.valueOf(500.0), cached.getPlafond());

        // A seller missing from the cache is added to the index by id, and seller 42, indexed by
        // the first reply as the cached object, stays there.
        handler.onResult(reply(details(43L, "Rui"), 0));
        assertTrue(screen.result.isValidResponse());
        assertEquals("Rui", SellerIndex.instance.sellersById.get(43L).getSellerName());
        assertSame(cached, SellerIndex.instance.sellersById.get(42L));
    }

    @Test
    public void theSellerPlafondReplyUpdatesTheLoggedInSeller() {
        // The session's seller is 42, and the index holds seller 42, so the plafond reply can find
        // it.
        AppContext.instance.setSessionData("42", null, "user42", "Ana", "1", 0.0);
        SellerInfo seller = new SellerInfo(42L, "Ana", "user42", 0.0, 0.0, 2, false);
        SellerIndex.instance.load(Arrays.asList(seller));

        GetSellerPlafondHandler handler = new GetSellerPlafondHandler();
        Screen screen = screen(handler);
        // Of the four amounts, the last one, 250.0, becomes the logged-in seller's plafond.
        handler.onResult(reply(new GetSellerPlafondResponse(0, 1L, 0L, 1, 0, 900.0, 1000.0, 100.0, 250.0), 0));
        assertTrue(screen.result.isValidResponse());
        assertEquals(Double.valueOf(250.0), seller.getPlafond());
    }

    @Test
    public void disabledReferenceDataDeliversNothing() {
        RefDataHandler handler = new RefDataHandler();
        Screen screen = screen(handler);
        // Once the handler is disabled, neither an error reply nor a null one reaches the
        // listener, whose result stays null.
        handler.setEnabled(false);
        handler.onResult(reply(null, 3));
        handler.onResult(null);
        assertNull(screen.result);
    }
}
