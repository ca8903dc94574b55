/*
 * Turns operation requests into one-line text messages whose fields are joined by a configurable
 * separator. getRequestMessage and getComposedMessage switch on the numeric operation id, call the
 * matching prepareRequestParams overload to build an ordered list of field strings, and pass that
 * list to composeRequestMessage. Each prepareRequestParams overload puts the zero-padded operation
 * code in slot 0, and composeRequestMessage reads that code to pick a layout. In most layouts
 * certain slots are replaced by encryptParameter, a hex XOR keyed on all text built before the
 * slot, so slot order and separator values shape the output. The separators are static fields
 * written by the constructor from AppContext configuration, and getInstance shares one lazily
 * created instance.
 */
package wit.sire.mSeller.common.protocol;

import app.util.DesHelper;
import app.seller.report.AppContext;
import app.operation.MessageComposer;
import app.operation.request.CredentialsRequest;
import app.operation.request.CreditRequest;
import app.operation.request.CustomerTextRequest;
import app.operation.request.ListQueryRequest;
import app.operation.request.PinRequest;
import app.operation.request.DebitRequest;
import app.operation.request.VoucherRequest;
import app.operation.request.BalanceCheckRequest;
import app.operation.request.ProtoRequestH;
import app.operation.request.ProtoRequestI;
import app.operation.request.ChainedNoteRequest;
import app.operation.request.ActivationRequest;
import app.operation.request.ProtoRequestJ;
import app.operation.request.ProtoRequestK;
import app.operation.request.ReportRequest;
import app.operation.request.ProtoRequestL;
import app.operation.request.ReceiptRequest;
import app.operation.request.CardIdRequest;
import app.operation.request.ProtoRequestM;
import app.operation.request.ProtoRequestN;
import app.operation.request.ProfileIdRequest;
import app.operation.request.CancelRequest;
import app.operation.request.ProtoRequestO;
import app.operation.request.PingRequest;
import app.operation.request.LogoutRequest;
import app.operation.request.ProfilesListRequest;
import app.operation.request.ProtoRequestP;
import app.operation.request.ProtoRequestQ;
import app.operation.request.ProtoRequestR;
import app.operation.request.DeactivationRequest;
import app.operation.request.ProtoRequestS;
import app.operation.request.ProtoRequestT;
import app.operation.request.ProtoRequestE;
import app.operation.request.ProtoRequestU;
import app.operation.request.ProtoRequestV;
import app.operation.request.ProtoRequestW;
import app.operation.request.ProtoRequestX;
import app.operation.request.ProductRequest;
import app.operation.request.ProtoRequestY;
import app.operation.request.ProductRequest2;
import app.operation.request.CatalogRequest;
import app.operation.request.RefundRequest;
import app.operation.request.ReversalRequest;
import app.operation.request.HeartbeatRequest;
import app.operation.request.VersionRequest;
import app.operation.request.LoginRequest;
import app.operation.request.ChangePasswordRequest;
import app.operation.request.ProtoRequestF;
import app.operation.request.NamedIdRequest;
import app.operation.request.ProtoRequestG;
import app.operation.request.PagedListRequest;
import app.seller.core.util.DateFormats;

import e.c.a.b.b.m.m;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.crypto.SecretKey;

import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.OperationRequest;

/**
 * Implements MessageComposer through getComposedMessage; getRequestMessage is a second entry point
 * that covers more operation ids and adds a device prefix to the result.
 */
public class SmsProtocolComposer implements MessageComposer {

	public static final int ERROR_CODE_INDEX = 3;

	public static final int LAST_RECEIPT_UTT_INDEX = 5;

	public static final int REFILL_UTT_INDEX = 6;

	/**
	 * Written between slots; static but assigned in the constructor, so every construction,
	 * including a direct call to the public constructor, overwrites it for every instance.
	 * Defaults to a semicolon unless param_separator is configured.
	 */
	public static String PARAM_SEPARATOR;
	/**
	 * Read from configuration with a single quote as default; the sub-element separator below
	 * defaults to #.
	 */
	public static String ELEMENTS_SEPARATOR;
	public static String SUB_ELEMENTS_SEPARATOR;

