/*
 * Holds the product list handed to setProducts, an id index over it, and a grouping by type name
 * computed on demand. setProducts must run before compileProductTypes, since products starts null.
 */
package app.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wit.sire.mSeller.common.model.Product;

public class ProductCache extends BaseCache {
    public static final ProductCache instance = new ProductCache();

    public List<Product> products;

    public Map<Long, Product> productsById;

    public ProductCache() {
    }

    public void setProducts(List<Product> products) {
        this.products = products;
        // The index is rebuilt from scratch on each call; if two products share an id, the later
        // one in the list wins.
        productsById = new HashMap<Long, Product>();
        for (Product product : products) {
            productsById.put(product.getProductId(), product);
        }
    }

    /**
     * The products grouped by type name, in the order the types first appear.
     */
    public Map<String, List<Product>> compileProductTypes() {
        // LinkedHashMap keeps first-seen order: products of types A, B, A give {A: [first, third],
        // B: [second]}.
        Map<String, List<Product>> productTypes = new LinkedHashMap<String, List<Product>>();
        for (Product product : products) {
            List<Product> ofType = productTypes.get(product.getTypeName());
            if (ofType == null) {
                ofType = new ArrayList<Product>();
                productTypes.put(product.getTypeName(), ofType);
            }
            ofType.add(product);
        }
        return productTypes;
    }

    public static ProductCache getInstance() {
        return ProductCache.instance;
    }
}
