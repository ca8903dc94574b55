/*
 * Collects the sellers of one day's store sales report, keeping them in insertion order in a list
 * and, in parallel, indexed by seller id in a LongSparseArray for direct lookup.
 */
package wit.sire.mSeller.common.model;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;

public class StoreReportSalesDay extends ReportSaleDay {
    private ArrayList<ReportSellerInfo> reportSellerInfo = new ArrayList<>();
    private LongSparseArray<ReportSellerInfo> hashedReportSellerInfo = new LongSparseArray<>();

    /**
     * Adds to both containers; a repeated seller id leaves both entries in the list but only the
     * latest under that id in the sparse array.
     */
    public void addSeller(ReportSellerInfo seller) {
        reportSellerInfo.add(seller);
        hashedReportSellerInfo.append(seller.getSellerId(), seller);
    }

    /**
     * Returns null when no seller with that id was added since the last reset.
     */
    public ReportSellerInfo getSellerById(long id){
        return hashedReportSellerInfo.get(id);
    }

    /**
     * Returns the live list, so a caller's changes show up here and sorting reorders it in place.
     */
    public ArrayList<ReportSellerInfo> getSellerList() {
        return reportSellerInfo;
    }

    /**
     * Replaces both containers instead of clearing them, so a list handed out earlier by
     * getSellerList keeps its old contents.
     */
    public void resetSellersList () {
        reportSellerInfo = new ArrayList<>();
        hashedReportSellerInfo = new LongSparseArray<ReportSellerInfo>();
    }

    public void sortReportSellerList() {
        // Uses the natural order of ReportSellerInfo; only the list is reordered and id lookups
        // are unaffected.
        Collections.sort(reportSellerInfo);
    }

}
