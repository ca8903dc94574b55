/*
 * Holds a dashboard list screen's state as LiveData: loading starts true, error false and the
 * element list unset, alongside a plain name and loading flag for the caller to set.
 */
package app.billing.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class DashboardViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isLoadingLive = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> hasErrorLive = new MutableLiveData<>(false);
    public final MutableLiveData<List<DataElement>> elementsLive = new MutableLiveData<>();
    public String name;
    public boolean loading;

    public DashboardViewModel(Application application) {
        super(application);
    }
}
