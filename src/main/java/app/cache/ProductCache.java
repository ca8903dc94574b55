package app.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wit.sire.mSeller.common.model.Product;

public class ProductCache extends BaseCache {
    public static final ProductCache instance = new ProductCache();

    public List<Product> products;

    public Map<Long, Product> productsById;

    /**
     * products and productsById stay null; nothing in this constructor assigns them.
     */
    public ProductCache() {
        // these maps are created but not stored
        new LinkedHashMap<>(0, 0.75F, true);
        new HashMap<>(0, 0.75F);
    }

    public static ProductCache getInstance() {
        return ProductCache.instance;
    }
}
