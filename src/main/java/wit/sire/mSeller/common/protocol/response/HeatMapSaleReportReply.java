package wit.sire.mSeller.common.protocol.response;

import java.util.List;

import wit.sire.mSeller.common.model.HeatMapSalesReportRecord;
import wit.sire.mSeller.common.model.StatusCode;

/**
 * A list reply that holds heat map sale report records.
 */
public class HeatMapSaleReportReply extends ListReply {
    
    /**
     * The no-records constructors leave this field null, not empty, so readers must check for null
     * before iterating.
     */
    private List<HeatMapSalesReportRecord> reportRecords;
    
    /**
     * Constructor
     */
    public HeatMapSaleReportReply() {
        this.reportRecords = null;
    }
    
    /**
     * Constructor
     * 
     * @param statusCode Response status code
     */
    public HeatMapSaleReportReply(StatusCode statusCode) {
        super(statusCode);
        this.reportRecords = null;
    }
    
    /**
     * Constructor
     * 
     * @param statusCode Response status code
     * @param reportRecords Report records
     */
    public HeatMapSaleReportReply(StatusCode statusCode, List<HeatMapSalesReportRecord> reportRecords) {
        super(statusCode);
        this.reportRecords = reportRecords;
    }

    /**
     * Get report records
     * 
     * @return List of report records
     */
    public List<HeatMapSalesReportRecord> getReportRecords() {
        return reportRecords;
    }

    /**
     * Set report records
     * 
     * @param reportRecords List of report records
     */
    public final void setReportRecords(List<HeatMapSalesReportRecord> reportRecords) {
        // This setter is final, so subclasses cannot change how the records are stored.
        this.reportRecords = reportRecords;
    }

}
