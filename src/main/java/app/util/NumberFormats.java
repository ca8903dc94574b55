package app.util;

import java.text.DecimalFormat;

/**
 * The app's shared number formats, grouped by thousands. DecimalFormat is not thread safe: these
 * are shared instances for the main thread.
 */
public final class NumberFormats {

    /** Amounts with two decimals: 1,234.50. */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    public static final DecimalFormat DECIMAL_FORMAT = decimalFormat;
    public static final DecimalFormat decimal = decimalFormat;
    public static final DecimalFormat amountFormat = decimalFormat;
    public static final DecimalFormat balanceFormat = decimalFormat;
    public static final DecimalFormat creditFormat = decimalFormat;
    public static final DecimalFormat numberFormat = decimalFormat;
    public static final DecimalFormat valueFormat = decimalFormat;

    /** Whole values, for percentages of 10 and more: 1,235. */
    public static final DecimalFormat largeValueFormat = new DecimalFormat("#,##0");
    public static final DecimalFormat standardFormat = largeValueFormat;

    /** One decimal, for percentages under 10: 9.5. */
    public static final DecimalFormat smallValueFormat = new DecimalFormat("#,##0.0");

    private NumberFormats() {
    }
}
