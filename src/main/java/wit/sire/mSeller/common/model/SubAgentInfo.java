/*
 * Sub-agent model carrying a balance, address and tax payer id that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order: id, name, blacklist flag, balance, tax payer id, address. Nullable boxed
 * values get a marker byte so null survives the round trip, and names sort without regard to case.
 */
package wit.sire.mSeller.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubAgentInfo extends SubAgent implements Parcelable {
    private Double balance;
    private String address;
    private String taxPayerId;

    public SubAgentInfo(Long subAgentId, String subAgentName, String address, String taxPayerId, Double balance, Boolean blacklisted) {
        this.subAgentId = subAgentId;
        this.subAgentName = subAgentName;
        this.balance = balance;
        this.address = address;
        this.taxPayerId = taxPayerId;
        this.blacklisted = blacklisted;
    }

    /**
     * Mirrors writeToParcel: a 0 marker byte means the id or balance was null and no value
     * follows; the blacklist byte decodes 2 to null, 0 to false and any other value to true.
     */
    public SubAgentInfo(Parcel in) {
        subAgentId = in.readByte() == 0 ? null : in.readLong();
        subAgentName = in.readString();
        int tmpBlacklisted = in.readByte();
        blacklisted = tmpBlacklisted == 2 ? null : tmpBlacklisted != 0;
        balance = in.readByte() == 0 ? null : in.readDouble();
        taxPayerId = in.readString();
        address = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild single instances and typed arrays when reading from a
     * Parcel.
     */
    public static final Creator<SubAgentInfo> CREATOR = new Creator<SubAgentInfo>() {
        @Override
        public SubAgentInfo createFromParcel(Parcel in) {
            return new SubAgentInfo(in);
        }

        @Override
        public SubAgentInfo[] newArray(int size) {
            return new SubAgentInfo[size];
        }
    };

    @Override
    public int compareTo(SubAgent subAgent) {
        // Ignores case, so "abc" and "ABC" compare equal; both names must still be non-null.
        return subAgentName.compareToIgnoreCase(subAgent.subAgentName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public Double getBalance() {
        return balance;
    }

    @Override
    public Long getSubAgentId() {
        return subAgentId;
    }

    @Override
    public String getSubAgentName() {
        return subAgentName;
    }

    public String getTaxPayerId() {
        return taxPayerId;
    }


    public Boolean getblacklisted() {
        // Treats a null flag as not blacklisted, unlike the inherited isBlacklisted, which returns
        // the raw value.
        return blacklisted == null ? false : blacklisted;
    }


    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    @Override
    public void setSubAgentId(Long subAgentId) {
        this.subAgentId = subAgentId;
    }

    @Override
    public void setSubAgentName(String subAgentName) {
        this.subAgentName = subAgentName;
    }

    public void setTaxPayerId(String taxPayerId) {
        this.taxPayerId = taxPayerId;
    }

    /**
     * Takes a primitive, so this setter cannot restore the null state; only the constructors can.
     */
    public void setblacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker 1 followed by the value, or marker 0 alone for null, since writeLong cannot carry
        // a null.
        if (subAgentId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(subAgentId);
        }

        dest.writeString(subAgentName);

        // 2 marks a null blacklisted flag
        if (blacklisted == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (blacklisted ? 1 : 0));
        }

        if (balance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(balance);
        }

        dest.writeString(taxPayerId);
        dest.writeString(address);
    }
}
