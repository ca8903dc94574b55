/*
 * Turns typed operation requests into REST messages for a seller back end. getComposedMessage
 * switches on the request's numeric operation id, casts the request to the class that id belongs
 * to, and calls the composeRequestMessage overload for that class. Most overloads copy the
 * request's non-null fields into a HashMap, flatten it with convertParamsToString, fill the
 * {placeholder} segments of one of the path constants, and wrap the result in a
 * ComposedRestMessage tagged with COMM_CLASS. Messages ending in 0 always have a null first
 * argument and carry any parameters in the URL after '?'. Messages ending in 1 carry parameters,
 * if any, as a bare first argument, and password fields pass through encryptData first.
 */
package wit.sire.mSeller.common.protocol;

import app.operation.MessageComposer;
import app.operation.request.TargetIdRequest;
import app.operation.request.IdentifierRequest;
import app.operation.request.IdRequest;
import app.operation.request.EntityRequest;
import app.operation.request.ParentIdRequest;
import app.operation.request.StatsTargetRequest2;
import app.operation.request.PeriodIdRequest;
import app.operation.request.PeriodTargetRequest;
import app.operation.request.PeriodRequestB;
import app.operation.request.AggregatedRequest;
import app.operation.request.TargetSpanRequest;
import app.operation.request.PeriodRequest;
import app.operation.request.PeriodRangeRequest;
import app.operation.request.StatsPeriodSummaryRequest;
import app.operation.request.SubscriptionIdRequest;
import app.operation.request.StatsPeriodRequest2;
import app.operation.request.StatsPeriodReportRequest;
import app.operation.request.StatsGoalsRequest2;
import app.operation.request.StatsGoalsSingleRequest;
import app.operation.request.StatsPeriodQueryRequest;
import app.operation.request.AccountNameRequest;
import app.operation.request.StatsGoalsOrderedRequest;
import app.operation.request.ChainedNoteRequest;
import app.operation.request.PlafondRuleRequest;
import app.operation.request.EntityRequest2;
import app.operation.request.StatsGoalsRequest3;
import app.operation.request.CustomerServiceRequest;
import app.operation.request.PlafondLimitRequest;
import app.operation.request.CustomerContactRequest;
import app.operation.request.StatsGoalsExtendedRequest;
import app.operation.request.SellerDetailRequest;
import app.operation.request.StatsSummaryRequest;
import app.operation.request.EntityProductsRequest;
import app.operation.request.IdentifierRequestB;
import app.operation.request.ProtoRequestA;
import app.operation.request.ResetPasswordRequest;
import app.operation.request.PinRequest;
import app.operation.request.EntityTypedRequest;
import app.operation.request.StatementRequest;
import app.operation.request.ValueRequest2;
import app.operation.request.NamedIdRequest;
import app.operation.request.IdRangeAmountRequest;
import app.operation.request.ListQueryRequest;
import app.operation.request.AmountRequest;
import app.operation.request.ValueRequest;
import app.operation.request.StatsGoalsBaseRequest;
import app.operation.request.EntityTypeRequest;
import app.operation.request.StatsGoalsRequestC;
import app.operation.request.AccountRequest;
import app.operation.request.StatsGoalsAggregateRequest;
import app.operation.request.AccountRegistrationRequest;
import app.operation.request.StatsGoalsRequestD;
import app.operation.request.ProtoRequestD;
import app.operation.request.OrderedGroupRequest;
import app.operation.request.ProfilesListRequest;
import app.operation.request.IdRangeRequest;
import app.operation.request.DurationRequest;
import app.operation.request.PartnerIdRequest;
import app.operation.request.ProfileIdRequest;
import app.operation.request.AccountRangeRequest;
import app.operation.request.ServiceIdRequest;
import app.operation.request.MerchantIdRequest;
import app.operation.request.CardRangeRequest;
import app.operation.request.WalletIdRequest;
import app.operation.request.ContractIdRequest;
import app.operation.request.LabelRequest;
import app.operation.request.TerminalRangeRequest;
import app.operation.request.MapRequest;
import app.operation.request.StatsTargetRequest;
import app.operation.request.SellerRequest;
import app.operation.request.ProtoRequestB;
import app.operation.request.StatsPeriodRequest;
import app.operation.request.StatsGoalsRequest;
import app.operation.request.StatsPeriodRequestB;
import app.operation.request.SellerStoresForTransferRequest;
import app.operation.request.GroupRequest;
import app.operation.request.MapBoundsRequest;
import app.operation.request.SellersListRequest;
import app.operation.request.ParentRequest;
import app.operation.request.AccountIdRequest;
import app.operation.request.StatsTargetDetailRequest;
import app.operation.request.CustomerRequest;
import app.operation.request.StatsPeriodReportDetailRequest;
import app.operation.request.StatsGoalsSingleDetailRequest;
import app.operation.request.StatsPeriodDetailRequest;
import app.operation.request.StatsOrderedRequest;
import app.operation.request.StoresListRequest;
import app.operation.request.SubAgentsListRequest;
import app.operation.request.ProtoRequestC;
import app.operation.request.TecSaleListRequest;
import app.operation.request.StatsPeriodRequestD;
import app.operation.request.GroupRequestB;
import app.operation.request.DeviceRequest;
import app.operation.request.StatsTargetRequestB;
import app.operation.request.StatsPeriodRequestC;
import app.operation.request.StatsGoalsRequestB;
import app.operation.request.BalanceTransferRequest;
import app.operation.request.ServiceToggleRequest;
import app.util.AppSettings;
import app.seller.core.util.DateFormats;
import lib.encoding.common.binary.hex.HexUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import wit.sire.mSeller.common.model.ComposedMessage;
import wit.sire.mSeller.common.model.ComposedRestMessage;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.OperationRequest;

/**
 * The Class RestProtocolComposer.
 */
public class RestProtocolComposer implements MessageComposer {
    /**
     * The Constant TAG.
     */
    private static String TAG = "RestProtocolComposer";
    /**
     * The Constant COMM_CLASS.
     */
    private static int COMM_CLASS = 2;
    /**
     * The Constant PARAM_SEPARATOR.
     */
    public static String PARAM_SEPARATOR = "&";
    /**
     * The Constant PARAM_START.
     */
    public static String PARAM_START = "?";
    // various request urls
    /**
     * The Constant REQUEST_LOGIN.
     */
    public static final String REQUEST_LOGIN = "/Login";

    // AGENTS area
    /**
     * The Constant REQUEST_AGENTS.
     */
    public final static String REQUEST_AGENTS = "/Agents";
    /**
     * The Constant REQUEST_AGENTS_CSV.
     */
    public final static String REQUEST_AGENTS_CSV = "/Agents/CSV";
    /**
     * The Constant REQUEST_AGENT_DETAILS.
     */
    public final static String REQUEST_AGENT_DETAILS = "/Agents/{agentId}";
    /**
     * The Constant REQUEST_AGENT_ACTIVE_ENTITIES.
     */
    public final static String REQUEST_AGENT_ACTIVE_ENTITIES = "/Agents/ActiveEntities";
    /**
     * Agent creation path; unlike the entries below it holds no placeholder to fill.
     */
    public final static String REQUEST_NEW_AGENT = "/Agents/New";

    /**
     * Paths in this group carry an {agentId} placeholder that the handlers fill with
     * String.replace, which swaps every literal occurrence. Because the id is turned into text
     * with "" + id, a null id becomes the four letters "null" in the path.
     */
    public final static String REQUEST_AGENT_AGGREGATED_SALES = "/Agents/{agentId}/SalesDistributionStats";
    public final static String REQUEST_AGENT_SALES_EVOLUTION = "/Agents/{agentId}/SalesEvolutionStats";
    public final static String REQUEST_AGENT_SALES_EVOLUTION_BY_PRODUCT_SUB_TYPE = "/Agents/{agentId}/SalesEvolutionStats/SubTypeAggregation";
    public final static String REQUEST_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives";
    /**
     * The V2 objectives path is the one composeRequestMessage(StatsGoalsSingleRequest) fills; it
     * is sent without any query string.
     */
    public final static String REQUEST_AGENT_SALES_OBJECTIVES_V2 = "/Agents/{agentId}/SalesObjectivesV2";
    public final static String REQUEST_AGENT_SALES_TOP_BY_PRODUCT_SUB_TYPE = "/Agents/{agentId}/TopSalesBySubType";
    /**
     * Create, edit and remove paths for agent objectives. Edit and remove also hold {objectiveId},
     * which the handlers replace in a second replace call after {agentId} has been filled.
     */
    public final static String REQUEST_NEW_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives/New";
    public final static String REQUEST_EDIT_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives/{objectiveId}/Remove";
    public final static String REQUEST_AGENT_BALANCE_DETAILS = "/Agents/{agentId}/BalanceDetails";
    public final static String REQUEST_AGENT_SALES_GLOBAL_OBJECTIVES = "/Agents/{agentId}/SalesGlobalObjective";
    public final static String REQUEST_AGENT_BILLING_STATEMENT_LIST = "/Agents/{agentId}/BillingStatementList";
    /**
     * Filled by composeRequestMessage(StatsPeriodSummaryRequest), which adds intervalType,
     * fromDate and toDate as a '?'-prefixed query.
     */
    public final static String REQUEST_AGENT_BILLING_TOTAL_BILLED = "/Agents/{agentId}/SAPBalanceDetails";
    public final static String REQUEST_AGENT_BILLING_PAYMENT_CHANNEL = "/Agents/{agentId}/BillingDistributionStats";
    /**
     * Holds the same string as REQUEST_AGENT_BILLING_PAYMENT_CHANNEL, so the two billing handlers
     * that use these constants reach one path and differ only in their query parameters and in how
     * they turn the aggregator into text.
     */
    public final static String REQUEST_AGENT_BILLING_DISTRIBUTION_BY_PRODUCT = "/Agents/{agentId}/BillingDistributionStats";
    public final static String REQUEST_AGENT_BILLING_MONTH_OBJECTIVE = "/Agents/{agentId}/BillingGlobalObjective";
    public final static String REQUEST_AGENT_BILLING_EVOLUTION_BY_PRODUCT_SUB_TYPE = "/Agents/{agentId}/BillingEvolutionStats";
    /**
     * Filled by composeRequestMessage(PeriodRangeRequest), which sends comparePeriod, fromDate and
     * toDate as query parameters.
     */
    public final static String REQUEST_AGENT_BILLING_TOP_BUYS = "/Agents/{agentId}/TopBilling";

    // SITES area
    /**
     * The Constant REQUEST_SITES.
     */
    public final static String REQUEST_SITES = "/Sites";
    /**
     * The list path has no id and is sent as is by composeRequestMessage(ProtoRequestD); the
     * single-notification paths below need {notificationId} filled.
     */
    public final static String REQUEST_NOTIFICATIONS = "/Notifications";
    public final static String REQUEST_GET_NOTIFICATION = "/Notifications/{notificationId}";
    /**
     * Remove, mark-as-read and mark-as-unread all end in an action segment after the id and are
     * sent with a trailing 1 and no parameters.
     */
    public final static String REQUEST_REMOVE_NOTIFICATION = "/Notifications/{notificationId}/Remove";
    public final static String REQUEST_MARK_NOTIFICATION_AS_READ = "/Notifications/{notificationId}/MarkAsRead";
    public final static String REQUEST_MARK_NOTIFICATION_AS_UNREAD = "/Notifications/{notificationId}/MarkAsUnread";
    public final static String REQUEST_REGION_LIST = "/Regions";

