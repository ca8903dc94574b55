package wit.sire.mSeller.common.protocol;

import app.util.DesHelper;
import app.seller.report.AppContext;
import app.operation.MessageComposer;
import app.operation.request.CredentialsRequest;
import app.operation.request.CreditRequest;
import app.operation.request.CustomerTextRequest;
import app.operation.request.ListQueryRequest;
import app.seller.core.protocol.operation.request.Operation10Request;
import app.seller.core.protocol.operation.request.Operation11Request;
import app.seller.core.protocol.operation.request.Operation12Request;
import app.seller.core.protocol.operation.request.Operation16Request;
import app.seller.core.protocol.operation.request.Operation17Request;
import app.seller.core.protocol.operation.request.Operation18Request;
import app.seller.core.protocol.operation.request.Operation19Request;
import app.seller.core.protocol.operation.request.Operation1Request;
import app.seller.core.protocol.operation.request.Operation20Request;
import app.seller.core.protocol.operation.request.Operation21Request;
import app.seller.core.protocol.operation.request.Operation22Request;
import app.seller.core.protocol.operation.request.Operation25Request;
import app.seller.core.protocol.operation.request.Operation26Request;
import app.seller.core.protocol.operation.request.Operation27Request;
import app.seller.core.protocol.operation.request.Operation28Request;
import app.seller.core.protocol.operation.request.Operation29Request;
import app.seller.core.protocol.operation.request.Operation30Request;
import app.seller.core.protocol.operation.request.Operation31Request;
import app.seller.core.protocol.operation.request.Operation32Request;
import app.seller.core.protocol.operation.request.Operation33Request;
import app.seller.core.protocol.operation.request.Operation3Request;
import app.seller.core.protocol.operation.request.Operation40Request;
import app.seller.core.protocol.operation.request.Operation41Request;
import app.seller.core.protocol.operation.request.Operation45Request;
import app.seller.core.protocol.operation.request.Operation46Request;
import app.seller.core.protocol.operation.request.Operation47Request;
import app.seller.core.protocol.operation.request.Operation48Request;
import app.seller.core.protocol.operation.request.Operation49Request;
import app.seller.core.protocol.operation.request.Operation4Request;
import app.seller.core.protocol.operation.request.Operation50Request;
import app.seller.core.protocol.operation.request.Operation51Request;
import app.seller.core.protocol.operation.request.Operation52Request;
import app.seller.core.protocol.operation.request.Operation54Request;
import app.seller.core.protocol.operation.request.Operation55Request;
import app.seller.core.protocol.operation.request.Operation56Request;
import app.seller.core.protocol.operation.request.Operation57Request;
import app.seller.core.protocol.operation.request.Operation59Request;
import app.seller.core.protocol.operation.request.Operation60Request;
import app.seller.core.protocol.operation.request.Operation61Request;
import app.seller.core.protocol.operation.request.Operation63Request;
import app.seller.core.protocol.operation.request.Operation64Request;
import app.seller.core.protocol.operation.request.Operation65Request;
import app.seller.core.protocol.operation.request.Operation66Request;
import app.seller.core.protocol.operation.request.Operation6Request;
import app.seller.core.protocol.operation.request.Operation8Request;
import app.seller.core.protocol.operation.request.Operation9Request;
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

public class SmsProtocolComposer implements MessageComposer {

	public static final int ERROR_CODE_INDEX = 3;

	public static final int LAST_RECEIPT_UTT_INDEX = 5;

	public static final int REFILL_UTT_INDEX = 6;

	public static String PARAM_SEPARATOR;
	public static String ELEMENTS_SEPARATOR;
	public static String SUB_ELEMENTS_SEPARATOR;

	public long overHead = 0l;
	public int maxProductNameSize;
	private static String TAG = SmsProtocolComposer.class.getSimpleName();
	public final String SYSTEM_UNIT;

