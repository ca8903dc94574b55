/*
 * Holds one device's id, brand, model, version and DeviceType. The ResultSet constructor reads the
 * cursor's current row by column name and maps the numeric type code through
 * DeviceType.convertCode, so the caller must position the cursor first.
 */
package wit.sire.mSeller.common.model;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Device {

	private Long deviceId;
	private String brand;
	private String model;
	private String deviceVersion;

	private DeviceType deviceType;

	public Device() {
		super();
	}

	public Device(ResultSet rs) throws SQLException {

		// getLong returns 0 for a SQL NULL, so an absent id shows up as 0, not null.
		this.deviceId = rs.getLong("ID_DEVICE");
		this.brand = rs.getString("BRAND");
		this.model = rs.getString("MODEL");
		this.deviceVersion = rs.getString("VERSION");
		// An unknown type code throws IllegalArgumentException and aborts construction.
		this.deviceType = DeviceType.convertCode(rs.getInt("ID_DEVICE_TYPE"));
	}

	public String getBrand() {
		return brand;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public final DeviceType getDeviceType() {
		return deviceType;
	}

	public final String getDeviceVersion() {
		return deviceVersion;
	}

	public String getModel() {
		return model;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public final void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public final void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