    // TECS
    /**
     * The Constant REQUEST_NEW_TEC.
     */
    public final static String REQUEST_NEW_TEC = "/Tecs/New";
    /**
     * The Constant REQUEST_UPDATE.
     */
    public final static String REQUEST_UPDATE = "/Update";
    /**
     * The Constant REQUEST_ACTIVATE_TEC.
     */
    public final static String REQUEST_ACTIVATE_TEC = "/Activate";
    /**
     * The Constant REQUEST_DEACTIVATE_TEC.
     */
    public final static String REQUEST_DEACTIVATE_TEC = "/Deactivate";
    /**
     * The Constant REQUEST_REMOVE_TEC.
     */
    public final static String REQUEST_REMOVE_TEC = "/Remove";
    /**
     * The Constant REQUEST_ASSOCIABLE_TECS.
     */
    public final static String REQUEST_ASSOCIABLE_TECS = "/Tecs/ForAssociation";
    /**
     * The Constant REQUEST_ASSOCIATE_TEC.
     */
    public final static String REQUEST_ASSOCIATE_TEC = "/Associate";
    /**
     * The Constant REQUEST_DISASSOCIATE_TEC.
     */
    public final static String REQUEST_DISASSOCIATE_TEC = "/Disassociate";
    /**
     * The Constant REQUEST_TEC_UPDATE_HISTORY.
     */
    public final static String REQUEST_TEC_UPDATE_HISTORY = "/Tecs/UpdateHistory";
    /**
     * The Constant REQUEST_TEC_UPDATE_HISTORY_CSV.
     */
    public final static String REQUEST_TEC_UPDATE_HISTORY_CSV = "/Tecs/UpdateHistory/CSV";
    /**
     * The Constant REQUEST_ALARM_MODULES.
     */
    public final static String REQUEST_ALARM_MODULES = "/Alarms/Modules";
    /**
     * The Constant REQUEST_GENERATE_TEC_PIN.
     */
    public final static String REQUEST_GENERATE_TEC_PIN = "/GenerateTecPin";
    public final static String REQUEST_GENERATE_INSTALL_PIN = "/GenerateInstallPin";
    /**
     * Base path for the seller last-location query; composeRequestMessage(MapBoundsRequest)
     * appends its '?'-prefixed parameters directly after it.
     */
    public final static String REQUEST_SELLERS_LASTLOCATION = "/Sellers/LastLocation";
    public final static String REQUEST_SELLER_LASTLOCATION_DETAILS = "/Sellers/{sellerId}/LastLocation/Details";
    public final static String REQUEST_TEC_LASTLOCATION_DETAILS = "/Tecs/{tecId}/LastLocation/Details";
    /**
     * The Constant REQUEST_TEC_TIMELINE.
     */
    public final static String REQUEST_TEC_TIMELINE = "/Timeline";
    /**
     * The Constant REQUEST_SELLER_TOP_SALES.
     */
    public final static String REQUEST_SELLER_TOP_SALES = "/SellerSalesTop";
    /**
     * Top-sales paths take no placeholder, so the agent, store, period and paging filters travel
     * only in the query string.
     */
    public final static String REQUEST_TEC_TOP_SALES = "/TecSalesTop";
    public final static String REQUEST_STORE_TOP_SALES = "/StoreSalesTop";

    /**
     * Sales-records paths likewise carry no id segment; the entity id goes into the query as
     * entityId.
     */
    public final static String REQUEST_SELLER_SALES_RECORDS = "/SellerSalesRecords";
    public final static String REQUEST_STORE_SALES_RECORDS = "/StoreSalesRecords";
    /**
     * The Constant REQUEST_TEC_SALES_RECORDS.
     */
    public final static String REQUEST_TEC_SALES_RECORDS = "/TecSalesRecords";
    public final static String REQUEST_TEC_SALES_EVOLUTION = "/TecAndStoreSalesEvolution";

    // INSTALLER TECs
    /**
     * The Constant REQUEST_INSTALLER_TECS.
     */
    public final static String REQUEST_INSTALLER_TECS = "/Tecs/Installer";
    /**
     * The Constant REQUEST_INSTALLER_TECS_CSV.
     */
    public final static String REQUEST_INSTALLER_TECS_CSV = "/Tecs/Installer/CSV";

    // SALE TECs
    /**
     * The Constant REQUEST_SALE_TECS.
     */
    public final static String REQUEST_SALE_TECS = "/Tecs/Sale";
    /**
     * The Constant REQUEST_SALE_TECS_CSV.
     */
    public final static String REQUEST_SALE_TECS_CSV = "/Tecs/Sale/CSV";

    // OUTDATED TECs
    /**
     * The Constant REQUEST_OUTDATED_TECS.
     */
    public final static String REQUEST_OUTDATED_TECS = "/Tecs/Outdated";
    /**
     * The Constant REQUEST_OUTDATED_TECS_CSV.
     */
    public final static String REQUEST_OUTDATED_TECS_CSV = "/Tecs/Outdated/CSV";

    // TEC APP VERSIONS
    /**
     * The Constant REQUEST_TEC_APP_VERSIONS.
     */
    public final static String REQUEST_TEC_APP_VERSIONS = "/TecAppVersions";
    /**
     * The Constant REQUEST_TEC_APP_VERSIONS_CSV.
     */
    public final static String REQUEST_TEC_APP_VERSIONS_CSV = "/TecAppVersions/CSV";
    /**
     * The Constant REQUEST_CREATE_TEC_APP_VERSION.
     */
    public final static String REQUEST_CREATE_TEC_APP_VERSION = "/TecAppVersions/New";
    /**
     * The Constant REQUEST_TEC_APP_VERSIONS_DETAILS.
     */
    public final static String REQUEST_TEC_APP_VERSIONS_DETAILS = "/TecAppVersions/{tecAppVersionId}";
    /**
     * The Constant REQUEST_RESET_TEC_APP_VERSION.
     */
    public final static String REQUEST_RESET_TEC_APP_VERSION = "/ResetTECAppVersion";

    // Personal Searches
    /**
     * The Constant REQUEST_PERSONAL_SEARCHES.
     */
    public final static String REQUEST_PERSONAL_SEARCHES = "/CustomSearches/{viewName}";
    /**
     * The Constant REQUEST_CREATE_PERSONAL_SEARCH.
     */
    public final static String REQUEST_CREATE_PERSONAL_SEARCH = "/CustomSearches/New";

    // SUB AGENTS
    /**
     * The Constant REQUEST_SUB_AGENTS.
     */
    public final static String REQUEST_SUB_AGENTS = "/SubAgents";
    /**
     * The Constant REQUEST_SUB_AGENTS_CSV.
     */
    public final static String REQUEST_SUB_AGENTS_CSV = "/SubAgents/CSV";
    /**
     * The Constant REQUEST_SUB_AGENT_DETAILS.
     */
    public final static String REQUEST_SUB_AGENT_DETAILS = "/SubAgents/{subAgentId}";
    /**
     * The Constant REQUEST_SUB_AGENTS_NEW.
     */
    public final static String REQUEST_SUB_AGENTS_NEW = "/SubAgents/New";

    // SELLERS
    /**
     * The Constant REQUEST_SELLERS.
     */
    public final static String REQUEST_SELLERS = "/Sellers";
    /**
     * The Constant REQUEST_SELLERS_CSV.
     */
    public final static String REQUEST_SELLERS_CSV = "/Sellers/CSV";
    /**
     * Seller detail path, filled with an id by the tec-pin handler for seller entity types.
     */
    public final static String REQUEST_SELLER_DETAILS = "/Sellers/{sellerId}";
    /**
     * Seller statistics and objective paths mirror the agent group, with {sellerId} as the
     * placeholder name.
     */
    public final static String REQUEST_SELLER_AGGREGATED_SALES = "/Sellers/{sellerId}/SalesDistributionStats";
    public final static String REQUEST_SELLER_SALES_EVOLUTION = "/Sellers/{sellerId}/SalesEvolutionStats";
    public final static String REQUEST_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives";
    public final static String REQUEST_SELLER_SALES_OBJECTIVES_V2 = "/Sellers/{sellerId}/SalesObjectivesV2";
    public final static String REQUEST_NEW_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives/New";
    public final static String REQUEST_EDIT_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives/{objectiveId}/Remove";
    /**
     * Appended after "/Sellers/" + id by the stores-for-transfer handler, giving for example
     * "/Sellers/7/Stores/ForTransfer" followed by its query string.
     */
    public final static String REQUEST_STORES_FOR_TRANSFER = "/Stores/ForTransfer";

    // STORES
    /**
     * The Constant REQUEST_STORES.
     */
    public final static String REQUEST_STORES = "/Stores";
    /**
     * The Constant REQUEST_STORES_CSV.
     */
    public final static String REQUEST_STORES_CSV = "/Stores/CSV";
    /**
     * The Constant REQUEST_NEW_STORE.
     */
    public final static String REQUEST_NEW_STORE = "/Stores/New";
    /**
     * The Constant REQUEST_STORE_ACTIVE_ENTITIES.
     */
    public final static String REQUEST_STORE_ACTIVE_ENTITIES = "/Stores/{storeId}/ActiveEntities";
    /**
     * Store statistics and objective paths mirror the agent group, with {storeId} as the
     * placeholder name.
     */
    public final static String REQUEST_STORE_AGGREGATED_SALES = "/Stores/{storeId}/SalesDistributionStats";
    public final static String REQUEST_STORE_SALES_EVOLUTION = "/Stores/{storeId}/SalesEvolutionStats";
    public final static String REQUEST_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives";
    public final static String REQUEST_NEW_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives/New";
    public final static String REQUEST_EDIT_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives/{objectiveId}/Remove";
    public final static String REQUEST_STORE_SALES_OBJECTIVES_V2 = "/Stores/{storeId}/SalesObjectivesV2";
    /**
     * Store detail path; the store-removal handler fills {storeId} and then appends "/Remove".
     */
    public final static String REQUEST_STORE_DETAILS = "/Stores/{storeId}";

    // TERMINALS
    public final static String REQUEST_TERMINAL_AGGREGATED_SALES = "/Terminals/{terminalId}/SalesDistributionStats";
    /**
     * Terminal statistics and objective paths mirror the agent group, with {terminalId} as the
     * placeholder name.
     */
    public final static String REQUEST_TERMINAL_SALES_EVOLUTION = "/Terminals/{terminalId}/SalesEvolutionStats";
    public final static String REQUEST_TERMINAL_SALES_OBJECTIVES = "/Terminals/{terminalId}/SalesObjectives";
    public final static String REQUEST_TERMINAL_SALES_OBJECTIVES_V2 = "/Terminals/{terminalId}/SalesObjectivesV2";
    public final static String REQUEST_NEW_TERMINAL_SALES_OBJECTIVES = "/Terminals/{terminalId}/SalesObjectives/New";
    /**
     * Edit and remove need both {terminalId} and {objectiveId} filled, in that order, by two
     * replace calls.
     */
    public final static String REQUEST_EDIT_TERMINAL_SALES_OBJECTIVES = "/Terminals/{terminalId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_TERMINAL_SALES_OBJECTIVES = "/Terminals/{terminalId}/SalesObjectives/{objectiveId}/Remove";

