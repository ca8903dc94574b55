/*
 * Extends SmsResponse with a transaction code, a publicity index and two values, one in units and
 * one in currency, all boxed and so possibly null. Public constants name the fixed positions 6 to
 * 10 for the transaction code, publicity, unit value, currency value and date.
 */
package wit.sire.mSeller.common.protocol.response;

public class DirectChargeResponse extends SmsResponse {
    public static final int TRANSACTION_CODE_INDEX = 6;
    public static final int PUBLICITY_CODE_INDEX = 7;
    public static final int VALUE_UNITS_INDEX = 8;
    public static final int VALUE_CURRENCY_INDEX = 9;
    public static final int DATE_INDEX = 10;


    private String transactionCode;
    private Integer publicityIndex;
    private Double valueUnits;
    private Double valueCurrency;

    /**
     * Stores the four extra values as given after passing the first five to the superclass; no
     * range or null checks are made.
     */
    public DirectChargeResponse(Integer messageId, Long id, Long seq, Integer status, Integer error, String transactionCode, Integer publicityIndex, Double valueUnits, Double valueCurrency) {
        super(messageId, id, seq, status, error);
        this.transactionCode = transactionCode;
        this.publicityIndex = publicityIndex;
        this.valueUnits = valueUnits;
        this.valueCurrency = valueCurrency;
    }

    public Integer getPublicityIndex() {
        return publicityIndex;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public Double getValueCurrency() {
        return valueCurrency;
    }

    public Double getValueUnits() {
        return valueUnits;
    }

    public void setPublicityIndex(Integer publicityIndex) {
        this.publicityIndex = publicityIndex;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setValueCurrency(Double valueCurrency) {
        this.valueCurrency = valueCurrency;
    }

    public void setValueUnits(Double valueUnits) {
        this.valueUnits = valueUnits;
    }

}
