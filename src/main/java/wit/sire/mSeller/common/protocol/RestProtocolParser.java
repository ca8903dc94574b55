/*
 * Turns a server's JSON reply into an OperationResponse, choosing the reply class from the numeric
 * operation id. The public parseResponse maps each known id to a reply class and hands off to the
 * private generic parseResponse. That method deserializes with Jackson, records the reply's status
 * code as the only action and picks a display text. Ids not in the switch are wrapped unparsed,
 * and parseInternalError builds the same kind of wrapper from a NetworkResponse error instead of
 * JSON. getInstance hands out one shared instance, and no method keeps state between calls, since
 * every value lives in locals.
 */
package wit.sire.mSeller.common.protocol;

import app.util.DesHelper;
import app.seller.core.util.DateFormats;
import app.operation.ResponseParser;
import app.seller.report.AppContext;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import wit.sire.mSeller.common.model.NetworkResponse;
import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.protocol.request.SubAgentsListReplyV2;
import wit.sire.mSeller.common.protocol.response.ActiveEntitiesReply;
import wit.sire.mSeller.common.protocol.response.AgentBalanceDetailsReply;
import wit.sire.mSeller.common.protocol.response.AgentDetailsReply;
import wit.sire.mSeller.common.protocol.response.BillingDistributionReply;
import wit.sire.mSeller.common.protocol.response.BillingEvolutionReply;
import wit.sire.mSeller.common.protocol.response.BillingGlobalObjectiveReply;
import wit.sire.mSeller.common.protocol.response.BillingSAPBalanceReply;
import wit.sire.mSeller.common.protocol.response.BillingStatementListReply;
import wit.sire.mSeller.common.protocol.response.BillingTopProductsReply;
import wit.sire.mSeller.common.protocol.response.BooleanReply;
import wit.sire.mSeller.common.protocol.response.CreateSellerReply;
import wit.sire.mSeller.common.protocol.response.EncryptedPinReply;
import wit.sire.mSeller.common.protocol.response.EntityLastLocationDetailsReply;
import wit.sire.mSeller.common.protocol.response.EntityNotificationsReply;
import wit.sire.mSeller.common.protocol.response.HeatMapSaleReportReply;
import wit.sire.mSeller.common.protocol.response.LoginReply;
import wit.sire.mSeller.common.protocol.response.NotificationReply;
import wit.sire.mSeller.common.protocol.response.NumericReply;
import wit.sire.mSeller.common.protocol.response.ProductListReply;
import wit.sire.mSeller.common.protocol.response.ProfilesListReply;
import wit.sire.mSeller.common.protocol.response.ReferenceDataListReply;
import wit.sire.mSeller.common.protocol.response.Reply;
import wit.sire.mSeller.common.protocol.response.SalesDistributionReply;
import wit.sire.mSeller.common.protocol.response.SalesEvolutionByProductSubTypeReply;
import wit.sire.mSeller.common.protocol.response.SalesEvolutionStatsReply;
import wit.sire.mSeller.common.protocol.response.SalesGlobalObjectiveReply;
import wit.sire.mSeller.common.protocol.response.SalesGoalsReply;
import wit.sire.mSeller.common.protocol.response.SalesGoalsReplyV2;
import wit.sire.mSeller.common.protocol.response.SalesRecordsReply;
import wit.sire.mSeller.common.protocol.response.SalesTopProductSubTypesReply;
import wit.sire.mSeller.common.protocol.response.SalesTopReply;
import wit.sire.mSeller.common.protocol.response.SellerDetailsReply;
import wit.sire.mSeller.common.protocol.response.SellersLastLocationReply;
import wit.sire.mSeller.common.protocol.response.SellersListReply;
import wit.sire.mSeller.common.protocol.response.StoreDetailsReply;
import wit.sire.mSeller.common.protocol.response.StoresListReply;
import wit.sire.mSeller.common.protocol.response.TecsLastLocationReply;
import wit.sire.mSeller.common.protocol.response.TecsListReply;
import wit.sire.mSeller.common.protocol.response.TransactionsListReply;

