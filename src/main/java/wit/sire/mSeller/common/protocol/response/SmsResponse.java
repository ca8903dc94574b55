/*
 * Base of the SMS protocol responses, holding the header every subtype shares: opcode, sequence
 * number, activity id, and fragment number and count. Subclasses pass these five values straight
 * to the constructor and add their own payload. The index constants name positions 0 to 5 for the
 * header fields and an error code.
 */
package wit.sire.mSeller.common.protocol.response;

public class SmsResponse
{
	public final static int OPERATION_TYPE_INDEX = 0;
	public final static int SEQUENCE_IDENTIFIER_INDEX = 1;
	public final static int ACTIVITY_IDENTIFIER_INDEX = 2;
	public final static int ERROR_CODE_INDEX = 3;
	/**
	 * Fragment count sits before fragment number in this layout (4, then 5), the reverse of the
	 * constructor's argument order, so map these values by constant and not by argument order.
	 */
	public final static int TOTAL_FRAGMENTS_INDEX = 4;
	public final static int FRAGMENT_NUMBER_INDEX = 5;
	
    public Integer opCode;

    public Long sequenceNumber;
    public Long activityId;
    
    private Integer fragmentId;
    private Integer totalFragments;
    
    public SmsResponse(Integer opCode, Long sequenceNumber, Long activityId, Integer fragmentId, Integer totalFragments)
	{
		super();
		this.opCode = opCode;
		this.sequenceNumber = sequenceNumber;
		this.activityId = activityId;
		this.fragmentId = fragmentId;
		this.totalFragments = totalFragments;
	}
	public Long getActivityId()
	{
		return activityId;
	}
	
	public Integer getFragmentId()
	{
		return fragmentId;
	}
	
	public Integer getOpCode()
	{
		return opCode;
	}
	
	public Long getSequenceNumber()
	{
		return sequenceNumber;
	}

	public Integer getTotalFragments()
	{
		return totalFragments;
	}

	public void setActivityId(Long activityId)
	{
		this.activityId = activityId;
	}
	
	public void setFragmentId(Integer fragmentId)
	{
		this.fragmentId = fragmentId;
	}
	
	public void setOpCode(Integer opCode)
	{
		this.opCode = opCode;
	}
	
	public void setSequenceNumber(Long sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
	}
	
	public void setTotalFragments(Integer totalFragments)
	{
		this.totalFragments = totalFragments;
	}
}
