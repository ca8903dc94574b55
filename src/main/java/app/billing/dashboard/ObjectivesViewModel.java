/*
 * Holds an objectives screen's state as LiveData: loading starts true, error false and the
 * objectives data unset. ObjectivesData groups a current and a target ObjectiveElement, each a
 * pair of amounts with and without tax, with a percentage, a nullable achieved flag and a missing
 * amount. Both value classes compare and hash field by field, so equal snapshots are treated as
 * the same.
 */
package app.billing.dashboard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public final class ObjectivesViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isLoadingLive = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> hasErrorLive = new MutableLiveData<>(false);
    public final MutableLiveData<ObjectivesData> objectivesLive = new MutableLiveData<>();
    public String cacheKey;
    public boolean loading;

    public ObjectivesViewModel(Application application) {
        super(application);
    }

    public static final class ObjectiveElement {
        public final double valueWithTax;
        public final double valueWithoutTax;

        public ObjectiveElement(double valueWithTax, double valueWithoutTax) {
            this.valueWithTax = valueWithTax;
            this.valueWithoutTax = valueWithoutTax;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ObjectiveElement)) return false;
            ObjectiveElement that = (ObjectiveElement) o;
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which
            // stays consistent with the Double.hashCode values used in hashCode.
            return Double.compare(valueWithTax, that.valueWithTax) == 0 && Double.compare(valueWithoutTax, that.valueWithoutTax) == 0;
        }

        @Override
        public int hashCode() {
            // Folds the two field hashes as withTax * 31 + withoutTax, wrapping on int overflow.
            return (Double.hashCode(this.valueWithTax) * 31) + Double.hashCode(this.valueWithoutTax);
        }

        @Override
        public String toString() {
            return "ObjectiveElement(valueWithTax=" + this.valueWithTax + ", valueWithoutTax=" + this.valueWithoutTax + ")";
        }
    }

    public static final class ObjectivesData {
        public final ObjectiveElement currentValue;
        public final ObjectiveElement objectiveValue;
        public final double objectivePercentage;
        /**
         * A boxed Boolean, so it may be null; equals matches it with Objects.equals and hashCode
         * treats null as 0.
         */
        public final Boolean isMaximumObjectiveAchieved;
        public final double missingValue;

        public ObjectivesData(ObjectiveElement currentValue, ObjectiveElement objectiveValue, double objectivePercentage, Boolean isMaximumObjectiveAchieved, double missingValue) {
            this.currentValue = currentValue;
            this.objectiveValue = objectiveValue;
            this.objectivePercentage = objectivePercentage;
            this.isMaximumObjectiveAchieved = isMaximumObjectiveAchieved;
            this.missingValue = missingValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ObjectivesData)) return false;
            ObjectivesData that = (ObjectivesData) o;
            // Element and flag fields go through Objects.equals so nulls match nulls, while the
            // double fields use Double.compare for the same NaN and signed-zero rules as
            // ObjectiveElement.
            return Objects.equals(currentValue, that.currentValue) && Objects.equals(objectiveValue, that.objectiveValue) && Double.compare(objectivePercentage, that.objectivePercentage) == 0 && Objects.equals(isMaximumObjectiveAchieved, that.isMaximumObjectiveAchieved) && Double.compare(missingValue, that.missingValue) == 0;
        }

        @Override
        public int hashCode() {
            ObjectiveElement currentElement = this.currentValue;
            int hash = (currentElement != null ? currentElement.hashCode() : 0) * 31;
            ObjectiveElement targetElement = this.objectiveValue;
            // Continues the same fold over all five fields: each step multiplies the running value
            // by 31 and adds the next field's hash, with nulls contributing 0.
            int combinedHash = (((hash + (targetElement != null ? targetElement.hashCode() : 0)) * 31) + Double.hashCode(this.objectivePercentage)) * 31;
            Boolean bool = this.isMaximumObjectiveAchieved;
            return ((combinedHash + (bool != null ? bool.hashCode() : 0)) * 31) + Double.hashCode(this.missingValue);
        }

        @Override
        public String toString() {
            return "ObjectivesData(currentValue=" + this.currentValue + ", objectiveValue=" + this.objectiveValue + ", objectivePercentage=" + this.objectivePercentage + ", isMaximumObjectiveAchieved=" + this.isMaximumObjectiveAchieved + ", missingValue=" + this.missingValue + ")";
        }
    }
}
