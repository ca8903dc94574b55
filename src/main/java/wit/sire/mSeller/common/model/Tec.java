/*
 * Models a TEC record mapped from JSON by Jackson, with SIM and device identifiers, PIN values,
 * state, type, version, stats and sales-limit settings. The ISireEntity methods let generic code
 * handle it by id, parent store id, type code, blacklist state and display name. The PIN and SIM
 * getters carry @JsonIgnore so Jackson leaves those properties out, and toString omits them too.
 * Helper getters for state, type and version differ in how they treat a missing value, as noted on
 * each.
 */
package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import wit.sire.mManager.R;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tec implements ISireEntity {

    private String adminPin;
    private Long agentId;
    private Boolean blacklisted;
    private Boolean blocked;
    private boolean deleted;
    private String iccid;
    private String imei;
    private String imsi;
    private String msisdn;
    private String pin;
    private String plainTextSIMPin;
    private String plainTextSIMPuk;
    private boolean resetPin;
    private String serial;
    private Long storeId;
    private Long tecId;
    private TecState tecState;
    private TecTypes tecType;
    private TecVersion version;
    private Long topHierarchyEntity;
    private Long salesLimit;
    private Boolean blockOnSalesLimit;
    private Date stateChangedDate;
    private boolean inDebugMode;

    private Device device;
    private Boolean hasPendingUpdates;

    private TecStats tecStats;

    @Override
    public String getSireEntityDisplayName() {
        // Falls back to the localized unknown-information string from AppContext.instance when
        // serial is null, which needs that context to be set up first.
        return serial == null ? AppContext.instance.getString(R.string.unknown_information) : serial;
    }

    @JsonIgnore
    public String getAdminPin() {
        return adminPin;
    }

    public Long getAgentId() {
        return agentId;
    }

    public Boolean getBlackListed() {
        // Returns the raw nullable value; isEntityBlacklisted gives the view where null counts as
        // false.
        return blacklisted;
    }

    public Boolean getBlockOnSalesLimit() {
        return blockOnSalesLimit;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public Device getDevice() {
        return device;
    }

    public Boolean getHasPendingUpdates() {
        return hasPendingUpdates;
    }

    public String getICCID() {
        return iccid;
    }

    public String getIMEI() {
        return imei;
    }

    public String getIMSI() {
        return imsi;
    }

    public String getMSISDN() {
        return msisdn;
    }

    @JsonIgnore
    public String getPin() {
        return pin;
    }

    @JsonIgnore
    public String getPlainTextSIMPin() {
        return plainTextSIMPin;
    }

    @JsonIgnore
    public String getPlainTextSIMPuk() {
        return plainTextSIMPuk;
    }

    public Long getSalesLimit() {
        return salesLimit;
    }

    public String getSerial() {
        return serial;
    }

    @Override
    public long getSireEntityId() {
        // Unboxes tecId, so the id must be set before this is called.
        return tecId;
    }

    @Override
    public long getSireEntityParentId() {
        // Unboxes the store id the same way, so a TEC with no store id cannot report a parent.
        return getStoreId();
    }

    @Override
    public int getSireEntityType() {
        // The code comes from the TEC entity type constant regardless of tecType, which holds this
        // TEC's own kind.
        return EntityTypes.TEC.getCode();
    }

    public int getState() {
        // Reads the id straight from tecState, so a state must be set; getTecStateName returns
        // null instead when it is not.
        return tecState.getIdState();
    }

    public Date getStateChangedDate() {
        return stateChangedDate;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getTecId() {
        return tecId;
    }

    public TecState getTecState() {
        return tecState;
    }

    public String getTecStateName() {
        if (tecState != null) {
            return tecState.getStateName();
        }

        return null;
    }

    /**
     * Declared final, so subclasses cannot change how the stats are read or stored.
     */
    public final TecStats getTecStats() {

        return tecStats;
    }

    public TecTypes getTecType() {
        return tecType;
    }

    public Integer getTecTypeAsCode() {
        // Like getState, expects tecType to be set, since the code is read from it directly.
        return tecType.getCode();
    }

    public TecVersion getTecVersion() {
        return version;
    }

    public Long getTopHierarchyEntity() {
        return topHierarchyEntity;
    }

    public String getVersionName() {
        // Null when no version is attached, otherwise the name the version reports.
        if (version == null) {
            return null;
        } else {
            return version.getVersionName();
        }
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public boolean isEntityBlacklisted() {
        // A null flag counts as not blacklisted.
        if (getBlackListed() == null) {
            return false;
        }

        return getBlackListed();
    }

    public boolean isInDebugMode() {
        return inDebugMode;
    }

    @JsonIgnore
    public boolean isResetPin() {
        return resetPin;
    }

    public void setAdminPin(String adminPin) {
        this.adminPin = adminPin;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public void setBlackListed(Boolean blackListed) {
        this.blacklisted = blackListed;
    }

    public void setBlockOnSalesLimit(Boolean blockOnSalesLimit) {
        this.blockOnSalesLimit = blockOnSalesLimit;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setHasPendingUpdates(Boolean hasPendingUpdates) {
        this.hasPendingUpdates = hasPendingUpdates;
    }

    public void setICCID(String iccid) {
        this.iccid = iccid;
    }

    public void setIMEI(String imei) {
        this.imei = imei;
    }

    public void setIMSI(String imsi) {
        this.imsi = imsi;
    }

    public void setInDebugMode(boolean inDebugMode) {
        this.inDebugMode = inDebugMode;
    }

    public void setMSISDN(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPlainTextSIMPin(String pin) {
        plainTextSIMPin = pin;
    }

    public void setPlainTextSIMPuk(String puk) {
        plainTextSIMPuk = puk;
    }

    public void setResetPin(boolean resetPin) {
        this.resetPin = resetPin;
    }

    public void setSalesLimit(Long salesLimit) {
        this.salesLimit = salesLimit;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStateChangedDate(Date stateChangedDate) {
        this.stateChangedDate = stateChangedDate;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setTecId(Long tecId) {
        this.tecId = tecId;
    }

    public void setTecState(TecState state) {
        this.tecState = state;
    }

    public final void setTecStats(TecStats stats) {
        this.tecStats = stats;
    }

    public void setTecType(TecTypes tecType) {
        this.tecType = tecType;
    }

    public void setTecVersion(TecVersion version) {
        this.version = version;
    }

    public void setTopHierarchyEntity(Long topHierarchyEntity) {
        this.topHierarchyEntity = topHierarchyEntity;
    }

    @Override
    public String toString() {
        // Lists identifiers and status flags only; no PIN values are included.
        return new StringBuilder("[id: ").append(getTecId()).append("], ")
                .append("[msisdn: ").append(getMSISDN()).append("], ")
                .append("[serial: ").append(getSerial()).append("], ")
                .append("[imei: ").append(getIMEI()).append("], ")
                .append("[imsi: ").append(getIMSI()).append("], ")
                .append("[iccid: ").append(getICCID()).append("], ")
                .append("[deleted: ").append(isDeleted()).append("], ")
                .append("[blacklisted: ").append(getBlackListed()).append("], ")
                .append("[blocked: ").append(getBlocked()).append("], ")
                .append("[topHierarchyEntity: ").append(getTopHierarchyEntity()).append("], ").toString();

    }
}
