/*
 * Carries a per-seller store sales report that exists in one of two modes, chosen by the
 * constructor and recorded in isIndexReply. An index reply holds only a list of integer pairs, and
 * its sales arrays and totals stay null. A data reply holds the per-seller arrays and two totals.
 * append concatenates a further data fragment onto this instance and adds its totals. clone
 * produces a data reply whose arrays are fresh copies, so the copy can be reshaped independently.
 */
package wit.sire.mSeller.common.protocol.response;

import android.util.Pair;

import org.apache.commons.lang3.ArrayUtils;

import java.util.List;

public class ReportStoreSalesGroupedBySellerResponse extends SmsResponse {

    private Long[] sellerIds;
    private String[] sellerNames;
    private Long[] soldQuantity;
    private Double[] salesUnits;
    private String[] units;
    private Double[] salesCurrency;
    private Double totalSalesUnits;
    private Double totalSalesCurrency;
    /**
     * Set only through the first constructor or setIndexes, and null in data replies. Neither
     * append nor clone reads or carries it.
     */
    private List<Pair<Integer, Integer>> indexes;
    /**
     * Starts false as a Java default. Each constructor then sets it explicitly, so it always
     * reflects which constructor built the object.
     */
    private boolean isIndexReply;


    /**
     * Constructor for when the reported data only needs to setup indexes (page) into the session
     */
    public ReportStoreSalesGroupedBySellerResponse(
            Integer opcode,
            Long sequenceNumber,
            Long activityId,
            Integer fragmentId,
            Integer totalFragments,
            List<Pair<Integer, Integer>> indexes) {

        // Only the header goes to SmsResponse. Every sales array and both totals remain null, so
        // append and clone must not be called on this instance.
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);

