/*
 * Immutable value holding a title, a sales figure and a percentage, with value-based equality and
 * hashing, a readable text form and a percentage string for display.
 */
package app.billing.dashboard;

import java.util.Objects;

public final class DataElement {
    public final String title;
    public final double sales;
    public final double percentage;

    public DataElement(String title, double sales, double percentage) {
        this.title = title;
        this.sales = sales;
        this.percentage = percentage;
    }

    /**
     * Passes the percentage through the helper, converts the result with String.valueOf and
     * appends a percent sign.
     */
    public final String formattedPercentage() {
        return String.valueOf(e.c.a.c.a.U0(percentage)) + "%";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches Double.hashCode below, so equal elements always hash alike.
            if ((other instanceof DataElement) && Objects.equals(this.title, ((DataElement) other).title) && Double.compare(this.sales, ((DataElement) other).sales) == 0 && Double.compare(this.percentage, ((DataElement) other).percentage) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String titleValue = this.title;
        // A null title contributes 0; for example, title "a" (hash 97) with sales 0.0 (hash 0)
        // gives 97*31+0 = 3007 before the percentage is mixed in.
        int result = (titleValue != null ? titleValue.hashCode() : 0) * 31 + Double.hashCode(this.sales);
        return (result * 31 + Double.hashCode(this.percentage));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DataElement(title=").append(this.title).append(", sales=").append(this.sales).append(", percentage=");
        builder.append(this.percentage).append(")");
        return builder.toString();
    }

}
