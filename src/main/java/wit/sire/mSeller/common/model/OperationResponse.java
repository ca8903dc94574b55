/*
 * Generic reply envelope holding an operation code, a communication class, a set of error codes,
 * an error message, a server timestamp and a typed payload; every field is a reference, so any of
 * them can be null.
 */
package wit.sire.mSeller.common.model;

import java.util.Set;

public class OperationResponse<T> {

	private Integer opCode;
	private Integer communicationClass;
	/**
	 * A Set, so a repeated error code is kept only once.
	 */
	private Set<Integer> errorCodes;
	private String errorMessage;
	/**
	 * Boxed Long, so an absent timestamp is null rather than 0.
	 */
	private Long serverTimestamp;
	private T responseData;

	public OperationResponse(Integer opCode, Integer communicationClass, Set<Integer> errorCodes,
			String errorMessage, Long serverTimestamp, T responseData) {
		super();
		this.opCode = opCode;
		this.communicationClass = communicationClass;
		this.errorCodes = errorCodes;
		this.errorMessage = errorMessage;
		this.serverTimestamp = serverTimestamp;
		this.responseData = responseData;
	}

	public Integer getCommunicationClass() {
		return communicationClass;
	}

	public Set<Integer> getErrorCodes() {
		return errorCodes;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Exposes opCode under the name operation id, matching OperationRequest.getOperationId.
	 */
	public Integer getOperationId() {
		return opCode;
	}

	/**
	 * The payload type is fixed by the caller's type argument, and no check is made here.
	 */
	public T getResponseData() {
		return responseData;
	}

	public Long getServerTimestamp() {
		return serverTimestamp;
	}

	public void setCommunicationClass(Integer communicationClass) {
		this.communicationClass = communicationClass;
	}

	public void setErrorCodes(Set<Integer> errorCodes) {
		this.errorCodes = errorCodes;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setOperationId(Integer operationId) {
		this.opCode = operationId;
	}

	public void setResponseData(T responseData) {
		this.responseData = responseData;
	}

	public void setServerTimestamp(Long serverTimestamp) {
		this.serverTimestamp = serverTimestamp;
	}

}
