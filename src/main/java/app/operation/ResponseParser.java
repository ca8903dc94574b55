/*
 * Defines how a raw response body, keyed by operation id, becomes an operation response, with a
 * separate path for internal errors.
 */
package app.operation;

import wit.sire.mSeller.common.model.NetworkResponse;
import wit.sire.mSeller.common.model.OperationResponse;

public interface ResponseParser {

    public OperationResponse<?> parseResponse(int operationId, String responseBody);

    /**
     * This path takes the whole network response instead of only a body string.
     */
    public OperationResponse<?> parseInternalError(int operationId, NetworkResponse response);

}