	public long overHead = 0l;
	public int maxProductNameSize;
	/**
	 * Log tag passed to DateFormats.logError when no message text could be composed.
	 */
	private static String TAG = SmsProtocolComposer.class.getSimpleName();
	/**
	 * Configured systemUnit, falling back to the units label AppContext supplies; fixed once per
	 * instance.
	 */
	public final String SYSTEM_UNIT;

	/**
	 * Shared instance created by getInstance, which guards it with the class lock.
	 */
	private static SmsProtocolComposer composer;

	public static final int LOGIN_LOW_BALANCE_WARNING_INDEX = 5;
	public static final int GET_SELLER_PLAFOND_RULE_UTT_INDEX = 4;

	/**
	 * SimpleDateFormat pattern used by formatDateToTEC, defaulting to day/month/four-digit year
	 * followed by colon-separated time.
	 */
	public final String TEC_DATE_FORMAT;
	private static final int SMS_MAX_SIZE = 160;
	/**
	 * Product type codes from configuration, defaulting to V here and CD below.
	 */
	public final String VOUCHER_PRODUCT_TYPE_TEC;
	public final String REFILL_PRODUCT_TYPE_TEC;
	/**
	 * Reads all configuration once. AppContext.instance and its config must already be set, or the
	 * first line throws NullPointerException. Each absent property falls back to the literal
	 * default shown next to it.
	 */
	public SmsProtocolComposer() {
		Properties prop = AppContext.instance.getConfig().properties;
		PARAM_SEPARATOR = prop.getProperty("param_separator", ";");
		ELEMENTS_SEPARATOR = prop.getProperty("elements_separator", "'");
		SUB_ELEMENTS_SEPARATOR = prop.getProperty("sub_elements_separator", "#");

		SYSTEM_UNIT = prop.getProperty("systemUnit",
				AppContext.instance.getUnitsLabel());
		TEC_DATE_FORMAT = prop
				.getProperty("tec_date_format", "dd/MM/yyyy:HH:mm:ss");
		VOUCHER_PRODUCT_TYPE_TEC = prop.getProperty("voucher_product_type",
				"V");
		REFILL_PRODUCT_TYPE_TEC = prop
				.getProperty("refill_product_type", "CD");

	}

	/**
	 * Lazy singleton; synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized SmsProtocolComposer getInstance() {
		if (composer == null) {
			composer = new SmsProtocolComposer();
		}
		return composer;
	}

	
	/**
	 * Joins the slot list into the wire text. The layout is chosen by Integer.parseInt of slot 0,
	 * so slot 0 must be decimal text (leading zeros such as 0003 parse fine), otherwise
	 * NumberFormatException is thrown. Depending on the branch, chosen slots are replaced by
	 * encryptParameter(textSoFar, slot), where textSoFar ends with the separator just written.
	 * Every slot from indexStart on is then copied unchanged. A null slot appended to
	 * StringBuilder becomes the text null.
	 */
	public String composeRequestMessage(List<String> composedRequest) {

		int indexStart = 7;// Index from where the remaining parameters are appended unchanged
		StringBuilder builder = new StringBuilder();

		// Op 63 returns early with a fixed layout. Slots 0 to 2 and slots 5 to 10 are copied raw,
		// slots 3 and 4 are never read, and there is no XOR step. The list therefore needs at
		// least 11 slots. A heartbeat list gives 0063;seq;tec;;;cellId;null;null;null;null;null.
		if (Integer.parseInt(composedRequest.get(0)) == 63) {
			builder.append(composedRequest.get(0));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(1));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(2));
			builder.append(PARAM_SEPARATOR);

