/*
 * One row of a sales heat map: a region, a site code with its latitude and longitude, and two
 * sales totals. It is built either empty, with regionId -1 marking no region, or from the current
 * row of a query result whose columns carry the aliases read below.
 */
package wit.sire.mSeller.common.model;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HeatMapSalesReportRecord {

	private int regionId;
	private String region;
	private String site;

	private double siteLatitude;
	private double siteLongitude;

	private long totalSales;
	private long totalSalesUnits;

	
	public HeatMapSalesReportRecord(){
		//default data
		regionId =  -1;
		region = null;
		site = null; 
		siteLatitude = 0;
		siteLongitude = 0;
		totalSales = 0;
		totalSalesUnits = 0;
	}
	
	public HeatMapSalesReportRecord(ResultSet rs) throws SQLException {

		// getInt, getDouble and getLong return 0 for SQL NULL, so a missing coordinate or total
		// reads as 0 and cannot be told apart from a real zero.
		regionId = rs.getInt("REG_ID");
		region = rs.getString("REG_NAME");
		site = rs.getString("SITE_CODE");
		siteLatitude = rs.getDouble("SITE_LAT");
		siteLongitude = rs.getDouble("SITE_LON");
		totalSales = rs.getLong("TOTAL_SALES");
		// The unit total comes from the TOTAL_UTT column.
		totalSalesUnits = rs.getLong("TOTAL_UTT");

	}

	public String getRegion() {
		return region;
	}

	public int getRegionId() {
		return regionId;
	}

	public String getSite() {
		return site;
	}

	public double getSiteLatitude() {
		return siteLatitude;
	}

	public double getSiteLongitude() {
		return siteLongitude;
	}

	public long getTotalSales() {
		return totalSales;
	}

	public long getTotalSalesUnits() {
		return totalSalesUnits;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteLatitude(double siteLatitude) {
		this.siteLatitude = siteLatitude;
	}

	public void setSiteLongitude(double siteLongitude) {
		this.siteLongitude = siteLongitude;
	}

	public void setTotalSales(long totalSales) {
		this.totalSales = totalSales;
	}

	public void setTotalSalesUnits(long totalSalesUnits) {
		this.totalSalesUnits = totalSalesUnits;
	}

}
