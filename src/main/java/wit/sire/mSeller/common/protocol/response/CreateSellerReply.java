/*
 * A Reply holding a CreatedSeller that stays null until the setter runs; the no-argument
 * constructor leaves the status to Reply's own no-argument constructor.
 */
package wit.sire.mSeller.common.protocol.response;

import wit.sire.mSeller.common.model.CreatedSeller;
import wit.sire.mSeller.common.model.StatusCode;

public class CreateSellerReply extends Reply {

    private CreatedSeller createdSeller;

    public CreateSellerReply() {
    }

    public CreateSellerReply(final StatusCode statusCode) {
        super(statusCode);
    }

    public CreatedSeller getCreatedSeller() {
        return this.createdSeller;
    }

    public void setCreatedSeller(final CreatedSeller createdSeller) {
        this.createdSeller = createdSeller;
    }

}
