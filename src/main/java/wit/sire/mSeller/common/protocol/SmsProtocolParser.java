/*
 * Converts the text replies of an SMS protocol into typed OperationResponse objects. parseResponse
 * cuts the raw text into one fragment per CRLF-separated line. parseMessages then checks that
 * every fragment is present and joins their payloads in fragment-id order. It reads the six header
 * fields and the trailing server date, and hands the whole field array to the parse method chosen
 * by the op code. Most parse methods first send a result without error code 0 to
 * parseErrorMessage, then read their own fields from index 6 onward and wrap a response-specific
 * SmsResponse subtype in an OperationResponse. Separators and date patterns come from application
 * properties read once in the constructor, while the shared numberFormatter is rebuilt by every
 * parseMessages call before any parse method reads it.
 */
package wit.sire.mSeller.common.protocol;

import android.text.TextUtils;
import android.util.Pair;

import app.util.DesHelper;
import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;
import app.operation.ResponseParser;

import app.common.Helpers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

import wit.sire.mSeller.common.model.AbstractNotificationInfo;
import wit.sire.mSeller.common.model.AbstractSellerInfo;
import wit.sire.mSeller.common.model.Entity;
import wit.sire.mSeller.common.model.NetworkResponse;
import wit.sire.mSeller.common.model.NotificationInfo;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.Product;
import wit.sire.mSeller.common.model.SaleDetail;
import wit.sire.mSeller.common.model.SellerInfo;
import wit.sire.mSeller.common.model.SellerInfoIndex;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.SubAgent;
import wit.sire.mSeller.common.model.SubAgentIndex;
import wit.sire.mSeller.common.model.SubAgentInfo;
import wit.sire.mSeller.common.protocol.response.AssociateToStoreResponse;
import wit.sire.mSeller.common.protocol.response.AssociationResponse;
import wit.sire.mSeller.common.protocol.response.BlacklistSellerResponse;
import wit.sire.mSeller.common.protocol.response.BlacklistSubAgentResponse;
import wit.sire.mSeller.common.protocol.response.BootResponse;
import wit.sire.mSeller.common.protocol.response.CancelSaleResponse;
import wit.sire.mSeller.common.protocol.response.ChangePinAckResponse;
import wit.sire.mSeller.common.protocol.response.ChangePinResponse;
import wit.sire.mSeller.common.protocol.response.ConfirmationResponse;
import wit.sire.mSeller.common.protocol.response.CreateOrEditSubAgentResponse;
import wit.sire.mSeller.common.protocol.response.DeleteSellerResponse;
import wit.sire.mSeller.common.protocol.response.DirectChargeResponse;
import wit.sire.mSeller.common.protocol.response.FirstRunResponse;
import wit.sire.mSeller.common.protocol.response.ForceChangePinResponse;
import wit.sire.mSeller.common.protocol.response.GetChangeNotificationResponse;
import wit.sire.mSeller.common.protocol.response.GetEntityDetailsResponse;
import wit.sire.mSeller.common.protocol.response.GetNotificationListV2Response;
import wit.sire.mSeller.common.protocol.response.GetPlafondResponse;
import wit.sire.mSeller.common.protocol.response.GetProductCatalogResponse;
import wit.sire.mSeller.common.protocol.response.GetReceiptResponse;
import wit.sire.mSeller.common.protocol.response.GetReferenceDataResponse;
import wit.sire.mSeller.common.protocol.response.GetSalesListResponse;
import wit.sire.mSeller.common.protocol.response.GetSellerPlafondResponse;
import wit.sire.mSeller.common.protocol.response.GetSellerPlafondRuleResponse;
import wit.sire.mSeller.common.protocol.response.GetSellersListResponse;
import wit.sire.mSeller.common.protocol.response.GetSellersListV2Response;
import wit.sire.mSeller.common.protocol.response.GetStoreListResponse;
import wit.sire.mSeller.common.protocol.response.GetSubAgentListResponse;
import wit.sire.mSeller.common.protocol.response.GetTecProfilesResponse;
import wit.sire.mSeller.common.protocol.response.IssueVoucherResponse;
import wit.sire.mSeller.common.protocol.response.LoginResponse;
import wit.sire.mSeller.common.protocol.response.LogoutResponse;
import wit.sire.mSeller.common.protocol.response.OtaUpdateConfirmationResponse;
import wit.sire.mSeller.common.protocol.response.OtaUpdateResponse;
import wit.sire.mSeller.common.protocol.response.QueryUserByUsernameResponse;
import wit.sire.mSeller.common.protocol.response.RegisterDeviceResponse;
import wit.sire.mSeller.common.protocol.response.ReportAllSalesGroupedByProductResponse;
import wit.sire.mSeller.common.protocol.response.ReportAllSalesGroupedBySellerResponse;
import wit.sire.mSeller.common.protocol.response.ReportMySalesGroupedByProductResponse;
import wit.sire.mSeller.common.protocol.response.ReportStoreSalesGroupedBySellerResponse;
import wit.sire.mSeller.common.protocol.response.ResetPinResponse;
import wit.sire.mSeller.common.protocol.response.RetryResponse;
import wit.sire.mSeller.common.protocol.response.SaleConfirmationResponse;
import wit.sire.mSeller.common.protocol.response.SetPlafondRuleResponse;
import wit.sire.mSeller.common.protocol.response.SetSellerPlafondResponse;
import wit.sire.mSeller.common.protocol.response.SetThresholdBalanceResponse;
import wit.sire.mSeller.common.protocol.response.SmsResponse;
import wit.sire.mSeller.common.protocol.response.SubAgentTransferPlafondResponse;
import wit.sire.mSeller.common.protocol.response.TecDataConfirmationResponse;
import wit.sire.mSeller.common.protocol.response.TecInstallResponse;
import wit.sire.mSeller.common.protocol.response.TecUpdateFileDownloadConfirmationResponse;
import wit.sire.mSeller.common.protocol.response.TecUpdateFileDownloadResponse;
import wit.sire.mSeller.common.protocol.response.UpdateSellerResponse;

/**
 * Implements ResponseParser for the SMS text protocol. getInstance hands out one lazily created
 * shared instance, but the public constructor also allows separate instances. Each instance has
 * its own separator settings and its own numberFormatter.
 */
public class SmsProtocolParser implements ResponseParser
{
	/**
	 * Log tag passed to every DateFormats logging call made by the shared parsing steps, taken
	 * from the simple class name.
	 */
	private static String TAG = SmsProtocolParser.class.getSimpleName();
	/**
	 * Holds the shared instance; only getInstance assigns it, and it does so while holding the
	 * class lock.
	 */
	private static SmsProtocolParser parser = null;

	/**
	 * Separator between top-level fields. It cuts the header from the payload in each fragment and
	 * later splits the joined message. String.split reads it as a regular expression, so a
	 * configured value containing regex metacharacters is matched as a pattern, not as literal
	 * text.
	 */
	public final String PARAM_SEPARATOR;
	/**
	 * Separator inside a single field. It divides the error-code list, the values inside one entry
	 * of most lists, and the entries of the sales list, product catalog and TEC profile lists.
	 */
	public final String ELEMENTS_SEPARATOR;
	/**
	 * Second-level separator. Most list parsers split entries with it, while the sales list,
	 * product catalog and TEC profiles use it for the values inside one entry.
	 */
	public final String SUB_ELEMENTS_SEPARATOR;
	/**
	 * Pattern for the server date that closes every message; parseMessages uses the parsed value
	 * instead of the local-clock time.
	 */
	public final String SERVER_DATE_FORMAT;
	/**
	 * Pattern for the operation date carried in a receipt reply.
	 */
	public final String SALE_DATE_FORMAT;
	/**
	 * Pattern for reposition dates in plafond-rule and entity-detail replies. The text -1, and for
	 * entity details also an empty field, means there is no date and skips the parse.
	 */
	public final String SELLER_REPOSITION_DATE_FORMAT;
	/**
	 * Product-type value stored in every voucher Product built by parseGetProductCatalog.
	 */
	public final String VOUCHER_TYPE_PREFIX;
	/**
	 * Product-type value stored in every refill Product built by parseGetProductCatalog.
	 */
	public final String REFILL_TYPE_PREFIX;

	/**
	 * Header positions in the joined field array. Op code, sequence number, activity id,
	 * error-code list, total fragments and fragment id sit at 0 to 5, each constant one past the
	 * previous, so every operation's own data starts at index 6.
	 */
	public static final int OPCODE_INDEX = 0;

	public static final int SEQUENCE_NUMBER_INDEX = OPCODE_INDEX + 1;

	public static final int ACTIVITYID_INDEX = SEQUENCE_NUMBER_INDEX + 1;

	/**
	 * The error-code field holds one or more integers joined by ELEMENTS_SEPARATOR. A set that
	 * contains 0 is treated as success by the parse methods.
	 */
	public static final int ERROR_CODES_INDEX = ACTIVITYID_INDEX + 1;

	public static final int TOTAL_FRAGMENTS_INDEX = ERROR_CODES_INDEX + 1;

	/**
	 * Fragment ids are 1-based. parseMessages keeps the fragment with id 1 whole and expects the
	 * others to be numbered 2 up to the announced total.
	 */
	public static final int FRAGMENT_ID_INDEX = TOTAL_FRAGMENTS_INDEX + 1;

	/**
	 * Locale number parser read by every per-operation method that parses amounts. parseMessages
	 * replaces it on each call, so public parse methods called directly need at least one earlier
	 * parseMessages call on the same instance. Callers of the shared instance all use this one
	 * object.
	 */
	private DecimalFormat numberFormatter;

	/**
	 * Creates the shared parser on the first call and returns the same object afterwards; because
	 * the method is static synchronized, concurrent first calls create only one instance. The
	 * constructor reads AppContext.instance, so that must be set up before the first call.
	 */
	public static synchronized SmsProtocolParser getInstance()
	{
		if (parser == null)
			parser = new SmsProtocolParser();
		return parser;
	}

	/**
	 * Reads every protocol setting from the AppContext configuration properties. Each property has
	 * a built-in default, so a missing key yields the value shown. The fields are final, so a
	 * change in configuration only takes effect in a newly built instance.
	 */
	public SmsProtocolParser()
	{
		Properties props = AppContext.instance.getConfig().properties;
		PARAM_SEPARATOR = props.getProperty("param_separator", ";");
		ELEMENTS_SEPARATOR = props.getProperty("elements_separator", "'");
		SUB_ELEMENTS_SEPARATOR = props.getProperty("sub_elements_separator", "#");
		SERVER_DATE_FORMAT = props.getProperty("server_date_format", "yyyy-MM-dd HH:mm:ss");
		SALE_DATE_FORMAT = props.getProperty("sale_date_format", "yyyy-MM-dd HH:mm");
		SELLER_REPOSITION_DATE_FORMAT = props.getProperty("seller_reposition_date_format", "yyyy'MM'dd");
		VOUCHER_TYPE_PREFIX = props.getProperty("voucher_product_type", "V");
		REFILL_TYPE_PREFIX = props.getProperty("refill_product_type", "CD");
	}

	/**
	 * Builds a failure reply for a request that produced no server text. The only error code comes
	 * from the network response and the message from the predefined table, which may be null.
	 * Sequence number and activity id are zero, and the reply counts as fragment 1 of 1.
	 */
	@Override
	public OperationResponse<SmsResponse> parseInternalError(int requestId, NetworkResponse networkResponse)
	{
		//sequence number and activityId are set to zero for an internal error
		long sequenceNumber = 0l;
		long activityId = 0l;
		int totalFragments = 1;
		int fragmentId = 1;
		Set<Integer> errorCodes = new LinkedHashSet<Integer>();
		String errorMessage = null;

		// With no server date to parse, the timestamp is taken from the application clock.
		Date serverDate = new Date(AppContext.instance.currentTimeMillis());

		errorCodes.add(networkResponse.getErrorCode());
		errorMessage = AppContext.instance.getErrorMessage(networkResponse.getErrorCode()); //Predefined message for the error code, if any

		SmsResponse smsResponse = new SmsResponse(requestId, sequenceNumber, activityId, totalFragments, fragmentId);
		OperationResponse<SmsResponse> operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			errorMessage,
			serverDate.getTime(),
			smsResponse);

