/*
 * Pairs a response body string with a nullable Integer error code; only the code can change after
 * construction, and its setter takes a primitive int.
 */
package wit.sire.mSeller.common.model;

public class NetworkResponse {

	private String response;
	private Integer errorCode;

	public NetworkResponse(Integer errorCode, String response) {
		super();
        this.response = response;
        this.errorCode = errorCode;
	}

	public Integer getErrorCode() {
		return errorCode;
	}

	public String getResponse() {
		return response;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

    

}
