package wit.sire.mSeller.common.model;

import java.util.Date;

/**
 * Last known position of a TEC together with the agent, store, tec and top hierarchy ids stored
 * with it. It is a plain holder: every setter stores what it is given, with no checks.
 */
public class TecLastLocation {
	/**
	 * Boxed ids stay null until set, so callers must handle null for any of them.
	 */
	private Long agentId;
	private String imei;
	private Date lastLocationDate;
	/**
	 * lat and lng are primitives, so a position that was never set reads as 0.0 rather than null.
	 */
	private double lat;
	private double lng;
	private String msisdn;
	private String  serial;
	private Long storeId;
	private Long tecId;
	private Long topHierarchyEntity;
	private TecTypes type;
	
	/**
	 * @return the agentId
	 */
	public Long getAgentId() {
		return agentId;
	}
	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}
	/**
	 * @return the lastLocationDate
	 */
	public Date getLastLocationDate() {
		return lastLocationDate;
	}
	/**
	 * @return the lat
	 */
	public double getLat() {
		return lat;
	}
	/**
	 * @return the lng
	 */
	public double getLng() {
		return lng;
	}
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}
	/**
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}
	/**
	 * @return the storeId
	 */
	public Long getStoreId() {
		return storeId;
	}
	/**
	 * @return the tecId
	 */
	public Long getTecId() {
		return tecId;
	}
	/**
	 * @return the topHierarchyEntity
	 */
	public Long getTopHierarchyEntity() {
		return topHierarchyEntity;
	}
	/**
	 * @return the type
	 */
	public TecTypes getType() {
		return type;
	}
	/**
	 * @param agentId
	 *            the agentId to set
	 */
	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}
	/**
	 * @param imei
	 *            the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}
	/**
	 * @param lastLocationDate
	 *            the lastLocationDate to set
	 */
	public void setLastLocationDate(Date lastLocationDate) {
		// The Date is stored as passed, so later changes the caller makes to it show here too.
		this.lastLocationDate = lastLocationDate;
	}
	/**
	 * @param lat
	 *            the lat to set
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}
	/**
	 * @param lng
	 *            the lng to set
	 */
	public void setLng(double lng) {
		this.lng = lng;
	}
	/**
	 * @param msisdn
	 *            the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	/**
	 * @param serial
	 *            the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}
	/**
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	/**
	 * @param tecId the tecId to set
	 */
	public void setTecId(Long tecId) {
		this.tecId = tecId;
	}
	/**
	 * @param topHierarchyEntity
	 *            the topHierarchyEntity to set
	 */
	public void setTopHierarchyEntity(Long topHierarchyEntity) {
		this.topHierarchyEntity = topHierarchyEntity;
	}
	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(TecTypes type) {
		this.type = type;
	}
	
}
