/*
 * A Reply holding one Seller, which Jackson fills through the empty constructor and setSeller;
 * unrecognized JSON properties are ignored, and a missing seller stays null.
 */
package wit.sire.mSeller.common.protocol.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import wit.sire.mSeller.common.model.Seller;

/**
 * One seller's details.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerDetailsReply extends Reply
{
	private Seller seller;

	public SellerDetailsReply() { /* Used by jackson */ }

	public Seller getSeller()
	{
		return seller;
	}

	public void setSeller(Seller seller)
	{
		this.seller = seller;
	}
}
