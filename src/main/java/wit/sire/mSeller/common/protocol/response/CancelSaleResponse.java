/*
 * Adds to SmsResponse an Integer array of rollback successes, set by the constructor. The array is
 * stored and returned by reference, so a change made through either side shows in both.
 */
package wit.sire.mSeller.common.protocol.response;

public class CancelSaleResponse extends SmsResponse {
    private Integer[] rollbackSuccessList;

    public CancelSaleResponse(Integer id, Long seq, Long messageIdOriginal, Integer status, Integer error, Integer[] rollbackSuccessList) {
        super(id, seq, messageIdOriginal, status, error);
        this.rollbackSuccessList = rollbackSuccessList;
    }

    public Integer[] getRollbackSuccessList() {
        return this.rollbackSuccessList;
    }

    public void setRollbackSuccessList(Integer[] rollbackSuccessList) {
        this.rollbackSuccessList = rollbackSuccessList;
    }
}