	private static SmsProtocolComposer composer;

	public static final int LOGIN_LOW_BALANCE_WARNING_INDEX = 5;
	public static final int GET_SELLER_PLAFOND_RULE_UTT_INDEX = 4;

	public final String TEC_DATE_FORMAT;
	private static final int SMS_MAX_SIZE = 160;
	public final String VOUCHER_PRODUCT_TYPE_TEC;
	public final String REFILL_PRODUCT_TYPE_TEC;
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

	public static synchronized SmsProtocolComposer getInstance() {
		if (composer == null) {
			composer = new SmsProtocolComposer();
		}
		return composer;
	}

	
	public String composeRequestMessage(List<String> composedRequest) {

		int indexStart = 7;// Index from where the remaining parameters are appended unchanged
		StringBuilder builder = new StringBuilder();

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

			builder.toString();
			SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
			return builder.toString();
		}

		String hexTimestamp = null;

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

			indexStart = 6;
		}

		StringBuilder builder2 = new StringBuilder();
		for (int i = indexStart; i < composedRequest.size(); i++) {
			builder2.append(PARAM_SEPARATOR);
			builder2.append(composedRequest.get(i));
		}

		builder.append(builder2.toString());

		builder.toString();
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;

		return builder.toString();
	}
	
	
	public String escapeParameter(String param) {
		String escape = "%";
		String escapedEscape = "%%";
		return param.replace(escape, escapedEscape);
	}

	
	public String formatDateToTEC(final Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(TEC_DATE_FORMAT);
		String str = sdf.format(date);
		if (str.isEmpty()) {
			return "1970-01-01 00:00:00";
		}
		return str;
	}

	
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
				handler = prepareRequestParams((Operation1Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 2:
				handler = prepareRequestParams((ListQueryRequest) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 3:
				handler = prepareRequestParams((Operation3Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 4:
				handler = prepareRequestParams((Operation4Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 6:
				handler = prepareRequestParams((Operation6Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 8:
				handler = prepareRequestParams((Operation8Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 9:
				handler = prepareRequestParams((Operation9Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 10:
				handler = prepareRequestParams((Operation10Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 11:
				handler = prepareRequestParams((Operation11Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 12:
				handler = prepareRequestParams((Operation12Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 16:
				handler = prepareRequestParams((Operation16Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 17:
				handler = prepareRequestParams((Operation17Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 18:
				handler = prepareRequestParams((Operation18Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 19:
				handler = prepareRequestParams((Operation19Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 20:
				handler = prepareRequestParams((Operation20Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 21:
				handler = prepareRequestParams((Operation21Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 22:
				handler = prepareRequestParams((Operation22Request) request);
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
				handler = prepareRequestParams((Operation25Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 26:
				handler = prepareRequestParams((Operation26Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 27:
				handler = prepareRequestParams((Operation27Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 28:
				handler = prepareRequestParams((Operation28Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 29:
				handler = prepareRequestParams((Operation29Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 30:
				handler = prepareRequestParams((Operation30Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 31:
				handler = prepareRequestParams((Operation31Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 32:
				handler = prepareRequestParams((Operation32Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 33:
				handler = prepareRequestParams((Operation33Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 40:
				handler = prepareRequestParams((Operation40Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 41:
				handler = prepareRequestParams((Operation41Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 42:
			case 43:
			case 44:
				composedRequest = composeRequestMessage(handler);
				break;
			case 45:
				handler = prepareRequestParams((Operation45Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 46:
				handler = prepareRequestParams((Operation46Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 47:
				handler = prepareRequestParams((Operation47Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 48:
				handler = prepareRequestParams((Operation48Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 49:
				handler = prepareRequestParams((Operation49Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 50:
				handler = prepareRequestParams((Operation50Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 51:
				handler = prepareRequestParams((Operation51Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 57:
				handler = prepareRequestParams((Operation57Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 64:
				handler = prepareRequestParams((Operation64Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 65:
				handler = prepareRequestParams((Operation65Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			case 66:
				handler = prepareRequestParams((Operation66Request) request);
				composedRequest = composeRequestMessage(handler);
				break;
			default:
				String errorMessage = "Operation not supported (opCode="
						+ operationId + ")";
				SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
				composedRequest = null;
				break;
		}

		if (composedRequest == null) {
			DateFormats.logError(TAG, "Could not compose message");
		} else if (composedRequest.length() > SMS_MAX_SIZE) {
			SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		}
		return new ComposedMessage(composedRequest, 0);
	}

	public String getRequestMessage(OperationRequest request) {
		String requestMessage = null;
		List<String> list = new LinkedList<>();
		Integer operationId = request.getOperationId();
		switch (operationId) {
			case 1:
				list = prepareRequestParams((Operation1Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 2:
				list = prepareRequestParams((ListQueryRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 3:
				list = prepareRequestParams((Operation3Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 4:
				list = prepareRequestParams((Operation4Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 6:
				list = prepareRequestParams((Operation6Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 8:
				list = prepareRequestParams((Operation8Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 9:
				list = prepareRequestParams((Operation9Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 10:
				list = prepareRequestParams((Operation10Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 11:
				list = prepareRequestParams((Operation11Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 12:
				list = prepareRequestParams((Operation12Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 16:
				list = prepareRequestParams((Operation16Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 17:
				list = prepareRequestParams((Operation17Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 18:
				list = prepareRequestParams((Operation18Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 19:
				list = prepareRequestParams((Operation19Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 20:
				list = prepareRequestParams((Operation20Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 21:
				list = prepareRequestParams((Operation21Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 22:
				list = prepareRequestParams((Operation22Request) request);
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
				list = prepareRequestParams((Operation25Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 26:
				list = prepareRequestParams((Operation26Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 27:
				list = prepareRequestParams((Operation27Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 28:
				list = prepareRequestParams((Operation28Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 29:
				list = prepareRequestParams((Operation29Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 30:
				list = prepareRequestParams((Operation30Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 31:
				list = prepareRequestParams((Operation31Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 32:
				list = prepareRequestParams((Operation32Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 33:
				list = prepareRequestParams((Operation33Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 40:
				list = prepareRequestParams((Operation40Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 41:
				list = prepareRequestParams((Operation41Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 42:
			case 43:
			case 44:
				requestMessage = composeRequestMessage(list);
				break;
			case 45:
				list = prepareRequestParams((Operation45Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 46:
				list = prepareRequestParams((Operation46Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 47:
				list = prepareRequestParams((Operation47Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 48:
				list = prepareRequestParams((Operation48Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 49:
				list = prepareRequestParams((Operation49Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 50:
				list = prepareRequestParams((Operation50Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 51:
				list = prepareRequestParams((Operation51Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 52:
				list = prepareRequestParams((Operation52Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 53:
				list = prepareRequestParams((PagedListRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 54:
				list = prepareRequestParams((Operation54Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 55:
				list = prepareRequestParams((Operation55Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 56:
				list = prepareRequestParams((Operation56Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 57:
				list = prepareRequestParams((Operation57Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 58:
				list = prepareRequestParams((CreditRequest) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 59:
				list = prepareRequestParams((Operation59Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 60:
				list = prepareRequestParams((Operation60Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 61:
				list = prepareRequestParams((Operation61Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 63:
				list = prepareRequestParams((Operation63Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 64:
				list = prepareRequestParams((Operation64Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 65:
				list = prepareRequestParams((Operation65Request) request);
				requestMessage = composeRequestMessage(list);
				break;
			case 66:
				list = prepareRequestParams((Operation66Request) request);
				requestMessage = composeRequestMessage(list);
				break;
		default:
				String errorMessage = "Operation not supported (opCode="
						+ operationId + ")";
			SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
			requestMessage = null;
			break;
		}

		if (requestMessage == null) {
			DateFormats.logError(TAG, "Could not compose message");
		} else {
			if (requestMessage.length() > SMS_MAX_SIZE) {
				SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
			}
			// The message is prefixed with the configured tag and the first part of the device id
			AppContext context = AppContext.instance;
			StringBuilder messageBuilder = new StringBuilder();
            String sire_string = AppContext.instance.getStringByKey("sire_string");
            String deviceId = context.getPhoneId().split("-")[0];
            messageBuilder.append(sire_string).append(deviceId).append(" ").append(requestMessage);
			requestMessage = messageBuilder.toString();
		}
		return requestMessage;
	}

	public void prepareDefaultParams(final Integer op, final OperationRequest request, final List<String> prepareParams) {
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", op);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        prepareParams.add(request.getSmsRequestData().userId);
        prepareParams.add(request.getSmsRequestData().sharedKey);
        prepareParams.add(request.getSmsRequestData().sender);
	}

	// Variant without user id; the key slot carries a hash instead of the shared key
	public void prepareDefaultParams(final Integer op, final List<String> prepareParams, final Operation66Request request) {
		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", op);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        prepareParams.add(null);
        prepareParams.add(m.n(m.o(m.l(null, null))));
        prepareParams.add(request.getSmsRequestData().sender);
	}

	public List<String> prepareRequestParams(final Operation1Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 1);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        prepareParams.add(request.getSmsRequestData().sender);
        prepareParams.add(null);
        prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(ListQueryRequest params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
		formatter.format("%04d", 2);

		formatter.close();

		prepareParams.add(builder.toString());
		prepareParams.add("" + params.getSmsRequestData().sequence);
		prepareParams.add(params.getSmsRequestData().terminalId);

		prepareParams.add(params.keyword);
		prepareParams.add(m.n(m.o(m.l(params.keyword, params.sortOrder))));
		prepareParams.add(m.n(m.q(params.keyword, params.sortOrder)));
		prepareParams.add(params.getSmsRequestData().sender);

		prepareParams.add("" + params.fromId);
		prepareParams.add("" + params.toId);

		prepareParams.add("" + params.limit);

		return prepareParams;

	}

	public List<String> prepareRequestParams(final Operation3Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(3, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation4Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(4, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation6Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(6, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation8Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(8, request, prepareParams);

		prepareParams.add("" + request.value);

		return prepareParams;
	}

	public List<String> prepareRequestParams(Operation9Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(9, request, prepareParams);

		// All parameters except the operation code feed the key derivation
		StringBuilder hexStringToBigIntegerBuffer = new StringBuilder();
		for (int index = 1; index < prepareParams.size(); index++) {
			String param = prepareParams.get(index);
			prepareParams.get(index);
			hexStringToBigIntegerBuffer.append(prepareParams.get(index));
		}

		SecretKey validationKey = null;
		try {
			validationKey = DesHelper.buildDesKey(
					hexStringToBigIntegerBuffer.toString(),
                    request.getSmsRequestData().sharedKey);
		} catch (NoSuchAlgorithmException | InvalidKeyException
				| InvalidKeySpecException e) {
		}

        prepareParams.add(DesHelper.validateKey(null, validationKey));

		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation10Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(10, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation11Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(11, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add("null");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation12Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(12, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add("null");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation16Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(16, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation17Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(17, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation18Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(18, params, prepareParams);

        prepareParams.add("null");
        prepareParams.add("null");

        new StringBuilder().append("");
        throw null;
	}

	public List<String> prepareRequestParams(final Operation19Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(19, request, prepareParams);

		prepareParams.add("" + request.firstValue);
		prepareParams.add("" + request.secondValue);
		prepareParams.add(request.text);

		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation20Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(20, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation21Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(21, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation22Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(22, request, prepareParams);

		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add(null);

		return prepareParams;
	}

	public List<String> prepareRequestParams(final CredentialsRequest params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<String>();

		prepareDefaultParams(23, params, prepareParams);

		prepareParams.add(params.userName);
		prepareParams.add(params.password);
		prepareParams.add(params.code);

		return prepareParams;

	}

	public List<String> prepareRequestParams(
			CustomerTextRequest params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(24, params, prepareParams);

		prepareParams.add("" + params.customerId);
		prepareParams.add(params.name);
		prepareParams.add(params.description);

		prepareParams.add(params.code);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation25Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(25, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation26Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(26, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation27Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(27, request, prepareParams);

		prepareParams.add("" + request.value);

		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation28Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(28, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation29Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(29, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add("0");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation30Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(30, request, prepareParams);

		prepareParams.add("" + request.value);

		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation31Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(31, request, prepareParams);
		throw null;
	}

	public List<String> prepareRequestParams(final Operation32Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(32, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation33Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(33, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation40Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(40, params, prepareParams);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation41Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(41, request, prepareParams);

		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation45Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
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

	public List<String> prepareRequestParams(final Operation46Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(46, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation47Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(47, request, prepareParams);

		prepareParams.add("null");
		throw null;
	}

	public List<String> prepareRequestParams(final Operation48Request params) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 48);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + params.getSmsRequestData().sequence);
        prepareParams.add(params.getSmsRequestData().terminalId);
        prepareParams.add(params.getSmsRequestData().sender);
        prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation49Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(49, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation50Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 50);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(request.getSmsRequestData().sender);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation51Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(51, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add(null);
		prepareParams.add("null");

		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation52Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(52, request, prepareParams);

		prepareParams.add("null");
		throw null;
	}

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

	private List<String> prepareRequestParams(final Operation54Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(54, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation55Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(55, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add(null);
		return prepareParams;
	}

	private List<String> prepareRequestParams(final Operation56Request request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(56, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		prepareParams.add("0");
		prepareParams.add("null");
		prepareParams.add("0");
		return prepareParams;
	}

	private List<String> prepareRequestParams(final Operation57Request request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(57, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		throw null;
	}

	private List<String> prepareRequestParams(final CreditRequest params) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(58, params, prepareParams);

		prepareParams.add(1 + "");

		prepareParams.add(0 + "");

		prepareParams.add(1 + "");

		return prepareParams;
	}

	private List<String> prepareRequestParams(final Operation59Request request) {
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(59, request, prepareParams);

		prepareParams.add("0");
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation60Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(60, request, prepareParams);

		prepareParams.add("null");
		prepareParams.add("null");
		prepareParams.add("null");
		prepareParams.add(null);
		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation61Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();
		prepareDefaultParams(61, request, prepareParams);

		prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation63Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 63);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(request.getSmsRequestData().sender);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation64Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 64);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        prepareParams.add(request.getSmsRequestData().sender);
        prepareParams.add(null);
        prepareParams.add("null");
		return prepareParams;
	}

	public List<String> prepareRequestParams(final Operation65Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
		List<String> prepareParams = new LinkedList<>();

		StringBuilder builder = new StringBuilder();
		Formatter formatter = new Formatter(builder);
        formatter.format("%04d", 65);
        
        formatter.close();
        
        prepareParams.add(builder.toString());
        prepareParams.add("" + request.getSmsRequestData().sequence);
        prepareParams.add(request.getSmsRequestData().terminalId);
        prepareParams.add(request.getSmsRequestData().userId);
        prepareParams.add(request.getSmsRequestData().sharedKey);
        prepareParams.add(request.getSmsRequestData().sender);
        
        prepareParams.add(null);
        prepareParams.add(null);
        prepareParams.add(null);
		return prepareParams;
	}

	public List<String> prepareRequestParams(Operation66Request request) {
		SimpleDateFormat logFormat = DateFormats.LOG_FORMAT;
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

        prepareParams.add(DesHelper.validateKey(null, validationKey));

		return prepareParams;
	}

}
