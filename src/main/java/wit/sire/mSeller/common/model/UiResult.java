/*
 * Wraps the outcome of a numbered operation as either a success carrying a payload or a failure
 * carrying error codes and a message.
 */
package wit.sire.mSeller.common.model;

import java.util.HashSet;
import java.util.Set;

public class UiResult {

    private int operation;
    private Set<Integer> errorList;

    private boolean operationResult;

    private String errorMessage;

    private Object resultPayload;

    /**
     * Success form: operationResult is true, and the error set and message start empty rather than
     * null, so callers need no null checks on them.
     */
    public UiResult(int operation, Object resultPayload) {
        this.operation = operation;
        this.errorList = new HashSet<>();
        this.operationResult = true;
        this.errorMessage = "";
        this.resultPayload = resultPayload;
    }

    /**
     * Failure form: resultPayload stays null, and the given set itself is kept, so later changes
     * to that set show through getErrorList.
     */
    public UiResult(int operation, Set<Integer> errorList, boolean operationResult, String errorMessage) {
        this.operation = operation;
        this.errorList = errorList;
        this.operationResult = operationResult;
        this.errorMessage = errorMessage;
    }

    public Set<Integer> getErrorList() {
        return errorList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getOperation() {
        return operation;
    }

    /**
     * Returns operationResult, which is true from the first constructor and whatever was passed to
     * the second.
     */
    public boolean isValidResponse() {
        return operationResult;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public Object getObjectResult() { return resultPayload; }

    public void setObjectResult(Object resultPayload) { this.resultPayload = resultPayload; }

}