public class RestProtocolParser implements ResponseParser
{
	/**
	 * Set lazily by getInstance under the class lock; stays null until the first call.
	 */
	private static RestProtocolParser parser; // The instance reference

	// This method is private, it can only be used locally.
	private <T> OperationResponse<T> parseResponse(final int operationId, final Class<T> clazz, final String response)
	{
		// Stays null unless deserialization succeeds. The caller therefore gets null for malformed
		// JSON, a mapping mismatch or any other read error, each of which is logged below.
		OperationResponse<T> operationResponse = null;

		// Insertion-ordered set; in this method it only ever holds the single status code of the
		// reply.
		final Set<Integer> actions = new LinkedHashSet<>();
		// Moment of parsing, taken from the helper's calendar and stored in the response as epoch
		// milliseconds through getTime().
		final Date now = DesHelper.currentCalendar().getTime();
		// A new mapper is built on every call, so no mapper configuration carries over from one
		// parse to the next.
		final ObjectMapper mapper = new ObjectMapper(null, null, null);

		// JsonParseException and JsonMappingException both extend IOException, so they must be
		// caught before it or Java rejects the later clauses as unreachable. Each branch only logs
		// and leaves operationResponse null.
		try
		{
			// Deserialize the JSON data into the requested reply type
			T verifiedResponse = (T)mapper.readValue(response, clazz);
			// Casting to Reply assumes the class passed in extends Reply. If it does not, a
			// ClassCastException leaves this method, because only IOException types are caught
			// here. The public caller then logs it and returns null, and the same happens if
			// getStatusCode returns null.
			actions.add(((Reply)verifiedResponse).getStatusCode().getCode());

			// Get the status code text
			final String displayMessage = AppContext.instance.getErrorMessage(((Reply)verifiedResponse).getStatusCode().getCode());

			// Fall back to the server status message when there is no text for the status code
			operationResponse = new OperationResponse<T>(operationId, 2, actions, displayMessage == null ? ((Reply)verifiedResponse).getStatusMessage() : displayMessage, now.getTime(), verifiedResponse);
		}
		catch(final JsonParseException ex)
		{
			DateFormats.logError(getClass().getSimpleName(), "Error when parsing JSON", ex, new Object[0]);
		}
		catch (final JsonMappingException e)
		{
			DateFormats.logError(getClass().getSimpleName(), "Error when handling JSON mapping", e, new Object[0]);
		}
		catch (final IOException e)
		{
			DateFormats.logError(getClass().getSimpleName(), "Error when reading JSON data", e, new Object[0]);
		}
		
		// Null on any caught failure above; a non-null result always carries the deserialized
		// reply as its payload.
		return operationResponse;
	}

