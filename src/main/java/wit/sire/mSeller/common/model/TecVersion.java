/*
 * Holds one application version record: its version numbers, flags, dates and up to three byte
 * payloads, with CRC strings kept for the binary and the bale file. The two byte setters that take
 * a boolean can compute the CRC themselves, while setCrc and setBaleFileCrc store a given value
 * instead. Identity rests on versionId alone, through equals and hashCode, and each static
 * comparator orders lists by a single field. clone yields an independent copy, and Jackson skips
 * unknown JSON properties when reading.
 */
package wit.sire.mSeller.common.model;

import app.util.AppSettings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.zip.CRC32;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TecVersion {

  /**
   * Orders versions by inProduction with false before true; both versions need a non-null flag,
   * since Boolean.compareTo is called directly.
   */
  public static Comparator<TecVersion> TecVersionProductionComparator = new Comparator<TecVersion>() {

    @Override
    public int compare(final TecVersion first, final TecVersion second) {
      return first.getInProduction().compareTo(second.getInProduction());
    }
  };

  /**
   * Same ordering as the production comparator but on availableForUpdate, with the same non-null
   * requirement.
   */
  public static Comparator<TecVersion> TecVersionAvailableComparator = new Comparator<TecVersion>() {

    @Override
    public int compare(final TecVersion first, final TecVersion second) {
      return first.getAvailableForUpdate().compareTo(second.getAvailableForUpdate());
    }
  };

  /**
   * Orders by confType using that type's own compareTo; the first version's confType must be
   * non-null.
   */
  public static Comparator<TecVersion> TecVersionConfTypeComparator = new Comparator<TecVersion>() {

    @Override
    public int compare(final TecVersion first, final TecVersion second) {
      return first.getConfType().compareTo(second.getConfType());
    }
  };

  private Boolean availableForUpdate;

  /**
   * Bale file content; its CRC lives in baleFileCrc, set either directly or by setBaleFileBytes.
   */
  private byte[] baleFileBytes;

  private String baleFileCrc;

  private Long baleFileSize;

  /**
   * Main payload; setBinary can derive crc from it.
   */
  private byte[] binary;

  private Date blockingDate;

  private Integer build;

  private Long buildNumber;

  private String composer;

  private ConfigType confType;

  /**
   * Hex CRC32 string for binary when set by setBinary with setCrc true; setCrc itself stores any
   * string unchecked.
   */
  private String crc;

  private Date creationDate;

  private Date deletedDate;

  /**
   * Primitive, so it defaults to 0 and is never null, unlike the other numeric fields.
   */
  private int deviceTypeId;

  private Boolean inProduction;

  private byte[] installerSniffBytes;

  private Boolean isUnknownVersion;

  private Integer major;

  private Integer minor;

  private String parser;

  private TecAppTypes tecAppType;

  private Long versionId;

  private String versionName;

  /**
   * Formats blockingDate with the pattern read from the rest.date.format.pattern setting on every
   * call. It returns an empty string when the date is null, or when looking up the pattern or
   * formatting throws, so callers never see an exception.
   */
  public String getBlockingDateAsString() {
    String date = "";
    try {
      if (blockingDate != null) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(AppSettings.SettingsLookup.getValue("rest.date.format.pattern"));

        date = dateFormat.format(blockingDate);
      }
    } catch (final Exception e) {
      return "";
    }
    return date;
  }

  /**
   * Stores the array as given, without copying. With setCrc true, the CRC32 of every byte is
   * written to baleFileCrc as uppercase hex without leading zeros, for example a checksum of
   * 0x0A1B2C3D becomes "A1B2C3D". With false, whatever baleFileCrc held before stays, even if it
   * no longer matches the bytes.
   */
  public void setBaleFileBytes(final byte[] baleFileBytes, final boolean setCrc) {
    this.baleFileBytes = baleFileBytes;
    if (setCrc) {
      final CRC32 crc = new CRC32();
      // CRC32.update throws NullPointerException on a null array, so pass setCrc false when
      // clearing the bytes.
      crc.update(baleFileBytes);
      this.baleFileCrc = Long.toHexString(crc.getValue()).toUpperCase();
    }
  }

  /**
   * Same as setBaleFileBytes, but for the main payload, writing the checksum through setCrc into
   * crc; baleFileCrc is not touched.
   */
  public void setBinary(final byte[] binary, final boolean setCrc) {
    this.binary = binary;
    if (setCrc) {
      final CRC32 crc = new CRC32();
      crc.update(binary);
      this.setCrc(Long.toHexString(crc.getValue()).toUpperCase());
    }
  }

  /**
   * Builds a fresh instance field by field. Dates and all three byte arrays are copied, so
   * changing them on the copy leaves the original untouched. tecAppType and confType are assigned
   * by reference.
   */
  @Override
  public Object clone() {
    // A new instance is built rather than using super.clone(), so the result is always a plain
    // TecVersion, and every one of its fields is set below.
    final TecVersion obj = new TecVersion();
    obj.versionId = this.versionId == null ? null : new Long(this.versionId.longValue());
    obj.versionName = this.versionName == null ? null : new String(this.versionName);
    obj.major = this.major == null ? null : new Integer(this.major.intValue());
    obj.minor = this.minor == null ? null : new Integer(this.minor.intValue());
    obj.build = this.build == null ? null : new Integer(this.build.intValue());
    obj.buildNumber = this.buildNumber == null ? null : new Long(this.buildNumber.longValue());
    // Date is mutable, so each date is cloned; the boxed numbers and strings are immutable, and
    // rebuilding them only changes identity, not value.
    obj.creationDate = this.creationDate == null ? null : (Date) this.creationDate.clone();
    obj.blockingDate = this.blockingDate == null ? null : (Date) this.blockingDate.clone();
    obj.inProduction = this.inProduction == null ? null : new Boolean(this.inProduction.booleanValue());
    obj.availableForUpdate = this.availableForUpdate == null ? null : new Boolean(this.availableForUpdate.booleanValue());
    obj.tecAppType = this.tecAppType;
    obj.confType = this.confType;
    byte[] uncookBinary = null;
    if (this.binary != null) {
      uncookBinary = Arrays.copyOf(this.binary, this.binary.length);
    }
    obj.binary = uncookBinary;
    obj.crc = this.crc == null ? null : new String(this.crc);
    byte[] uncookBaleFileBytes = null;
    if (this.baleFileBytes != null) {
      uncookBaleFileBytes = Arrays.copyOf(this.baleFileBytes, this.baleFileBytes.length);
    }
    obj.baleFileBytes = uncookBaleFileBytes;
    obj.baleFileCrc = this.baleFileCrc == null ? null : new String(this.baleFileCrc);
    byte[] uncookSniffFileBytes = null;
    if (this.installerSniffBytes != null) {
      uncookSniffFileBytes = Arrays.copyOf(this.installerSniffBytes, this.installerSniffBytes.length);
    }
    obj.installerSniffBytes = uncookSniffFileBytes;
    obj.isUnknownVersion = this.isUnknownVersion == null ? null : new Boolean(this.isUnknownVersion.booleanValue());
    obj.baleFileSize = this.baleFileSize == null ? null : new Long(this.baleFileSize.longValue());
    obj.deletedDate = this.deletedDate == null ? null : (Date) this.deletedDate.clone();
    obj.parser = this.parser == null ? null : new String(this.parser);
    obj.composer = this.composer == null ? null : new String(this.composer);
    obj.deviceTypeId = this.deviceTypeId;
    return obj;
  }

  /**
   * Two versions are equal when their versionId values are equal, whatever their other fields
   * hold; any argument that is not a TecVersion, including null, gives false.
   */
  @Override
  public boolean equals(final Object t) {
    if (t instanceof TecVersion) {
      return ((TecVersion) t).getVersionId().equals(getVersionId());
    }
    return false;
  }

  /**
   * Hashes versionId only, matching equals, so versions with the same id fall into one entry in
   * hash sets and maps; a null id hashes to 0.
   */
  @Override
  public int hashCode() {
    return this.versionId == null ? 0 : this.versionId.hashCode();
  }

  /**
   * @return the availableForUpdate
   */
  public Boolean getAvailableForUpdate() {
    return this.availableForUpdate;
  }

  public byte[] getBaleFileBytes() {
    return baleFileBytes;
  }

  public String getBaleFileCrc() {
    return baleFileCrc;
  }

  public Long getBaleFileSize() {
    return baleFileSize;
  }

  /**
   * @return the binary
   */
  public byte[] getBinary() {
    return this.binary;
  }

  /**
   * @return the blockingDate
   */
  public Date getBlockingDate() {
    return this.blockingDate;
  }

  /**
   * @return the build
   */
  public Integer getBuild() {
    return this.build;
  }

  /**
   * @return the buildNumber
   */
  public Long getBuildNumber() {
    return this.buildNumber;
  }

  /**
   * @return the composer
   */
  public String getComposer() {
    return composer;
  }

  /**
   * @return the confType
   */
  public ConfigType getConfType() {
    return confType;
  }

  /**
   * @return the crc
   */
  public String getCrc() {
    return this.crc;
  }

  /**
   * @return the creationDate
   */
  public Date getCreationDate() {
    return this.creationDate;
  }

  /**
   * @return the deletedDate
   */
  public Date getDeletedDate() {
    return deletedDate;
  }

  /**
   * @return the deviceTypeId
   */
  public final int getDeviceTypeId() {
    return deviceTypeId;
  }

  /**
   * @return the inProduction
   */
  public Boolean getInProduction() {
    return this.inProduction;
  }

  public byte[] getInstallerSniffBytes() {
    return installerSniffBytes;
  }

  /**
   * Identity check against DEBUG_SALES_TEC_APP; a null tecAppType gives false, so the result is
   * never null despite the Boolean type.
   */
  public Boolean getIsDebug() {
    return tecAppType == TecAppTypes.DEBUG_SALES_TEC_APP;
  }

  /**
   * @return the isUnknownVersion
   */
  public Boolean getIsUnknownVersion() {
    return isUnknownVersion;
  }

  /**
   * @return the major
   */
  public Integer getMajor() {
    return this.major;
  }

  /**
   * @return the minor
   */
  public Integer getMinor() {
    return this.minor;
  }

  /**
   * @return the parser
   */
  public String getParser() {
    return parser;
  }

  /**
   * @return the tecAppType
   */
  public TecAppTypes getTecAppType() {
    return this.tecAppType;
  }

  /**
   * Exposes the app type as its numeric code, passing null through when no type is set.
   */
  public Integer getTecAppTypeCode() {
    if (tecAppType == null) {
      return null;
    }
    return tecAppType.getCode();
  }

  /**
   * @return the versionId
   */
  public Long getVersionId() {
    return this.versionId;
  }

  /**
   * @return the versionName
   */
  public String getVersionName() {
    return this.versionName;
  }

  /**
   * Deletion is marked only by a non-null deletedDate; clearing the date undeletes the record.
   */
  public boolean isDeleted() {
    return (this.deletedDate != null);
  }

  /**
   * @param availableForUpdate
   *          the availableForUpdate to set
   */
  public void setAvailableForUpdate(final Boolean availableForUpdate) {
    this.availableForUpdate = availableForUpdate;
  }

  /**
   * Stores the value without checking it against baleFileBytes.
   */
  public void setBaleFileCrc(final String baleFileCrc) {
    this.baleFileCrc = baleFileCrc;
  }

  public void setBaleFileSize(final Long baleFileSize) {
    this.baleFileSize = baleFileSize;
  }

  /**
   * @param blockingDate
   *          the blockingDate to set
   */
  public void setBlockingDate(final Date blockingDate) {
    this.blockingDate = blockingDate;
  }

  /**
   * @param build
   *          the build to set
   */
  public void setBuild(final Integer build) {
    this.build = build;
  }

  /**
   * @param buildNumber
   *          the buildNumber to set
   */
  public void setBuildNumber(final Long buildNumber) {
    this.buildNumber = buildNumber;
  }

  /**
   * @param composer
   *          the composer to set
   */
  public void setComposer(final String composer) {
    this.composer = composer;
  }

  /**
   * @param confType
   *          the confType to set
   */
  public void setConfType(final ConfigType confType) {
    this.confType = confType;
  }

  /**
   * @param crc
   *          the crc to set
   */
  public void setCrc(final String crc) {
    this.crc = crc;
  }

  /**
   * @param creationDate
   *          the creationDate to set
   */
  public void setCreationDate(final Date creationDate) {
    this.creationDate = creationDate;
  }

  /**
   * @param deletedDate
   *          the deletedDate to set
   */
  public void setDeletedDate(final Date deletedDate) {
    this.deletedDate = deletedDate;
  }

  /**
   * @param deviceTypeId
   *          the deviceTypeId to set
   */
  public final void setDeviceTypeId(final int deviceTypeId) {
    this.deviceTypeId = deviceTypeId;
  }

  /**
   * @param inProduction
   *          the inProduction to set
   */
  public void setInProduction(final Boolean inProduction) {
    this.inProduction = inProduction;
  }

  /**
   * Stores the array without copying and without computing a checksum; no CRC field belongs to
   * these bytes.
   */
  public void setInstallerSniffBytes(final byte[] fBytes) {
    this.installerSniffBytes = fBytes;
  }

  /**
   * @param isUnknownVersion
   *          the isUnknownVersion to set
   */
  public void setIsUnknownVersion(final Boolean isUnknownVersion) {
    this.isUnknownVersion = isUnknownVersion;
  }

  /**
   * @param major
   *          the major to set
   */
  public void setMajor(final Integer major) {
    this.major = major;
  }

  /**
   * @param minor
   *          the minor to set
   */
  public void setMinor(final Integer minor) {
    this.minor = minor;
  }

  /**
   * @param parser
   *          the parser to set
   */
  public void setParser(final String parser) {
    this.parser = parser;
  }

  /**
   * @param tecAppType
   *          the tecAppType to set
   */
  public void setTecAppType(final TecAppTypes tecAppType) {
    this.tecAppType = tecAppType;
  }

  /**
   * @param versionId
   *          the versionId to set
   */
  public void setVersionId(final Long versionId) {
    this.versionId = versionId;
  }

  /**
   * @param versionName
   *          the versionName to set
   */
  public void setVersionName(final String versionName) {
    this.versionName = versionName;
  }

  /**
   * Lists scalar fields only: the three byte arrays, confType and deviceTypeId are left out, and
   * deletedDate is printed under the label deleted.
   */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("TecVersion [versionId=");
    builder.append(this.versionId);
    builder.append(", versionName=");
    builder.append(this.versionName);
    builder.append(", major=");
    builder.append(this.major);
    builder.append(", minor=");
    builder.append(this.minor);
    builder.append(", build=");
    builder.append(this.build);
    builder.append(", buildNumber=");
    builder.append(this.buildNumber);
    builder.append(", creationDate=");
    builder.append(this.creationDate);
    builder.append(", blockingDate=");
    builder.append(this.blockingDate);
    builder.append(", inProduction=");
    builder.append(this.inProduction);
    builder.append(", availableForUpdate=");
    builder.append(this.availableForUpdate);
    builder.append(", tecAppType=");
    builder.append(this.tecAppType);
    builder.append(", crc=");
    builder.append(this.crc);
    builder.append(", baleFileCrc=");
    builder.append(this.baleFileCrc);
    builder.append(", isUnknownVersion=");
    builder.append(this.isUnknownVersion);
    builder.append(", baleFileSize=");
    builder.append(this.baleFileSize);
    builder.append(", deleted=");
    builder.append(deletedDate);
    builder.append(", parser=");
    builder.append(parser);
    builder.append(", composer=");
    builder.append(composer);
    builder.append("]");
    return builder.toString();
  }
}
