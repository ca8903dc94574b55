/*
 * Lists the three goal aggregators, each with a numeric id and a short abbreviation, and converts
 * them to display text and back from stored values. getStringValue derives a lookup key from the
 * constant's name, while getAltString picks a fixed string resource for each constant.
 * fromAbbreviation and parseType scan values() in declaration order and throw
 * IllegalArgumentException when nothing matches, so callers must pass a known abbreviation or id.
 */
package wit.sire.mSeller.common.model;

import android.app.Application;

import app.seller.report.AppContext;

import app.common.Helpers;

import wit.sire.mManager.R;

public enum StatsGoalsAggregators {
    TOTAL_SALES(1, "sales"),
    TOTAL_UNITS(2, "credits"),
    TOTAL_CURRENCY(3, "currency");

    public String getStringValue() {
        // The key comes from the constant name, so TOTAL_UNITS gives
        // "goal_aggregator_total_units"; renaming a constant changes the key looked up.
        String conststr="goal_aggregator_"+name().toLowerCase();
        String strRID =   AppContext.instance.getStringByKey(conststr);

        return strRID;
    }

    public String getAltString(){
        Application application;
        int id;
        switch (this) {
            case TOTAL_CURRENCY:
                application = AppContext.instance;
                id = R.string.local_currency;
                break;
            case TOTAL_UNITS:
                application = AppContext.instance;
                id = R.string.local_units;
                break;
            case TOTAL_SALES:
                application = AppContext.instance;
                id = R.string.goal_aggregator_total_sales;
                break;
            // Only reached by a constant that has no case above, which then gets an empty string
            // instead of a resource.
            default:
                return "";
        }
        return application.getString(id);
    }

    public final String getAbbreviation() {
        return this.abbreviation;
    }

    public final int getId() {
        return this.id;
    }

    public static StatsGoalsAggregators fromAbbreviation(String romAbbreviation) {
        for (StatsGoalsAggregators value : values()) {
            // The stored abbreviation is the receiver of equals, so a null argument matches
            // nothing and ends in the exception.
            if (value.getAbbreviation().equals(romAbbreviation)) {
                return value;
            }
        }
        throw new IllegalArgumentException(Helpers.concatParts("No aggregator for abbreviation [", romAbbreviation, "]"));
    }

    public static StatsGoalsAggregators parseType(int val) {
        for (StatsGoalsAggregators curType : values()) {
            if (curType.getId() == val) {
                return curType;
            }
        }
        throw new IllegalArgumentException(Helpers.concatWithInt("Invalid objective value Id: ", val));
    }

    private final String abbreviation;
    private final int id;

    /**
     * Arguments are id first, then abbreviation, so TOTAL_CURRENCY has id 3 and abbreviation
     * "currency".
     */
    private StatsGoalsAggregators(int id, String abbreviation) {
        this.id = id;
        this.abbreviation = abbreviation;
    }
}