        setIndexes(indexes);
        setIndexReply(true);
    }

    /**
     * Constructor for when the reported data is already well indexed (page) and can be sent back the peer
     */
    public ReportStoreSalesGroupedBySellerResponse(
            Integer opcode,
            Long sequenceNumber,
            Long activityId,
            Integer fragmentId,
            Integer totalFragments,
            Long[] sellerIds,
            String[] sellerNames,
            Long[] soldQuantity,
            String[] units,
            Double[] salesUnits,
            Double[] salesCurrency,
            Double totalSalesUnits,
            Double totalSalesCurrency
    ) {
        // Arrays are stored by reference, and the units argument precedes salesUnits, unlike the
        // field order.
        super(opcode, sequenceNumber, activityId, fragmentId, totalFragments);
        this.sellerIds = sellerIds;
        this.sellerNames = sellerNames;
        this.soldQuantity = soldQuantity;
        this.salesUnits = salesUnits;
        this.units = units;
        this.salesCurrency = salesCurrency;
        this.totalSalesUnits = totalSalesUnits;
        this.totalSalesCurrency = totalSalesCurrency;

        // Marks this as a data reply. indexes is left null.
        setIndexReply(false);
    }


    /**
     * Method invoked whenever the fragmentation of this same object occurred and the object
     * needs to be merged again.
     */
    public void append(ReportStoreSalesGroupedBySellerResponse that) {

        // Each array becomes ArrayUtils.addAll of this instance's array and the fragment's array,
        // with this instance's array passed first.
        sellerIds    = ArrayUtils.addAll(this.sellerIds,         that.getSellerIds());
        // Commons Lang addAll returns a copy of the non-null side when the other array is null, so
        // a first append onto empty arrays works. For example, sellerIds {1,2} plus {3} gives
        // {1,2,3}.
        salesUnits   = ArrayUtils.addAll(this.salesUnits,        that.getSalesUnits());
        units        = ArrayUtils.addAll(this.units,             that.getUnits());
        salesCurrency = ArrayUtils.addAll(this.salesCurrency,    that.getSalesCurrency());

        // Both totals are unboxed before adding, so a null total on either side throws
        // NullPointerException. For example, 10.5 plus 4.5 stores 15.0.
        totalSalesUnits   += that.getTotalSalesUnits();
        totalSalesCurrency += that.getTotalSalesCurrency();

        // Merged arrays keep matching index positions only if every fragment's arrays have equal
        // lengths, since each array is concatenated independently.
        sellerNames  = ArrayUtils.addAll(this.sellerNames,       that.getSellerNames());
        soldQuantity = ArrayUtils.addAll(this.soldQuantity,      that.getSoldQuantity());

    }


    /**
     * Clones the object, copying every array so the clone can be transformed (paged) without
     * affecting this instance. All arrays are copied up to the number of sellers.
     */
    @Override
    public Object clone() {

        // Every copy uses sellerIds.length as its size. If another array is shorter,
        // System.arraycopy throws IndexOutOfBoundsException. If it is longer, trailing entries are
        // dropped; for example, 3 sellers and 4 units keeps units 0 to 2.
        Long[] cloneOfSellerIds = new Long[sellerIds.length];
        System.arraycopy(sellerIds, 0, cloneOfSellerIds, 0, sellerIds.length);

        Double[] cloneOfSalesUnits = new Double[sellerIds.length];
        System.arraycopy(salesUnits, 0, cloneOfSalesUnits, 0, sellerIds.length);

        String[] cloneOfUnits = new String[sellerIds.length];
        System.arraycopy(units, 0, cloneOfUnits, 0, sellerIds.length);

        Double[] cloneOfSalesCurrency = new Double[sellerIds.length];
        System.arraycopy(salesCurrency, 0, cloneOfSalesCurrency, 0, sellerIds.length);

        // Unboxing a null total here throws NullPointerException, so both totals must be set
        // before cloning.
        Double cloneOfTotalSalesUnits = new Double(totalSalesUnits);

        Double cloneOfTotalSalesCurrency = new Double(totalSalesCurrency);

        String[] cloneOfSellerNames = new String[sellerIds.length];
        System.arraycopy(sellerNames, 0, cloneOfSellerNames, 0, sellerIds.length);

        Long[] cloneOfSoldQuantity = new Long[sellerIds.length];
        System.arraycopy(soldQuantity, 0, cloneOfSoldQuantity, 0, sellerIds.length);



        // Building through the data constructor means the clone is always a data reply with null
        // indexes, whatever this instance holds. The element objects are shared, but Long, Double
        // and String are immutable.
        return new ReportStoreSalesGroupedBySellerResponse(
                    this.opCode,
                    this.sequenceNumber,
                    this.activityId,
                    this.getFragmentId(),
                    this.getTotalFragments(),
                    cloneOfSellerIds,
                    cloneOfSellerNames,
                    cloneOfSoldQuantity,
                    cloneOfUnits,
                    cloneOfSalesUnits,
                    cloneOfSalesCurrency,
                    cloneOfTotalSalesUnits,
                    cloneOfTotalSalesCurrency
                );
    }


    /**
     * Returns the list reference held, with no copy. It is null for replies built by the data
     * constructor.
     */
    public List<Pair<Integer, Integer>> getIndexes() {
        return indexes;
    }

    public Double[] getSalesCurrency() {
        return salesCurrency;
    }

    public Double[] getSalesUnits() {
        return salesUnits;
    }

    public Long[] getSellerIds() {
        return sellerIds;
    }

    public String[] getSellerNames() {
        return sellerNames;
    }

    public Long[] getSoldQuantity() {
        return soldQuantity;
    }

    public Double getTotalSalesCurrency() {
        return totalSalesCurrency;
    }

    public Double getTotalSalesUnits() {
        return totalSalesUnits;
    }

    public String[] getUnits() {
        return units;
    }

    /**
     * Read this before touching the sales fields: when true, those fields are null.
     */
    public boolean isIndexReply() {
        return isIndexReply;
    }

    public void setIndexReply(boolean indexReply) {
        isIndexReply = indexReply;
    }

    public void setIndexes(List<Pair<Integer, Integer>> indexes) {
        this.indexes = indexes;
    }

    public void setSalesCurrency(Double[] salesCurrency) {
        this.salesCurrency = salesCurrency;
    }

    public void setSalesUnits(Double[] salesUnits) {
        this.salesUnits = salesUnits;
    }

    public void setSellerIds(Long[] sellerIds) {
        this.sellerIds = sellerIds;
    }

    public void setSellerNames(String[] sellerNames) {
        this.sellerNames = sellerNames;
    }

    public void setSoldQuantity(Long[] soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public void setTotalSalesCurrency(Double totalSalesCurrency) {
        this.totalSalesCurrency = totalSalesCurrency;
    }

    public void setTotalSalesUnits(Double totalSalesUnits) {
        this.totalSalesUnits = totalSalesUnits;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

}
