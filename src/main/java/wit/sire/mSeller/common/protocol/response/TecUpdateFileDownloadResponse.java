/*
 * SMS response describing an update-file download on top of the common header. It holds the
 * address and token, the expected CRC and file size, and numeric parameters for a chunked
 * transfer: success count, retries, and minimum and initial chunk size. Unlike the other Tec
 * responses it also has setters, so each value can be replaced after construction. Values are
 * stored as given, with no range or consistency checks between them.
 */
package wit.sire.mSeller.common.protocol.response;

public class TecUpdateFileDownloadResponse extends SmsResponse
{
	private String updateAddress;
	private String updateToken;
	private String crc;
	/**
	 * Long rather than Integer, so sizes above 2147483647 fit.
	 */
	private Long fileSize;
	private Integer maxSuccessCount;
	private Integer retriesCount;
	private Integer minChunkSize;
	private Integer initialChunkSize;
	
	/**
	 * Eight payload values follow the five header values. The four Integer arguments in a row
	 * (maxSuccessCount, retriesCount, minChunkSize, initialChunkSize) can be swapped without a
	 * compile error, so callers must keep this order.
	 */
	public TecUpdateFileDownloadResponse(
					Integer opCode, 
					Long sequenceNumber,
					Long activityId,
					Integer fragmentId, 
					Integer totalFragments, 
					String updateAddress, 
					String updateToken, 
					String crc, 
					Long fileSize,
					Integer maxSuccessCount,
					Integer retriesCount,
					Integer minChunkSize,
					Integer initialChunkSize)
	{
		super(opCode, sequenceNumber, activityId, fragmentId, totalFragments);
		
		this.updateAddress = updateAddress;
		this.updateToken = updateToken;
		this.crc = crc;
		this.fileSize = fileSize;
		this.maxSuccessCount = maxSuccessCount;
		this.retriesCount = retriesCount;
		this.minChunkSize = minChunkSize;
		this.initialChunkSize = initialChunkSize;
	}
	
	public String getCrc()
	{
		return crc;
	}

	public Long getFileSize()
	{
		return fileSize;
	}

	public Integer getInitialChunkSize()
	{
		return initialChunkSize;
	}

	public Integer getMaxSuccessCount()
	{
		return maxSuccessCount;
	}

	public Integer getMinChunkSize()
	{
		return minChunkSize;
	}

	public Integer getRetriesCount()
	{
		return retriesCount;
	}

	public String getUpdateAddress()
	{
		return updateAddress;
	}

	public String getUpdateToken()
	{
		return updateToken;
	}

	public void setCrc(String crc)
	{
		this.crc = crc;
	}

	public void setFileSize(Long fileSize)
	{
		this.fileSize = fileSize;
	}

	public void setInitialChunkSize(Integer initialChunkSize)
	{
		this.initialChunkSize = initialChunkSize;
	}

	public void setMaxSuccessCount(Integer maxSuccessCount)
	{
		this.maxSuccessCount = maxSuccessCount;
	}

	public void setMinChunkSize(Integer minChunkSize)
	{
		this.minChunkSize = minChunkSize;
	}

	public void setRetriesCount(Integer retriesCount)
	{
		this.retriesCount = retriesCount;
	}

	public void setUpdateAddress(String updateAddress)
	{
		this.updateAddress = updateAddress;
	}

	public void setUpdateToken(String updateToken)
	{
		this.updateToken = updateToken;
	}
}
