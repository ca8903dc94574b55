package wit.sire.mSeller.common.model;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.seller.report.AppContext;

/** A catalog read back from stored text, as the TEC data table reads it. */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogTest {

    @Test
    public void aStoredCatalogWithoutItsProductPartsListsNoProducts() {
        ProductCatalog catalog = new ProductCatalog();
        catalog.updateFromStringRepresentation("7");
        AppContext.instance.applyCatalog(catalog);
        assertTrue(catalog.getAllProducts().isEmpty());
        assertNull(catalog.getProductById(1L));
    }
}