    // TRANSACTIONS
    /**
     * The Constant REQUEST_TRANSACTIONS.
     */
    public final static String REQUEST_TRANSACTIONS = "/Transactions";
    /**
     * The Constant REQUEST_TRANSACTIONS_CSV.
     */
    public final static String REQUEST_TRANSACTIONS_CSV = "/Transactions/CSV";
    /**
     * The Constant REQUEST_TRANSACTION_DETAILS.
     */
    public final static String REQUEST_TRANSACTION_DETAILS = "/Transactions/{id}";
    /**
     * The Constant REQUEST_PENDING_TRANSACTIONS.
     */
    public final static String REQUEST_PENDING_TRANSACTIONS = "/Transactions/NonSynchronized";
    /**
     * Transaction summary and totals paths hold no placeholder.
     */
    public final static String REQUEST_TRANSACTIONS_SUMMARY = "/TransactionsSummary";
    public final static String REQUEST_TRANSACTIONS_TOTALS = "/Transactions/Totals";

    // BALANCE TRANSFER
    /**
     * The Constant REQUEST_BALANCE_TRANSFER.
     */
    public final static String REQUEST_BALANCE_TRANSFER = "/Balance/Transfer";
    /**
     * The Constant REQUEST_PRODUCT_SUB_TYPES_INTERNAL.
     */
    public final static String REQUEST_PRODUCT_SUB_TYPES_INTERNAL = "/ProductSubTypes/InternalUsage";

    // ProductsTree (CATALOG)
    /**
     * The Constant REQUEST_PRODUCTS_TREE.
     */
    public final static String REQUEST_PRODUCTS_TREE = "/ProductsTree";

    // Products
    /**
     * The Constant REQUEST_PRODUCTS_CSV.
     */
    public final static String REQUEST_PRODUCTS_CSV = "/Products/CSV";
    /**
     * The Constant REQUEST_CREATE_PRODUCT.
     */
    public final static String REQUEST_CREATE_PRODUCT = "/Products/New";

    // TEC DEVICES
    /**
     * The Constant REQUEST_TEC_DEVICES.
     */
    public final static String REQUEST_TEC_DEVICES = "/Devices";

    // Profiles
    /**
     * The Constant REQUEST_PROFILES.
     */
    public final static String REQUEST_PROFILES = "/Profiles";
    /**
     * The Constant REQUEST_CREATE_PROFILE.
     */
    public final static String REQUEST_CREATE_PROFILE = "/Profiles/New";

    // TEC STATUS
    /**
     * The Constant REQUEST_TEC_STATE.
     */
    public final static String REQUEST_TEC_STATE = "/GetTecState";

    // INSTALLER TEC USERS
    /**
     * The Constant REQUEST_INSTALLER_TEC_USERS.
     */
    public final static String REQUEST_INSTALLER_TEC_USERS = "/InstallerTecUsers";
    /**
     * The Constant REQUEST_INSTALLER_TEC_USERS_CSV.
     */
    public final static String REQUEST_INSTALLER_TEC_USERS_CSV = "/InstallerTecUsers/CSV";
    /**
     * The Constant REQUEST_INSTALLER_TEC_USER_DETAILS.
     */
    public final static String REQUEST_INSTALLER_TEC_USER_DETAILS = "/InstallerTecUsers/{entityId}";

    // Bo AuditTrail
    /**
     * The Constant REQUEST_PLATFORM_AUDITTRAIL.
     */
    public final static String REQUEST_PLATFORM_AUDITTRAIL = "/BoAuditTrail";

    // SystemMonitoring
    /**
     * The Constant REQUEST_PLATFORM_SYSTEMMONITORING.
     */
    public final static String REQUEST_PLATFORM_SYSTEMMONITORING = "/Machines";
    /**
     * The Constant REQUEST_PLATFORM_SYSTEMMONITORING_START.
     */
    public final static String REQUEST_PLATFORM_SYSTEMMONITORING_START = "/Machines/{machineId}/Process/{processId}/Start";
    /**
     * The Constant REQUEST_PLATFORM_SYSTEMMONITORING_STOP.
     */
    public final static String REQUEST_PLATFORM_SYSTEMMONITORING_STOP = "/Machines/{machineId}/Process/{processId}/Stop";
    /**
     * The Constant REQUEST_PLATFORM_SYSTEMMONITORING_RESTART.
     */
    public final static String REQUEST_PLATFORM_SYSTEMMONITORING_RESTART = "/Machines/{machineId}/Process/{processId}/Stop?restart=true";

    // SystemProperties
    /**
     * The Constant REQUEST_PLATFORM_SYSTEMPROPERTIES.
     */
    public final static String REQUEST_PLATFORM_SYSTEMPROPERTIES = "/SystemProperties";
    /**
     * The Constant REQUEST_PLATFORM_SYSTEMPROPERTIES_SAVE.
     */
    public final static String REQUEST_PLATFORM_SYSTEMPROPERTIES_SAVE = "/SystemProperties/Edit";

    // TecMessages
    /**
     * The Constant REQUEST_PLATFORM_TECMESSAGES.
     */
    public final static String REQUEST_PLATFORM_TECMESSAGES = "/TecMessages?";
    /**
     * The Constant REQUEST_PLATFORM_TECMESSAGES_SAVE.
     */
    public final static String REQUEST_PLATFORM_TECMESSAGES_SAVE = "/TecMessages/Edit";

    // TecComm STatistics
    /**
     * The Constant REQUEST_PLATFORM_TEC_COMM_STATS_LIST_MESSAGES.
     */
    public static final String REQUEST_PLATFORM_TEC_COMM_STATS_LIST_MESSAGES = "/ActivitiesInMinute";
    /**
     * The Constant REQUEST_PLATFORM_TEC_COMM_STATS_REQUEST_DETAILS.
     */
    public static final String REQUEST_PLATFORM_TEC_COMM_STATS_REQUEST_DETAILS = "/Activity";
    /**
     * The Constant REQUEST_PLATFORM_TEC_COMM_STATS_MINUTELY.
     */
    public static final String REQUEST_PLATFORM_TEC_COMM_STATS_MINUTELY = "/TecCommStats/Minutely?";
    /**
     * The Constant REQUEST_PLATFORM_TEC_COMM_STATS_HOURLY.
     */
    public static final String REQUEST_PLATFORM_TEC_COMM_STATS_HOURLY = "/TecCommStats/Hourly?";
    /**
     * The Constant REQUEST_PLATFORM_TEC_COMM_STATS_DAILY.
     */
    public static final String REQUEST_PLATFORM_TEC_COMM_STATS_DAILY = "/TecCommStats/Daily?";

    // Maps
    /**
     * The Constant REQUEST_PLATFORM_MAP_SALESHEATMAP.
     */
    public final static String REQUEST_PLATFORM_MAP_SALESHEATMAP = "/SalesHeatmap";

    // Tecs Map
    /**
     * The Constant REQUEST_TECS_STATS_BY_STATE.
     */
    public final static String REQUEST_TECS_STATS_BY_STATE = "/Tecs/Map/State";
    /**
     * The Constant REQUEST_TECS_STATS_BY_LASTCOMMUNICATION.
     */
    public final static String REQUEST_TECS_STATS_BY_LASTCOMMUNICATION = "/Tecs/Map/LastCommunication";
    /**
     * The Constant REQUEST_TECS_STATS_BY_VERSION.
     */
    public final static String REQUEST_TECS_STATS_BY_VERSION = "/Tecs/Map/Version";
    /**
     * The Constant REQUEST_TECS_LASTLOCATION.
     */
    public final static String REQUEST_TECS_LASTLOCATION = "/Tecs/LastLocation";

    /**
     * The Constant REQUEST_STATS_ALARMS.
     */
    public final static String REQUEST_STATS_ALARMS = "/Alarms";

    /**
     * The suffixes from here on are appended to an entity path built by the handlers rather than
     * sent alone; for example REQUEST_EDIT_PLAFOND after "/Sellers/" + 12 gives
     * "/Sellers/12/Plafond/Edit".
     */
    public final static String REQUEST_EDIT_PROFILE_PERMISSIONS = "/Permissions/Edit";
    public final static String REQUEST_EDIT_PLAFOND = "/Plafond/Edit";
    public final static String REQUEST_EDIT_SALES_LIMIT = "/SalesLimit/Edit";
    /**
     * Set is sent with a thresholdValue parameter after "/Agents/" + id; Get is appended by the
     * StatementRequest handler.
     */
    public final static String REQUEST_SET_LOW_BALANCE_THRESHOLD = "/LowBalanceThreshold/Set";
    public final static String REQUEST_GET_LOW_BALANCE_THRESHOLD = "/LowBalanceThreshold/Get";
    /**
     * Used for both sellers and stores, with the same five plafond parameters in each case.
     */
    public final static String REQUEST_EDIT_PLAFOND_RULES = "/PlafondRules/Edit";
    public final static String REQUEST_EDIT_TIME_TABLE = "/TimeTable/Edit";
    /**
     * Used without any entity prefix; the entity id and both passwords travel as parameters
     * instead.
     */
    public final static String REQUEST_CHANGE_IA_PASSWORD = "/ChangeIAPassword";
    /**
     * Appended after an agent or seller path to ask for a generated password.
     */
    public final static String REQUEST_GENERATE_IA_PASSWORD = "/GenerateIaPassword";
    public final static String REQUEST_PRODUCT_STOCK = "/ProductStock";
    public static final String REQUEST_PRODUCT_TOP_SALES = "/ProductSalesTop";
    /**
     * Generic action suffixes shared across entity types, so one constant serves sellers, stores
     * and sub-agents alike.
     */
    public final static String REQUEST_EDIT = "/Edit";
    public final static String REQUEST_NEW = "/New";
    public final static String REQUEST_REMOVE = "/Remove";
    public final static String REQUEST_REINFORCE = "/Reinforce";
    /**
     * Appended after "/Sellers/{id}/Stores/{id}" by the service-toggle handler.
     */
    public final static String REQUEST_TRANSFER = "/Transfer";
    /**
     * Appended after "/Entities/{id}" to list that entity's product catalog, followed by the
     * filter query.
     */
    public final static String REQUEST_PRODUCT_CATALOG_FOR_ENTITIES = "/Products";
    public final static String REQUEST_PRODUCT_DETAILS = "/Products/{productId}";
    public static final String REQUEST_PROFILE_DETAILS = "/Profiles/{profileId}";
    /**
     * Tec base path that the blacklist add and remove handlers fill with the tec's id before
     * appending the blacklist suffix.
     */
    public final static String REQUEST_TEC_DETAILS = "/Tecs/{tecId}";
    public static final String REQUEST_TEC_MOBILE_CONFIRMATION = "/ConfirmMobileTerminal";
    /**
     * Reference-data paths whose {type} is replaced by a raw string; String.replace throws
     * NullPointerException when that replacement is null, so the type must be set.
     */
    public static final String REQUEST_GET_REFERENCE_DATA = "/ReferenceData/Get/{type}";
    public static final String REQUEST_SET_REFERENCE_DATA = "/ReferenceData/Set/{type}";
    public static final String REQUEST_DOWNLOAD = "/Download";
    public static final String REQUEST_ENTITIES_TREE = "/EntitiesTree";
    public static final String REQUEST_ENTITIES_TREE_EXPAND = "/EntitiesTree/{entityId}";
    public static final String REQUEST_ENTITIES_TREE_CHILDREN = "/Children";
    public static final String REQUEST_ENTITIES_TREE_SEARCH = "/EntitiesTree/Filtered";
    public static final String REQUEST_ABORT_PENDING_UPDATES = "/AbortPendingUpdates";
    /**
     * Blacklist suffixes appended to tec, seller, store and sub-agent paths; add and remove are
     * built the same way and differ only in this suffix.
     */
    public static final String REQUEST_ADD_ENTITY_TO_BLACKLIST = "/Blacklist/Add";
    public static final String REQUEST_REMOVE_ENTITY_FROM_BLACKLIST = "/Blacklist/Remove";
    public static final String REQUEST_SALES = "/Sales";
    /**
     * Entity base path; the catalog handler appends "/Products" and then the query string to it.
     */
    public static final String REQUEST_ENTITY_DETAILS = "/Entities/{entityId}";
    public static final String REQUEST_ENTITY_DETAILS_EDIT = "/Edit";
    public static final String REQUEST_CONFIRM_TEC = "/Confirm";
    public static final String REQUEST_PRODUCTS_TREE_EXPAND = "/ProductsTree/{productId}";
    public static final String REQUEST_PRODUCTS_TREE_SEARCH = "/ProductsTree/Filtered";
    public static final String REQUEST_SUPERVISOR_PROFILES_INTERNAL = "/Profiles/InternalUsage";
    public static final String REQUEST_TEC_APP_VERSIONS_INTERNAL = "/TecAppVersions/InternalUsage";


