/*
 * Holds the loading, error and channel data state for a channels screen as LiveData, starting as
 * loading, with no error and no data. ChannelsData is an immutable value holding three elements,
 * with field-wise, null-tolerant equality and a matching hash so equal snapshots are recognised as
 * the same.
 */
package app.billing.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public final class ChannelsViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isLoadingLive = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> hasErrorLive = new MutableLiveData<>(false);
    public final MutableLiveData<ChannelsData> channelsLive = new MutableLiveData<>();
    public String channelName;
    public boolean loading;

    public ChannelsViewModel(Application application) {
        super(application);
    }

    public static final class ChannelsData {
        public final DataElement emis;
        public final DataElement store;
        public final DataElement bank;

        public ChannelsData(DataElement emis, DataElement store, DataElement bank) {
            this.emis = emis;
            this.store = store;
            this.bank = bank;
        }

        @Override
        public boolean equals(Object obj) {
            // Identical references return true at once; otherwise the object must be a
            // ChannelsData whose three fields each match under Objects.equals, where two nulls
            // count as equal.
            if (this != obj) {
                if (obj instanceof ChannelsData) {
                    ChannelsData channelsData = (ChannelsData) obj;
                    if (Objects.equals(this.emis, channelsData.emis) && Objects.equals(this.store, channelsData.store) && Objects.equals(this.bank, channelsData.bank)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines the field hashes as (emis * 31 + store) * 31 + bank, a null field counting
            // as 0; hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026, and large values wrap in int
            // arithmetic.
            DataElement emisElement = this.emis;
            int emisHash = (emisElement != null ? emisElement.hashCode() : 0) * 31;
            DataElement storeElement = this.store;
            int emisStoreHash = (emisHash + (storeElement != null ? storeElement.hashCode() : 0)) * 31;
            DataElement bankElement = this.bank;
            return emisStoreHash + (bankElement != null ? bankElement.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ChannelsData(emis=" + this.emis + ", store=" + this.store + ", bank=" + this.bank + ")";
        }
    }
}
