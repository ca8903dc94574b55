/*
 * Holds the profile list filters, paging and sort as public fields, passing the operation id to
 * OperationRequest and copying each other argument into its namesake field.
 */
package app.operation.request;

import wit.sire.mSeller.common.model.OperationRequest;
import wit.sire.mSeller.common.model.ProfileTypes;

/** Filters of the profiles list (op 40); every null field is left out of the query. */
public class ProfilesListRequest extends OperationRequest {
    public String profile;
    public String name;
    public ProfileTypes profileType;
    public Integer offset;
    public Integer limit;
    public String sortBy;
    public String sortDir;

    /**
     * Two Strings come before the enum and two more at the end, so order matters; profileType may
     * be null.
     */
    public ProfilesListRequest(Integer operationId, String profile, String name, ProfileTypes profileType,
            Integer offset, Integer limit, String sortBy, String sortDir) {
        super(operationId);
        this.profile = profile;
        this.name = name;
        this.profileType = profileType;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.sortDir = sortDir;
    }
}