	/**
	 * Dispatches on operationId to the reply class the server sends for that operation, and
	 * several ids share a class. For example, 146 through 149 and also 127 and 128 all yield
	 * SalesDistributionReply. The result is null if the chosen parse fails or if any exception
	 * escapes the switch.
	 */
	@Override
	public OperationResponse<?> parseResponse(final int operationId, final String jsonData)
	{
		// Catches every Exception, including runtime ones such as a failed cast inside the generic
		// parse. It logs them and falls through to return null.
		try
		{
			// Ids are not in numeric order, and order has no effect because each case returns at
			// once. Each id may appear only once, since Java rejects duplicate case labels.
			switch (operationId)
			{
				// Login
				case 2:
					return parseResponse(operationId, LoginReply.class, jsonData);

				// Reference data
				case 8:
				{
					return parseResponse(operationId, ReferenceDataListReply.class, jsonData);
				}

				// Boolean replies
				case 19:
				// 19 and 30 share BooleanReply with the long block of ids further down.
				case 30:
				{
					return parseResponse(operationId, BooleanReply.class, jsonData);
				}

				// Profiles list
				case 40:
					return parseResponse(operationId, ProfilesListReply.class, jsonData);

				// Get stores list
				case 105:
				case 119:
					// 105 and 119 both decode to StoresListReply.
					return parseResponse(operationId, StoresListReply.class, jsonData);

				// Get store details
				case 106:
					return parseResponse(operationId, StoreDetailsReply.class, jsonData);

				// Transactions list
				case 191:
				{
					return parseResponse(operationId, TransactionsListReply.class, jsonData);
				}

				// Catalog
				case 121:
					return parseResponse(operationId, ProductListReply.class, jsonData);

				// Sellers list
				case 113:
					return parseResponse(operationId, SellersListReply.class, jsonData);

				// TEC's list
				case 114:
					return parseResponse(operationId, TecsListReply.class, jsonData);

				// Get seller details
				case 115:
					return parseResponse(operationId, SellerDetailsReply.class, jsonData);

				// Create seller
				case 108:
					return parseResponse(operationId, CreateSellerReply.class, jsonData);

				// Get sellers last known location
				case 129:
					return parseResponse(operationId, SellersLastLocationReply.class, jsonData);

				// Get TEC's last known location
				case 130:
					return parseResponse(operationId, TecsLastLocationReply.class, jsonData);

				// Sales distribution
				case 127:
				// 127 and 128 use the same SalesDistributionReply as 146 to 149 below.
				case 128:
				{
					return parseResponse(operationId, SalesDistributionReply.class, jsonData);
				}
				
				
				// Get heat map
				case 131:
					return parseResponse(operationId, HeatMapSaleReportReply.class, jsonData);

				// Get entity notifications
				case 122:
					return parseResponse(operationId, EntityNotificationsReply.class, jsonData);

				// Get sales evolution by product sub-type
				case 123:
					return parseResponse(operationId, SalesEvolutionByProductSubTypeReply.class, jsonData);

				// Get sales top product sub-type
				case 124:
					return parseResponse(operationId, SalesTopProductSubTypesReply.class, jsonData);

				// Get Agent balance details
				case 125:
					return parseResponse(operationId, AgentBalanceDetailsReply.class, jsonData);

				//Get sales goals
				case 150:
				case 151:
				case 152:
				case 153:
				{
					return parseResponse(operationId, SalesGoalsReply.class, jsonData);
				}

				// Get Agent details
				case 100:
					return parseResponse(operationId, AgentDetailsReply.class, jsonData);

				// Performing distribution records
				case 146:
				case 147:
				case 148:
				case 149:
				{
					return parseResponse(operationId, SalesDistributionReply.class, jsonData);
				}

				//Get sales global objective
				case 126:
					return parseResponse(operationId, SalesGlobalObjectiveReply.class, jsonData);

				//Sales records
				case 139:
				case 140:
				case 141:
				{
					return parseResponse(operationId, SalesRecordsReply.class, jsonData);
				}

				//Sales top records
				case 135:
				case 136:
				case 137:
				case 138:
				{
					return parseResponse(operationId, SalesTopReply.class, jsonData);
				}

				//Sales evolution stats
				case 142:
				case 143:
				case 144:
				case 145:
				{
					return parseResponse(operationId, SalesEvolutionStatsReply.class, jsonData);
				}

				// Get notification details
				case 168:
					return parseResponse(operationId, NotificationReply.class, jsonData);

				//Encrypted pin replies
				case 10:
				case 102:
				case 103:
				case 175:
				case 190:
				{
					// Five ids, 10, 102, 103, 175 and 190, share EncryptedPinReply.
					return parseResponse(operationId, EncryptedPinReply.class, jsonData);
				}

				//Get active entities
				case 172:
				case 173:
					return parseResponse(operationId, ActiveEntitiesReply.class, jsonData);

				//Entity last location details
				case 170:
				case 171:
					return parseResponse(operationId, EntityLastLocationDetailsReply.class, jsonData);

				// Numeric reply
				case 174:
					return parseResponse(operationId, NumericReply.class, jsonData);

				// Ids 178 to 181 use SalesGoalsReplyV2, unlike 150 to 153, which decode with
				// SalesGoalsReply.
				case 178:
				case 179:
				case 180:
				case 181:
				{
					return parseResponse(operationId, SalesGoalsReplyV2.class, jsonData);
				}

				// Get Agent structure v2
				case 183:
					// SubAgentsListReplyV2 is imported from the request package, unlike the other
					// reply classes here, but it is passed to the generic parse in the same way.
					return parseResponse(operationId, SubAgentsListReplyV2.class, jsonData);

				// Every id in this block is parsed as BooleanReply. An id added here that already
				// appears above would stop the switch from compiling.
				case 101:
				case 104:
				case 107:
				case 109:
				case 110:
				case 111:
				case 112:
				case 116:
				case 117:
				case 118:
				case 120:
				case 132:
				case 133:
				case 134:
				case 154:
				case 155:
				case 156:
				case 157:
				case 158:
				case 159:
				case 160:
				case 161:
				case 162:
				case 163:
				case 164:
				case 165:
				case 166:
				case 167:
				case 169:
				case 176:
				case 177:
				case 182:
				case 184:
				case 185:
				case 186:
				case 187:
				case 188:
				case 189:
				{
					return parseResponse(operationId, BooleanReply.class, jsonData);
				}

				// Ids 192 to 198 map to the billing replies, and 196 and 197 share
				// BillingDistributionReply.
				case 192:
					return parseResponse(operationId, BillingEvolutionReply.class, jsonData);

				case 193:
					return parseResponse(operationId, BillingTopProductsReply.class, jsonData);

				case 194:
					return parseResponse(operationId, BillingSAPBalanceReply.class, jsonData);

				case 195:
					return parseResponse(operationId, BillingGlobalObjectiveReply.class, jsonData);

				case 196:
				case 197:
					return parseResponse(operationId, BillingDistributionReply.class, jsonData);

				case 198:
					return parseResponse(operationId, BillingStatementListReply.class, jsonData);

				// Unknown operation/unimplemented, return the response object (as String)
				default:
					// For example, id 200 lands here and its jsonData comes back untouched as the
					// String payload, with action 1 and no display message.
					return parseDefaultInvalidResponse(operationId, jsonData);
			}
		}
		catch(final Exception e)
		{
			DateFormats.logError(getClass().getSimpleName(), "Error when parsing the server response", e, new Object[0]);
		}

		// Reached only after an exception was caught above, because every matched case and the
		// default return inside the switch.
		return null;
	}

