package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;

/** RequestParams (appVersion | deviceVersion | profileVersion) */
public class ListQueryRequest extends OperationRequest {
    public Long appVersion;
    public Long deviceVersion;
    public Long profileVersion;
    public String username;
    public String password;
    /**
     * username comes first here, unlike the field order; appVersion, deviceVersion and
     * profileVersion are all Long, so swaps compile.
     */
    public ListQueryRequest(Integer operationId, String username, Long appVersion, Long deviceVersion, Long profileVersion, String password) {
        super(operationId);
        this.appVersion = appVersion;
        this.deviceVersion = deviceVersion;
        this.profileVersion = profileVersion;
        this.username = username;
        this.password = password;
    }
}
