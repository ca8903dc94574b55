/*
 * Carries the parameters of one entity products request as public fields. The operation id goes to
 * OperationRequest, and every other constructor argument is copied into the field of the same
 * name. The class only holds values and has no behaviour of its own.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** The products of an entity (op 121): entityId goes in the path, the rest filter the list. */
public class EntityProductsRequest extends OperationRequest {
    public Long entityId;
    public Integer offset;
    public Integer limit;
    public Long productId;
    public String name;
    public Long serverProfileId;
    public String type;
    public String subtype;
    public Long amountCurrency;
    public Long amountUnits;
    public Boolean favorites;
    public String favoriteName;
    public Boolean enabledProduct;
    public Long version;
    public Boolean isFreeProduct;
    public Long minCurrency;
    public Long maxCurrency;
    public Long baseCurrency;
    public Boolean deleted;
    public String configType;
    public String sortBy;
    public String sortDir;

    /**
     * Arguments are matched by position, and many neighbours share a type (runs of Long, Boolean
     * and String). Swapping two of them still compiles and fills the wrong fields, so keep the
     * call order in step with the field list.
     */
    public EntityProductsRequest(Integer operationId, Long entityId, Integer offset, Integer limit, Long productId,
            String name, Long serverProfileId, String type, String subtype, Long amountCurrency, Long amountUnits,
            Boolean favorites, String favoriteName, Boolean enabledProduct, Long version, Boolean isFreeProduct,
            Long minCurrency, Long maxCurrency, Long baseCurrency, Boolean deleted, String configType, String sortBy,
            String sortDir) {
        // The operation id is handed to the superclass and not kept in a field of this class.
        super(operationId);
        this.entityId = entityId;
        this.offset = offset;
        this.limit = limit;
        this.productId = productId;
        this.name = name;
        this.serverProfileId = serverProfileId;
        this.type = type;
        this.subtype = subtype;
        this.amountCurrency = amountCurrency;
        this.amountUnits = amountUnits;
        this.favorites = favorites;
        this.favoriteName = favoriteName;
        this.enabledProduct = enabledProduct;
        this.version = version;
        this.isFreeProduct = isFreeProduct;
        this.minCurrency = minCurrency;
        this.maxCurrency = maxCurrency;
        this.baseCurrency = baseCurrency;
        this.deleted = deleted;
        this.configType = configType;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
