/*
 * A mutable bean for a seller's last reported position: the seller, agent and store ids, the name,
 * the coordinates and the time of that fix.
 */
package wit.sire.mSeller.common.model;

import java.util.Date;

/**
 * Last known position of a seller, with the agent and store it belongs to.
 */
public class SellerLastLocation {

	private Long id;
	private String name;
	private Long agentId;
	private Long storeId;
	/**
	 * Unlike the Long ids, which stay null when unset, lat and lng are primitives, so an unset
	 * position reads as 0.0.
	 */
	private double lat;
	private double lng;
	/**
	 * The setter stores the given Date reference and the getter returns that same reference.
	 */
	private Date lastLocationDate;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Long getAgentId() {
		return agentId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public Date getLastLocationDate() {
		return lastLocationDate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAgentId(Long agentId) {
		this.agentId = agentId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLastLocationDate(Date lastLocationDate) {
		this.lastLocationDate = lastLocationDate;
	}
}