		return operationResponse;
	}

	/**
	 * Splits the raw reply at CRLF pairs so each line is one SMS fragment, then delegates to
	 * parseMessages. A line ending in a bare LF is not a split point and stays joined to the next,
	 * and a text without any CRLF becomes a single-fragment array.
	 */
	@Override
	public OperationResponse<SmsResponse> parseResponse(int requestId, String responseText)
	{
		String[] messages = responseText.split("\r\n");
		return parseMessages(requestId, messages);
	}

	/**
	 * Joins the received SMS fragments and parses the assembled message according to its operation code.
	 */
	public OperationResponse<SmsResponse> parseMessages(int requestId, String[] messages)
	{
		// Rebuilds the number parser for the application locale, or the device default when none
		// is set. Only the grouping separator is forced to a dot, so the decimal separator stays
		// the locale's own: in a comma-decimal locale, 1.234,5 parses to 1234.5.
		Locale loc = AppContext.locale;
		if (loc == null)
			loc = Locale.getDefault();
		// Assigned to the instance field because the per-operation methods take no formatter
		// argument and read this object directly.
		numberFormatter = (DecimalFormat) DecimalFormat.getInstance(loc);
		numberFormatter.setMaximumFractionDigits(2);
		numberFormatter.setMinimumFractionDigits(0);
		numberFormatter.setGroupingUsed(true);
		DecimalFormatSymbols symbols = numberFormatter.getDecimalFormatSymbols();
		symbols.setGroupingSeparator('.');
		numberFormatter.setDecimalFormatSymbols(symbols);

		OperationResponse<SmsResponse> operationResponse = null;
		// Maps fragment id to the text that fragment adds to the joined message. Fragment 1 adds
		// its full text, header included; every later fragment adds only the payload after its six
		// header fields.
		Map<Integer, String> headers = new HashMap<Integer, String>();
		String sequence = "";
		for (String m : messages)
		{
			//split the received message in order to check the total fragments
			String[] sms = m.split(PARAM_SEPARATOR, 7); //Header params followed by the remaining payload
			// With limit 7, split yields at most seven parts, so separators inside the payload
			// stay in sms[6]; for example 27;5;9;0;2;2;a;b gives sms[6] = a;b. A fragment with
			// fewer than five parts fails the read below, and the caught exception sets the count
			// to 0, which then mismatches the fragment count.
			int network_total_fragments;
			try
			{
				network_total_fragments = Integer.parseInt(sms[TOTAL_FRAGMENTS_INDEX]);
			}
			catch (Exception e)
			{
				DateFormats.logError(TAG, "Could not parse the total fragments count", e);
				network_total_fragments = 0;
			}
			/** sms network fragment id to compare*/
			int network_fragment_id;
			// An unreadable fragment id becomes 0. Such a fragment is stored under key 0 in the
			// payload branch, and the joining loop, which starts at 1, does not read key 0.
			try
			{
				network_fragment_id = Integer.parseInt(sms[FRAGMENT_ID_INDEX]);
			}
			catch (Exception e)
			{
				DateFormats.logError(TAG, "Could not parse the fragment id", e);
				network_fragment_id = 0;
			}

			/** check total fragments size */
			if (network_total_fragments != messages.length)
			{
				//we do not have the whole message in this list, do not process
				DateFormats.logWarning(TAG, "There are missing fragments");

				// Every fragment must announce a total equal to the number of lines received. One
				// line short or one extra ends the whole call with null, before any text is joined
				// or parsed.
				return null;
			}

			// Fragment 1 keeps its header, so the joined text starts with a full header. Later
			// payloads are appended with no separator added, so each continues whatever field the
			// previous text ended in. With 27;5;9;0;2;1;x'y and 27;5;9;0;2;2;z;T the joined text
			// is 27;5;9;0;2;1;x'yz;T.
			if (network_fragment_id == 1)
				headers.put(network_fragment_id, m);
			else if (sms.length > 6)
				headers.put(network_fragment_id, sms[6]);
			else
			{
				// A non-first fragment that has no payload part aborts the whole parse with null,
				// even if every other fragment is complete.
				DateFormats.logWarning(TAG, "Could not get the payload of the fragment");
				return null;
			}
		}

		// Joins fragments by id from 1 to the number of distinct ids stored. A repeated id
		// overwrites the earlier fragment in the map, so only the last one with that id is used.
		// An id missing from that range makes the map return null, which string concatenation
		// appends as the text null.
		for (int i = 1; i < headers.size() + 1; i++)
		{
			sequence = sequence + headers.get(i);
		}

		//parse messages and compose the object
		// The joined text is split again without a limit, so String.split drops trailing empty
		// fields. Because the server date is always last, empty fields in the middle keep their
		// positions. Header fields sit at 0 to 5 and operation data starts at 6.
		messages = sequence.split(PARAM_SEPARATOR);
		if (messages == null || messages.length <= 0)
		{
			DateFormats.logWarning(TAG, "Could not get the parameters in the message", null);
			throw null;
		}
		// At least six fields are needed to read the header. With fewer, the method returns null
		// before parsing the op code.
		if (messages.length <= FRAGMENT_ID_INDEX)
		{
			DateFormats.logWarning(TAG, "Could not get the header parameters in the message");
			return null;
		}
		/** get op code*/
		int opCode = 0;
		try
		{
			// The op code selects the parser below; a non-numeric op code ends the call with null
			// because no layout can be chosen.
			opCode = Integer.parseInt(messages[OPCODE_INDEX]);
		}
		catch (NumberFormatException ex)
		{
			DateFormats.logError(TAG, "Could not parse the operation code", ex);
			return null;
		}

		/** get timestamp*/
		Set<Integer> errorCodes = new LinkedHashSet<Integer>();
		// Starts from the application clock and is replaced only when the trailing field parses as
		// a server date.
		Date timestamp = new Date(AppContext.instance.currentTimeMillis());
		/** get sequence id*/
		long sequence_number;
		try
		{
			sequence_number = Long.parseLong(messages[SEQUENCE_NUMBER_INDEX]);
		}
		catch (NumberFormatException ex)
		{
			DateFormats.logError(TAG, "Could not parse the sequence number", ex);
			return null;
		}
		/** get activity id*/
		long activityId;
		try
		{
			activityId = Long.parseLong(messages[ACTIVITYID_INDEX]);
		}
		catch (NumberFormatException ex)
		{
			DateFormats.logError(TAG, "Could not parse the activity id", ex);
			return null;
		}
		/** get error codes list*/
		for (String s_error_code : messages[ERROR_CODES_INDEX].split(ELEMENTS_SEPARATOR))
		{
			// Splits the error-code field; with the default separator, 0 gives {0} and 3'7 gives
			// {3, 7}. The set keeps arrival order and drops duplicates, so parseErrorMessage tries
			// codes in the server's order. A bad item is logged and skipped, so a field with only
			// bad items leaves the set empty, which most parse methods treat as failure because it
			// lacks 0.
			try
			{
				//parse string error code to integer
				errorCodes.add(Integer.parseInt(s_error_code));
			}
			catch (NumberFormatException ex)
			{
				DateFormats.logError(TAG, "Error when parsing error code", ex);
			}
		}

		/** total fragments */
		int totalFragments = 1;
		// Unlike the header checks above, an unreadable fragment count or id here only logs and
		// keeps the default of 1. The values come from fragment 1, whose header the fragment loop
		// has already parsed.
		try
		{
			totalFragments = Integer.parseInt(messages[TOTAL_FRAGMENTS_INDEX]);
		}
		catch (NumberFormatException ex)
		{
			DateFormats.logError(TAG, "Could not parse the total fragments count", ex);
		}
		/** fragment id */
		int fragmentId = 1;
		try
		{
			fragmentId = Integer.parseInt(messages[FRAGMENT_ID_INDEX]);
		}
		catch (NumberFormatException ex)
		{
			DateFormats.logError(TAG, "Could not parse the fragment id", ex);
		}

		//Date format to server date
		SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
		// Parses the last field with SERVER_DATE_FORMAT in the device default time zone. A failure
		// only logs, so the reply keeps the application-clock time.
		try
		{
			//the last parameter is the server date
			timestamp = dateFormat.parse(messages[messages.length - 1]);
		}
		catch (ParseException e)
		{
			DateFormats.logWarning(TAG, "Error when parsing server date");
		}

		/** parse response according to op code*/
		try
		{
			// Dispatches on the op code; every branch passes the same header values and the whole
			// field array, so each parser reads its own payload from index 6. Codes 23 and 55
			// share parseReportAllSalesGroupedByProduct, and 64 and 65 both yield a
			// FirstRunResponse. A code with no case leaves operationResponse null, and null is
			// returned.
			switch (opCode)
			{
				case 1:
				{
					operationResponse = parseStartTec(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 2:
				{
					operationResponse = parseLogin(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 3:
				{
					operationResponse = parseLogout(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 4:
				{
					operationResponse = parseConfirmation(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 6:
				{
					operationResponse = parseAssociation(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 8:
				{
					operationResponse = parseGetReferenceData(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 9:
				{
					operationResponse = parseChangePin(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 10:
				{
					operationResponse = parseResetPin(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 11:
				{
					operationResponse = parseDirectCharge(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 12:
				{
					operationResponse = parseIssueVoucher(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 16:
				{
					operationResponse = parseGetPlafond(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 17:
				{
					operationResponse = parseGetSellerPlafond(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 18:
				{
					operationResponse = parseSetPlafondRule(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 19:
				{
					operationResponse = parseSetSellerPlafond(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 20:
				{
					operationResponse = parseGetSellersList(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 21:
				{
					operationResponse = parseGetSellerPlafondRule(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 22:
				{
					operationResponse = parseReportAllSalesGroupedBySeller(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 23:
				{
					operationResponse = parseReportAllSalesGroupedByProduct(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 24:
				{
					operationResponse = parseReportMySalesGroupedByProduct(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 25:
				{
					operationResponse = parseSetThresholdBalance(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 26:
				{
					operationResponse = parseGetReceipt(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 27:
				{
					operationResponse = parseGetProductCatalog(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				// Retry replies reuse the direct-charge or the voucher layout, and parseRetry
				// picks one by counting fields.
				case 28:
				{
					operationResponse = parseRetry(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 29:
				{
					operationResponse = parseUpdateSeller(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 30:
				{
					operationResponse = parseDeleteSeller(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 31:
				{
					operationResponse = parseCancelSale(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 32:
				{
					operationResponse = parseChangePinAck(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 34:
				{
					operationResponse = parseOtaUpdate(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 39:
				{
					operationResponse = parseOtaUpdateConfirmation(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 40:
				{
					operationResponse = parseGetTecProfiles(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 41:
				{
					operationResponse = parseGetSalesList(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 42:
				{
					operationResponse = parseTecUpdateFileDownload(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 43:
				{
					operationResponse = parseTecUpdateFileDownloadConfirmation(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 44:
				{
					operationResponse = parseTecInstallRequest(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 45:
				{
					operationResponse = parseTecDataConfirmation(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 46:
				{
					operationResponse = parseSaleConfirmation(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 47:
				{
					operationResponse = parseBlacklistSeller(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 48:
				{
					operationResponse = parseQueryUserByUsername(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 49:
				{
					operationResponse = parseGetEntityDetails(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 50:
				{
					operationResponse = parseRegisterDevice(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 51:
				{
					operationResponse = parseCreateOrUpdateSubAgent(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 52:
				{
					operationResponse = parseBlacklistSubAgent(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 53:
				{
					operationResponse = parseGetSubAgentList(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 54:
				{
					operationResponse = parseSubAgentTransferPlafond(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 55:
				{
					operationResponse = parseReportAllSalesGroupedByProduct(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 56:
				{
					operationResponse = parseGetSellersListV2(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 57:
				{
					operationResponse = parseReportStoreSalesGroupedBySeller(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 58:
				{
					operationResponse = parseGetNotificationsListV2(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 59:
				{
					// The notification state change reply is built without looking at the error
					// codes or at any payload field.
					operationResponse = NotificationChangeState(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 60:
				{
					operationResponse = parseGetStoreList(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 61:
				{
					operationResponse = parseAssociateToStore(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 63:
				{
					operationResponse = parseRegisterDeviceStore(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 64:
				{
					operationResponse = parseMSellerFirstRun(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 65:
				{
					operationResponse = parseRegisterNewDevice(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
				case 66:
				{
					operationResponse = parseForceChangePin(
						opCode,
						sequence_number,
						activityId,
						errorCodes,
						fragmentId,
						totalFragments,
						timestamp.getTime(),
						messages);
					break;
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			// A field index past the end of the array in any parse method lands here and becomes
			// null. Other runtime exceptions are not caught: a NumberFormatException from an
			// unguarded parseInt or parseLong in the list parsers leaves parseMessages and reaches
			// the caller.
			DateFormats.logError(TAG, "Missing parameters in the message", ex);
			return null;
		}

		return operationResponse;
	}

	/**
	 * Reads a seller list page for op code 56. Field 6 is the index type, field 7 is kept as
	 * bagId, and field 8 holds entries split by SUB_ELEMENTS_SEPARATOR with values split by
	 * ELEMENTS_SEPARATOR. Type 0 builds SellerInfoIndex entries from ids and names, and type 1
	 * builds SellerInfo entries with plafond and flags. An unreadable type, or an unknown type
	 * with entries present, gives null.
	 */
	private OperationResponse<SmsResponse> parseGetSellersListV2(
		int opCode,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		// A set without 0 counts as failure even when other codes are present, and
		// parseErrorMessage builds the reply from the same header values and field array.
		if (!errorCodes.contains(0))
		{
			return parseErrorMessage(
				opCode,
				sequence_number,
				activityId,
				errorCodes,
				totalFragments,
				fragmentId,
				timestamp,
				messages);
		}
		List<AbstractSellerInfo> sellers = new LinkedList<AbstractSellerInfo>();
		String bagId = messages[7];
		int indexType;
		try
		{
			// A non-numeric index type returns null before the entry field is looked at, so even
			// an empty page fails when its type is unreadable.
			indexType = Integer.parseInt(messages[6]);
		}
		catch (Exception ex)
		{
			String rawIndexType = messages[6];
			return null;
		}

		String data_source = messages[8];
		// An empty entry field skips the switch, so the reply carries an empty list together with
		// whatever index type was sent, including types the switch would reject.
		if (!data_source.isEmpty())
		{
			String[] sellers_str = data_source.split(SUB_ELEMENTS_SEPARATOR);
			switch (indexType)
			{
				/** full index */
				case 0:
				{
					for (String sstr : sellers_str)
					{
						String[] fields = sstr.split(ELEMENTS_SEPARATOR);
						long sellerId = Long.parseLong(fields[0]);
						long storeId = Long.parseLong(fields[1]);
						// Missing name parts fall back to the ids. The entry 12'34 has no names,
						// so the first part becomes 12 and the second 34 before both are passed to
						// Helpers.joinWith with the text " - ". The two ids are parsed unguarded,
						// so a bad id throws out of the method.
						String sellerFname = fields.length > 2 ? fields[2] : "" + sellerId;
						String sellerLname = fields.length > 3 ? fields[3] : "" + storeId;
						sellers.add(new SellerInfoIndex(sellerId, storeId,
							Helpers.joinWith(sellerFname, " - ", sellerLname)));
					}
					break;
				}
				/** partial index */
				case 1:
				{
					for (String sstr : sellers_str)
					{
						String[] fields = sstr.split(ELEMENTS_SEPARATOR);
						long sellerId = Long.parseLong(fields[0]);
						String sName = fields[1];
						String storeName = fields[2];
						double sPlafond;
						try
						{
							// Plafond goes through the locale formatter, so it follows the
							// dot-grouping and locale-decimal rules set in parseMessages. One bad
							// plafond discards the whole list and returns null.
							sPlafond = numberFormatter.parse(fields[3]).doubleValue();
						}
						catch (Exception ex)
						{
							DateFormats.logError(getClass().getSimpleName(),
								"Could not parse plafond!", ex);
							return null;
						}
						// Seller type and last-sale values are parsed unguarded and throw on bad
						// digits. The last-sale flag is true only for 1. The 0.0 passed to
						// SellerInfo is a fixed value, not read from the entry.
						int sellerType = Integer.parseInt(fields[4]);
						int lastSale = Integer.parseInt(fields[5]);
						sellers.add(new SellerInfo(sellerId, sName, storeName, sPlafond, 0.0,
							sellerType, lastSale == 1));
					}
					break;
				}
				// An index type other than 0 or 1 with a non-empty entry field gives null,
				// discarding the page.
				default:
				{
					return null;
				}
			}
		}//else do nothing, leave sellers completely empty
		return new OperationResponse<SmsResponse>(
			opCode,
			0,
			errorCodes,
			null,
			timestamp,
			new GetSellersListV2Response(opCode, sequence_number, activityId, totalFragments, fragmentId,
				indexType, bagId, sellers));
	}

	/**
	 * Reads a sub-agent list page for op code 53 with the same field positions as
	 * parseGetSellersListV2: index type at 6, bagId at 7, entries at 8. Type 0 builds
	 * SubAgentIndex entries from two ids and optional names; type 1 builds SubAgentInfo entries
	 * from id, first and last name, group name, plafond and a last-sale flag. Bad index types
	 * follow the same rules as the seller variant.
	 */
	private OperationResponse<SmsResponse> parseGetSubAgentList(
		int opCode,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		if (!errorCodes.contains(0))
		{
			return parseErrorMessage(
				opCode,
				sequence_number,
				activityId,
				errorCodes,
				totalFragments,
				fragmentId,
				timestamp,
				messages);
		}
		List<SubAgent> sellers = new LinkedList<SubAgent>();
		String bagId = messages[7];
		int indexType;
		try
		{
			indexType = Integer.parseInt(messages[6]);
		}
		catch (Exception ex)
		{
			String rawIndexType = messages[6];
			return null;
		}

		String data_source = messages[8];
		if (!data_source.isEmpty())
		{
			String[] sellers_str = data_source.split(SUB_ELEMENTS_SEPARATOR);
			switch (indexType)
			{
				/** full index */
				case 0:
				{
					for (String sstr : sellers_str)
					{
						String[] fields = sstr.split(ELEMENTS_SEPARATOR);
						long sellerId = Long.parseLong(fields[0]);
						long storeId = Long.parseLong(fields[1]);
						// Missing names fall back to the two ids in the same way as the seller
						// index, so the entry 5'9 gets the parts 5 and 9.
						String sellerFname = fields.length > 2 ? fields[2] : "" + sellerId;
						String sellerLname = fields.length > 3 ? fields[3] : "" + storeId;
						sellers.add(new SubAgentIndex(sellerId, storeId,
							Helpers.joinWith(sellerFname, " - ", sellerLname)));
					}
					break;
				}
				/** partial index */
				case 1:
				{
					double sPlafond;
					for (String sstr : sellers_str)
					{
						String[] fields = sstr.split(ELEMENTS_SEPARATOR);
						long sellerId = Long.parseLong(fields[0]);
						String sName = fields[1];
						String sLname = fields[2];
						String sGroupName = fields[3];
						try
						{
							// Unlike the seller list, plafond here is read with
							// Double.parseDouble, which takes only a dot as decimal point and no
							// grouping. So 1234.5 parses, while 1.234,5 fails and returns null for
							// the whole list.
							sPlafond = Double.parseDouble(fields[4]);
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
							return null;
						}
						// The last-sale value is parsed unguarded; 1 gives true and any other
						// integer false, while non-numeric text throws out of the method.
						int lastSale = Integer.parseInt(fields[5]);
						sellers.add(new SubAgentInfo(sellerId, sName, sLname, sGroupName, sPlafond,
							lastSale == 1));
					}
					break;
				}
				default:
				{
					return null;
				}
			}
		}//else do nothing, leave sellers completely empty
		return new OperationResponse<SmsResponse>(
			opCode,
			0,
			errorCodes,
			null,
			timestamp,
			new GetSubAgentListResponse(opCode, sequence_number, activityId, totalFragments, fragmentId,
				indexType, bagId, sellers));
	}

	/**
	 * Handles the two page kinds of op code 57, chosen by the index type in field 6. Any non-zero
	 * type reads per-seller rows from field 7 and store totals from fields 8 and 9. Type 0 reads
	 * page-size and page-count pairs from field 7 instead. Both build a
	 * ReportStoreSalesGroupedBySellerResponse through different constructors.
	 */
	private OperationResponse<SmsResponse> parseReportStoreSalesGroupedBySeller(
		int opCode,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		if (!errorCodes.contains(0))
			return parseErrorMessage(opCode, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		int indexType;
		try
		{
			indexType = Integer.parseInt(messages[6]);
		}
		catch (Exception ex)
		{
			String rawIndexType = messages[6];
			return null;
		}

		// Field 7 is split before branching because both page kinds keep their entries there.
		String[] items = messages[7].split(SUB_ELEMENTS_SEPARATOR);
		Long[] saleIds;
		String[] salerFirstNames;
		Long[] quantitiesSold;
		String[] salesTransactionsId;
		Double[] salesValueUnits;
		Double[] salesValueCurrency;
		Double totalSalesAmount;
		Double totalSalesAmountCur;

		OperationResponse<SmsResponse> operationResponse;

		if (indexType != 0)
		{
			// String.split on an empty field returns one empty string, so the length of the first
			// item detects an empty row list. In that case all six arrays stay null while the
			// totals are still required.
			if (items.length > 0 && items[0].length() > 0)
			{
				saleIds = new Long[items.length];
				salesValueUnits = new Double[items.length];
				salerFirstNames = new String[items.length];
				quantitiesSold = new Long[items.length];
				salesTransactionsId = new String[items.length];
				salesValueCurrency = new Double[items.length];

				// Each row is seller id, name, quantity, unit value and currency value, and the
				// arrays are filled in parallel, so index i of every array describes the same row.
				for (int i = 0; i < items.length; i++)
				{
					String item = items[i];
					String[] fields = item.split(ELEMENTS_SEPARATOR);

					Double salesUnitsValue;
					Double salesCurrency;
					Long sellerId;
					String sellerName;
					String transId;
					Long quantitySold;

					try
					{
						sellerId = Long.parseLong(fields[0]);
						saleIds[i] = sellerId;
					}
					catch (NumberFormatException nfe)
					{
						DateFormats.logError(TAG, "Could not parse the seller id", nfe);
						return null;
					}

					sellerName = fields[1];
					salerFirstNames[i] = sellerName;

					// A bad quantity only logs and leaves null at that index; every other numeric
					// failure in a row returns null for the whole report.
					try
					{
						quantitySold = Long.parseLong(fields[2]);
						quantitiesSold[i] = quantitySold;
					}
					catch (Exception ex)
					{
						DateFormats.logError(TAG, "Could not parse quantity Sold", ex);
					}
					try
					{
						salesUnitsValue = numberFormatter.parse(fields[3]).doubleValue();
						salesValueUnits[i] = salesUnitsValue;
					}
					catch (Exception ex)
					{
						DateFormats.logError(TAG, "Could not parse the sales units", ex);
						return null;
					}

					// This layout carries no transaction id, so every slot gets an empty string
					// and the array keeps the same length as the others.
					transId = "";
					salesTransactionsId[i] = transId;

					try
					{
						salesCurrency = numberFormatter.parse(fields[4]).doubleValue();
						salesValueCurrency[i] = salesCurrency;
					}
					catch (Exception ex)
					{
						DateFormats.logError(TAG, "Could not parse the sales currency", ex);
						return null;
					}
				}
			}
			else
			{
				salesValueUnits = null;
				salesValueCurrency = null;
				saleIds = null;
				salesTransactionsId = null;
				salerFirstNames = null;
				quantitiesSold = null;
			}
			// Totals sit one field later than in parseReportAllSalesGroupedBySeller because field
			// 6 holds the index type; an empty total fails the formatter and returns null.
			try
			{
				totalSalesAmount = numberFormatter.parse(messages[8]).doubleValue();
			}
			catch (Exception ex)
			{
				DateFormats.logError(TAG, "Could not parse the total sales units", ex);
				return null;
			}
			try
			{
				totalSalesAmountCur = numberFormatter.parse(messages[9]).doubleValue();
			}
			catch (Exception ex)
			{
				DateFormats.logError(TAG, "Could not parse the total sales currency", ex);
				return null;
			}
			ReportStoreSalesGroupedBySellerResponse response =
				new ReportStoreSalesGroupedBySellerResponse(
					opCode,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					saleIds,
					salerFirstNames,
					quantitiesSold,
					salesTransactionsId,
					salesValueUnits,
					salesValueCurrency,
					totalSalesAmount,
					totalSalesAmountCur);

			operationResponse = new OperationResponse<SmsResponse>(opCode, 0, errorCodes, null, timestamp, response);
		}
		else
		{ //Index type: report page entries
			List<Pair<Integer, Integer>> indexes = new LinkedList<Pair<Integer, Integer>>();
			// Each entry is two integers split by ELEMENTS_SEPARATOR, so 20'3 gives Pair(20, 3).
			// An empty field gives one empty item whose parse fails, so an index page with no
			// entries returns null.
			for (int i = 0; i < items.length; i++)
			{
				String item = items[i];
				String[] fields = item.split(ELEMENTS_SEPARATOR);
				Integer pageSize;
				Integer pageCount;
				try
				{
					pageSize = Integer.parseInt(fields[0]);
					pageCount = Integer.parseInt(fields[1]);
				}
				catch (Exception ex)
				{
					DateFormats.logError(getClass().getSimpleName(), "Error while parsing report indexes", ex);
					return null;
				}
				indexes.add(new Pair<Integer, Integer>(pageSize, pageCount));
			}

			ReportStoreSalesGroupedBySellerResponse salesResponse =
				new ReportStoreSalesGroupedBySellerResponse(
					opCode,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					indexes);

			operationResponse =
				new OperationResponse<SmsResponse>(opCode, 0, errorCodes, null, timestamp, salesResponse);
		}
		return operationResponse;
	}

	/**
	 * Builds the failure reply used by the parse methods. All error codes are kept, and the
	 * message comes from the first code, in set order, that has a predefined text. Without one,
	 * field 6 is used when the array has more than seven fields, otherwise an empty string; with
	 * exactly seven fields, field 6 is the server date itself. The body is a plain SmsResponse
	 * holding only header values.
	 */
	public OperationResponse<SmsResponse> parseErrorMessage(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		String errorMessage = null;
		for (Integer errorCode : errorCodes)
		{
			errorMessage = AppContext.instance.getErrorMessage(errorCode); //try to get a predefined message for the code
			if (errorMessage != null)
				break;
		}

		if (errorMessage == null)
		{
			if (messages.length > 7)
				errorMessage = messages[6];
			else
				errorMessage = "";
		}

		return new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			errorMessage,
			timestamp,
			new SmsResponse(requestId, sequence_number, activityId, totalFragments, fragmentId));
	}

	/**
	 * Parses the op code 20 seller list. Field 6 holds entries split by SUB_ELEMENTS_SEPARATOR,
	 * each with id, first name, last name, plafond, type and active flag split by
	 * ELEMENTS_SEPARATOR. An empty field gives one empty entry whose id fails to parse, so an
	 * empty list returns null rather than an empty reply.
	 */
	public OperationResponse<SmsResponse> parseGetSellersList(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		List<SellerInfo> sellers = new LinkedList<SellerInfo>();
		String rawSellersList = messages[6];
		String[] sellersArray = rawSellersList.split(SUB_ELEMENTS_SEPARATOR);
		for (String aSellersArray : sellersArray)
		{
			String[] fields = aSellersArray.split(ELEMENTS_SEPARATOR);

			Long sellerId;
			String sellerFirstName;
			String sellerLastName;
			Double plafond;
			Integer type;
			Boolean active;

			try
			{
				sellerId = Long.parseLong(fields[0]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the seller id", nfe);
				return null;
			}
			sellerFirstName = fields[1];
			sellerLastName = fields[2];
			try
			{
				plafond = numberFormatter.parse(fields[3]).doubleValue();
			}
			catch (ParseException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the seller plafond", nfe);
				return null;
			}

			try
			{
				type = Integer.parseInt(fields[4]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the seller type", nfe);
				return null;
			}
			// Any text other than 0 counts as active, so 1, 2 and an empty value are all active.
			active = !fields[5].equalsIgnoreCase("0");
			sellers.add(new SellerInfo(sellerId, sellerFirstName, sellerLastName, plafond, 0.0, type, active));
		}

		GetSellersListResponse response =
			new GetSellersListResponse(requestId, sequence_number, activityId,
				totalFragments, fragmentId, sellers);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			response);

		return operationResponse;
	}

	/**
	 * Reads the op code 60 store list from the field just before the server date instead of a
	 * fixed index. Entries and values are split on the literal characters # and ' rather than on
	 * the configured SUB_ELEMENTS_SEPARATOR and ELEMENTS_SEPARATOR. Entries with fewer than two
	 * values are skipped, so an empty field yields an empty list.
	 */
	public OperationResponse<SmsResponse> parseGetStoreList(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		List<Entity> stores = new LinkedList<Entity>();
		String rawStoresList = messages[messages.length - 1 - 1]; //The last parameter is the server date
		String[] storesArray = rawStoresList.split("#");
		for (String aStoresArray : storesArray)
		{
			String[] fields = aStoresArray.split("'");
			if (fields.length < 2)
				continue;

			Entity store = new Store();

			Long storeId;
			String storeFirstName;

			// An empty id keeps the store with a null id, and an unreadable id is logged and
			// stored as null too, so the store name is kept in both cases.
			if (!TextUtils.isEmpty(fields[0]))
				try
				{
					storeId = Long.valueOf(fields[0]);
				}
				catch (Exception e)
				{
					DateFormats.logError(TAG, "parseGetStoreList", e);
					storeId = null;
				}
			else
				storeId = null;

			store.setEntityId(storeId);

			storeFirstName = fields[1];

			store.setName(storeFirstName);

			stores.add(store);

		}

		GetStoreListResponse response =
			new GetStoreListResponse(requestId, sequence_number, activityId,
				totalFragments, fragmentId, stores);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			response);

		return operationResponse;
	}

	/**
	 * Reads the op code 21 plafond rule. Field 6 is a locale-formatted maximum, field 7 is kept as
	 * raw text, fields 8 and 9 are plain integers for validity and reposition, and field 10 is the
	 * reposition date. Any unreadable value returns null.
	 */
	public OperationResponse<SmsResponse> parseGetSellerPlafondRule(
		int requestId, long sequence_number,
		long activityId, Set<Integer> errorCodes,
		int totalFragments, int fragmentId,
		long timestamp, String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Double maxValue;
		try
		{
			maxValue = numberFormatter.parse(messages[6]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the plafond limit", pe);
			return null;
		}
		String plafondLimit = messages[7];

		int validity;
		try
		{
			validity = Integer.parseInt(messages[8]);
		}
		catch (NumberFormatException e1)
		{
			DateFormats.logError(TAG, "Could not parse the plafond validity", e1);
			return null;
		}
		int reposition;
		try
		{
			reposition = Integer.parseInt(messages[9]);
		}
		catch (NumberFormatException e1)
		{
			DateFormats.logError(TAG, "Could not parse the reposition", e1);
			return null;
		}

		Date date;
		try
		{
			// The literal -1 means no date and gives null. Any other text must match
			// SELLER_REPOSITION_DATE_FORMAT, and an empty field fails the parse and returns null.
			if (messages[10].equals("-1"))
				date = null;
			else
			{
				SimpleDateFormat sdf = new SimpleDateFormat(SELLER_REPOSITION_DATE_FORMAT);
				date = sdf.parse(messages[10]);
			}
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the date", pe);
			return null;
		}

		GetSellerPlafondRuleResponse response =
			new GetSellerPlafondRuleResponse(requestId, sequence_number,
				activityId, totalFragments, fragmentId, maxValue, plafondLimit, validity, reposition, date);

		operationResponse = new OperationResponse<SmsResponse>(requestId, 0, errorCodes, null, timestamp, response);

		return operationResponse;
	}

	/**
	 * Reads op code 17. Field 6 carries up to four values split by ELEMENTS_SEPARATOR: current
	 * balance, total plafond, sales and reposition value. Values missing from the end stay null,
	 * so 100'500 sets only the first two. A value that is present but unreadable returns null for
	 * the whole reply.
	 */
	public OperationResponse<SmsResponse> parseGetSellerPlafond(
		int requestId, long sequence_number,
		long activityId, Set<Integer> errorCodes,
		int totalFragments, int fragmentId,
		long timestamp, String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Double currentBalance;
		Double totalPlafond;
		Double sales = null;
		Double repositionValue = null;

		String[] data = messages[6].split(ELEMENTS_SEPARATOR);
		// An empty field 6 still splits into one empty string, so the first parse runs on empty
		// text, fails, and returns null.
		if (data.length >= 1)
		{
			try
			{
				currentBalance = numberFormatter.parse(data[0]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the balance value", pe);
				return null;
			}
		}
		else
			currentBalance = null;

		if (data.length >= 2)
		{
			try
			{
				totalPlafond = numberFormatter.parse(data[1]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the total value", pe);
				return null;
			}
		}
		else
			totalPlafond = null;

		if (data.length >= 3)
		{
			try
			{
				sales = numberFormatter.parse(data[2]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the sales value", pe);
				return null;
			}
		}

		if (data.length >= 4)
		{
			try
			{
				repositionValue = numberFormatter.parse(data[3]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the value units", pe);
				return null;
			}
		}

		GetSellerPlafondResponse response =
			new GetSellerPlafondResponse(
				requestId, sequence_number, activityId, totalFragments,
				fragmentId, currentBalance, totalPlafond, sales, repositionValue);

		operationResponse = new OperationResponse<SmsResponse>(requestId, 0, errorCodes, null, timestamp, response);

		return operationResponse;
	}

	/**
	 * Reads op code 22 per-seller rows from field 6 and the unit and currency totals from fields 7
	 * and 8. Each row is seller id, name, quantity, unit value, transaction id and currency value,
	 * and the rows fill six parallel arrays indexed by row. An empty row field leaves every array
	 * null while the totals are still parsed.
	 */
	public OperationResponse<SmsResponse> parseReportAllSalesGroupedBySeller(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Long[] saleIds;
		String[] salerFirstNames;
		Long[] quantitiesSold;
		String[] salesTransactionsId;
		Double[] salesValueUnits;
		Double[] salesValueCurrency;
		Double totalSalesAmount;
		Double totalSalesAmountCur;

		String[] items = messages[6].split(SUB_ELEMENTS_SEPARATOR);
		if (items.length > 0 && items[0].length() > 0)
		{
			saleIds = new Long[items.length];
			salesValueUnits = new Double[items.length];
			salerFirstNames = new String[items.length];
			quantitiesSold = new Long[items.length];
			salesTransactionsId = new String[items.length];
			salesValueCurrency = new Double[items.length];

			for (int i = 0; i < items.length; i++)
			{
				String item = items[i];
				String[] fields = item.split(ELEMENTS_SEPARATOR);

				Double salesUnitsValue;
				Double salesCurrency;
				Long sellerId;
				String sellerName;
				String transId;
				Long quantitySold;

				try
				{
					sellerId = Long.parseLong(fields[0]);
					saleIds[i] = sellerId;
				}
				catch (NumberFormatException nfe)
				{
					DateFormats.logError(TAG, "Could not parse the seller id", nfe);
					return null;
				}

				sellerName = fields[1];
				salerFirstNames[i] = sellerName;

				// Only a bad quantity is tolerated: it logs and leaves null at that index, while
				// any other bad value returns null.
				try
				{
					quantitySold = Long.parseLong(fields[2]);
					quantitiesSold[i] = quantitySold;
				}
				catch (NumberFormatException nfe)
				{
					DateFormats.logError(TAG, "Could not parse quantity Sold", nfe);
				}
				try
				{
					salesUnitsValue = numberFormatter.parse(fields[3]).doubleValue();
					salesValueUnits[i] = salesUnitsValue;
				}
				catch (ParseException pe)
				{
					DateFormats.logError(TAG, "Could not parse the sales units", pe);
					return null;
				}

				// The fifth value is the transaction id text, so the currency value sits at the
				// sixth position of the row.
				transId = fields[4];
				salesTransactionsId[i] = transId;

				try
				{
					salesCurrency = numberFormatter.parse(fields[5]).doubleValue();
					salesValueCurrency[i] = salesCurrency;
				}
				catch (ParseException pe)
				{
					DateFormats.logError(TAG, "Could not parse the sales currency", pe);
					return null;
				}
			}
		}
		else
		{
			salesValueUnits = null;
			salesValueCurrency = null;
			saleIds = null;
			salesTransactionsId = null;
			salerFirstNames = null;
			quantitiesSold = null;
		}

		try
		{
			totalSalesAmount = numberFormatter.parse(messages[7]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales units", pe);
			return null;
		}
		try
		{
			totalSalesAmountCur = numberFormatter.parse(messages[8]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales currency", pe);
			return null;
		}

		ReportAllSalesGroupedBySellerResponse response =
			new ReportAllSalesGroupedBySellerResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				saleIds,
				salerFirstNames,
				quantitiesSold,
				salesTransactionsId,
				salesValueUnits,
				salesValueCurrency,
				totalSalesAmount,
				totalSalesAmountCur);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId, 0, errorCodes, null, timestamp, response);

		return operationResponse;
	}

	/**
	 * Serves op codes 23 and 55. Field 6 holds rows of eight values: transaction id, product id,
	 * product type, a number stored in sellerIds, a number stored in sellerPlafond, a sale count,
	 * and the unit and currency totals. Fields 7 to 12 carry two summary groups, each a count
	 * followed by a unit value and a currency value.
	 */
	public OperationResponse<SmsResponse> parseReportAllSalesGroupedByProduct(
		int requestId, long sequence_number, long activityId, Set<Integer> errorCodes,
		int totalFragments, int fragmentId, long timestamp, String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String[] rawResponses = messages[6].split(SUB_ELEMENTS_SEPARATOR);
		String[] transactionIds;
		String[] productIds;
		Double[] sellerIds;
		Double[] sellerPlafond;
		Long[] saleIds;
		String[] productTypes;
		Double[] productSalesUnitsValues;
		Double[] productSalesCurrencyValues;
		Long salesCount;
		Double variableSalesUnitsValue;
		Double variableSalesCurrencyValue;

		// An empty field 6 leaves every row array null; all six summary fields are still parsed
		// and any failure there returns null.
		if (rawResponses.length > 0 && rawResponses[0].length() > 0)
		{
			transactionIds = new String[rawResponses.length];
			productIds = new String[rawResponses.length];
			sellerIds = new Double[rawResponses.length];
			saleIds = new Long[rawResponses.length];
			productTypes = new String[rawResponses.length];
			productSalesCurrencyValues = new Double[rawResponses.length];
			productSalesUnitsValues = new Double[rawResponses.length];
			sellerPlafond = new Double[rawResponses.length];

			for (int i = 0; i < rawResponses.length; i++)
			{
				String rawResponse = rawResponses[i];
				String[] elements = rawResponse.split(ELEMENTS_SEPARATOR);

				Double totalSalesCurrency;
				Double totalSalesUnits;

				String transId = elements[0];
				String productId = elements[1];
				String productType = elements[2];

				Double seId;

				try
				{
					// The fourth value goes through the locale formatter and is stored as a Double
					// in sellerIds, not as an integer id.
					seId = numberFormatter.parse(elements[3]).doubleValue();
				}
				catch (ParseException pe)
				{
					DateFormats.logError(TAG, "Could not parse the value units", pe);
					return null;
				}

				Double plafond;
				try
				{
					plafond = numberFormatter.parse(elements[4]).doubleValue();
				}
				catch (ParseException pe)
				{
					DateFormats.logError(TAG, "Could not parse the value currency", pe);
					return null;
				}

				Long saleCount;
				try
				{
					// The sale count must be a plain integer; Long.parseLong does not accept
					// grouping dots, so 1.000 fails and returns null.
					saleCount = Long.parseLong(elements[5]);
				}
				catch (NumberFormatException nfe)
				{
					DateFormats.logError(TAG, "Could not parse the sales count", nfe);
					return null;
				}

				try
				{
					totalSalesUnits = numberFormatter.parse(elements[6]).doubleValue();
				}
				catch (ParseException pe)
				{
					DateFormats.logError(TAG, "Could not parse the total units", pe);
					return null;
				}

				try
				{
					totalSalesCurrency = numberFormatter.parse(elements[7]).doubleValue();
				}
				catch (ParseException pe)
				{
					DateFormats.logError(TAG, "Could not parse the total currency", pe);
					return null;
				}

				// The arrays are written only after every value of the row has parsed.
				transactionIds[i] = transId;
				productIds[i] = productId;
				sellerIds[i] = seId;
				sellerPlafond[i] = plafond;
				saleIds[i] = saleCount;
				productTypes[i] = productType;
				productSalesUnitsValues[i] = totalSalesUnits;
				productSalesCurrencyValues[i] = totalSalesCurrency;

			}
		}
		else
		{
			transactionIds = null;
			productIds = null;
			sellerIds = null;
			saleIds = null;
			productTypes = null;
			productSalesCurrencyValues = null;
			productSalesUnitsValues = null;
			sellerPlafond = null;
		}

		// First summary group: a plain-integer count at field 7, with unit and currency values at
		// fields 8 and 9 read through the locale formatter.
		try
		{
			salesCount = Long.parseLong(messages[7]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the total variable sales count", nfe);
			return null;
		}
		try
		{
			variableSalesUnitsValue = numberFormatter.parse(messages[8]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total variable sales units", pe);
			return null;
		}
		try
		{
			variableSalesCurrencyValue = numberFormatter.parse(messages[9]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total variable sales currency", pe);
			return null;
		}
		// Second summary group at fields 10 to 12, with the same shape as the first.
		Long totalSalesCount;
		try
		{
			totalSalesCount = Long.parseLong(messages[10]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales count", nfe);
			return null;
		}
		Double totalSalesUnitsValue;
		Double totalSalesCurrencyValue;
		try
		{
			totalSalesUnitsValue = numberFormatter.parse(messages[11]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales units", pe);
			return null;
		}
		try
		{
			totalSalesCurrencyValue = numberFormatter.parse(messages[12]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales currency", pe);
			return null;
		}

		ReportAllSalesGroupedByProductResponse response = new ReportAllSalesGroupedByProductResponse(
			requestId, sequence_number, activityId, totalFragments, fragmentId,
			transactionIds, productIds, sellerIds, sellerPlafond, saleIds, productTypes,
			productSalesUnitsValues, productSalesCurrencyValues, salesCount,
			variableSalesUnitsValue, variableSalesCurrencyValue, totalSalesCount,
			totalSalesUnitsValue, totalSalesCurrencyValue);

		operationResponse =
			new OperationResponse<SmsResponse>(requestId, 0, errorCodes, null, timestamp, response);

		return operationResponse;
	}

	/**
	 * Reads op code 24 with the field positions of parseReportAllSalesGroupedByProduct. Each row
	 * here is transaction id, family id, product id, then two locale numbers, a plain-integer sale
	 * count and two locale totals. Any unreadable value returns null for the whole report.
	 */
	public OperationResponse<SmsResponse> parseReportMySalesGroupedByProduct(
		int requestId, long sequence_number, long activityId, Set<Integer> errorCodes,
		int totalFragments, int fragmentId, long timestamp, String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String[] rawResponses = messages[6].split(SUB_ELEMENTS_SEPARATOR);
		String[] transactionIds;
		String[] productsIds;
		Double[] sellerIds;
		Double[] sellerAmmount;
		Long[] saleIds;
		String[] familyIds;
		Double[] productSalesUnitsValues;
		Double[] productSalesCurrencyValues;

		Long salesCount;
		Double variableSalesUnitsValue;
		Double variableSalesCurrencyValue;

		// An empty row field returns at once with null arrays and zero summaries, without reading
		// fields 7 to 12, unlike the all-sales variant, which still requires them.
		if (rawResponses[0].isEmpty())
		{
			ReportMySalesGroupedByProductResponse response = new ReportMySalesGroupedByProductResponse(
				requestId, sequence_number, activityId, totalFragments, fragmentId,
				null, null, null, null, null, null, null, null,
				(long) 0, 0.0, 0.0, (long) 0, 0.0, 0.0);
			operationResponse =
				new OperationResponse<SmsResponse>(requestId, 0, errorCodes, null, timestamp, response);
			return operationResponse;
		}

		transactionIds = new String[rawResponses.length];
		familyIds = new String[rawResponses.length];
		saleIds = new Long[rawResponses.length];
		productsIds = new String[rawResponses.length];
		sellerIds = new Double[rawResponses.length];
		sellerAmmount = new Double[rawResponses.length];
		productSalesUnitsValues = new Double[rawResponses.length];
		productSalesCurrencyValues = new Double[rawResponses.length];

		for (int i = 0; i < rawResponses.length; i++)
		{
			String[] elements = rawResponses[i].split(ELEMENTS_SEPARATOR);
			Double totalSalesCurrency;
			Double totalSalesUnits;

			String transId = elements[0];
			String familyId = elements[1];
			String prodId = elements[2];

			Double seId;
			try
			{
				seId = numberFormatter.parse(elements[3]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the value units", pe);
				return null;
			}

			Double amount;
			try
			{
				amount = numberFormatter.parse(elements[4]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the value currency", pe);
				return null;
			}

			Long saleCount;
			try
			{
				saleCount = Long.parseLong(elements[5]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the sales units", nfe);
				return null;
			}

			try
			{
				totalSalesUnits = numberFormatter.parse(elements[6]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the total value units", pe);
				return null;
			}

			try
			{
				totalSalesCurrency = numberFormatter.parse(elements[7]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the total value currency", pe);
				return null;
			}

			transactionIds[i] = transId;
			familyIds[i] = familyId;
			productsIds[i] = prodId;
			sellerIds[i] = seId;
			sellerAmmount[i] = amount;
			saleIds[i] = saleCount;
			productSalesUnitsValues[i] = totalSalesUnits;
			productSalesCurrencyValues[i] = totalSalesCurrency;

		}

		try
		{
			salesCount = Long.parseLong(messages[7]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the total variable sales count", nfe);
			return null;
		}
		try
		{
			variableSalesUnitsValue = numberFormatter.parse(messages[8]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total variable sales units", pe);
			return null;
		}
		try
		{
			variableSalesCurrencyValue = numberFormatter.parse(messages[9]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total variable sales currency", pe);
			return null;
		}
		Long totalSalesCount;
		try
		{
			totalSalesCount = Long.parseLong(messages[10]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales count", nfe);
			return null;
		}
		Double totalSalesUnitsValue;
		Double totalSalesCurrencyValue;
		try
		{
			totalSalesUnitsValue = numberFormatter.parse(messages[11]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales units", pe);
			return null;
		}
		try
		{
			totalSalesCurrencyValue = numberFormatter.parse(messages[12]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the total sales currency", pe);
			return null;
		}

		// The constructor takes family ids second and product ids after the two value arrays, so
		// its argument order differs from that of the all-sales report.
		ReportMySalesGroupedByProductResponse response = new ReportMySalesGroupedByProductResponse(
			requestId, sequence_number, activityId, totalFragments, fragmentId,
			transactionIds, familyIds, sellerIds, sellerAmmount, saleIds,
			productSalesUnitsValues, productSalesCurrencyValues, productsIds, salesCount,
			variableSalesUnitsValue, variableSalesCurrencyValue, totalSalesCount,
			totalSalesUnitsValue, totalSalesCurrencyValue);

		operationResponse =
			new OperationResponse<SmsResponse>(requestId, 0, errorCodes, null, timestamp, response);

		return operationResponse;
	}

	/**
	 * Handles op code 1. Reads the TEC state and last sequence id as numbers from fields 6 and 7
	 * and three texts from fields 8 to 10. BootResponse receives the compatible-version text from
	 * field 9 before the latest-version text from field 8, the reverse of their field order.
	 */
	public OperationResponse<SmsResponse> parseStartTec(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Integer tecState;
		try
		{
			tecState = Integer.parseInt(messages[6]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse the tec state", e);
			return null;
		}

		Long lastSequenceId;
		try
		{
			lastSequenceId = Long.parseLong(messages[7]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse the last sequence id", e);
			return null;
		}

		String latestTecVersion = messages[8];
		String latestTecCompatibleVersion = messages[9];
		String updateChanges = messages[10];

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new BootResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					tecState,
					lastSequenceId,
					latestTecCompatibleVersion,
					latestTecVersion,
					updateChanges));

		return operationResponse;
	}

	/**
	 * Handles op code 59. Builds a GetChangeNotificationResponse without reading any payload and
	 * without checking for error code 0. A failed request therefore still returns this type, with
	 * its error codes and a null message, instead of going through parseErrorMessage.
	 */
	private OperationResponse<SmsResponse> NotificationChangeState(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		GetChangeNotificationResponse response = new GetChangeNotificationResponse(
			requestId,
			sequence_number,
			activityId,
			totalFragments,
			fragmentId);

		OperationResponse<SmsResponse> operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				response);

		return operationResponse;
	}

	/**
	 * Handles op code 58. Field 6 holds notifications split by SUB_ELEMENTS_SEPARATOR, field 7 is
	 * kept as bagId, and the index type is fixed at 0. Each entry is id, message, title, priority,
	 * time in seconds and a status flag. Numbers are parsed unguarded, so bad input throws out of
	 * the method. An empty field gives an empty list.
	 */
	private OperationResponse<SmsResponse> parseGetNotificationsListV2(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)

	{
		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		List<AbstractNotificationInfo> notifications = new LinkedList<AbstractNotificationInfo>();
		String bagId = messages[7];
		int indexType = 0;
		String data_source = messages[6];
		if (!data_source.isEmpty())
		{
			String[] notification_str = data_source.split(SUB_ELEMENTS_SEPARATOR);
			for (String sstr : notification_str)
			{
				String[] fields = sstr.split(ELEMENTS_SEPARATOR);

				Long notificationId = Long.parseLong(fields[0]);
				String notificationMessage = fields[1];
				String notificationTitle = fields[2];

				Integer notificationPriority = Integer.parseInt(fields[3]);
				long unix_time = Long.parseLong(fields[4]);
				// Seconds become milliseconds in long arithmetic, so 60 becomes 60000.
				long unix_timeMiliseconds = unix_time * 1000;
				Date date = new Date(unix_timeMiliseconds);
				// The status is true only for the value 1; other integers give false, and
				// non-numeric text throws.
				Boolean status = (Integer.parseInt(fields[5]) == 1);
				// NotificationInfo takes the title before the message, the reverse of their order
				// in the entry.
				notifications.add(new NotificationInfo(notificationId, notificationTitle, notificationMessage, date, notificationPriority,
					status));
			}
		}//else do nothing, leave notifications completely empty
		return new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetNotificationListV2Response(requestId, sequence_number, activityId, totalFragments, fragmentId,
				indexType, bagId, notifications));
	}

	/**
	 * Handles op code 61. A success reply has no payload, so the response holds only header
	 * values.
	 */
	public OperationResponse<SmsResponse> parseAssociateToStore(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		AssociateToStoreResponse response = new AssociateToStoreResponse(
			requestId,
			sequence_number,
			activityId,
			totalFragments,
			fragmentId);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				response);

		return operationResponse;
	}

	/**
	 * Handles op code 6. Reads only the TEC state from field 6; an unreadable state returns null.
	 */
	public OperationResponse<SmsResponse> parseAssociation(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Integer tecState;
		try
		{
			tecState = Integer.parseInt(messages[6]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse the tec state", e);
			return null;
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new AssociationResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					tecState));

		return operationResponse;
	}

	/**
	 * Handles op code 47. A success reply carries no payload; the response type alone identifies
	 * the operation.
	 */
	public OperationResponse<SmsResponse> parseBlacklistSeller(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new BlacklistSellerResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 52, with the same shape as parseBlacklistSeller but its own response type.
	 */
	public OperationResponse<SmsResponse> parseBlacklistSubAgent(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new BlacklistSubAgentResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 31. Field 6 lists result codes split by ELEMENTS_SEPARATOR into an array of
	 * the same length. An unreadable code is logged and leaves null in its slot instead of failing
	 * the reply, so 0'x'5 gives [0, null, 5].
	 */
	public OperationResponse<SmsResponse> parseCancelSale(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String[] errors = messages[6].split(ELEMENTS_SEPARATOR);
		Integer[] resultCodes = new Integer[errors.length];
		for (int i = 0; i < errors.length; i++)
		{
			try
			{
				resultCodes[i] = Integer.parseInt(errors[i]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the result code", nfe);
			}
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new CancelSaleResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					resultCodes));

		return operationResponse;
	}

	/**
	 * Handles op code 9. There is no payload to read, so only the header values reach
	 * ChangePinResponse.
	 */
	public OperationResponse<SmsResponse> parseChangePin(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new ChangePinResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 32. It also has no payload, but it returns a separate response type from
	 * parseChangePin.
	 */
	public OperationResponse<SmsResponse> parseChangePinAck(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new ChangePinAckResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 4. Reads the TEC state from field 6 into a ConfirmationResponse.
	 * parseRegisterDeviceStore builds the same type from field 8.
	 */
	public OperationResponse<SmsResponse> parseConfirmation(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Integer tecState;
		try
		{
			tecState = Integer.parseInt(messages[6]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse the tec state", e);
			return null;
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new ConfirmationResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					tecState));

		return operationResponse;
	}

	/**
	 * Handles op code 51. Field 6 holds the numeric id passed to CreateOrEditSubAgentResponse; an
	 * unreadable id returns null.
	 */
	public OperationResponse<SmsResponse> parseCreateOrUpdateSubAgent(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Long scId;
		try
		{
			scId = Long.parseLong(messages[6]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse subAgent id", e);
			return null;
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new CreateOrEditSubAgentResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					scId));

		return operationResponse;
	}

	/**
	 * Handles op code 30. There is no payload; only header values reach DeleteSellerResponse.
	 */
	public OperationResponse<SmsResponse> parseDeleteSeller(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new DeleteSellerResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 11; parseRetry also uses it for short retry replies. Field 6 is the account
	 * id text, field 7 the publicity index, and fields 8 and 9 the unit and currency values read
	 * through the locale formatter. With the header and the server date, this layout spans eleven
	 * fields, which parseRetry's length test relies on.
	 */
	public OperationResponse<SmsResponse> parseDirectCharge(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String accountId = messages[6];

		int publicityIndex;
		try
		{
			publicityIndex = Integer.parseInt(messages[7]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the publicity index", nfe);
			return null;
		}

		Double valueUnits;
		try
		{
			valueUnits = numberFormatter.parse(messages[8]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the value units", pe);
			return null;
		}

		Double valueCurrency;
		try
		{
			valueCurrency = numberFormatter.parse(messages[9]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the value currency", pe);
			return null;
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new DirectChargeResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					accountId,
					publicityIndex,
					valueUnits,
					valueCurrency));

		return operationResponse;
	}

	/**
	 * Handles op code 66. There is no payload; only header values reach ForceChangePinResponse.
	 */
	public OperationResponse<SmsResponse> parseForceChangePin(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		ForceChangePinResponse response = new ForceChangePinResponse(
			requestId,
			sequence_number,
			activityId,
			totalFragments,
			fragmentId);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				response);

		return operationResponse;
	}

	/**
	 * Handles op code 49 by reading fields 6 to 19. The id, names and plafond rule id are
	 * required. Empty optional numbers fall back: the three amounts, reposition period and
	 * validity to -1, entity type to 2, account type to 0 and the blacklist flag to false. Empty
	 * fields keep their positions because the server date follows them, so the fixed indexes stay
	 * valid.
	 */
	public OperationResponse<SmsResponse> parseGetEntityDetails(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Long entityId;
		try
		{
			entityId = Long.parseLong(messages[6]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the entity id", nfe);
			return null;
		}

		String entityFirstName = messages[7];
		String entityLastName = messages[8];

		Integer plafondRuleId;
		try
		{
			plafondRuleId = Integer.parseInt(messages[9]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the plafond rule", nfe);
			return null;
		}

		Double currentAmount;
		if (!messages[10].isEmpty())
			try
			{
				currentAmount = numberFormatter.parse(messages[10]).doubleValue();
			}
			catch (ParseException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the current plafond", nfe);
				return null;
			}
		else
			currentAmount = (double) -1;

		Double spentAmount;

		if (!messages[11].isEmpty())
			try
			{
				spentAmount = numberFormatter.parse(messages[11]).doubleValue();
			}
			catch (ParseException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the spent plafond", nfe);
				return null;
			}
		else
			spentAmount = (double) -1;

		Double remainingAmount;
		if (!messages[12].isEmpty())
			try
			{
				remainingAmount = numberFormatter.parse(messages[12]).doubleValue();
			}
			catch (ParseException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the plafond limit", nfe);
				return null;
			}
		else
			remainingAmount = (double) -1;

		Integer repositionPeriod;
		if (!messages[13].isEmpty())
			try
			{
				repositionPeriod = Integer.parseInt(messages[13]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the reposition", nfe);
				return null;
			}
		else
			repositionPeriod = -1;

		Date repositionDate;

		try
		{
			// The reposition date is absent both for -1 and for an empty field. Any other text
			// must match SELLER_REPOSITION_DATE_FORMAT, or the reply is null.
			if (messages[14].equals("-1") || messages[14].isEmpty())
			{
				repositionDate = null;
			}
			else
			{
				SimpleDateFormat sdf = new SimpleDateFormat(SELLER_REPOSITION_DATE_FORMAT);
				repositionDate = sdf.parse(messages[14]);
			}
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the date", pe);
			return null;
		}

		Integer plafondValidity;
		if (!messages[15].isEmpty())
			try
			{
				plafondValidity = Integer.parseInt(messages[15]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the plafond validity", nfe);
				return null;
			}
		else
			plafondValidity = -1;

		String userName = messages[16];

		// Field 16 is passed on as the user name text without checks; field 17 starts the trailing
		// group of optional numbers.
		Integer entityType;
		if (!messages[17].isEmpty())
			try
			{
				entityType = Integer.parseInt(messages[17]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the entity type", nfe);
				return null;
			}
		else
			entityType = 2;

		Integer accType;
		if (!messages[18].isEmpty())
			try
			{
				accType = Integer.parseInt(messages[18]);
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the account type", nfe);
				return null;
			}
		else
			accType = 0;

		Boolean blackListed;
		if (!messages[19].isEmpty())
			try
			{
				// Any value other than 0 marks the entity as blacklisted, so 1 and 2 are both
				// true.
				blackListed = !messages[19].equals("0");
			}
			catch (NumberFormatException nfe)
			{
				DateFormats.logError(TAG, "Could not parse the blacklist status", nfe);
				return null;
			}
		else
			blackListed = false;

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetEntityDetailsResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				entityId,
				entityFirstName,
				entityLastName,
				plafondRuleId,
				currentAmount,
				spentAmount,
				remainingAmount,
				repositionPeriod,
				repositionDate,
				plafondValidity,
				userName,
				entityType,
				accType,
				blackListed));

		return operationResponse;
	}

	/**
	 * Handles op code 16 with the same four-value layout in field 6 as parseGetSellerPlafond. The
	 * values are current balance, maximum balance, sales and voucher creation. Missing trailing
	 * values stay null, while a present but unreadable one returns null.
	 */
	public OperationResponse<SmsResponse> parseGetPlafond(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Double currentBalance;
		Double maximumBalance;
		Double sales;
		Double voucherCreation;
		String[] fields = messages[6].split(ELEMENTS_SEPARATOR);

		if (fields.length >= 1)
		{
			try
			{
				currentBalance = numberFormatter.parse(fields[0]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the balance value", pe);
				return null;
			}
		}
		else
			currentBalance = null;

		if (fields.length >= 2)
		{
			try
			{
				maximumBalance = numberFormatter.parse(fields[1]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the total value", pe);
				return null;
			}
		}
		else
			maximumBalance = null;

		if (fields.length >= 3)
		{
			try
			{
				sales = numberFormatter.parse(fields[2]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the sales value", pe);
				return null;
			}
		}
		else
			sales = null;

		if (fields.length >= 4)
		{
			try
			{
				voucherCreation = numberFormatter.parse(fields[3]).doubleValue();
			}
			catch (ParseException pe)
			{
				DateFormats.logError(TAG, "Could not parse the value units", pe);
				return null;
			}
		}
		else
			voucherCreation = null;

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetPlafondResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				currentBalance,
				maximumBalance,
				sales,
				voucherCreation));

		return operationResponse;
	}

	/**
	 * Handles op code 27. Field 6 is the catalog version, and fields 7 and 8 hold refill and
	 * voucher groups split by ELEMENTS_SEPARATOR. Each group splits by SUB_ELEMENTS_SEPARATOR into
	 * a key followed by product records, collected per key in insertion-ordered maps. Refill and
	 * voucher products are parsed the same way and differ only in the type prefix stored in each
	 * Product.
	 */
	public OperationResponse<SmsResponse> parseGetProductCatalog(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		LinkedHashMap<String, LinkedList<Product>> refillProducts = new LinkedHashMap<String, LinkedList<Product>>();
		LinkedHashMap<String, LinkedList<Product>> voucherProducts = new LinkedHashMap<String, LinkedList<Product>>();
		Long catalogVersion;

		try
		{
			catalogVersion = Long.parseLong(messages[6]);
		}
		catch (NumberFormatException e)
		{
			// An unreadable version is logged and falls back to 0 instead of failing the catalog.
			DateFormats.logError(TAG, "Could not parse the TEC catalog version. Using 0", e);
			catalogVersion = (long) 0;
		}

		// An empty field gives one empty element, which the loops below skip because they start at
		// index 1.
		String[] refills = messages[7].split(ELEMENTS_SEPARATOR);
		String[] vouchers = messages[8].split(ELEMENTS_SEPARATOR);

		// Starts at index 1, so the text before the first ELEMENTS_SEPARATOR is not parsed as a
		// group.
		for (int i = 1; i < refills.length; i++)
		{
			// types[0] is the group key. A group that holds only a key stores an empty product
			// list under it.
			String[] types = refills[i].split(SUB_ELEMENTS_SEPARATOR);
			String key = types[0];
			LinkedList<Product> value = new LinkedList<Product>();
			int currIndex = 1;
			// Reads one product per pass while at least two elements remain. Each product takes
			// six elements (family id, product id, two values, tax flag, round-up flag), plus
			// display rules only when two or more elements still follow. Otherwise the display
			// rules are empty and the last element is left unread. A record cut short reads past
			// the array, which parseMessages turns into null.
			while (currIndex < types.length - 1)
			{
				String familyId = types[currIndex++];
				Long productId;
				try
				{
					productId = Long.parseLong(types[currIndex++]);
				}
				catch (NumberFormatException e)
				{
					// An unreadable product id is kept as null, and the product is still added.
					productId = null;
					DateFormats.logError(TAG, "Could not parse the product id", e);
				}
				String nameId = types[currIndex++];
				String productAttr = types[currIndex++];
				// Both flags are true only for the text 1; 0, 2 and empty text give false.
				Boolean productTaxIncluded = types[currIndex++].equalsIgnoreCase("1");
				Boolean productRoundUpAmount = types[currIndex++].equalsIgnoreCase("1");
				String displayRules = currIndex < types.length - 1 ? types[currIndex++] : "";
				Double productValue;
				Double productValueCurrency;

				// The tax flag picks the number syntax for the third and fourth elements, nameId
				// and productAttr. When set, both use Double.parseDouble, with a dot decimal point
				// and no grouping, such as 12.5. Otherwise they use the locale formatter, such as
				// 1.234,5 in a comma-decimal locale. A failed value is stored as null and the
				// product is kept.
				if (productTaxIncluded)
				{
					try
					{
						productValue = Double.parseDouble(nameId);
					}
					catch (NumberFormatException nfe)
					{
						productValue = null;
						DateFormats.logError(TAG, "Could not parse the product value units", nfe);
					}
					try
					{
						productValueCurrency = Double.parseDouble(productAttr);
					}
					catch (NumberFormatException nfe)
					{
						productValueCurrency = null;
						DateFormats.logError(TAG, "Could not parse the product value currency", nfe);
					}
				}
				else
				{
					try
					{
						productValue = numberFormatter.parse(nameId).doubleValue();
					}
					catch (ParseException pe)
					{
						productValue = null;
						DateFormats.logError(TAG, "Could not parse the product value units", pe);
					}
					try
					{
						productValueCurrency = numberFormatter.parse(productAttr).doubleValue();
					}
					catch (ParseException pe)
					{
						productValueCurrency = null;
						DateFormats.logError(TAG, "Could not parse the product value currency", pe);
					}
				}

				Product aProduct = new Product(
					familyId,
					productId,
					productValue,
					productValueCurrency,
					productTaxIncluded,
					productRoundUpAmount,
					displayRules,
					REFILL_TYPE_PREFIX,
					key);
				value.add(aProduct);
			}
			// A key seen before is merged: the earlier products are appended after the ones just
			// read, and put keeps the key at its first position in the LinkedHashMap.
			if (refillProducts.containsKey(key))
				value.addAll(refillProducts.get(key)); //Merge with products already read for the same key

			refillProducts.put(key, value);
		}

		// Follows the refill loop step for step but tags every product with VOUCHER_TYPE_PREFIX;
		// the two loops must stay alike for both lists to parse the same way.
		for (int i = 1; i < vouchers.length; i++)
		{
			String[] types = vouchers[i].split(SUB_ELEMENTS_SEPARATOR);
			String key = types[0];
			LinkedList<Product> value = new LinkedList<Product>();
			int currIndex = 1;
			while (currIndex < types.length - 1)
			{
				String familyId = types[currIndex++];
				Long productId;
				try
				{
					productId = Long.parseLong(types[currIndex++]);
				}
				catch (NumberFormatException e)
				{
					productId = null;
					DateFormats.logError(TAG, "Could not parse the product id", e);
				}
				String nameId = types[currIndex++];
				String productAttr = types[currIndex++];
				Boolean productTaxIncluded = types[currIndex++].equalsIgnoreCase("1");
				Boolean productRoundUpAmount = types[currIndex++].equalsIgnoreCase("1");
				String displayRules = currIndex < types.length - 1 ? types[currIndex++] : "";
				Double productValue;
				Double productValueCurrency;

				if (productTaxIncluded)
				{
					try
					{
						productValue = Double.parseDouble(nameId);
					}
					catch (NumberFormatException nfe)
					{
						productValue = null;
						DateFormats.logError(TAG, "Could not parse the product value units", nfe);
					}
					try
					{
						productValueCurrency = Double.parseDouble(productAttr);
					}
					catch (NumberFormatException nfe)
					{
						productValueCurrency = null;
						DateFormats.logError(TAG, "Could not parse the product value currency", nfe);
					}
				}
				else
				{
					try
					{
						productValue = numberFormatter.parse(nameId).doubleValue();
					}
					catch (ParseException pe)
					{
						productValue = null;
						DateFormats.logError(TAG, "Could not parse the product value units", pe);
					}
					try
					{
						productValueCurrency = numberFormatter.parse(productAttr).doubleValue();
					}
					catch (ParseException pe)
					{
						productValueCurrency = null;
						DateFormats.logError(TAG, "Could not parse the product value currency", pe);
					}
				}

				Product aProduct = new Product(
					familyId,
					productId,
					productValue,
					productValueCurrency,
					productTaxIncluded,
					productRoundUpAmount,
					displayRules,
					VOUCHER_TYPE_PREFIX,
					key);
				value.add(aProduct);
			}
			if (voucherProducts.containsKey(key))
				value.addAll(voucherProducts.get(key)); //Merge with products already read for the same key

			voucherProducts.put(key, value);

		}

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetProductCatalogResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				catalogVersion,
				refillProducts,
				voucherProducts));

		return operationResponse;
	}

	/**
	 * Handles op code 26 with a fixed receipt layout in fields 6 to 15. The fields are operation
	 * id, recharged value and its currency text, receipt value and its currency text, operation
	 * date, seller id, seller first and last names, and publicity index. Any unreadable number or
	 * date returns null.
	 */
	public OperationResponse<SmsResponse> parseGetReceipt(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Long operationId;
		try
		{
			operationId = Long.parseLong(messages[6]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the operation identifier", nfe);
			return null;
		}

		Double rechargedValue;
		try
		{
			rechargedValue = numberFormatter.parse(messages[7]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the value units", pe);
			return null;
		}

		String rechargedValueCurrency = messages[8];

		Double receiptValue;
		try
		{
			receiptValue = numberFormatter.parse(messages[9]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the value currency", pe);
			return null;
		}

		String receiptValueCurrency = messages[10];

		Date operationDate;
		try
		{
			// The operation date uses SALE_DATE_FORMAT, not the server date pattern, and is read
			// in the device default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat(SALE_DATE_FORMAT);
			operationDate = sdf.parse(messages[11]);
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the operation date", pe);
			return null;
		}

		Long sellerId;
		try
		{
			sellerId = Long.parseLong(messages[12]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the seller identifier", nfe);
			return null;
		}

		String sellerFirstName = messages[13];
		String sellerLastName = messages[14];

		Integer publicityIndex;
		try
		{
			publicityIndex = Integer.parseInt(messages[15]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the publicity index", nfe);
			return null;
		}

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetReceiptResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				operationId,
				rechargedValue,
				rechargedValueCurrency,
				receiptValue,
				receiptValueCurrency,
				operationDate,
				sellerId,
				sellerFirstName,
				sellerLastName,
				publicityIndex));

		return operationResponse;
	}

	/**
	 * Handles op code 8. Field 6 is passed through as raw text; nothing here splits or checks it.
	 */
	public OperationResponse<SmsResponse> parseGetReferenceData(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String referenceDataResponse = messages[6];

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetReferenceDataResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				referenceDataResponse));

		return operationResponse;
	}

	/**
	 * Handles op code 41. Field 6 holds sales split by ELEMENTS_SEPARATOR, with each sale's values
	 * split by SUB_ELEMENTS_SEPARATOR. The values are transaction id, amount, currency text,
	 * destination, identifier, time in seconds, result code and an optional operator. The first
	 * sale with a bad id, amount, time or result code stops the loop, and the sales already read
	 * are still returned.
	 */
	public OperationResponse<SmsResponse> parseGetSalesList(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		List<SaleDetail> sales = new LinkedList<SaleDetail>();
		// Zero marks the time-zone offset as not yet computed for the sale loop.
		Long offset = 0l;
		String salesCandidatesString = messages[6];
		if (salesCandidatesString.length() > 0)
		{
			String[] candidateData = salesCandidatesString.split(ELEMENTS_SEPARATOR); //Separate each sales data
			for (String saleData : candidateData)
			{
				String[] saleFields = saleData.split(SUB_ELEMENTS_SEPARATOR); //Split the sale elements

				// An entry made only of separators splits into zero values and is skipped.
				if (saleFields.length > 0)
				{
					Long transactionId;
					Double amount;
					String amountCurrency;
					String customerDestination;
					String customerIdentifier;
					Date saleDate;
					Integer processingResult;
					String refillOperator;

					try
					{
						transactionId = Long.parseLong(saleFields[0]);
					}
					catch (NumberFormatException nfe)
					{
						DateFormats.logError(TAG, "Could not parse the transaction identifier", nfe);
						break;
					}

					try
					{
						String amountRaw = saleFields[1];
						// The literal text null means no amount and gives a null value instead of
						// a parse error.
						if (!amountRaw.equals("null"))
							amount = numberFormatter.parse(amountRaw).doubleValue();
						else
							amount = null;
					}
					catch (ParseException pe)
					{
						DateFormats.logError(TAG, "Could not parse the value units", pe);
						break;
					}

					amountCurrency = saleFields[2];

					customerDestination = saleFields[3];
					customerIdentifier = saleFields[4];

					try
					{
						Long saleTimeCandidate = Long.parseLong(saleFields[5]);

						saleTimeCandidate *= 1000; //convert to milliseconds format

						// The offset is the negated default-zone offset at a sale's time and is
						// reused for later sales. One hour ahead of UTC it is -3600000 ms, so a
						// sale at 7200 s becomes 7200000 - 3600000 = 3600000 ms. While it is still
						// 0, it is recomputed at each sale.
						if (offset == 0l)
						{
							offset = TimeZone.getDefault().getOffset(saleTimeCandidate) * -1L;
						}
						saleTimeCandidate += offset;
						saleDate = new Date();
						saleDate.setTime(saleTimeCandidate);
					}
					catch (NumberFormatException nfe)
					{
						DateFormats.logError(TAG, "Could not parse the sale date", nfe);
						break;
					}
					try
					{
						processingResult = Integer.parseInt(saleFields[6]);
					}
					catch (NumberFormatException nfe)
					{
						DateFormats.logError(TAG, "Could not parse the sale error code", nfe);
						break;
					}

					// The operator is optional; a sale with seven values gets an empty operator.
					refillOperator = saleFields.length > 7 ? saleFields[7] : "";

					sales.add(
						new SaleDetail(
							transactionId,
							amount,
							amountCurrency,
							customerDestination,
							customerIdentifier,
							saleDate,
							processingResult,
							refillOperator));
				}
			}
		}

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetSalesListResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				sales));

		return operationResponse;
	}

	/**
	 * Handles op code 40. Field 6 holds profiles split by ELEMENTS_SEPARATOR, each splitting by
	 * SUB_ELEMENTS_SEPARATOR into a name followed by integer permissions, so p#1#4 maps p to [1,
	 * 4]. A repeated name replaces the earlier entry in the HashMap. An unreadable permission or
	 * version in field 7 returns null.
	 */
	public OperationResponse<SmsResponse> parseGetTecProfiles(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		HashMap<String, ArrayList<Integer>> tecProfiles = new HashMap<String, ArrayList<Integer>>();
		Long version;

		String[] tecProfileEntries = messages[6].split(ELEMENTS_SEPARATOR);
		for (String tecProfileEntry : tecProfileEntries)
		{
			String[] tecProfileFields = tecProfileEntry.split(SUB_ELEMENTS_SEPARATOR);
			ArrayList<Integer> tecPermissions = new ArrayList<Integer>();
			int currentIndex = 0;

			// An entry made only of separators splits into nothing, and reading its name goes past
			// the array, which parseMessages turns into null.
			String tecName = tecProfileFields[currentIndex++];

			while (currentIndex < tecProfileFields.length)
			{
				Integer tecPermission;
				try
				{
					tecPermission = Integer.parseInt(tecProfileFields[currentIndex++]);
				}
				catch (NumberFormatException nfe)
				{
					DateFormats.logError(TAG, "Could not parse the permission", nfe);
					return null;
				}
				tecPermissions.add(tecPermission);
			}
			tecProfiles.put(tecName, tecPermissions);
		}
		try
		{
			version = Long.parseLong(messages[7]);
		}
		catch (Exception e)
		{
			DateFormats.logError(TAG, "Could not parse the latest version", e);
			return null;
		}

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new GetTecProfilesResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				tecProfiles,
				version));

		return operationResponse;
	}

	/**
	 * Handles op code 12; parseRetry also uses it for long retry replies. Fields 6 to 8 stay text
	 * and field 10 is the publicity index. Fields 9 and 11 go through the locale formatter and are
	 * truncated to long, so 12,75 in a comma-decimal locale becomes 12. With the header and the
	 * server date, the layout spans thirteen fields.
	 */
	public OperationResponse<SmsResponse> parseIssueVoucher(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String accountNumberDestination = messages[6];
		String destinationPin = messages[7];
		String destinationPhoneNumber = messages[8];

		Long valueInCentsOfCurrency;
		try
		{
			valueInCentsOfCurrency = numberFormatter.parse(messages[9]).longValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the value units", pe);
			return null;
		}

		Integer publicityIndex;
		try
		{
			publicityIndex = Integer.parseInt(messages[10]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse the publicity index", e);
			return null;
		}

		Long currentBalance;
		try
		{
			currentBalance = numberFormatter.parse(messages[11]).longValue();
		}
		catch (Exception e)
		{
			DateFormats.logError(TAG, "Could not parse the value currency", e);
			return null;
		}

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new IssueVoucherResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				accountNumberDestination,
				destinationPin,
				destinationPhoneNumber,
				valueInCentsOfCurrency,
				publicityIndex,
				currentBalance));

		return operationResponse;
	}

	/**
	 * Handles op code 2. A set without 0 is still accepted when every code in it is on the
	 * tolerated list. So {0} and {9} are accepted, {9, 3} is rejected because 3 remains, and an
	 * empty set is also accepted. When accepted, the original codes, tolerated ones included, stay
	 * in the response.
	 */
	public OperationResponse<SmsResponse> parseLogin(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		boolean accepted = true;
		// Works on a copy, so removing tolerated codes does not change the set later stored in the
		// response.
		Set<Integer> errorCodesCopy = new LinkedHashSet<Integer>();
		errorCodesCopy.addAll(errorCodes);
		//codes that do not prevent the login from being accepted
		errorCodesCopy.removeAll(
			Arrays.asList(8, 9, 10, 11, 12, 24, 25, 28));

		if (!errorCodes.contains(0))
			if (errorCodesCopy.size() > 0)
				accepted = false;

		if (!accepted)
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Integer accountType;
		Double paymentThreshold;

		try
		{
			accountType = Integer.parseInt(messages[6]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the user profile", nfe);
			return null;
		}

		try
		{
			paymentThreshold = numberFormatter.parse(messages[7]).doubleValue();
		}
		catch (ParseException pe)
		{
			DateFormats.logError(TAG, "Could not parse the low balance threshold", pe);
			return null;
		}

		String tecVersion = messages[8];
		String tecUpdateChanges = messages[9];
		Boolean showPopups;
		Boolean unreadNews;

		Integer unread_messages;
		Integer popup_messages;

		// Both flags go through DesHelper.parseIntSafe, and a null result is mapped to 0 below, so
		// only the value 1 turns a flag on.
		popup_messages = DesHelper.parseIntSafe(messages[10], TAG, "Could not parse the popup messages param");

		unread_messages = DesHelper.parseIntSafe(messages[11], TAG, "Could not parse the unread messages");

		// Logs both flag values at warning level on every successful login.
		DateFormats.logWarning(TAG, "unredMessages 002: " + unread_messages);
		DateFormats.logWarning(TAG, "popupMessages 002: " + popup_messages);

		if (popup_messages == null)
			popup_messages = 0;

		if (unread_messages == null)
			unread_messages = 0;

		showPopups = popup_messages == 1;
		unreadNews = unread_messages == 1;

		// LoginResponse takes the unread-news flag from field 11 before the popup flag from field
		// 10, the reverse of their field order.
		return new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new LoginResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				accountType,
				paymentThreshold,
				tecVersion,
				tecUpdateChanges,
				unreadNews,
				showPopups));
	}

	/**
	 * Handles op code 3. There is no payload; only header values reach LogoutResponse.
	 */
	public OperationResponse<SmsResponse> parseLogout(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new LogoutResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 64. There is no payload; parseRegisterNewDevice builds the same
	 * FirstRunResponse for op code 65.
	 */
	public OperationResponse<SmsResponse> parseMSellerFirstRun(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new FirstRunResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 34 by reading download settings from fields 6 to 21. These are server, file,
	 * user and pin texts, a file size, proxy host, port, user and password, keystore and keystore
	 * password, a fingerprint, and four integers for success count, retries, minimum chunk size
	 * and initial chunk size. Every number is required, and one bad value returns null.
	 */
	public OperationResponse<SmsResponse> parseOtaUpdate(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String server = messages[6];
		String otaUpdateFile = messages[7];
		String user = messages[8];
		String pin = messages[9];

		Long size;
		try
		{
			// The size must be a plain integer; a grouped value such as 1.024 fails Long.parseLong
			// and returns null.
			size = Long.parseLong(messages[10]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the file size", nfe);
			return null;
		}

		String proxyServer = messages[11];

		Integer proxyPort;
		try
		{
			proxyPort = Integer.parseInt(messages[12]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse proxy port", nfe);
			return null;
		}

		String proxyUsername = messages[13];
		String proxyPassword = messages[14];
		String keystore = messages[15];
		String keystorePassword = messages[16];
		String fingerprint = messages[17];

		Integer maxSuccessCount;
		try
		{
			maxSuccessCount = Integer.parseInt(messages[18]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the maximum sucess count", nfe);
			return null;
		}

		Integer retriesCount;
		try
		{
			retriesCount = Integer.parseInt(messages[19]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the retries count", nfe);
			return null;
		}

		Integer minimumChunkSize;
		try
		{
			minimumChunkSize = Integer.parseInt(messages[20]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the minimum chunk size", nfe);
			return null;
		}

		Integer initialChunkSize;
		try
		{
			initialChunkSize = Integer.parseInt(messages[21]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the initial chunk size", nfe);
			return null;
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new OtaUpdateResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					server,
					otaUpdateFile,
					user,
					pin,
					size,
					proxyServer,
					proxyPort,
					proxyUsername,
					proxyPassword,
					keystore,
					keystorePassword,
					fingerprint,
					maxSuccessCount,
					retriesCount,
					minimumChunkSize,
					initialChunkSize));

		return operationResponse;
	}

	/**
	 * Handles op code 39. There is no payload; only header values reach
	 * OtaUpdateConfirmationResponse.
	 */
	public OperationResponse<SmsResponse> parseOtaUpdateConfirmation(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new OtaUpdateConfirmationResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 48. Field 6 is the user id; an unreadable id returns null.
	 */
	public OperationResponse<SmsResponse> parseQueryUserByUsername(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Long userId;
		try
		{
			userId = Long.parseLong(messages[6]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse user id", nfe);
			return null;
		}

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new QueryUserByUsernameResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					userId));

		return operationResponse;
	}

	/**
	 * Handles op code 50. Fields 6 to 11 are texts for the update server and file and for the OTA
	 * and gateway credentials. Field 12 is parsed as a whole number, so a decimal or grouped value
	 * such as 1.000 returns null. Field 13 is passed on exactly as DesHelper.parseIntSafe returns
	 * it, without the null-to-0 mapping parseLogin applies.
	 */
	public OperationResponse<SmsResponse> parseRegisterDevice(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String update_server = messages[6];
		String update_file = messages[7];
		String tec_ota_username = messages[8];
		String tec_ota_pin = messages[9];
		String smsgateway_username = messages[10];
		String smsgateway_pin = messages[11];
		Long balance_threshold;

		Integer show_store_selector_param;

		try
		{
			balance_threshold = Long.parseLong(messages[12]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the file size", nfe);
			return null;
		}

		show_store_selector_param = DesHelper.parseIntSafe(messages[13], TAG, "Could not parse show store selector param");

		RegisterDeviceResponse deviceResponse =
			new RegisterDeviceResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				update_server,
				update_file,
				tec_ota_username,
				tec_ota_pin,
				smsgateway_username,
				smsgateway_pin,
				balance_threshold,
				show_store_selector_param);

		OperationResponse<SmsResponse> operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				deviceResponse);

		return operationResponse;
	}

	/**
	 * Handles op code 63. Reads the TEC state from field 8 and leaves fields 6 and 7 unread,
	 * building the same ConfirmationResponse type as parseConfirmation.
	 */
	public OperationResponse<SmsResponse> parseRegisterDeviceStore(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Integer tecState;
		try
		{
			tecState = Integer.parseInt(messages[8]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse the tec state", e);
			return null;
		}

		ConfirmationResponse confirmationResponse =
			new ConfirmationResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				tecState);

		OperationResponse<SmsResponse> operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				confirmationResponse);

		return operationResponse;
	}

	/**
	 * Handles op code 65 and returns the same payload-free FirstRunResponse as
	 * parseMSellerFirstRun.
	 */
	public OperationResponse<SmsResponse> parseRegisterNewDevice(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new FirstRunResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 10. Field 6 is passed through as text into ResetPinResponse.
	 */
	public OperationResponse<SmsResponse> parseResetPin(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String pin = messages[6];

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new ResetPinResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				pin));

		return operationResponse;
	}

	/**
	 * Handles op code 28 and picks the layout by field count. A direct-charge reply spans eleven
	 * fields (header, four values, server date) and a voucher reply thirteen, so fewer than twelve
	 * means direct charge. If the chosen parser returns null on bad data, both parts of the
	 * RetryResponse are null while the wrapper is still returned.
	 */
	public OperationResponse<SmsResponse> parseRetry(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;
		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		OperationResponse<SmsResponse> chargeResponse, voucherResponse;

		if (messages.length < 12) //This means that this is a response to a direct refill
		{
			chargeResponse = parseDirectCharge(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);
			voucherResponse = null;
		}
		else
		{//Else is the voucher response
			chargeResponse = null;
			voucherResponse = parseIssueVoucher(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);
		}

		// Each part is unwrapped from its inner OperationResponse with getResponseData and cast to
		// its concrete type; the part that was not parsed is passed as null.
		RetryResponse response =
			new RetryResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				false,
				voucherResponse != null ? (IssueVoucherResponse) voucherResponse.getResponseData() : null,
				chargeResponse != null ? (DirectChargeResponse) chargeResponse.getResponseData() : null);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			response);

		return operationResponse;
	}

	/**
	 * Handles op code 46. There is no payload; only header values reach SaleConfirmationResponse.
	 */
	public OperationResponse<SmsResponse> parseSaleConfirmation(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new SaleConfirmationResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 18. There is no payload; only header values reach SetPlafondRuleResponse.
	 */
	public OperationResponse<SmsResponse> parseSetPlafondRule(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new SetPlafondRuleResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 19. There is no payload; only header values reach SetSellerPlafondResponse.
	 */
	public OperationResponse<SmsResponse> parseSetSellerPlafond(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new SetSellerPlafondResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 25. Field 6 is passed through as text without any number parsing.
	 */
	public OperationResponse<SmsResponse> parseSetThresholdBalance(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new SetThresholdBalanceResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				messages[6]));

		return operationResponse;
	}

	/**
	 * Handles op code 54. There is no payload; only header values reach
	 * SubAgentTransferPlafondResponse.
	 */
	public OperationResponse<SmsResponse> parseSubAgentTransferPlafond(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new SubAgentTransferPlafondResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 45. Reads the TEC state from 6, gateway user and pin from 7 and 8, OTA user
	 * from 9, proxy port from 10, proxy host from 11, update server and file from 12 and 13, and
	 * keystore and password from 14 and 15. Only the state and the port are numeric, and either
	 * failing returns null.
	 */
	public OperationResponse<SmsResponse> parseTecDataConfirmation(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Integer tecState;
		String smsgateway_username;
		String smsgateway_pin;
		String tec_ota_username;
		String update_server;
		Integer proxy_port;
		String proxy_server;
		String update_file;
		String keystore;
		String keystore_password;

		try
		{
			tecState = Integer.parseInt(messages[6]);
		}
		catch (NumberFormatException e)
		{
			DateFormats.logError(TAG, "Could not parse tec state", e);
			return null;
		}

		smsgateway_username = messages[7];
		smsgateway_pin = messages[8];
		tec_ota_username = messages[9];

		try
		{
			proxy_port = Integer.parseInt(messages[10]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse proxy port", nfe);
			return null;
		}

		proxy_server = messages[11];
		update_server = messages[12];
		update_file = messages[13];
		keystore = messages[14];
		keystore_password = messages[15];

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new TecDataConfirmationResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				tecState,
				smsgateway_username,
				smsgateway_pin,
				tec_ota_username,
				proxy_port,
				proxy_server,
				update_server,
				update_file,
				keystore,
				keystore_password));

		return operationResponse;
	}

	/**
	 * Handles op code 44. Passes fields 6 to 10 through as text: a prefix followed by two login
	 * and pin pairs.
	 */
	public OperationResponse<SmsResponse> parseTecInstallRequest(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String prefix = messages[6];
		String smsGatewayLogin = messages[7];
		String smsGatewayPin = messages[8];
		String sireLogin = messages[9];
		String sirePin = messages[10];

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new TecInstallResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				prefix,
				smsGatewayLogin,
				smsGatewayPin,
				sireLogin,
				sirePin));

		return operationResponse;
	}

	/**
	 * Handles op code 42. Fields 6 to 8 are texts, followed by a file size and four integers in
	 * the same order as the tail of parseOtaUpdate. Any bad number returns null.
	 */
	public OperationResponse<SmsResponse> parseTecUpdateFileDownload(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		String update_server = messages[6];
		String update_file = messages[7];
		String keystore_password = messages[8];

		Long file_size;
		try
		{
			file_size = Long.parseLong(messages[9]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the file size", nfe);
			return null;
		}
		Integer max_success_count;
		try
		{
			max_success_count = Integer.parseInt(messages[10]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the maximum sucess count", nfe);
			return null;
		}
		Integer retries_count;
		try
		{
			retries_count = Integer.parseInt(messages[11]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the retries count", nfe);
			return null;
		}
		Integer min_chunk_size;
		try
		{
			min_chunk_size = Integer.parseInt(messages[12]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the minimum chunk size", nfe);
			return null;
		}
		Integer initial_chunk_size;
		try
		{
			initial_chunk_size = Integer.parseInt(messages[13]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse the initial chunk size", nfe);
			return null;
		}

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new TecUpdateFileDownloadResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId,
				update_server,
				update_file,
				keystore_password,
				file_size,
				max_success_count,
				retries_count,
				min_chunk_size,
				initial_chunk_size));

		return operationResponse;
	}

	/**
	 * Handles op code 43. There is no payload; only header values reach
	 * TecUpdateFileDownloadConfirmationResponse.
	 */
	public OperationResponse<SmsResponse> parseTecUpdateFileDownloadConfirmation(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		operationResponse = new OperationResponse<SmsResponse>(
			requestId,
			0,
			errorCodes,
			null,
			timestamp,
			new TecUpdateFileDownloadConfirmationResponse(
				requestId,
				sequence_number,
				activityId,
				totalFragments,
				fragmentId));

		return operationResponse;
	}

	/**
	 * Handles op code 29. Field 6 is the seller id; an unreadable id returns null.
	 */
	public OperationResponse<SmsResponse> parseUpdateSeller(
		int requestId,
		long sequence_number,
		long activityId,
		Set<Integer> errorCodes,
		int totalFragments,
		int fragmentId,
		long timestamp,
		String[] messages)
	{
		OperationResponse<SmsResponse> operationResponse;

		if (!errorCodes.contains(0))
			return parseErrorMessage(requestId, sequence_number, activityId, errorCodes, totalFragments, fragmentId, timestamp, messages);

		Long sellerId;
		try
		{
			sellerId = Long.parseLong(messages[6]);
		}
		catch (NumberFormatException nfe)
		{
			DateFormats.logError(TAG, "Could not parse seller id", nfe);
			return null;
		}
		operationResponse =
			new OperationResponse<SmsResponse>(
				requestId,
				0,
				errorCodes,
				null,
				timestamp,
				new UpdateSellerResponse(
					requestId,
					sequence_number,
					activityId,
					totalFragments,
					fragmentId,
					sellerId));

		return operationResponse;
	}

}
