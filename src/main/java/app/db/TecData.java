package app.db;

import wit.sire.mSeller.common.model.ProductCatalog;
import wit.sire.mSeller.common.model.Profiles;
import wit.sire.mSeller.common.model.ReferenceData;

/**
 * The terminal data the handlers keep between requests: the same values as the TEC_DATA row of
 * AppDatabase, held in memory, because SQLite's native library is not there on every host this
 * app runs on (Robolectric on Arm).
 */
public class TecData {

    private ProductCatalog productCatalog;

    private Profiles profiles;

    private ReferenceData referenceData;

    private long seqNum;

    private long timeLag;

    public Profiles getProfiles() {
        return profiles;
    }

    public void setProfiles(Profiles profiles) {
        this.profiles = profiles;
    }

    public void setProductCatalog(ProductCatalog productCatalog) {
        this.productCatalog = productCatalog;
    }

    public void setReferenceData(ReferenceData referenceData) {
        this.referenceData = referenceData;
    }

    public void setSeqNum(long sequenceNumber) {
        this.seqNum = sequenceNumber;
    }

    public void setTimeLag(long value) {
        this.timeLag = value;
    }
}
