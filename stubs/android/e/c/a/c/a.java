// Stands in for a static helper of Google's Android libraries (obfuscated e.c.a.c.a), which no registry here serves.
package e.c.a.c;

public class a {
    /**
     * {@code value} rounded to the nearest whole number (halves up).
     *
     * @throws IllegalArgumentException when value is NaN
     */
    public static int U0(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.round(value);
    }
}
