/*
 * SmsResponse subtype keeping one more value, tecState. It is supplied as the constructor's isTec
 * argument and exposed through a getter and setter.
 */
package wit.sire.mSeller.common.protocol.response;

public class AssociationResponse extends SmsResponse
{
	private Integer tecState;

	public AssociationResponse(final Integer statusCode, final Long serverDate, final Long requestId, final Integer sellerId, final Integer state, Integer isTec)
	{
		super(statusCode, serverDate, requestId, sellerId, state);
		this.tecState = isTec;
	}

	public Integer getTecState()
	{
		return tecState;
	}

	public void setTecState(Integer tecState)
	{
		this.tecState = tecState;
	}
}