    /**
     * The single instance.
     */
    private static RestProtocolComposer composer;

    /**
     * Flattens params into key=value pairs joined by '&'. A startWithParameters of 0 puts '?'
     * before the first pair so the result can be appended to a URL; any other value yields a bare
     * string used as a message's first argument. Pairs come out in HashMap iteration order, not
     * insertion order. Example: {offset=0, name=a b} with 0 gives "?offset=0&name=a+b" or
     * "?name=a+b&offset=0", since URLEncoder turns a space into '+'. An empty map yields "", so
     * the caller's path gets no '?' at all.
     */
    private String convertParamsToString(Map<String, String> params,
                                         int startWithParameters) {
        // Counts the pairs already written, so that only the first pair can get '?' and every
        // later pair gets '&'.
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (i == 0 && startWithParameters == 0) {
                sb.append(PARAM_START);
            } else {
                // In mode 1 the first pair gets no prefix at all, and only later pairs are
                // separated.
                if (i > 0) {
                    sb.append(PARAM_SEPARATOR);
                }
            }
            try {
                // Only the values are URL-encoded; keys are fixed literals chosen by the callers
                // and are appended as they are.
                sb.append(param.getKey()).append("=")
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run. If it did, "key=" would already be in the builder and the loop
                // would go on with the next pair.
                String m = "Error when setting up the request string";
                DateFormats.logError(this.getClass().getSimpleName(), m, e, new Object[0]);
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Encrypts value with triple DES under the key held in the "rest.encryption.key" setting and
     * returns the cipher text as a hex string of two characters per byte. Any exception on the way
     * is logged and gives null.
     */
    private String encryptData(String value) {
        String s = null;
        try {
            // The setting's text becomes the key bytes through the platform default charset.
            // DESedeKeySpec needs at least 24 bytes and throws InvalidKeyException when given
            // fewer, which the catch below turns into a null result.
            byte[] key = AppSettings.settings.getValue("rest.encryption.key")
                    .getBytes();
            final DESedeKeySpec ks = new DESedeKeySpec(key);
            // The key spec, key and cipher are rebuilt on every call and nothing is cached, so a
            // changed setting is used from the next call on.
            final SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
            SecretKey k = skf.generateSecret(ks);
            // Only the algorithm name is given, so the mode and padding are the provider's
            // defaults for "DESede".
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.ENCRYPT_MODE, k);
            // The plain text is encoded as UTF-8 whatever the platform charset that was used for
            // the key bytes.
            byte[] plainText = value.getBytes("UTF-8");
            byte[] cipherText = c.doFinal(plainText);
            // hex-encode the cipher text
            char[] digits = HexUtils.DIGITS;
            int length = cipherText.length;
            // The hex output is twice the byte count; for example 16 cipher bytes give 32
            // characters.
            char[] hex = new char[length << 1];
            int j = 0;
            for (int i = 0; i < length; i++) {
                // Masking with 0xf0 before the unsigned shift keeps a negative byte from bringing
                // in sign bits. Byte -1 (0xFF) gives 0xF0 >>> 4 = 15 for the high digit and -1 &
                // 0xf = 15 for the low one, so both index the last entry of DIGITS.
                hex[j++] = digits[(cipherText[i] & 0xf0) >>> 4];
                hex[j++] = digits[cipherText[i] & 0xf];
            }
            s = new String(hex);

        } catch (Exception e) {
            // Any failure, from a missing or short key to a cipher error, is logged here and
            // leaves s null, which is what the caller receives as the encrypted value.
            String stError = "Failed to encode password:";
            DateFormats.logError(this.getClass().getSimpleName(), stError, e, new Object[0]);
        }
        return s;
    }

    /**
     * Blacklists a tec for operation 133. The path is the tec detail path with {tecId} filled plus
     * "/Blacklist/Add", and the optional reason is sent as the bare parameter string. Example:
     * entityId 42 and reason "lost" give "/Tecs/42/Blacklist/Add" with "reason=lost"; with no
     * reason the parameter string is "".
     */
    public ComposedMessage composeRequestMessage(EntityRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.reason != null) {
            params.put("reason", "" + request.reason);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_TEC_DETAILS.replace("{tecId}", "" + request.entityId);
        String requestUrl = path + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Maps an operation id to the overload for its request class and returns that overload's
     * message, or null. The cast in each case decides which overload the compiler binds. A request
     * whose class does not match its id therefore fails with ClassCastException.
     */
    @Override
    public ComposedMessage getComposedMessage(OperationRequest operationRequest) {
        // The switch unboxes this Integer, so a null operation id throws NullPointerException
        // before any case runs.
        Integer operationId = operationRequest.getOperationId();
        ComposedMessage composedMessage;

        // Adding an operation needs both a case here and an overload for its request class; a
        // missing case falls into default and yields null.
        switch (operationId) {
            case 2:
                composedMessage = composeRequestMessage((ListQueryRequest) operationRequest);
                break;
            case 8:
                composedMessage = composeRequestMessage((NamedIdRequest) operationRequest);
                break;
            case 10:
                composedMessage = composeRequestMessage((PinRequest) operationRequest);
                break;
            case 19:
                composedMessage = composeRequestMessage((ChainedNoteRequest) operationRequest);
                break;
            case 30:
                composedMessage = composeRequestMessage((ProfileIdRequest) operationRequest);
                break;
            case 40:
                composedMessage = composeRequestMessage((ProfilesListRequest) operationRequest);
                break;
            case 100:
                composedMessage = composeRequestMessage((SubscriptionIdRequest) operationRequest);
                break;
            case 101:
                composedMessage = composeRequestMessage((AccountRequest) operationRequest);
                break;
            case 102:
                composedMessage = composeRequestMessage((ProtoRequestA) operationRequest);
                break;
            case 103:
                composedMessage = composeRequestMessage((IdentifierRequestB) operationRequest);
                break;
            case 104:
                composedMessage = composeRequestMessage((ParentRequest) operationRequest);
                break;
            case 105:
                composedMessage = composeRequestMessage((StoresListRequest) operationRequest);
                break;
            case 106:
                composedMessage = composeRequestMessage((CustomerRequest) operationRequest);
                break;
            case 107:
                composedMessage = composeRequestMessage((CustomerContactRequest) operationRequest);
                break;
            case 108:
                composedMessage = composeRequestMessage((EntityTypeRequest) operationRequest);
                break;
            case 109:
                composedMessage = composeRequestMessage((CustomerServiceRequest) operationRequest);
                break;
            case 110:
                composedMessage = composeRequestMessage((PlafondLimitRequest) operationRequest);
                break;
            case 111:
                composedMessage = composeRequestMessage((IdentifierRequest) operationRequest);
                break;
            case 112:
                composedMessage = composeRequestMessage((ServiceIdRequest) operationRequest);
                break;
            case 113:
                composedMessage = composeRequestMessage((SellersListRequest) operationRequest);
                break;
            case 114:
                composedMessage = composeRequestMessage((TecSaleListRequest) operationRequest);
                break;
            case 115:
                composedMessage = composeRequestMessage((SellerRequest) operationRequest);
                break;
            case 116:
                composedMessage = composeRequestMessage((EntityRequest2) operationRequest);
                break;
            case 117:
                composedMessage = composeRequestMessage((TargetIdRequest) operationRequest);
                break;
            case 118:
                composedMessage = composeRequestMessage((PartnerIdRequest) operationRequest);
                break;
            case 119:
                composedMessage = composeRequestMessage((SellerStoresForTransferRequest) operationRequest);
                break;
            case 120:
                composedMessage = composeRequestMessage((ServiceToggleRequest) operationRequest);
                break;
            case 121:
                composedMessage = composeRequestMessage((EntityProductsRequest) operationRequest);
                break;
            case 122:
                composedMessage = composeRequestMessage((ProtoRequestD) operationRequest);
                break;
            case 123:
                composedMessage = composeRequestMessage((StatsPeriodRequest2) operationRequest);
                break;
            case 124:
                composedMessage = composeRequestMessage((StatsPeriodQueryRequest) operationRequest);
                break;
            case 125:
                composedMessage = composeRequestMessage((PeriodIdRequest) operationRequest);
                break;
            case 126:
                composedMessage = composeRequestMessage((StatsGoalsRequest2) operationRequest);
                break;
            // Operations 127, 128 and 146 share one handler, so all three build the agent
            // sales-distribution path and differ only in the request's field values.
            case 127:
            case 128:
            case 146:
                composedMessage = composeRequestMessage((StatsTargetRequest2) operationRequest);
                break;
            case 129:
                composedMessage = composeRequestMessage((MapBoundsRequest) operationRequest);
                break;
            case 130:
                composedMessage = composeRequestMessage((DeviceRequest) operationRequest);
                break;
            case 131:
                composedMessage = composeRequestMessage((MapRequest) operationRequest);
                break;
            case 132:
                composedMessage = composeRequestMessage((MerchantIdRequest) operationRequest);
                break;
            case 133:
                composedMessage = composeRequestMessage((EntityRequest) operationRequest);
                break;
            case 134:
                composedMessage = composeRequestMessage((LabelRequest) operationRequest);
                break;
            case 135:
                composedMessage = composeRequestMessage((StatsOrderedRequest) operationRequest);
                break;
            case 136:
                composedMessage = composeRequestMessage((GroupRequest) operationRequest);
                break;
            case 137:
                composedMessage = composeRequestMessage((GroupRequestB) operationRequest);
                break;
            case 138:
                composedMessage = composeRequestMessage((OrderedGroupRequest) operationRequest);
                break;
            case 139:
                composedMessage = composeRequestMessage((StatsPeriodDetailRequest) operationRequest);
                break;
            case 140:
                composedMessage = composeRequestMessage((StatsPeriodRequestB) operationRequest);
                break;
            case 141:
                composedMessage = composeRequestMessage((StatsPeriodRequestD) operationRequest);
                break;
            case 142:
                composedMessage = composeRequestMessage((StatsPeriodReportRequest) operationRequest);
                break;
            case 143:
                composedMessage = composeRequestMessage((StatsPeriodReportDetailRequest) operationRequest);
                break;
            case 144:
                composedMessage = composeRequestMessage((StatsPeriodRequest) operationRequest);
                break;
            case 145:
                composedMessage = composeRequestMessage((StatsPeriodRequestC) operationRequest);
                break;
            case 147:
                composedMessage = composeRequestMessage((StatsTargetDetailRequest) operationRequest);
                break;
            case 148:
                composedMessage = composeRequestMessage((StatsTargetRequest) operationRequest);
                break;
            case 149:
                composedMessage = composeRequestMessage((StatsTargetRequestB) operationRequest);
                break;
            // Pairs such as 150 and 178 map two operation ids to one request class and therefore
            // to one path.
            case 150:
            case 178:
                composedMessage = composeRequestMessage((StatsGoalsSingleRequest) operationRequest);
                break;
            case 151:
            case 179:
                composedMessage = composeRequestMessage((StatsGoalsSingleDetailRequest) operationRequest);
                break;
            case 152:
            case 180:
                composedMessage = composeRequestMessage((StatsGoalsRequest) operationRequest);
                break;
            case 153:
            case 181:
                composedMessage = composeRequestMessage((StatsGoalsRequestB) operationRequest);
                break;
            case 154:
                composedMessage = composeRequestMessage((StatsGoalsBaseRequest) operationRequest);
                break;
            case 155:
                composedMessage = composeRequestMessage((StatsGoalsAggregateRequest) operationRequest);
                break;
            case 156:
                composedMessage = composeRequestMessage((StatsGoalsRequestC) operationRequest);
                break;
            case 157:
                composedMessage = composeRequestMessage((StatsGoalsRequestD) operationRequest);
                break;
            case 158:
                composedMessage = composeRequestMessage((StatsGoalsOrderedRequest) operationRequest);
                break;
            case 159:
                composedMessage = composeRequestMessage((StatsGoalsExtendedRequest) operationRequest);
                break;
            case 160:
                composedMessage = composeRequestMessage((StatsGoalsRequest3) operationRequest);
                break;
            case 161:
                composedMessage = composeRequestMessage((StatsSummaryRequest) operationRequest);
                break;
            case 162:
                composedMessage = composeRequestMessage((IdRangeRequest) operationRequest);
                break;
            case 163:
                composedMessage = composeRequestMessage((CardRangeRequest) operationRequest);
                break;
            case 164:
                composedMessage = composeRequestMessage((AccountRangeRequest) operationRequest);
                break;
            case 165:
                composedMessage = composeRequestMessage((TerminalRangeRequest) operationRequest);
                break;
            case 166:
                composedMessage = composeRequestMessage((AmountRequest) operationRequest);
                break;
            case 167:
                composedMessage = composeRequestMessage((DurationRequest) operationRequest);
                break;
            case 168:
                composedMessage = composeRequestMessage((ValueRequest2) operationRequest);
                break;
            case 169:
                composedMessage = composeRequestMessage((ValueRequest) operationRequest);
                break;
            case 170:
                composedMessage = composeRequestMessage((ProtoRequestB) operationRequest);
                break;
            case 171:
                composedMessage = composeRequestMessage((ProtoRequestC) operationRequest);
                break;
            case 172:
                composedMessage = composeRequestMessage((ParentIdRequest) operationRequest);
                break;
            case 173:
                composedMessage = composeRequestMessage((AccountIdRequest) operationRequest);
                break;
            case 174:
                composedMessage = composeRequestMessage((StatementRequest) operationRequest);
                break;
            case 175:
                composedMessage = composeRequestMessage((ResetPasswordRequest) operationRequest);
                break;
            case 176:
                composedMessage = composeRequestMessage((PlafondRuleRequest) operationRequest);
                break;
            case 177:
                composedMessage = composeRequestMessage((AccountNameRequest) operationRequest);
                break;
            case 182:
                composedMessage = composeRequestMessage((AccountRegistrationRequest) operationRequest);
                break;
            case 183:
                composedMessage = composeRequestMessage((SubAgentsListRequest) operationRequest);
                break;
            case 184:
                composedMessage = composeRequestMessage((SellerDetailRequest) operationRequest);
                break;
            case 185:
                composedMessage = composeRequestMessage((ContractIdRequest) operationRequest);
                break;
            case 186:
                composedMessage = composeRequestMessage((IdRequest) operationRequest);
                break;
            case 187:
                composedMessage = composeRequestMessage((WalletIdRequest) operationRequest);
                break;
            // The balance-transfer overload is the only one that also receives the id, because 188
            // and 189 use the same request class but different base paths.
            case 188:
            case 189:
                composedMessage = composeRequestMessage((IdRangeAmountRequest) operationRequest, operationId.intValue());
                break;
            case 190:
                composedMessage = composeRequestMessage((EntityTypedRequest) operationRequest);
                break;
            case 191:
                composedMessage = composeRequestMessage((BalanceTransferRequest) operationRequest);
                break;
            case 192:
                composedMessage = composeRequestMessage((PeriodRequestB) operationRequest);
                break;
            case 193:
                composedMessage = composeRequestMessage((PeriodRangeRequest) operationRequest);
                break;
            case 194:
                composedMessage = composeRequestMessage((StatsPeriodSummaryRequest) operationRequest);
                break;
            case 195:
                composedMessage = composeRequestMessage((AggregatedRequest) operationRequest);
                break;
            case 196:
                composedMessage = composeRequestMessage((PeriodTargetRequest) operationRequest);
                break;
            case 197:
                composedMessage = composeRequestMessage((TargetSpanRequest) operationRequest);
                break;
            case 198:
                composedMessage = composeRequestMessage((PeriodRequest) operationRequest);
                break;
            // Unknown ids give null rather than throwing; the check below logs them.
            default: {
                composedMessage = null;
                break;
            }
        }
        // Null also comes from handlers that return null themselves, such as an entity type
        // without a pin path for operation 190, so the same warning covers those cases.
        if (composedMessage == null) {
            DateFormats.logWarning(TAG, "Could not compose message");
        }
        return composedMessage;
    }

    /**
     * Blacklists a seller for operation 117 by concatenating sellerId into
     * "/Sellers/{id}/Blacklist/Add". There are no parameters, so the first argument is null.
     */
    public ComposedMessage composeRequestMessage(TargetIdRequest request) {
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Blacklists a store for operation 111; storeId 3 gives "/Stores/3/Blacklist/Add" with no
     * parameters.
     */
    public ComposedMessage composeRequestMessage(IdentifierRequest request) {
        String requestUrl = "/Stores/" + request.storeId + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Blacklists a sub-agent for operation 186 through the detail placeholder; subAgentId 8 gives
     * "/SubAgents/8/Blacklist/Add".
     */
    public ComposedMessage composeRequestMessage(IdRequest request) {
        String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.subAgentId);
        String requestUrl = path + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Operation 125 uses only agentId, giving the agent balance-details path with no query string.
     */
    public ComposedMessage composeRequestMessage(PeriodIdRequest request) {
        String requestUrl = REQUEST_AGENT_BALANCE_DETAILS.replace("{agentId}", "" + request.agentId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Billing distribution by payment channel, operation 197. periodType and targetType are turned
     * into text by concatenation rather than name(), so their toString text is sent. Example:
     * entityId 3 and only fromTime 100 set give "/Agents/3/BillingDistributionStats?fromDate=100".
     */
    public ComposedMessage composeRequestMessage(TargetSpanRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", "" + request.periodType);
        }
        if (request.fromTime != null) {
            params.put("fromDate", "" + request.fromTime);
        }
        if (request.toTime != null) {
            params.put("toDate", "" + request.toTime);
        }
        if (request.targetType != null) {
            params.put("aggregator", "" + request.targetType);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_BILLING_PAYMENT_CHANNEL.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Billing evolution, operation 192: statisticsInterval from periodType.name() plus fromDate
     * and toDate, each present only when set, appended to the agent's billing-evolution path.
     */
    public ComposedMessage composeRequestMessage(PeriodRequestB request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromTime != null) {
            params.put("fromDate", "" + request.fromTime);
        }
        if (request.toTime != null) {
            params.put("toDate", "" + request.toTime);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_BILLING_EVOLUTION_BY_PRODUCT_SUB_TYPE.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Billing global objective, operation 195; the period goes under intervalType and the
     * aggregator's name under objectiveType.
     */
    public ComposedMessage composeRequestMessage(AggregatedRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.fromTime != null) {
            params.put("fromDate", "" + request.fromTime);
        }
        if (request.toTime != null) {
            params.put("toDate", "" + request.toTime);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", "" + request.aggregators.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_BILLING_MONTH_OBJECTIVE.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Billing distribution, operation 196. It reaches the same path string as operation 197, but
     * it sends the aggregator as targetType.name().
     */
    public ComposedMessage composeRequestMessage(PeriodTargetRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromTime != null) {
            params.put("fromDate", "" + request.fromTime);
        }
        if (request.toTime != null) {
            params.put("toDate", "" + request.toTime);
        }
        if (request.targetType != null) {
            params.put("aggregator", "" + request.targetType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_BILLING_DISTRIBUTION_BY_PRODUCT.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Billing statement list, operation 198. The date keys are beginDate and endDate here rather
     * than fromDate and toDate, and intervalType comes from concatenation rather than name().
     */
    public ComposedMessage composeRequestMessage(PeriodRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", "" + request.periodType);
        }
        if (request.fromTime != null) {
            params.put("beginDate", "" + request.fromTime);
        }
        if (request.toTime != null) {
            params.put("endDate", "" + request.toTime);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_BILLING_STATEMENT_LIST.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Top billing, operation 193; the period type is sent as comparePeriod alongside the date
     * range.
     */
    public ComposedMessage composeRequestMessage(PeriodRangeRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("comparePeriod", request.periodType.name());
        }
        if (request.fromTime != null) {
            params.put("fromDate", "" + request.fromTime);
        }
        if (request.toTime != null) {
            params.put("toDate", "" + request.toTime);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_BILLING_TOP_BUYS.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 194 sends intervalType, fromDate and toDate to the agent's SAP balance-details
     * path.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodSummaryRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_BILLING_TOTAL_BILLED.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent details, operation 100; agentId 5 gives "/Agents/5" with no query string.
     */
    public ComposedMessage composeRequestMessage(SubscriptionIdRequest request) {
        String requestUrl = REQUEST_AGENT_DETAILS.replace("{agentId}", "" + request.agentId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent sales distribution for operations 127, 128 and 146. Example: entityId 2 with only
     * toDate 500 set gives "/Agents/2/SalesDistributionStats?toDate=500"; with no fields set the
     * bare path is sent.
     */
    public ComposedMessage composeRequestMessage(StatsTargetRequest2 request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.targetType != null) {
            params.put("aggregator", "" + request.targetType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_AGGREGATED_SALES.replace("{agentId}",
                "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent sales evolution by product sub-type, operation 123, with statisticsInterval and the
     * date range as optional query parameters.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodRequest2 request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_SALES_EVOLUTION_BY_PRODUCT_SUB_TYPE.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent sales evolution, operation 142; the same three optional parameters as the sub-type
     * variant, on the plain evolution path.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodReportRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_SALES_EVOLUTION.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent global sales objective, operation 126; intervalType, fromDate, toDate and
     * objectiveType are each sent only when set.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsRequest2 request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", "" + request.aggregators.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_SALES_GLOBAL_OBJECTIVES.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent objectives through the V2 path, operations 150 and 178; only entityId is read.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsSingleRequest request) {
        String requestUrl = REQUEST_AGENT_SALES_OBJECTIVES_V2.replace("{agentId}", "" + request.entityId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Agent top sales by sub-type, operation 124; the period type is sent as comparePeriod.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodQueryRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("comparePeriod", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_SALES_TOP_BY_PRODUCT_SUB_TYPE.replace("{agentId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Password change, operation 177. Both passwords pass through encryptData, so the server
     * receives hex cipher text, which URLEncoder leaves unchanged because it holds only letters
     * and digits. The parameters go as the bare first argument to the fixed change path.
     */
    public ComposedMessage composeRequestMessage(AccountNameRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.currentPassword != null) {
            params.put("currentPassword", "" + encryptData(request.currentPassword));
        }
        if (request.newPassword != null) {
            params.put("newPassword", encryptData(request.newPassword));
        }
        String requestParams = convertParamsToString(params, 1);
        return new ComposedRestMessage(requestParams, COMM_CLASS, REQUEST_CHANGE_IA_PASSWORD, 1);
    }

    /**
     * Creates an agent objective, operation 154. intervalType, productId, objectiveType and
     * objectiveValue travel as the bare parameter string, and the agent id sits in the path, for
     * example "/Agents/4/SalesObjectives/New".
     */
    public ComposedMessage composeRequestMessage(StatsGoalsBaseRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_AGENT_SALES_OBJECTIVES.replace("{agentId}", "" + request.entityId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Creates a seller at "/Sellers/New", operation 108. The request's entityId is sent under the
     * key storeId, and entityType is sent by name.
     */
    public ComposedMessage composeRequestMessage(EntityTypeRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.name != null) {
            params.put("name", "" + request.name);
        }
        if (request.entityId != null) {
            params.put("storeId", "" + request.entityId);
        }
        if (request.entityType != null) {
            params.put("entityType", "" + request.entityType.name());
        }
        String request1 = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = REQUEST_SELLERS + REQUEST_NEW;
        return new ComposedRestMessage(request1, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Creates a seller objective, operation 156, with the same four parameters as the agent
     * variant and the seller's id filled into {sellerId}.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsRequestC request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_SELLER_SALES_OBJECTIVES.replace("{sellerId}", "" + request.entityId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Creates a store at "/Stores/New", operation 101; the request's entityId is sent as agentId,
     * the owning agent.
     */
    public ComposedMessage composeRequestMessage(AccountRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("agentId", "" + request.entityId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.accountType != null) {
            params.put("accountType", request.accountType.name());
        }
        String requestParams = convertParamsToString(params, 1);
        return new ComposedRestMessage(requestParams, COMM_CLASS, REQUEST_NEW_STORE, 1);
    }

    /**
     * Creates a store objective, operation 155, with the same four objective parameters under
     * {storeId}.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsAggregateRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_STORE_SALES_OBJECTIVES.replace("{storeId}", "" + request.entityId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Creates a sub-agent, operation 182; same fields as store creation plus nif, posted to
     * "/SubAgents/New".
     */
    public ComposedMessage composeRequestMessage(AccountRegistrationRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("agentId", "" + request.entityId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.accountType != null) {
            params.put("accountType", request.accountType.name());
        }
        if (request.nif != null) {
            params.put("nif", request.nif);
        }
        String requestParams = convertParamsToString(params, 1);
        return new ComposedRestMessage(requestParams, COMM_CLASS, REQUEST_SUB_AGENTS_NEW, 1);
    }

    /**
     * Creates a terminal objective, operation 157, with the four objective parameters under
     * {terminalId}.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsRequestD request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_TERMINAL_SALES_OBJECTIVES.replace("{terminalId}", "" + request.entityId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes an agent objective, operation 162, by filling both placeholders: entityId 4 and
     * objectiveId 11 give "/Agents/4/SalesObjectives/11/Remove". The id lives in the path, so
     * there is no parameter string.
     */
    public ComposedMessage composeRequestMessage(IdRangeRequest request) {
        String path = REQUEST_REMOVE_AGENT_SALES_OBJECTIVES.replace("{agentId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a notification, operation 167; notificationId 6 gives "/Notifications/6/Remove".
     */
    public ComposedMessage composeRequestMessage(DurationRequest request) {
        String requestUrl = REQUEST_REMOVE_NOTIFICATION.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Operation 30 puts the request's profileId into a seller path, giving
     * "/Sellers/{profileId}/Remove".
     */
    public ComposedMessage composeRequestMessage(ProfileIdRequest request) {
        String requestUrl = "/Sellers/" + request.profileId + REQUEST_REMOVE;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a seller objective, operation 164, filling {sellerId} and then {objectiveId}.
     */
    public ComposedMessage composeRequestMessage(AccountRangeRequest request) {
        String path = REQUEST_REMOVE_SELLER_SALES_OBJECTIVES.replace("{sellerId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a store objective, operation 163, filling {storeId} and then {objectiveId}.
     */
    public ComposedMessage composeRequestMessage(CardRangeRequest request) {
        String path = REQUEST_REMOVE_STORE_SALES_OBJECTIVES.replace("{storeId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a terminal objective, operation 165, filling {terminalId} and then {objectiveId}.
     */
    public ComposedMessage composeRequestMessage(TerminalRangeRequest request) {
        String path = REQUEST_REMOVE_TERMINAL_SALES_OBJECTIVES.replace("{terminalId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits an agent objective, operation 158. It sends the same four parameters as creation,
     * while the objective id goes into the path instead of the body.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsOrderedRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_EDIT_AGENT_SALES_OBJECTIVES.replace("{agentId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a seller, operation 116; the id is concatenated into "/Sellers/{id}/Edit" and the
     * name, address, userName and entityType fields travel as the body string.
     */
    public ComposedMessage composeRequestMessage(EntityRequest2 request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.userName != null) {
            params.put("userName", request.userName);
        }
        if (request.entityType != null) {
            params.put("entityType", request.entityType.name());
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = REQUEST_SELLERS + "/" + request.entityId
                + REQUEST_EDIT;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a seller objective, operation 160, with both seller and objective ids placed in the
     * path.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsRequest3 request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String path = REQUEST_EDIT_SELLER_SALES_OBJECTIVES.replace("{sellerId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a store, operation 107. storeId appears both in the path and as a parameter; when it
     * is null the path reads "/Stores/null/Edit" and the parameter is left out.
     */
    public ComposedMessage composeRequestMessage(CustomerContactRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.sapReference != null) {
            params.put("sapReference", request.sapReference);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_STORES + "/" + request.storeId
                + REQUEST_EDIT;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a store objective, operation 159, filling {storeId} and then {objectiveId}.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsExtendedRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_EDIT_STORE_SALES_OBJECTIVES.replace("{storeId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a sub-agent, operation 184; subAgentId is used in the path and is also sent as a
     * parameter, alongside name, address, nif and phoneNumber.
     */
    public ComposedMessage composeRequestMessage(SellerDetailRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.subAgentId != null) {
            params.put("subAgentId", "" + request.subAgentId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.nif != null) {
            params.put("nif", request.nif);
        }
        if (request.phoneNumber != null) {
            params.put("phoneNumber", request.phoneNumber);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_SUB_AGENTS + "/" + request.subAgentId
                + REQUEST_EDIT;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a terminal objective, operation 161, filling {terminalId} and then {objectiveId}.
     */
    public ComposedMessage composeRequestMessage(StatsSummaryRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.aggregators != null) {
            params.put("objectiveType", request.aggregators.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_EDIT_TERMINAL_SALES_OBJECTIVES.replace("{terminalId}", "" + request.entityId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Lists an entity's product catalog, operation 121. Up to twenty optional filters, paging and
     * sort fields become the query string after "/Entities/{id}/Products". Example: entityId 9
     * with limit 20 set gives "/Entities/9/Products?limit=20".
     */
    public ComposedMessage composeRequestMessage(EntityProductsRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.serverProfileId != null) {
            params.put("serverProfileId", "" + request.serverProfileId);
        }
        if (request.type != null) {
            params.put("type", "" + request.type);
        }
        if (request.subtype != null) {
            params.put("subtype", "" + request.subtype);
        }
        if (request.amountCurrency != null) {
            params.put("amountCurrency", "" + request.amountCurrency);
        }
        if (request.amountUnits != null) {
            params.put("amountUnits", "" + request.amountUnits);
        }
        if (request.favorites != null) {
            params.put("favorites", "" + request.favorites);
        }
        if (request.favoriteName != null) {
            params.put("favoriteName", "" + request.favoriteName);
        }
        if (request.enabledProduct != null) {
            params.put("enabledProduct", "" + request.enabledProduct);
        }
        if (request.version != null) {
            params.put("version", "" + request.version);
        }
        if (request.isFreeProduct != null) {
            params.put("isFreeProduct", "" + request.isFreeProduct);
        }
        if (request.minCurrency != null) {
            params.put("minCurrency", "" + request.minCurrency);
        }
        if (request.maxCurrency != null) {
            params.put("maxCurrency", "" + request.maxCurrency);
        }
        if (request.baseCurrency != null) {
            params.put("baseCurrency", "" + request.baseCurrency);
        }
        if (request.deleted != null) {
            params.put("deleted", "" + request.deleted);
        }
        if (request.configType != null) {
            params.put("configType", "" + request.configType);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_ENTITY_DETAILS.replace("{entityId}", "" + request.entityId);
        String requestUrl = path + REQUEST_PRODUCT_CATALOG_FOR_ENTITIES + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Asks for a generated password for an agent, operation 103; identifier 5 gives
     * "/Agents/5/GenerateIaPassword".
     */
    public ComposedMessage composeRequestMessage(IdentifierRequestB request) {
        String requestUrl = REQUEST_AGENTS + "/" + request.identifier + REQUEST_GENERATE_IA_PASSWORD;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Generates a tec pin, operation 190, with the base path chosen by entity type: sub-agents use
     * the sub-agent detail path, and assistant or supervisor sellers use the seller detail path.
     * entityType must not be null, because equals is called on it.
     */
    public ComposedMessage composeRequestMessage(EntityTypedRequest request) {
        if (request.entityType.equals(EntityTypes.SUB_AGENT)) {
            String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.entityId);
            String requestUrl = path + REQUEST_GENERATE_TEC_PIN;
            return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
        }
        // Every other entity type gets null, which getComposedMessage logs as a message it could
        // not compose.
        if (!request.entityType.equals(EntityTypes.ASSISTANT_SELLER) && !request.entityType.equals(EntityTypes.SUPERVISOR_SELLER)) {
            return null;
        }
        String path = REQUEST_SELLER_DETAILS.replace("{sellerId}", "" + request.entityId);
        String requestUrl = path + REQUEST_GENERATE_TEC_PIN;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Fetches one notification, operation 168, by filling {notificationId}.
     */
    public ComposedMessage composeRequestMessage(ValueRequest2 request) {
        String requestUrl = REQUEST_GET_NOTIFICATION.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Reads reference data, operation 8; referenceDataType is placed into the path unencoded.
     */
    public ComposedMessage composeRequestMessage(NamedIdRequest request) {
        String requestUrl = REQUEST_GET_REFERENCE_DATA.replace("{type}", request.referenceDataType);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Lists a seller's stores that can be transferred, operation 119. sellerId goes in the path,
     * while entityId, name and the paging and sort fields go in the query.
     */
    public ComposedMessage composeRequestMessage(SellerStoresForTransferRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_SELLERS + "/" + request.sellerId
                + REQUEST_STORES_FOR_TRANSFER
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Login, operation 2: the username and the encrypted password are sent as the bare parameter
     * string to "/Login".
     */
    public ComposedMessage composeRequestMessage(ListQueryRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.username != null) {
            // Surrounding whitespace is trimmed from the username only; the password is encrypted
            // exactly as given.
            params.put("username", request.username.trim());
        }
        if (request.password != null) {
            params.put("password", encryptData(request.password));
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = REQUEST_LOGIN;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Marks a notification as read, operation 166; notificationId 6 gives
     * "/Notifications/6/MarkAsRead".
     */
    public ComposedMessage composeRequestMessage(AmountRequest request) {
        String requestUrl = REQUEST_MARK_NOTIFICATION_AS_READ.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Marks a notification as unread, operation 169, the mirror of the read handler.
     */
    public ComposedMessage composeRequestMessage(ValueRequest request) {
        String requestUrl = REQUEST_MARK_NOTIFICATION_AS_UNREAD.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Product top sales, operation 138. entityId is sent as agentId and pageSize as limit, and
     * orderBy is sent by name.
     */
    public ComposedMessage composeRequestMessage(OrderedGroupRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("agentId", "" + request.entityId);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.sellerId != null) {
            params.put("sellerId", "" + request.sellerId);
        }
        if (request.tecId != null) {
            params.put("tecId", "" + request.tecId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.pageSize != null) {
            params.put("limit", "" + request.pageSize);
        }
        if (request.orderBy != null) {
            params.put("orderBy", request.orderBy.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_PRODUCT_TOP_SALES
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Removes a tec from the blacklist, operation 134, mirroring the add handler: same tec path
     * and optional reason parameter, with the remove suffix.
     */
    public ComposedMessage composeRequestMessage(LabelRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.reason != null) {
            params.put("reason", "" + request.reason);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_TEC_DETAILS.replace("{tecId}", "" + request.entityId);
        String requestUrl = path
                + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a seller from the blacklist, operation 118, giving "/Sellers/{id}/Blacklist/Remove"
     * with no parameters.
     */
    public ComposedMessage composeRequestMessage(PartnerIdRequest request) {
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a store from the blacklist, operation 112, giving "/Stores/{id}/Blacklist/Remove".
     */
    public ComposedMessage composeRequestMessage(ServiceIdRequest request) {
        String requestUrl = "/Stores/" + request.storeId + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a store, operation 132; storeId 3 gives "/Stores/3/Remove".
     */
    public ComposedMessage composeRequestMessage(MerchantIdRequest request) {
        String path = REQUEST_STORE_DETAILS.replace("{storeId}", "" + request.storeId);
        String requestUrl = path + REQUEST_REMOVE;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a sub-agent from the blacklist, operation 187, through the sub-agent detail
     * placeholder.
     */
    public ComposedMessage composeRequestMessage(WalletIdRequest request) {
        String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.subAgentId);
        String requestUrl = path + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Removes a sub-agent, operation 185; subAgentId 8 gives "/SubAgents/8/Remove".
     */
    public ComposedMessage composeRequestMessage(ContractIdRequest request) {
        String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.subAgentId);
        String requestUrl = path + REQUEST_REMOVE;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Sales heatmap, operation 131. The date range, region and site filter the query, and
     * representation's name is sent as outputType.
     */
    public ComposedMessage composeRequestMessage(MapRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.region != null) {
            params.put("region", "" + request.region);
        }
        if (request.site != null) {
            params.put("site", request.site);
        }
        if (request.representation != null) {
            params.put("outputType", request.representation.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_PLATFORM_MAP_SALESHEATMAP + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller sales distribution, operation 148, with the same optional parameters as the agent
     * variant.
     */
    public ComposedMessage composeRequestMessage(StatsTargetRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.targetType != null) {
            params.put("aggregator", "" + request.targetType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_SELLER_AGGREGATED_SALES.replace("{sellerId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller sales evolution, operation 144, with statisticsInterval and the date range.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_SELLER_SALES_EVOLUTION.replace("{sellerId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller objectives through the V2 path, operations 152 and 180; only entityId is read.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsRequest request) {
        String requestUrl = REQUEST_SELLER_SALES_OBJECTIVES_V2.replace("{sellerId}", "" + request.entityId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller sales records, operation 140. The seller id is a query parameter here, entityId, not
     * a path segment.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodRequestB request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_SELLER_SALES_RECORDS + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller top sales, operation 136; entityId is sent as agentId and pageSize as limit.
     */
    public ComposedMessage composeRequestMessage(GroupRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("agentId", "" + request.entityId);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.pageSize != null) {
            params.put("limit", "" + request.pageSize);
        }
        if (request.orderBy != null) {
            params.put("orderBy", request.orderBy.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_SELLER_TOP_SALES
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller last locations, operation 129. sellerId is sent under the short key id, and
     * representation's name as outputType.
     */
    public ComposedMessage composeRequestMessage(MapBoundsRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.sellerName != null) {
            params.put("sellerName", request.sellerName);
        }
        if (request.sellerId != null) {
            params.put("id", "" + request.sellerId);
        }
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.topHierarchyEntity != null) {
            params.put("topHierarchyEntity", "" + request.topHierarchyEntity);
        }
        if (request.representation != null) {
            params.put("outputType", request.representation.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_SELLERS_LASTLOCATION
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Seller list, operation 113. Filters, paging and sorting all go in the query after
     * "/Sellers", and an empty request gives the bare path.
     */
    public ComposedMessage composeRequestMessage(SellersListRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.blackListed != null) {
            params.put("blackListed", "" + request.blackListed);
        }
        if (request.deleted != null) {
            params.put("deleted", "" + request.deleted);
        }
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.entityType != null) {
            params.put("entityType", "" + request.entityType);
        }
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_SELLERS
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Sets an agent's low-balance threshold, operation 104; the value goes as thresholdValue in
     * the body and the agent id in the path.
     */
    public ComposedMessage composeRequestMessage(ParentRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.lowBalanceThreshold != null) {
            params.put("thresholdValue", "" + request.lowBalanceThreshold);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_AGENTS + "/" + request.entityId + REQUEST_SET_LOW_BALANCE_THRESHOLD;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a seller's plafond, operation 19. originId fills the seller path and destinationId is
     * sent as currentPlafond.
     */
    public ComposedMessage composeRequestMessage(ChainedNoteRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.destinationId != null) {
            params.put("currentPlafond", "" + request.destinationId);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = "/Sellers/" + request.originId + REQUEST_EDIT_PLAFOND;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a seller's plafond rules, operation 176. Each field is sent under a key with a
     * "plafond" prefix, for example validityDays as plafondValidity.
     */
    public ComposedMessage composeRequestMessage(PlafondRuleRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.plafondRule != null) {
            params.put("plafondRule", "" + request.plafondRule.name());
        }
        if (request.renewalAmount != null) {
            params.put("plafondRenewalAmount", "" + request.renewalAmount);
        }
        if (request.repositionInterval != null) {
            params.put("plafondRepositionInterval", "" + request.repositionInterval);
        }
        if (request.repositionLimitDate != null) {
            params.put("plafondRepositionLimitDate", "" + request.repositionLimitDate);
        }
        if (request.validityDays != null) {
            params.put("plafondValidity", "" + request.validityDays);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = "/Sellers/" + request.entityId + REQUEST_EDIT_PLAFOND_RULES;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a store's plafond, operation 109, with currentPlafond in the body.
     */
    public ComposedMessage composeRequestMessage(CustomerServiceRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.currentPlafond != null) {
            params.put("currentPlafond", "" + request.currentPlafond);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = "/Stores/" + request.storeId + REQUEST_EDIT_PLAFOND;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Edits a store's plafond rules, operation 110, with the same five keys as the seller variant.
     */
    public ComposedMessage composeRequestMessage(PlafondLimitRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.plafondRule != null) {
            params.put("plafondRule", "" + request.plafondRule.name());
        }
        if (request.renewalAmount != null) {
            params.put("plafondRenewalAmount", "" + request.renewalAmount);
        }
        if (request.repositionInterval != null) {
            params.put("plafondRepositionInterval", "" + request.repositionInterval);
        }
        if (request.repositionLimitDate != null) {
            params.put("plafondRepositionLimitDate", "" + request.repositionLimitDate);
        }
        if (request.validityDays != null) {
            params.put("plafondValidity", "" + request.validityDays);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = "/Stores/" + request.entityId + REQUEST_EDIT_PLAFOND_RULES;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Lists a store's active entities, operation 173, by filling {storeId}.
     */
    public ComposedMessage composeRequestMessage(AccountIdRequest request) {
        String requestUrl = REQUEST_STORE_ACTIVE_ENTITIES.replace("{storeId}", "" + request.storeId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Store sales distribution, operation 147, with the same optional parameters as the agent
     * variant.
     */
    public ComposedMessage composeRequestMessage(StatsTargetDetailRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.targetType != null) {
            params.put("aggregator", "" + request.targetType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_STORE_AGGREGATED_SALES.replace("{storeId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Store sales evolution, operation 143, with statisticsInterval and the date range.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodReportDetailRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_STORE_SALES_EVOLUTION.replace("{storeId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Store objectives through the V2 path, operations 151 and 179; only entityId is read.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsSingleDetailRequest request) {
        String requestUrl = REQUEST_STORE_SALES_OBJECTIVES_V2.replace("{storeId}", "" + request.entityId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Store sales records, operation 139; the store id is sent as the entityId query parameter.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodDetailRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_STORE_SALES_RECORDS + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Store top sales, operation 135; entityId is sent as agentId and pageSize as limit.
     */
    public ComposedMessage composeRequestMessage(StatsOrderedRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("agentId", "" + request.entityId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.pageSize != null) {
            params.put("limit", "" + request.pageSize);
        }
        if (request.orderBy != null) {
            params.put("orderBy", request.orderBy.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_STORE_TOP_SALES
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Store list, operation 105. Adds parentId and topHierarchyEntity to the usual list filters,
     * paging and sorting.
     */
    public ComposedMessage composeRequestMessage(StoresListRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.blackListed != null) {
            params.put("blackListed", "" + request.blackListed);
        }
        if (request.deleted != null) {
            params.put("deleted", "" + request.deleted);
        }
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.parentId != null) {
            params.put("parentId", "" + request.parentId);
        }
        if (request.topHierarchyEntity != null) {
            params.put("topHierarchyEntity", "" + request.topHierarchyEntity);
        }
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_STORES
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Sub-agent list, operation 183, which also filters by nif, sapReference, balance and type.
     */
    public ComposedMessage composeRequestMessage(SubAgentsListRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.blackListed != null) {
            params.put("blackListed", "" + request.blackListed);
        }
        if (request.deleted != null) {
            params.put("deleted", "" + request.deleted);
        }
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.address != null) {
            params.put("address", request.address);
        }
        if (request.parentId != null) {
            params.put("parentId", "" + request.parentId);
        }
        if (request.nif != null) {
            params.put("nif", "" + request.nif);
        }
        if (request.sapReference != null) {
            params.put("sapReference", "" + request.sapReference);
        }
        if (request.balance != null) {
            params.put("balance", "" + request.balance);
        }
        if (request.type != null) {
            params.put("type", "" + request.type);
        }
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_SUB_AGENTS + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Profile list, operation 40, with profile, name and profileType filters plus paging and
     * sorting.
     */
    public ComposedMessage composeRequestMessage(ProfilesListRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.profile != null) {
            params.put("profile", request.profile);
        }
        if (request.name != null) {
            params.put("name", request.name);
        }
        if (request.profileType != null) {
            params.put("profileType", "" + request.profileType);
        }
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_PROFILES
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Terminal sales distribution, operation 149, with the same optional parameters as the agent
     * variant.
     */
    public ComposedMessage composeRequestMessage(StatsTargetRequestB request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.targetType != null) {
            params.put("aggregator", "" + request.targetType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_TERMINAL_AGGREGATED_SALES.replace("{terminalId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Terminal sales evolution, operation 145, with statisticsInterval and the date range.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodRequestC request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_TERMINAL_SALES_EVOLUTION.replace("{terminalId}", "" + request.entityId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Terminal objectives through the V2 path, operations 153 and 181; only entityId is read.
     */
    public ComposedMessage composeRequestMessage(StatsGoalsRequestB request) {
        String requestUrl = REQUEST_TERMINAL_SALES_OBJECTIVES_V2.replace("{terminalId}", "" + request.entityId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Tec sales records, operation 141; the tec id is sent as the entityId query parameter.
     */
    public ComposedMessage composeRequestMessage(StatsPeriodRequestD request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("entityId", "" + request.entityId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_TEC_SALES_RECORDS
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Tec top sales, operation 137; entityId is sent as agentId and pageSize as limit.
     */
    public ComposedMessage composeRequestMessage(GroupRequestB request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.entityId != null) {
            params.put("agentId", "" + request.entityId);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.periodType != null) {
            params.put("periodType", request.periodType.name());
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.pageSize != null) {
            params.put("limit", "" + request.pageSize);
        }
        if (request.orderBy != null) {
            params.put("orderBy", request.orderBy.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String requestUrl = REQUEST_TEC_TOP_SALES
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Tec last locations, operation 130. The device type is sent as its numeric getDeviceTypeId()
     * value under the key type.
     */
    public ComposedMessage composeRequestMessage(DeviceRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.serial != null) {
            params.put("serial", request.serial);
        }
        if (request.imei != null) {
            params.put("imei", request.imei);
        }
        if (request.msisdn != null) {
            params.put("msisdn", request.msisdn);
        }
        if (request.deviceType != null) {
            params.put("type", "" + request.deviceType.getDeviceTypeId());
        }
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.topHierarchyEntity != null) {
            params.put("topHierarchyEntity", "" + request.topHierarchyEntity);
        }
        if (request.representation != null) {
            params.put("outputType", request.representation.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_TECS_LASTLOCATION
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Sale tec list, operation 114. Device identifiers, state, score, owner and paging fields each
     * become a query parameter when set.
     */
    public ComposedMessage composeRequestMessage(TecSaleListRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.blackListed != null) {
            params.put("blackListed", "" + request.blackListed);
        }
        if (request.deleted != null) {
            params.put("deleted", "" + request.deleted);
        }
        if (request.serial != null) {
            params.put("serial", "" + request.serial);
        }
        if (request.imei != null) {
            params.put("imei", request.imei);
        }
        if (request.imsi != null) {
            params.put("imsi", request.imsi);
        }
        if (request.iccid != null) {
            params.put("iccid", "" + request.iccid);
        }
        if (request.msisdn != null) {
            params.put("msisdn", request.msisdn);
        }
        if (request.tecState != null) {
            params.put("tecState", "" + request.tecState);
        }
        if (request.deviceId != null) {
            params.put("deviceId", "" + request.deviceId);
        }
        if (request.deviceType != null) {
            params.put("deviceType", "" + request.deviceType);
        }
        if (request.avgSalesScore != null) {
            params.put("avgSalesScore", "" + request.avgSalesScore);
        }
        if (request.tecId != null) {
            params.put("tecId", "" + request.tecId);
        }
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
        }
        if (request.topHierarchyEntity != null) {
            params.put("topHierarchyEntity", "" + request.topHierarchyEntity);
        }
        if (request.offset != null) {
            params.put("offset", "" + request.offset);
        }
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
        }
        if (request.sortBy != null) {
            params.put("sortBy", request.sortBy);
        }
        if (request.sortDir != null) {
            params.put("sortDir", request.sortDir);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_SALE_TECS
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Transaction list, operation 191. The dates come through getters, targetAccountId is sent as
     * topHierarchyEntity, sourceAccountId as agentId and transactionCode as transactionType.
     */
    public ComposedMessage composeRequestMessage(BalanceTransferRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.getFromDate() != null) {
            params.put("fromDate", "" + request.getFromDate());
        }
        if (request.getToDate() != null) {
            params.put("toDate", "" + request.getToDate());
        }
        if (request.targetAccountId != null) {
            params.put("topHierarchyEntity", "" + request.targetAccountId);
        }
        if (request.sourceAccountId != null) {
            params.put("agentId", "" + request.sourceAccountId);
        }
        if (request.transactionCode != null) {
            params.put("transactionType", "" + request.transactionCode);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_TRANSACTIONS
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Transfers balance between two accounts, operations 188 and 189; the amount goes in the body
     * and both ids go in the path.
     */
    public ComposedMessage composeRequestMessage(IdRangeAmountRequest request, int opCode) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.amount != null) {
            params.put("amount", "" + request.amount);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl;
        // 188 starts from an agent and 189 from a sub-agent; fromId 5 and toId 9 under 188 give
        // "/Agents/5/SubAgents/9/Balance/Transfer".
        switch (opCode) {
            case 188:
                requestUrl = REQUEST_AGENTS + "/" + request.fromId + REQUEST_SUB_AGENTS + "/"
                        + request.toId + REQUEST_BALANCE_TRANSFER;
                break;

            case 189:
                requestUrl = REQUEST_SUB_AGENTS + "/" + request.fromId + REQUEST_SUB_AGENTS + "/"
                        + request.toId + REQUEST_BALANCE_TRANSFER;
                break;

            // getComposedMessage only passes 188 or 189, so this null is reached only by direct
            // callers passing another code.
            default:
                return null;
        }
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Toggles use of the store's sales-limit settings, operation 120. The flag is sent under the
     * key getUseStoreSalesLimitConfiguration to "/Sellers/{id}/Stores/{id}/Transfer".
     */
    public ComposedMessage composeRequestMessage(ServiceToggleRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.useStoreSalesLimitConfiguration != null) {
            params.put("getUseStoreSalesLimitConfiguration", "" + request.useStoreSalesLimitConfiguration);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_SELLERS + "/" + request.sellerId
                + REQUEST_STORES + "/" + request.storeId
                + REQUEST_TRANSFER;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Lazily creates the shared composer on the first call. Being static synchronized, it takes
     * the class lock on every call, so concurrent first calls cannot both create one.
     */
    public static synchronized RestProtocolComposer getInstance() {
        if (null == composer) {
            composer = new RestProtocolComposer();
            return composer;
        }

        return composer;
    }

    // the following paths are built with a literal "null" id
    public ComposedMessage composeRequestMessage(SellerRequest request) {
        // Operation 115; no field of the request is read, so every call yields the same seller
        // detail URL.
        String requestUrl = REQUEST_SELLER_DETAILS.replace("{sellerId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Lists notifications, operation 122, on the bare list path with no parameters.
     */
    public ComposedMessage composeRequestMessage(ProtoRequestD request) {
        String requestUrl = REQUEST_NOTIFICATIONS;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 170; the request is not read and the seller last-location details URL is fixed.
     */
    public ComposedMessage composeRequestMessage(ProtoRequestB request) {
        String requestUrl = REQUEST_SELLER_LASTLOCATION_DETAILS.replace("{sellerId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 171; the request is not read and the tec last-location details URL is fixed.
     */
    public ComposedMessage composeRequestMessage(ProtoRequestC request) {
        String requestUrl = REQUEST_TEC_LASTLOCATION_DETAILS.replace("{tecId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 172; sends the agent active-entities path with no id and no parameters.
     */
    public ComposedMessage composeRequestMessage(ParentIdRequest request) {
        String requestUrl = REQUEST_AGENT_ACTIVE_ENTITIES;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 102; asks for a tec pin on the fixed agent path, with a trailing 1.
     */
    public ComposedMessage composeRequestMessage(ProtoRequestA request) {
        String requestUrl = "/Agents/null" + REQUEST_GENERATE_TEC_PIN;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Operation 175; asks for a generated password on the fixed seller path.
     */
    public ComposedMessage composeRequestMessage(ResetPasswordRequest request) {
        String requestUrl = "/Sellers/null" + REQUEST_GENERATE_IA_PASSWORD;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Operation 174; reads the low-balance threshold on the fixed agent path, with a trailing 0.
     */
    public ComposedMessage composeRequestMessage(StatementRequest request) {
        String requestUrl = "/Agents/null" + REQUEST_GET_LOW_BALANCE_THRESHOLD;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 106; sends the store detail path without reading the request.
     */
    public ComposedMessage composeRequestMessage(CustomerRequest request) {
        String requestUrl = REQUEST_STORE_DETAILS.replace("{storeId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    /**
     * Operation 10; asks for a tec pin on the fixed seller path.
     */
    public ComposedMessage composeRequestMessage(PinRequest request) {
        String requestUrl = "/Sellers/null" + REQUEST_GENERATE_TEC_PIN;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    /**
     * Overload for the base request type, which returns null. Java picks overloads by static type,
     * so a caller whose variable is declared as OperationRequest lands here rather than in a
     * subclass overload; getComposedMessage avoids this by casting first.
     */
    public ComposedMessage composeRequestMessage(OperationRequest request) {
        return null;
    }
}