			// the fourth and fifth parameters are sent empty
			builder.append(PARAM_SEPARATOR);
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(5));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(6));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(7));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(8));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(9));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(10));

			return builder.toString();
		}

		String hexTimestamp = null;

		// Op 2 XORs slots 4, 5 and 6 in turn. Each key text includes the previous XOR result, so
		// they must be produced in this order. indexStart keeps its initial 7 because slots 0 to 6
		// are used up here.
		if (Integer.parseInt(composedRequest.get(0)) == 2) {
			builder.append(composedRequest.get(0));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(1));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(2));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(3));
			builder.append(PARAM_SEPARATOR);

			hexTimestamp = encryptParameter(builder.toString(),
					composedRequest.get(4));
			builder.append(hexTimestamp);

			builder.append(PARAM_SEPARATOR);

			hexTimestamp = encryptParameter(builder.toString(),
					composedRequest.get(5));
			builder.append(hexTimestamp);

			builder.append(PARAM_SEPARATOR);

			hexTimestamp = encryptParameter(builder.toString(),
					composedRequest.get(6));
			builder.append(hexTimestamp);

		} else if (Integer.parseInt(composedRequest.get(0)) == 1
				|| Integer.parseInt(composedRequest.get(0)) == 48
				|| Integer.parseInt(composedRequest.get(0)) == 64) {
			// Ops 1, 48 and 64 XOR only slot 3 and copy everything from slot 4 unchanged. An
			// activation list [0001, seq, tec, cellId, null, null-text] yields
			// 0001;seq;tec;X;null;null, where X = encryptParameter("0001;seq;tec;", cellId).
			builder.append(composedRequest.get(0));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(1));
			builder.append(PARAM_SEPARATOR);

			builder.append(composedRequest.get(2));
			builder.append(PARAM_SEPARATOR);

			hexTimestamp = encryptParameter(builder.toString(),
					composedRequest.get(3));
			builder.append(hexTimestamp);

			indexStart = 4;
		} else {
			// Op 65 sends slot 4 unmodified but still XORs slot 5. The key for slot 5 covers text
			// that includes slot 4's raw value.
			if (Integer.parseInt(composedRequest.get(0)) == 65) {
				builder.append(composedRequest.get(0));
				builder.append(PARAM_SEPARATOR);
	
				builder.append(composedRequest.get(1));
				builder.append(PARAM_SEPARATOR);
	
				builder.append(composedRequest.get(2));
				builder.append(PARAM_SEPARATOR);
	
				builder.append(composedRequest.get(3));
				builder.append(PARAM_SEPARATOR);
	
				hexTimestamp = composedRequest.get(4);
			} else {
	
				// Default layout, matching prepareDefaultParams: slots 4 and 5 are XORed, and slot
				// 5's key covers slot 4's result. For [0003, 7, T1, U1, hp, c] the output is
				// 0003;7;T1;U1;A;B, with A = encryptParameter("0003;7;T1;U1;", hp) and B =
				// encryptParameter("0003;7;T1;U1;A;", c).
				builder.append(composedRequest.get(0));
				builder.append(PARAM_SEPARATOR);
	
				builder.append(composedRequest.get(1));
				builder.append(PARAM_SEPARATOR);
	
				builder.append(composedRequest.get(2));
				builder.append(PARAM_SEPARATOR);
	
				builder.append(composedRequest.get(3));
				builder.append(PARAM_SEPARATOR);
	
				hexTimestamp = encryptParameter(builder.toString(),
						composedRequest.get(4));
			}
			builder.append(hexTimestamp);

			builder.append(PARAM_SEPARATOR);

			hexTimestamp = encryptParameter(builder.toString(),
					composedRequest.get(5));
			builder.append(hexTimestamp);

			// Both branches of this arm use up slots 0 to 5, so the unchanged tail starts at slot
			// 6.
			indexStart = 6;
		}

		StringBuilder builder2 = new StringBuilder();
		// Each tail slot is preceded by the separator, so no trailing separator is written; when
		// the list ends at indexStart nothing is added. A seven-slot NamedIdRequest list ends with
		// ;customerId.
		for (int i = indexStart; i < composedRequest.size(); i++) {
			builder2.append(PARAM_SEPARATOR);
			builder2.append(composedRequest.get(i));
		}

		builder.append(builder2.toString());

		return builder.toString();
	}
	
	
	/**
	 * Doubles every percent sign, so 50% becomes 50%%; a null param throws NullPointerException.
	 */
	public String escapeParameter(String param) {
		String escape = "%";
		String escapedEscape = "%%";
		return param.replace(escape, escapedEscape);
	}

	
	/**
	 * Formats with the configured pattern using a new SimpleDateFormat per call, so no formatter
	 * instance is shared between threads. The fixed fallback is returned only when the pattern
	 * produces empty text, as with an empty tec_date_format.
	 */
	public String formatDateToTEC(final Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(TEC_DATE_FORMAT);
		String str = sdf.format(date);
		if (str.isEmpty()) {
			return "1970-01-01 00:00:00";
		}
		return str;
	}

	
	/**
	 * Parses m.n(key) and param as base-16 longs and returns their XOR through Long.toHexString,
	 * which is lowercase and has no leading zeros. If m.n(key) gives ff and param is 0a, the
	 * result is f5; 0f against 0f gives 0. Both inputs must fit a signed long, an optional minus
	 * sign included. Null, non-hex text or larger values make Long.parseLong throw
	 * NumberFormatException. A negative XOR is printed as its 16-digit two's complement.
	 */
	public String encryptParameter(String key, String param) {
		String encryptionKey = m.n(key);
		long encryptParam;

		encryptParam = Long.parseLong(encryptionKey, 16)
				^ Long.parseLong(param, 16);
		String hexValue = Long.toHexString(encryptParam);
		return hexValue;
	}

	
	public int getHashSize() {
		return 8;
	}

	@Override
	public ComposedMessage getComposedMessage(OperationRequest request) {
		String composedRequest = null;
		List<String> handler = new LinkedList<>();
		Integer operationId = request.getOperationId();
		switch (operationId) {
			case 1:
				handler = prepareRequestParams((ActivationRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 2:
				handler = prepareRequestParams((ListQueryRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 3:
				handler = prepareRequestParams((LogoutRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 4:
				handler = prepareRequestParams((ProtoRequestE) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 6:
				handler = prepareRequestParams((ProtoRequestF) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 8:
				handler = prepareRequestParams((NamedIdRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 9:
				handler = prepareRequestParams((ProtoRequestG) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 10:
				handler = prepareRequestParams((PinRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 11:
				handler = prepareRequestParams((DebitRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 12:
				handler = prepareRequestParams((VoucherRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 16:
				handler = prepareRequestParams((BalanceCheckRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 17:
				handler = prepareRequestParams((ProtoRequestH) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 18:
				handler = prepareRequestParams((ProtoRequestI) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 19:
				handler = prepareRequestParams((ChainedNoteRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 20:
				handler = prepareRequestParams((ProtoRequestJ) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 21:
				handler = prepareRequestParams((ProtoRequestK) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 22:
				handler = prepareRequestParams((ReportRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 23:
				handler = prepareRequestParams((CredentialsRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 24:
				handler = prepareRequestParams((CustomerTextRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 25:
				handler = prepareRequestParams((ProtoRequestL) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 26:
				handler = prepareRequestParams((ReceiptRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 27:
				handler = prepareRequestParams((CardIdRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 28:
				handler = prepareRequestParams((ProtoRequestM) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 29:
				handler = prepareRequestParams((ProtoRequestN) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 30:
				handler = prepareRequestParams((ProfileIdRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 31:
				handler = prepareRequestParams((CancelRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 32:
				handler = prepareRequestParams((ProtoRequestO) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 33:
				handler = prepareRequestParams((PingRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 40:
				handler = prepareRequestParams((ProfilesListRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 41:
				handler = prepareRequestParams((ProtoRequestP) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 42:
			case 43:
			case 44:
				composedRequest = composeRequestMessage(handler);
				break;
			case 45:
				handler = prepareRequestParams((ProtoRequestQ) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 46:
				handler = prepareRequestParams((ProtoRequestR) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 47:
				handler = prepareRequestParams((DeactivationRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 48:
				handler = prepareRequestParams((ProtoRequestS) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 49:
				handler = prepareRequestParams((ProtoRequestT) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 50:
				handler = prepareRequestParams((ProtoRequestU) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 51:
				handler = prepareRequestParams((ProtoRequestV) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 57:
				handler = prepareRequestParams((ProductRequest2) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 64:
				handler = prepareRequestParams((VersionRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 65:
				handler = prepareRequestParams((LoginRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 66:
				handler = prepareRequestParams((ChangePasswordRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			default:
				composedRequest = null;
				break;
		}

		// Only a null text is logged. Exceptions raised by an overload or by composeRequestMessage
		// propagate to the caller. The ComposedMessage is built even when the text is null.
		if (composedRequest == null) {
			DateFormats.logError(TAG, "Could not compose message");
		}
		return new ComposedMessage(composedRequest, 0);
	}

	/**
	 * Returns the full SMS text for a request: dispatches on operation id, composes the slot list,
	 * and prefixes the result on success. After logging it returns null for ids with no case, and
	 * it propagates the same cast and parse exceptions as getComposedMessage.
	 */
	public String getRequestMessage(OperationRequest request) {
		String requestMessage = null;
		List<String> list = new LinkedList<>();
		Integer operationId = request.getOperationId();
		switch (operationId) {
			case 1:
				list = prepareRequestParams((ActivationRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 2:
				list = prepareRequestParams((ListQueryRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 3:
				list = prepareRequestParams((LogoutRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 4:
				list = prepareRequestParams((ProtoRequestE) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 6:
				list = prepareRequestParams((ProtoRequestF) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 8:
				list = prepareRequestParams((NamedIdRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 9:
				list = prepareRequestParams((ProtoRequestG) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 10:
				list = prepareRequestParams((PinRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 11:
				list = prepareRequestParams((DebitRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 12:
				list = prepareRequestParams((VoucherRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 16:
				list = prepareRequestParams((BalanceCheckRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 17:
				list = prepareRequestParams((ProtoRequestH) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 18:
				list = prepareRequestParams((ProtoRequestI) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 19:
				list = prepareRequestParams((ChainedNoteRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 20:
				list = prepareRequestParams((ProtoRequestJ) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 21:
				list = prepareRequestParams((ProtoRequestK) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 22:
				list = prepareRequestParams((ReportRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 23:
				list = prepareRequestParams((CredentialsRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 24:
				list = prepareRequestParams((CustomerTextRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 25:
				list = prepareRequestParams((ProtoRequestL) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 26:
				list = prepareRequestParams((ReceiptRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 27:
				list = prepareRequestParams((CardIdRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 28:
				list = prepareRequestParams((ProtoRequestM) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 29:
				list = prepareRequestParams((ProtoRequestN) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 30:
				list = prepareRequestParams((ProfileIdRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 31:
				list = prepareRequestParams((CancelRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 32:
				list = prepareRequestParams((ProtoRequestO) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 33:
				list = prepareRequestParams((PingRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 40:
				list = prepareRequestParams((ProfilesListRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 41:
				list = prepareRequestParams((ProtoRequestP) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 42:
			case 43:
			case 44:
				requestMessage = composeRequestMessage(list);
				break;
			case 45:
				list = prepareRequestParams((ProtoRequestQ) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 46:
				list = prepareRequestParams((ProtoRequestR) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 47:
				list = prepareRequestParams((DeactivationRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 48:
				list = prepareRequestParams((ProtoRequestS) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 49:
				list = prepareRequestParams((ProtoRequestT) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 50:
				list = prepareRequestParams((ProtoRequestU) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 51:
				list = prepareRequestParams((ProtoRequestV) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 52:
				list = prepareRequestParams((ProtoRequestW) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 53:
				list = prepareRequestParams((PagedListRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 54:
				list = prepareRequestParams((ProtoRequestX) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 55:
				list = prepareRequestParams((ProductRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 56:
				list = prepareRequestParams((ProtoRequestY) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 57:
				list = prepareRequestParams((ProductRequest2) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 58:
				list = prepareRequestParams((CreditRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 59:
				list = prepareRequestParams((CatalogRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 60:
				list = prepareRequestParams((RefundRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 61:
				list = prepareRequestParams((ReversalRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 63:
				list = prepareRequestParams((HeartbeatRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 64:
				list = prepareRequestParams((VersionRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 65:
				list = prepareRequestParams((LoginRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 66:
				list = prepareRequestParams((ChangePasswordRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
		default:
			requestMessage = null;
			break;
		}

		if (requestMessage == null) {
			DateFormats.logError(TAG, "Could not compose message");
		} else {
			// The message is prefixed with the configured tag and the first part of the device id
			AppContext context = AppContext.instance;
			StringBuilder messageBuilder = new StringBuilder();
            String sire_string = AppContext.instance.getStringByKey("sire_string");
            // split on a dash keeps the text before the first dash, or the whole id when it has
            // none. For an id A1-B2-C3 the result reads sire_string, then A1, a space and the
            // composed message.
            String deviceId = context.getPhoneId().split("-")[0];
            messageBuilder.append(sire_string).append(deviceId).append(" ").append(requestMessage);
			requestMessage = messageBuilder.toString();
		}
		return requestMessage;
	}

	/**
	 * Appends the six-slot header shared by most overloads: op code, sequence number, tecId,
	 * userId, hashedPin, cellId. These positions must stay aligned with the default branch of
	 * composeRequestMessage, which XORs slots 4 and 5 and copies slot 6 onward. %04d zero-pads the
	 * code to four digits, so 3 becomes 0003 and 66 becomes 0066.
	 */
	public void prepareDefaultParams(final Integer op, final OperationRequest request, final List<String> prepareParams) {
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", op);
        
        // The Formatter writes straight into builder, so its text stays available after close.
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        prepareParams.add(request.getSmsRequestData().userId);
        prepareParams.add(request.getSmsRequestData().hashedPin);
        prepareParams.add(request.getSmsRequestData().cellId);
	}

	// Variant without user id; the key slot carries a hash instead of the shared key
	public void prepareDefaultParams(final Integer op, final List<String> prepareParams, final ChangePasswordRequest request) {
		// Chosen over the general overload by argument order, with the list passed second. Slot 3
		// is null and so reaches the message as the text null. No request field is passed into the
		// calls that fill slot 4.
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", op);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        prepareParams.add(null);
        prepareParams.add(m.n(m.o(m.l(null, null))));
        prepareParams.add(request.getSmsRequestData().cellId);
	}

	/**
	 * Builds its own header instead of calling prepareDefaultParams. cellId sits in slot 3, which
	 * the op-1 branch XORs, and slots 4 and 5 are copied out as the text null.
	 */
	public List<String> prepareRequestParams(final ActivationRequest request) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 1);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        prepareParams.add(request.getSmsRequestData().cellId);
        prepareParams.add(null);
        prepareParams.add("null");
		return prepareParams;
	}

	/**
	 * Not built on prepareDefaultParams. Slot 3 holds the username, and slots 4 and 5 hold values
	 * produced by m from username and password. cellId moves to slot 6, which lines up with the
	 * op-2 branch of composeRequestMessage that XORs slots 4, 5 and 6 in order.
	 */
	public List<String> prepareRequestParams(ListQueryRequest params) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
		formatter.format("%04d", 2);

		formatter.close();

		prepareParams.add(builder.toString());
		prepareParams.add("" + params.getSmsRequestData().sequenceNumber);
		prepareParams.add(params.getSmsRequestData().tecId);

		prepareParams.add(params.username);
		prepareParams.add(m.n(m.o(m.l(params.username, params.password))));
		prepareParams.add(m.n(m.q(params.username, params.password)));
		prepareParams.add(params.getSmsRequestData().cellId);

		// Version numbers are turned into text with "" + and land in the unchanged tail from slot
		// 7.
		prepareParams.add("" + params.appVersion);
		prepareParams.add("" + params.deviceVersion);

		prepareParams.add("" + params.profileVersion);

		return prepareParams;

	}

	/**
	 * Header only: with six slots, nothing follows the XORed cellId.
	 */
	public List<String> prepareRequestParams(final LogoutRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(3, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestE params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(4, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestF params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(6, params, prepareParams);
		return prepareParams;
	}

	/**
	 * customerId fills slot 6 and is sent unchanged.
	 */
	public List<String> prepareRequestParams(final NamedIdRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(8, request, prepareParams);

		prepareParams.add("" + request.customerId);

		return prepareParams;
	}

	/**
	 * Adds a seventh slot from DesHelper. A key is built from slots 1 to 5, concatenated without
	 * separators, together with hashedPin, and validateKey's result is appended. That slot goes
	 * through the unchanged tail.
	 */
	public List<String> prepareRequestParams(ProtoRequestG request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(9, request, prepareParams);

		// All parameters except the operation code feed the key derivation
		StringBuilder hexStringToBigIntegerBuffer = new StringBuilder();
		// Starting at index 1 skips the op code; for a header [0009, 7, T1, U1, hp, c] the buffer
		// is 7T1U1hpc.
		for (int index = 1; index < prepareParams.size(); index++) {
			hexStringToBigIntegerBuffer.append(prepareParams.get(index));
		}

		SecretKey validationKey = null;
		// If buildDesKey throws one of the listed checked exceptions, the exception is dropped and
		// validationKey is still null when passed on.
		try {
			validationKey = DesHelper.buildDesKey(
					hexStringToBigIntegerBuffer.toString(),
                    request.getSmsRequestData().hashedPin);
		} catch (NoSuchAlgorithmException | InvalidKeyException
				| InvalidKeySpecException e) {
		}

        prepareParams.add(DesHelper.validateKey(null, validationKey));

		return prepareParams;
	}

	/**
	 * The single null extra reaches the message as the text null in slot 6.
	 */
	public List<String> prepareRequestParams(final PinRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(10, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Three extras. A null entry and the literal "null" give the same text on the wire.
	 */
	public List<String> prepareRequestParams(final DebitRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(11, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add("null");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final VoucherRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(12, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add("null");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final BalanceCheckRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(16, params, prepareParams);
		return prepareParams;
	}

	/**
	 * One literal extra in slot 6.
	 */
	public List<String> prepareRequestParams(final ProtoRequestH request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(17, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestI params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(18, params, prepareParams);

        prepareParams.add("null");
        prepareParams.add("null");

        throw null;
	}

	/**
	 * originId and destinationId are turned into text and the note is copied as given, filling
	 * slots 6 to 8.
	 */
	public List<String> prepareRequestParams(final ChainedNoteRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(19, request, prepareParams);

		prepareParams.add("" + request.originId);
		prepareParams.add("" + request.destinationId);
		prepareParams.add(request.note);

		return prepareParams;
	}

	/**
	 * Header only, six slots.
	 */
	public List<String> prepareRequestParams(final ProtoRequestJ params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(20, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestK request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(21, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ReportRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(22, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add(null);

		return prepareParams;
	}

	/**
	 * userName, password and code fill slots 6 to 8 of the unchanged tail.
	 */
	public List<String> prepareRequestParams(final CredentialsRequest params) {
		List<String> prepareParams = new LinkedList<String>();

		prepareDefaultParams(23, params, prepareParams);

		prepareParams.add(params.userName);
		prepareParams.add(params.password);
		prepareParams.add(params.code);

		return prepareParams;

	}

	/**
	 * customerId, name, description and code fill slots 6 to 9 in that order.
	 */
	public List<String> prepareRequestParams(
			CustomerTextRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(24, params, prepareParams);

		prepareParams.add("" + params.customerId);
		prepareParams.add(params.name);
		prepareParams.add(params.description);

		prepareParams.add(params.code);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestL request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(25, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ReceiptRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(26, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	/**
	 * cardId becomes text in slot 6.
	 */
	public List<String> prepareRequestParams(final CardIdRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(27, request, prepareParams);

		prepareParams.add("" + request.cardId);

		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestM request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(28, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Four extras, the last being the fixed text 0.
	 */
	public List<String> prepareRequestParams(final ProtoRequestN request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(29, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add("0");
		return prepareParams;
	}

	/**
	 * profileId becomes text in slot 6.
	 */
	public List<String> prepareRequestParams(final ProfileIdRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(30, request, prepareParams);

		prepareParams.add("" + request.profileId);

		return prepareParams;
	}

	public List<String> prepareRequestParams(final CancelRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(31, request, prepareParams);
		throw null;
	}

	public List<String> prepareRequestParams(final ProtoRequestO request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(32, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final PingRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(33, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProfilesListRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(40, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestP request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(41, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Five null extras, then 0 + "", which is the text 0.
	 */
	public List<String> prepareRequestParams(final ProtoRequestQ request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(45, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add(null);

		prepareParams.add(0 + "");

		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestR request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(46, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final DeactivationRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(47, request, prepareParams);

		prepareParams.add("null");
		throw null;
	}

	/**
	 * Five slots in the activation layout under code 48. The op-48 branch XORs cellId in slot 3
	 * and copies slot 4 as null.
	 */
	public List<String> prepareRequestParams(final ProtoRequestS params) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 48);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + params.getSmsRequestData().sequenceNumber);
        prepareParams.add(params.getSmsRequestData().tecId);
        prepareParams.add(params.getSmsRequestData().cellId);
        prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestT request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(49, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	/**
	 * Eleven slots in the heartbeat layout, with null in the userId and hashedPin positions, under
	 * op code 50.
	 */
	public List<String> prepareRequestParams(final ProtoRequestU request) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 50);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(request.getSmsRequestData().cellId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Four extras, alternating literal and null entries, all sent as null text.
	 */
	public List<String> prepareRequestParams(final ProtoRequestV request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(51, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add("null");

		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProtoRequestW request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(52, request, prepareParams);

		prepareParams.add("null");
		throw null;
	}

	/**
	 * Extras are storeId, sellerId, page, name (a null name becomes the text null) and active as 1
	 * or 0. Private, and called only from case 53 of getRequestMessage.
	 */
	private List<String> prepareRequestParams(final PagedListRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(53, params,
				prepareParams);

		prepareParams.add("" + params.storeId);
		prepareParams.add("" + params.sellerId);

		prepareParams.add("" + params.page);

		prepareParams.add("" + params.name);

		prepareParams.add(params.active ? "1" : "0");

		return prepareParams;
	}

	/**
	 * Private; two literal extras, reached from case 54 of getRequestMessage.
	 */
	private List<String> prepareRequestParams(final ProtoRequestX request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(54, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ProductRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(55, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Private; five fixed extras, reached from case 56 of getRequestMessage.
	 */
	private List<String> prepareRequestParams(final ProtoRequestY request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(56, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		prepareParams.add("0");
		prepareParams.add("null");
		prepareParams.add("0");
		return prepareParams;
	}

	private List<String> prepareRequestParams(final ProductRequest2 request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(57, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		throw null;
	}

	/**
	 * Fixed extras 1, 0 and 1 in slots 6 to 8. Apart from the header, nothing from the request is
	 * sent.
	 */
	private List<String> prepareRequestParams(final CreditRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(58, params, prepareParams);

		prepareParams.add(1 + "");

		prepareParams.add(0 + "");

		prepareParams.add(1 + "");

		return prepareParams;
	}

	/**
	 * Fixed extras 0 and null text.
	 */
	private List<String> prepareRequestParams(final CatalogRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(59, request, prepareParams);

		prepareParams.add("0");
		prepareParams.add("null");
		return prepareParams;
	}

	/**
	 * Five extras, all sent as null text.
	 */
	public List<String> prepareRequestParams(final RefundRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(60, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final ReversalRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(61, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	/**
	 * Builds the eleven slots that the op-63 branch reads by fixed index. Slots 3 and 4 are
	 * placeholders that branch skips, and slot 5 holds cellId, which is sent without XOR.
	 */
	public List<String> prepareRequestParams(final HeartbeatRequest request) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 63);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(request.getSmsRequestData().cellId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Same six-slot layout as activation under code 64, so the op-64 branch XORs cellId in slot 3.
	 */
	public List<String> prepareRequestParams(final VersionRequest request) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 64);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        prepareParams.add(request.getSmsRequestData().cellId);
        prepareParams.add(null);
        prepareParams.add("null");
		return prepareParams;
	}

	/**
	 * Default header order but built inline. The op-65 branch sends hashedPin in slot 4 as is,
	 * XORs only cellId, and then copies three null extras.
	 */
	public List<String> prepareRequestParams(final LoginRequest request) {
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 65);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequenceNumber);
        prepareParams.add(request.getSmsRequestData().tecId);
        prepareParams.add(request.getSmsRequestData().userId);
        prepareParams.add(request.getSmsRequestData().hashedPin);
        prepareParams.add(request.getSmsRequestData().cellId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
		return prepareParams;
	}

	/**
	 * Uses the header variant without a user id, then appends a DesHelper slot as ProtoRequestG
	 * does, but keyed with the header's own slot 4 rather than a hashedPin from the request. Since
	 * slot 3 is null, the concatenated buffer contains the text null at that position.
	 */
	public List<String> prepareRequestParams(ChangePasswordRequest request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(66, prepareParams, request);

		// All parameters except the operation code feed the key derivation
		StringBuilder hexStringToBigIntegerBuffer = new StringBuilder();
		for (int index = 1; index < prepareParams.size(); index++) {
			hexStringToBigIntegerBuffer.append(prepareParams.get(index));
		}

		SecretKey validationKey = null;
		try {
			validationKey = DesHelper.buildDesKey(
					hexStringToBigIntegerBuffer.toString(),
                    prepareParams.get(4));
		} catch (NoSuchAlgorithmException | InvalidKeyException
				| InvalidKeySpecException e) {
		}

        // The seventh slot goes through the unchanged tail of the default branch in
        // composeRequestMessage.
        prepareParams.add(DesHelper.validateKey(null, validationKey));

		return prepareParams;
	}

}