	/**
	 * Synchronized on the class so that two concurrent first calls cannot each create an instance.
	 * Every later call still takes the lock and then returns the stored parser.
	 */
	public static synchronized RestProtocolParser getInstance()
	{
		if(parser == null)
		{
			// At this stage, this is synchronized
			parser = new RestProtocolParser();
		}

		return parser;
	}
	
	/**
	 * Fallback for ids that have no reply class. No JSON parsing is attempted, and it returns an
	 * action set holding only 1, a null display message, the current time and the body string as
	 * payload.
	 */
	private OperationResponse<String> parseDefaultInvalidResponse(final int operationId, final String body)
	{
		final Set<Integer> actions = new LinkedHashSet<>();
		final Date now = DesHelper.currentCalendar().getTime();
		
		actions.add(1);
		
		return new OperationResponse<String>(operationId, 2, actions, null, now.getTime(), body);
	}

	/**
	 * Wraps a transport-level failure without any JSON parsing. The NetworkResponse error code
	 * becomes the single action and its raw response text the payload, with no display message.
	 */
	@Override
	public OperationResponse<String> parseInternalError(int operationId, NetworkResponse response)
	{
		final Set<Integer> actions = new LinkedHashSet<>();
		final Date now = DesHelper.currentCalendar().getTime();
		
		actions.add(response.getErrorCode()); // Send the original error code
		
		return new OperationResponse<String>(operationId, 2, actions, null, now.getTime(), response.getResponse());
	}
}
