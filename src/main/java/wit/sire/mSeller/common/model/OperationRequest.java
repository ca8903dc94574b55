/*
 * Base for requests keyed by an operation code, where each instance carries the code and a
 * TecRequestContext built once at construction. Two constructors fill that context from the shared
 * AppContext with the cell id, phone id, a sequence number and the current time; the third takes
 * every value from the caller and does not read AppContext.
 */
package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;
import app.operation.request.TecRequestContext;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class OperationRequest {

	/**
	 * Shared formatter for request times; kk gives hours 1 to 24, and the default locale is fixed
	 * when the class loads.
	 */
	public static SimpleDateFormat tecDateFormatter = new SimpleDateFormat("dd/MM/yyyy:kk:mm:ss", Locale.getDefault());

	private TecRequestContext smsRequestData;
	private Integer opCode;

	public OperationRequest(Integer opCode) {
		AppContext control = AppContext.instance;
		UserInfo ui = control.userInfo;
		String now = tecDateFormatter.format(Long.valueOf(control.currentTimeMillis()));
		this.opCode = opCode;
		// Without a logged-in user, the user id and hash slots are sent as null.
		if (ui == null) {
			this.smsRequestData = new TecRequestContext(opCode, control.getCellId(), AppContext.getSequenceNumber(), null, null,
					control.getPhoneId(), now);
		} else {
			this.smsRequestData = new TecRequestContext(opCode, control.getCellId(), AppContext.getSequenceNumber(),
					ui.getUserId(), ui.getUserHash(), control.getPhoneId(), now);

		}
	}

	public OperationRequest(Integer operationId, String voucherNo, String voucherPin) {
		AppContext control = AppContext.instance;
		String now = tecDateFormatter.format(Long.valueOf(control.currentTimeMillis()));
		this.opCode = operationId;
		// Here the voucher number and PIN take the positions that the first constructor fills with
		// the user id and hash.
		this.smsRequestData = new TecRequestContext(operationId, control.getCellId(), AppContext.getSequenceNumber(), voucherNo,
				voucherPin, control.getPhoneId(), now);

	}

	public OperationRequest(Integer operationId, Long cellId, String sequenceNum, String smsPin,
			String smsSourceNumber, String deviceId, String now) {
		super();
		this.opCode = operationId;
		this.smsRequestData = null;
		this.smsRequestData = new TecRequestContext(operationId, cellId, sequenceNum, smsPin, smsSourceNumber,
				deviceId, now);
	}

	public Integer getOperationId() {
		return opCode;
	}

	public TecRequestContext getSmsRequestData() {
		return smsRequestData;
	}

	public void setOperationId(Integer operationId) {
		this.opCode = operationId;
	}

	public void setSmsRequestData(TecRequestContext smsRequestData) {
		this.smsRequestData = smsRequestData;
	}

}
