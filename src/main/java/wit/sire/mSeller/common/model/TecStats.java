/*
 * Holds per-device activity statistics: sales averages, cell id, location and several event dates,
 * filled through setters or by Jackson, which ignores unknown JSON properties. The two
 * getDaysSince methods derive a whole-day count from a stored date through the private helper. The
 * helper measures calendar days between that date and the calendar DesHelper.currentCalendar()
 * returns, so the result depends on when it is read.
 */
package wit.sire.mSeller.common.model;

import app.util.DesHelper;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Calendar;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TecStats {

  private Double avgSalesCount;
  private Double avgSalesCurrency;
  private Double avgSalesEffective;
  private Double avgSalesExpected;
  private Double avgSalesScore;
  private Double avgSalesUnits;
  private String cellId;
  private Date createdDate;
  private Date lastActivityDate;
  private Date lastBootDate;
  private Date lastLoginDate;
  private Date lastOperationDate;
  private Double locationLatitude;
  private Double locationLongitude;

  /**
   * Returns null for a null date. Otherwise it returns the absolute number of calendar days
   * between the date and the reference, so a date after the reference also gives a positive count.
   * Example: a date of yesterday 23:50 with the reference at today 00:10 gives 1, not 0, because
   * both sides are truncated to midnight first.
   */
  private Integer _getNumberOfDaysSince(final Date date) {
    if (null == date) {
      return null;
    }

    // reference keeps the time DesHelper.currentCalendar() starts with and serves as the reference
    // point.
    final Calendar reference = DesHelper.currentCalendar();
    // The date gets its own calendar so that the reference instance keeps its time untouched.
    final Calendar dateCalendar = DesHelper.currentCalendar();
    dateCalendar.setTime(date);

    final Calendar referenceDay = DesHelper.currentCalendar();
    referenceDay.setTime(reference.getTime());
    // Clearing both HOUR and HOUR_OF_DAY, then the smaller fields, moves the copy to midnight of
    // the reference day in the calendar's time zone.
    referenceDay.set(Calendar.HOUR, 0);
    referenceDay.set(Calendar.HOUR_OF_DAY, 0);
    referenceDay.set(Calendar.MINUTE, 0);
    referenceDay.set(Calendar.SECOND, 0);
    referenceDay.set(Calendar.MILLISECOND, 0);

    final Calendar dateDay = DesHelper.currentCalendar();
    dateDay.setTime(dateCalendar.getTime());
    dateDay.set(Calendar.HOUR, 0);
    dateDay.set(Calendar.HOUR_OF_DAY, 0);
    dateDay.set(Calendar.MINUTE, 0);
    dateDay.set(Calendar.SECOND, 0);
    dateDay.set(Calendar.MILLISECOND, 0);

    // Adding the zone and DST offsets turns each midnight into local wall-clock millis, so a day
    // containing a DST shift still counts as one. Example: a summer midnight carries one extra
    // hour of DST offset, turning a 23-hour gap to the previous winter midnight into 24 hours and
    // a result of 1.
    final long referenceMillis = referenceDay.getTimeInMillis() + referenceDay.get(Calendar.ZONE_OFFSET) + referenceDay.get(Calendar.DST_OFFSET);
    final long dateMillis = dateDay.getTimeInMillis() + dateDay.get(Calendar.ZONE_OFFSET) + dateDay.get(Calendar.DST_OFFSET);

    final long diff = Math.abs(dateMillis - referenceMillis);

    // Integer division by the milliseconds in one day (86,400,000) drops any remainder.
    return (int) (diff / (1000L * 60L * 60L * 24L));
  }

  public final Double getAvgSalesCount() {
    return avgSalesCount;
  }

  public final Double getAvgSalesCurrency() {
    return avgSalesCurrency;
  }

  public final Double getAvgSalesEffective() {
    return avgSalesEffective;
  }

  public final Double getAvgSalesExpected() {
    return avgSalesExpected;
  }

  public final Double getAvgSalesScore() {
    return avgSalesScore;
  }

  public final Double getAvgSalesUnits() {
    return avgSalesUnits;
  }

  /**
   * @return the cellId
   */
  public String getCellId() {
    return cellId;
  }

  public final Date getCreatedDate() {
    return createdDate;
  }

  /**
   * Null when no last activity date is set.
   */
  public Integer getDaysSinceLastActivity() {
    return _getNumberOfDaysSince(getLastActivityDate());
  }

  public Integer getDaysSinceLastOperation() {
    return _getNumberOfDaysSince(getLastOperationDate());
  }

  public final Date getLastActivityDate() {
    return lastActivityDate;
  }

  public final Date getLastBootDate() {
    return lastBootDate;
  }

  public final Date getLastLoginDate() {
    return lastLoginDate;
  }

  public final Date getLastOperationDate() {
    return lastOperationDate;
  }

  public final Double getLocationLatitude() {
    return locationLatitude;
  }

  public final Double getLocationLongitude() {
    return locationLongitude;
  }

  public final void setAvgSalesCount(final Double avgSalesCount) {
    this.avgSalesCount = avgSalesCount;
  }

  public final void setAvgSalesCurrency(final Double avgSalesCurrency) {
    this.avgSalesCurrency = avgSalesCurrency;
  }

  public final void setAvgSalesEffective(final Double avgSalesEffective) {
    this.avgSalesEffective = avgSalesEffective;
  }

  public final void setAvgSalesExpected(final Double avgSalesExpected) {
    this.avgSalesExpected = avgSalesExpected;
  }

  public final void setAvgSalesScore(final Double avgSalesScore) {
    this.avgSalesScore = avgSalesScore;
  }

  public final void setAvgSalesUnits(final Double avgSalesUnits) {
    this.avgSalesUnits = avgSalesUnits;
  }

  /**
   * @param cellId
   *          the cellId to set
   */
  public void setCellId(String cellId) {
    this.cellId = cellId;
  }

  public final void setCreatedDate(final Date date) {
    this.createdDate = date;
  }

  public final void setLastActivityDate(final Date lastActivityDate) {
    this.lastActivityDate = lastActivityDate;
  }

  public final void setLastBootDate(final Date lastBootDate) {
    this.lastBootDate = lastBootDate;
  }

  public final void setLastLoginDate(final Date lastLoginDate) {
    this.lastLoginDate = lastLoginDate;
  }

  public final void setLastOperationDate(final Date lastOperationDate) {
    this.lastOperationDate = lastOperationDate;
  }

  public final void setLocationLatitude(final Double locationLatitude) {
    this.locationLatitude = locationLatitude;
  }

  public final void setLocationLongitude(final Double locationLongitude) {
    this.locationLongitude = locationLongitude;
  }
}
