package wit.sire.mSeller.common.protocol;

import app.operation.MessageComposer;
import app.base.common.comm.operation.request.AddSellerToBlacklistRequest;
import app.base.common.comm.operation.request.AddStoreToBlacklistRequest;
import app.base.common.comm.operation.request.AddSubAgentToBlacklistRequest;
import app.base.common.comm.operation.request.AddTecToBlacklistRequest;
import app.base.common.comm.operation.request.AgentActiveEntitiesRequest;
import app.base.common.comm.operation.request.AgentAggregatedSalesRequest;
import app.base.common.comm.operation.request.AgentBalanceDetailsRequest;
import app.base.common.comm.operation.request.AgentBillingDistributionRequest;
import app.base.common.comm.operation.request.AgentBillingEvolutionRequest;
import app.base.common.comm.operation.request.AgentBillingObjectiveRequest;
import app.base.common.comm.operation.request.AgentBillingPaymentChannelRequest;
import app.base.common.comm.operation.request.AgentBillingStatementListRequest;
import app.base.common.comm.operation.request.AgentBillingTopBuysRequest;
import app.base.common.comm.operation.request.AgentBillingTotalBilledRequest;
import app.base.common.comm.operation.request.AgentDetailsRequest;
import app.base.common.comm.operation.request.AgentSalesEvolutionBySubTypeRequest;
import app.base.common.comm.operation.request.AgentSalesEvolutionRequest;
import app.base.common.comm.operation.request.AgentSalesGlobalObjectivesRequest;
import app.base.common.comm.operation.request.AgentSalesObjectivesRequest;
import app.base.common.comm.operation.request.AgentTopSalesBySubTypeRequest;
import app.base.common.comm.operation.request.ChangeIaPasswordRequest;
import app.base.common.comm.operation.request.EditAgentSalesObjectiveRequest;
import app.base.common.comm.operation.request.EditSellerPlafondRequest;
import app.base.common.comm.operation.request.EditSellerPlafondRulesRequest;
import app.base.common.comm.operation.request.EditSellerRequest;
import app.base.common.comm.operation.request.EditSellerSalesObjectiveRequest;
import app.base.common.comm.operation.request.EditStorePlafondRequest;
import app.base.common.comm.operation.request.EditStorePlafondRulesRequest;
import app.base.common.comm.operation.request.EditStoreRequest;
import app.base.common.comm.operation.request.EditStoreSalesObjectiveRequest;
import app.base.common.comm.operation.request.EditSubAgentRequest;
import app.base.common.comm.operation.request.EditTerminalSalesObjectiveRequest;
import app.operation.request.EntityProductsRequest;
import app.base.common.comm.operation.request.GenerateAgentIaPasswordRequest;
import app.base.common.comm.operation.request.GenerateAgentTecPinRequest;
import app.base.common.comm.operation.request.GenerateSellerIaPasswordRequest;
import app.base.common.comm.operation.request.GenerateSellerTecPinRequest;
import app.base.common.comm.operation.request.GenerateTecPinRequest;
import app.base.common.comm.operation.request.GetLowBalanceThresholdRequest;
import app.base.common.comm.operation.request.GetNotificationRequest;
import app.base.common.comm.operation.request.GetReferenceDataRequest;
import app.operation.request.IdRangeAmountRequest;
import app.base.common.comm.operation.request.LoginRequest;
import app.base.common.comm.operation.request.MarkNotificationAsReadRequest;
import app.base.common.comm.operation.request.MarkNotificationAsUnreadRequest;
import app.base.common.comm.operation.request.NewAgentSalesObjectiveRequest;
import app.base.common.comm.operation.request.NewSellerRequest;
import app.base.common.comm.operation.request.NewSellerSalesObjectiveRequest;
import app.base.common.comm.operation.request.NewStoreRequest;
import app.base.common.comm.operation.request.NewStoreSalesObjectiveRequest;
import app.base.common.comm.operation.request.NewSubAgentRequest;
import app.base.common.comm.operation.request.NewTerminalSalesObjectiveRequest;
import app.base.common.comm.operation.request.NotificationsRequest;
import app.base.common.comm.operation.request.ProductTopSalesRequest;
import app.operation.request.ProfilesListRequest;
import app.base.common.comm.operation.request.RemoveAgentSalesObjectiveRequest;
import app.base.common.comm.operation.request.RemoveNotificationRequest;
import app.base.common.comm.operation.request.RemoveSellerFromBlacklistRequest;
import app.base.common.comm.operation.request.RemoveSellerRequest;
import app.base.common.comm.operation.request.RemoveSellerSalesObjectiveRequest;
import app.base.common.comm.operation.request.RemoveStoreFromBlacklistRequest;
import app.base.common.comm.operation.request.RemoveStoreRequest;
import app.base.common.comm.operation.request.RemoveStoreSalesObjectiveRequest;
import app.base.common.comm.operation.request.RemoveSubAgentFromBlacklistRequest;
import app.base.common.comm.operation.request.RemoveSubAgentRequest;
import app.base.common.comm.operation.request.RemoveTecFromBlacklistRequest;
import app.base.common.comm.operation.request.RemoveTerminalSalesObjectiveRequest;
import app.base.common.comm.operation.request.SalesHeatmapRequest;
import app.base.common.comm.operation.request.SellerAggregatedSalesRequest;
import app.base.common.comm.operation.request.SellerDetailsRequest;
import app.base.common.comm.operation.request.SellerLastLocationDetailsRequest;
import app.base.common.comm.operation.request.SellerSalesEvolutionRequest;
import app.base.common.comm.operation.request.SellerSalesObjectivesRequest;
import app.base.common.comm.operation.request.SellerSalesRecordsRequest;
import app.operation.request.SellerStoresForTransferRequest;
import app.base.common.comm.operation.request.SellerTopSalesRequest;
import app.base.common.comm.operation.request.SellersLastLocationRequest;
import app.operation.request.SellersListRequest;
import app.base.common.comm.operation.request.SetLowBalanceThresholdRequest;
import app.base.common.comm.operation.request.StoreActiveEntitiesRequest;
import app.base.common.comm.operation.request.StoreAggregatedSalesRequest;
import app.base.common.comm.operation.request.StoreDetailsRequest;
import app.base.common.comm.operation.request.StoreSalesEvolutionRequest;
import app.base.common.comm.operation.request.StoreSalesObjectivesRequest;
import app.base.common.comm.operation.request.StoreSalesRecordsRequest;
import app.base.common.comm.operation.request.StoreTopSalesRequest;
import app.operation.request.StoresListRequest;
import app.operation.request.SubAgentsListRequest;
import app.base.common.comm.operation.request.TecLastLocationDetailsRequest;
import app.operation.request.TecSaleListRequest;
import app.base.common.comm.operation.request.TecSalesRecordsRequest;
import app.base.common.comm.operation.request.TecTopSalesRequest;
import app.base.common.comm.operation.request.TecsLastLocationRequest;
import app.base.common.comm.operation.request.TerminalAggregatedSalesRequest;
import app.base.common.comm.operation.request.TerminalSalesEvolutionRequest;
import app.base.common.comm.operation.request.TerminalSalesObjectivesRequest;
import app.base.common.comm.operation.request.TransactionsRequest;
import app.base.common.comm.operation.request.TransferStoreRequest;
import app.util.AppSettings;
import app.seller.core.util.DateFormats;
import lib.encoding.common.binary.hex.HexUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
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
    public final static String REQUEST_NEW_AGENT = "/Agents/New";

    public final static String REQUEST_AGENT_AGGREGATED_SALES = "/Agents/{agentId}/SalesDistributionStats";
    public final static String REQUEST_AGENT_SALES_EVOLUTION = "/Agents/{agentId}/SalesEvolutionStats";
    public final static String REQUEST_AGENT_SALES_EVOLUTION_BY_PRODUCT_SUB_TYPE = "/Agents/{agentId}/SalesEvolutionStats/SubTypeAggregation";
    public final static String REQUEST_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives";
    public final static String REQUEST_AGENT_SALES_OBJECTIVES_V2 = "/Agents/{agentId}/SalesObjectivesV2";
    public final static String REQUEST_AGENT_SALES_TOP_BY_PRODUCT_SUB_TYPE = "/Agents/{agentId}/TopSalesBySubType";
    public final static String REQUEST_NEW_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives/New";
    public final static String REQUEST_EDIT_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_AGENT_SALES_OBJECTIVES = "/Agents/{agentId}/SalesObjectives/{objectiveId}/Remove";
    public final static String REQUEST_AGENT_BALANCE_DETAILS = "/Agents/{agentId}/BalanceDetails";
    public final static String REQUEST_AGENT_SALES_GLOBAL_OBJECTIVES = "/Agents/{agentId}/SalesGlobalObjective";
    public final static String REQUEST_AGENT_BILLING_STATEMENT_LIST = "/Agents/{agentId}/BillingStatementList";
    public final static String REQUEST_AGENT_BILLING_TOTAL_BILLED = "/Agents/{agentId}/SAPBalanceDetails";
    public final static String REQUEST_AGENT_BILLING_PAYMENT_CHANNEL = "/Agents/{agentId}/BillingDistributionStats";
    public final static String REQUEST_AGENT_BILLING_DISTRIBUTION_BY_PRODUCT = "/Agents/{agentId}/BillingDistributionStats";
    public final static String REQUEST_AGENT_BILLING_MONTH_OBJECTIVE = "/Agents/{agentId}/BillingGlobalObjective";
    public final static String REQUEST_AGENT_BILLING_EVOLUTION_BY_PRODUCT_SUB_TYPE = "/Agents/{agentId}/BillingEvolutionStats";
    public final static String REQUEST_AGENT_BILLING_TOP_BUYS = "/Agents/{agentId}/TopBilling";

    // SITES area
    /**
     * The Constant REQUEST_SITES.
     */
    public final static String REQUEST_SITES = "/Sites";
    public final static String REQUEST_NOTIFICATIONS = "/Notifications";
    public final static String REQUEST_GET_NOTIFICATION = "/Notifications/{notificationId}";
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
    public final static String REQUEST_TEC_TOP_SALES = "/TecSalesTop";
    public final static String REQUEST_STORE_TOP_SALES = "/StoreSalesTop";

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
    public final static String REQUEST_SELLER_DETAILS = "/Sellers/{sellerId}";
    public final static String REQUEST_SELLER_AGGREGATED_SALES = "/Sellers/{sellerId}/SalesDistributionStats";
    public final static String REQUEST_SELLER_SALES_EVOLUTION = "/Sellers/{sellerId}/SalesEvolutionStats";
    public final static String REQUEST_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives";
    public final static String REQUEST_SELLER_SALES_OBJECTIVES_V2 = "/Sellers/{sellerId}/SalesObjectivesV2";
    public final static String REQUEST_NEW_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives/New";
    public final static String REQUEST_EDIT_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_SELLER_SALES_OBJECTIVES = "/Sellers/{sellerId}/SalesObjectives/{objectiveId}/Remove";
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
    public final static String REQUEST_STORE_AGGREGATED_SALES = "/Stores/{storeId}/SalesDistributionStats";
    public final static String REQUEST_STORE_SALES_EVOLUTION = "/Stores/{storeId}/SalesEvolutionStats";
    public final static String REQUEST_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives";
    public final static String REQUEST_NEW_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives/New";
    public final static String REQUEST_EDIT_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives/{objectiveId}/Edit";
    public final static String REQUEST_REMOVE_STORE_SALES_OBJECTIVES = "/Stores/{storeId}/SalesObjectives/{objectiveId}/Remove";
    public final static String REQUEST_STORE_SALES_OBJECTIVES_V2 = "/Stores/{storeId}/SalesObjectivesV2";
    public final static String REQUEST_STORE_DETAILS = "/Stores/{storeId}";

    // TERMINALS
    public final static String REQUEST_TERMINAL_AGGREGATED_SALES = "/Terminals/{terminalId}/SalesDistributionStats";
    public final static String REQUEST_TERMINAL_SALES_EVOLUTION = "/Terminals/{terminalId}/SalesEvolutionStats";
    public final static String REQUEST_TERMINAL_SALES_OBJECTIVES = "/Terminals/{terminalId}/SalesObjectives";
    public final static String REQUEST_TERMINAL_SALES_OBJECTIVES_V2 = "/Terminals/{terminalId}/SalesObjectivesV2";
    public final static String REQUEST_NEW_TERMINAL_SALES_OBJECTIVES = "/Terminals/{terminalId}/SalesObjectives/New";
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

    public final static String REQUEST_EDIT_PROFILE_PERMISSIONS = "/Permissions/Edit";
    public final static String REQUEST_EDIT_PLAFOND = "/Plafond/Edit";
    public final static String REQUEST_EDIT_SALES_LIMIT = "/SalesLimit/Edit";
    public final static String REQUEST_SET_LOW_BALANCE_THRESHOLD = "/LowBalanceThreshold/Set";
    public final static String REQUEST_GET_LOW_BALANCE_THRESHOLD = "/LowBalanceThreshold/Get";
    public final static String REQUEST_EDIT_PLAFOND_RULES = "/PlafondRules/Edit";
    public final static String REQUEST_EDIT_TIME_TABLE = "/TimeTable/Edit";
    public final static String REQUEST_CHANGE_IA_PASSWORD = "/ChangeIAPassword";
    public final static String REQUEST_GENERATE_IA_PASSWORD = "/GenerateIaPassword";
    public final static String REQUEST_PRODUCT_STOCK = "/ProductStock";
    public static final String REQUEST_PRODUCT_TOP_SALES = "/ProductSalesTop";
    public final static String REQUEST_EDIT = "/Edit";
    public final static String REQUEST_NEW = "/New";
    public final static String REQUEST_REMOVE = "/Remove";
    public final static String REQUEST_REINFORCE = "/Reinforce";
    public final static String REQUEST_TRANSFER = "/Transfer";
    public final static String REQUEST_PRODUCT_CATALOG_FOR_ENTITIES = "/Products";
    public final static String REQUEST_PRODUCT_DETAILS = "/Products/{productId}";
    public static final String REQUEST_PROFILE_DETAILS = "/Profiles/{profileId}";
    public final static String REQUEST_TEC_DETAILS = "/Tecs/{tecId}";
    public static final String REQUEST_TEC_MOBILE_CONFIRMATION = "/ConfirmMobileTerminal";
    public static final String REQUEST_GET_REFERENCE_DATA = "/ReferenceData/Get/{type}";
    public static final String REQUEST_SET_REFERENCE_DATA = "/ReferenceData/Set/{type}";
    public static final String REQUEST_DOWNLOAD = "/Download";
    public static final String REQUEST_ENTITIES_TREE = "/EntitiesTree";
    public static final String REQUEST_ENTITIES_TREE_EXPAND = "/EntitiesTree/{entityId}";
    public static final String REQUEST_ENTITIES_TREE_CHILDREN = "/Children";
    public static final String REQUEST_ENTITIES_TREE_SEARCH = "/EntitiesTree/Filtered";
    public static final String REQUEST_ABORT_PENDING_UPDATES = "/AbortPendingUpdates";
    public static final String REQUEST_ADD_ENTITY_TO_BLACKLIST = "/Blacklist/Add";
    public static final String REQUEST_REMOVE_ENTITY_FROM_BLACKLIST = "/Blacklist/Remove";
    public static final String REQUEST_SALES = "/Sales";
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

    private String convertParamsToString(Map<String, String> params,
                                         int startWithParameters) {
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (i == 0 && startWithParameters == 0) {
                sb.append(PARAM_START);
            } else {
                if (i > 0) {
                    sb.append(PARAM_SEPARATOR);
                }
            }
            try {
                sb.append(param.getKey()).append("=")
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                String m = "Error when setting up the request string";
                SimpleDateFormat simpleDateFormat = DateFormats.defaultFormat;
                DateFormats.logError(this.getClass().getSimpleName(), m, e, new Object[0]);
            }
            i++;
        }
        return sb.toString();
    }

    private String encryptData(String value) {
        String s = null;
        try {
            byte[] key = AppSettings.settings.getValue("rest.encryption.key")
                    .getBytes();
            final DESedeKeySpec ks = new DESedeKeySpec(key);
            final SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
            SecretKey k = skf.generateSecret(ks);
            Cipher c = Cipher.getInstance("DESede");
            c.init(Cipher.ENCRYPT_MODE, k);
            byte[] plainText = value.getBytes("UTF-8");
            byte[] cipherText = c.doFinal(plainText);
            // hex-encode the cipher text
            char[] digits = HexUtils.DIGITS;
            int length = cipherText.length;
            char[] hex = new char[length << 1];
            int j = 0;
            for (int i = 0; i < length; i++) {
                hex[j++] = digits[(cipherText[i] & 0xf0) >>> 4];
                hex[j++] = digits[cipherText[i] & 0xf];
            }
            s = new String(hex);

        } catch (Exception e) {
            String stError = "Failed to encode password:";
            SimpleDateFormat simpleDateFormat = DateFormats.defaultFormat;
            DateFormats.logError(this.getClass().getSimpleName(), stError, e, new Object[0]);
        }
        return s;
    }

    public ComposedMessage composeRequestMessage(AddTecToBlacklistRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.reason != null) {
            params.put("reason", "" + request.reason);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_TEC_DETAILS.replace("{tecId}", "" + request.tecId);
        String requestUrl = path + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    @Override
    public ComposedMessage getComposedMessage(OperationRequest operationRequest) {
        Integer operationId = operationRequest.getOperationId();
        ComposedMessage composedMessage;

        switch (operationId) {
            case 2:
                composedMessage = composeRequestMessage((LoginRequest) operationRequest);
                break;
            case 8:
                composedMessage = composeRequestMessage((GetReferenceDataRequest) operationRequest);
                break;
            case 10:
                composedMessage = composeRequestMessage((GenerateSellerTecPinRequest) operationRequest);
                break;
            case 19:
                composedMessage = composeRequestMessage((EditSellerPlafondRequest) operationRequest);
                break;
            case 30:
                composedMessage = composeRequestMessage((RemoveSellerRequest) operationRequest);
                break;
            case 40:
                composedMessage = composeRequestMessage((ProfilesListRequest) operationRequest);
                break;
            case 100:
                composedMessage = composeRequestMessage((AgentDetailsRequest) operationRequest);
                break;
            case 101:
                composedMessage = composeRequestMessage((NewStoreRequest) operationRequest);
                break;
            case 102:
                composedMessage = composeRequestMessage((GenerateAgentTecPinRequest) operationRequest);
                break;
            case 103:
                composedMessage = composeRequestMessage((GenerateAgentIaPasswordRequest) operationRequest);
                break;
            case 104:
                composedMessage = composeRequestMessage((SetLowBalanceThresholdRequest) operationRequest);
                break;
            case 105:
                composedMessage = composeRequestMessage((StoresListRequest) operationRequest);
                break;
            case 106:
                composedMessage = composeRequestMessage((StoreDetailsRequest) operationRequest);
                break;
            case 107:
                composedMessage = composeRequestMessage((EditStoreRequest) operationRequest);
                break;
            case 108:
                composedMessage = composeRequestMessage((NewSellerRequest) operationRequest);
                break;
            case 109:
                composedMessage = composeRequestMessage((EditStorePlafondRequest) operationRequest);
                break;
            case 110:
                composedMessage = composeRequestMessage((EditStorePlafondRulesRequest) operationRequest);
                break;
            case 111:
                composedMessage = composeRequestMessage((AddStoreToBlacklistRequest) operationRequest);
                break;
            case 112:
                composedMessage = composeRequestMessage((RemoveStoreFromBlacklistRequest) operationRequest);
                break;
            case 113:
                composedMessage = composeRequestMessage((SellersListRequest) operationRequest);
                break;
            case 114:
                composedMessage = composeRequestMessage((TecSaleListRequest) operationRequest);
                break;
            case 115:
                composedMessage = composeRequestMessage((SellerDetailsRequest) operationRequest);
                break;
            case 116:
                composedMessage = composeRequestMessage((EditSellerRequest) operationRequest);
                break;
            case 117:
                composedMessage = composeRequestMessage((AddSellerToBlacklistRequest) operationRequest);
                break;
            case 118:
                composedMessage = composeRequestMessage((RemoveSellerFromBlacklistRequest) operationRequest);
                break;
            case 119:
                composedMessage = composeRequestMessage((SellerStoresForTransferRequest) operationRequest);
                break;
            case 120:
                composedMessage = composeRequestMessage((TransferStoreRequest) operationRequest);
                break;
            case 121:
                composedMessage = composeRequestMessage((EntityProductsRequest) operationRequest);
                break;
            case 122:
                composedMessage = composeRequestMessage((NotificationsRequest) operationRequest);
                break;
            case 123:
                composedMessage = composeRequestMessage((AgentSalesEvolutionBySubTypeRequest) operationRequest);
                break;
            case 124:
                composedMessage = composeRequestMessage((AgentTopSalesBySubTypeRequest) operationRequest);
                break;
            case 125:
                composedMessage = composeRequestMessage((AgentBalanceDetailsRequest) operationRequest);
                break;
            case 126:
                composedMessage = composeRequestMessage((AgentSalesGlobalObjectivesRequest) operationRequest);
                break;
            case 127:
            case 128:
            case 146:
                composedMessage = composeRequestMessage((AgentAggregatedSalesRequest) operationRequest);
                break;
            case 129:
                composedMessage = composeRequestMessage((SellersLastLocationRequest) operationRequest);
                break;
            case 130:
                composedMessage = composeRequestMessage((TecsLastLocationRequest) operationRequest);
                break;
            case 131:
                composedMessage = composeRequestMessage((SalesHeatmapRequest) operationRequest);
                break;
            case 132:
                composedMessage = composeRequestMessage((RemoveStoreRequest) operationRequest);
                break;
            case 133:
                composedMessage = composeRequestMessage((AddTecToBlacklistRequest) operationRequest);
                break;
            case 134:
                composedMessage = composeRequestMessage((RemoveTecFromBlacklistRequest) operationRequest);
                break;
            case 135:
                composedMessage = composeRequestMessage((StoreTopSalesRequest) operationRequest);
                break;
            case 136:
                composedMessage = composeRequestMessage((SellerTopSalesRequest) operationRequest);
                break;
            case 137:
                composedMessage = composeRequestMessage((TecTopSalesRequest) operationRequest);
                break;
            case 138:
                composedMessage = composeRequestMessage((ProductTopSalesRequest) operationRequest);
                break;
            case 139:
                composedMessage = composeRequestMessage((StoreSalesRecordsRequest) operationRequest);
                break;
            case 140:
                composedMessage = composeRequestMessage((SellerSalesRecordsRequest) operationRequest);
                break;
            case 141:
                composedMessage = composeRequestMessage((TecSalesRecordsRequest) operationRequest);
                break;
            case 142:
                composedMessage = composeRequestMessage((AgentSalesEvolutionRequest) operationRequest);
                break;
            case 143:
                composedMessage = composeRequestMessage((StoreSalesEvolutionRequest) operationRequest);
                break;
            case 144:
                composedMessage = composeRequestMessage((SellerSalesEvolutionRequest) operationRequest);
                break;
            case 145:
                composedMessage = composeRequestMessage((TerminalSalesEvolutionRequest) operationRequest);
                break;
            case 147:
                composedMessage = composeRequestMessage((StoreAggregatedSalesRequest) operationRequest);
                break;
            case 148:
                composedMessage = composeRequestMessage((SellerAggregatedSalesRequest) operationRequest);
                break;
            case 149:
                composedMessage = composeRequestMessage((TerminalAggregatedSalesRequest) operationRequest);
                break;
            case 150:
            case 178:
                composedMessage = composeRequestMessage((AgentSalesObjectivesRequest) operationRequest);
                break;
            case 151:
            case 179:
                composedMessage = composeRequestMessage((StoreSalesObjectivesRequest) operationRequest);
                break;
            case 152:
            case 180:
                composedMessage = composeRequestMessage((SellerSalesObjectivesRequest) operationRequest);
                break;
            case 153:
            case 181:
                composedMessage = composeRequestMessage((TerminalSalesObjectivesRequest) operationRequest);
                break;
            case 154:
                composedMessage = composeRequestMessage((NewAgentSalesObjectiveRequest) operationRequest);
                break;
            case 155:
                composedMessage = composeRequestMessage((NewStoreSalesObjectiveRequest) operationRequest);
                break;
            case 156:
                composedMessage = composeRequestMessage((NewSellerSalesObjectiveRequest) operationRequest);
                break;
            case 157:
                composedMessage = composeRequestMessage((NewTerminalSalesObjectiveRequest) operationRequest);
                break;
            case 158:
                composedMessage = composeRequestMessage((EditAgentSalesObjectiveRequest) operationRequest);
                break;
            case 159:
                composedMessage = composeRequestMessage((EditStoreSalesObjectiveRequest) operationRequest);
                break;
            case 160:
                composedMessage = composeRequestMessage((EditSellerSalesObjectiveRequest) operationRequest);
                break;
            case 161:
                composedMessage = composeRequestMessage((EditTerminalSalesObjectiveRequest) operationRequest);
                break;
            case 162:
                composedMessage = composeRequestMessage((RemoveAgentSalesObjectiveRequest) operationRequest);
                break;
            case 163:
                composedMessage = composeRequestMessage((RemoveStoreSalesObjectiveRequest) operationRequest);
                break;
            case 164:
                composedMessage = composeRequestMessage((RemoveSellerSalesObjectiveRequest) operationRequest);
                break;
            case 165:
                composedMessage = composeRequestMessage((RemoveTerminalSalesObjectiveRequest) operationRequest);
                break;
            case 166:
                composedMessage = composeRequestMessage((MarkNotificationAsReadRequest) operationRequest);
                break;
            case 167:
                composedMessage = composeRequestMessage((RemoveNotificationRequest) operationRequest);
                break;
            case 168:
                composedMessage = composeRequestMessage((GetNotificationRequest) operationRequest);
                break;
            case 169:
                composedMessage = composeRequestMessage((MarkNotificationAsUnreadRequest) operationRequest);
                break;
            case 170:
                composedMessage = composeRequestMessage((SellerLastLocationDetailsRequest) operationRequest);
                break;
            case 171:
                composedMessage = composeRequestMessage((TecLastLocationDetailsRequest) operationRequest);
                break;
            case 172:
                composedMessage = composeRequestMessage((AgentActiveEntitiesRequest) operationRequest);
                break;
            case 173:
                composedMessage = composeRequestMessage((StoreActiveEntitiesRequest) operationRequest);
                break;
            case 174:
                composedMessage = composeRequestMessage((GetLowBalanceThresholdRequest) operationRequest);
                break;
            case 175:
                composedMessage = composeRequestMessage((GenerateSellerIaPasswordRequest) operationRequest);
                break;
            case 176:
                composedMessage = composeRequestMessage((EditSellerPlafondRulesRequest) operationRequest);
                break;
            case 177:
                composedMessage = composeRequestMessage((ChangeIaPasswordRequest) operationRequest);
                break;
            case 182:
                composedMessage = composeRequestMessage((NewSubAgentRequest) operationRequest);
                break;
            case 183:
                composedMessage = composeRequestMessage((SubAgentsListRequest) operationRequest);
                break;
            case 184:
                composedMessage = composeRequestMessage((EditSubAgentRequest) operationRequest);
                break;
            case 185:
                composedMessage = composeRequestMessage((RemoveSubAgentRequest) operationRequest);
                break;
            case 186:
                composedMessage = composeRequestMessage((AddSubAgentToBlacklistRequest) operationRequest);
                break;
            case 187:
                composedMessage = composeRequestMessage((RemoveSubAgentFromBlacklistRequest) operationRequest);
                break;
            case 188:
            case 189:
                composedMessage = composeRequestMessage((IdRangeAmountRequest) operationRequest, operationId.intValue());
                break;
            case 190:
                composedMessage = composeRequestMessage((GenerateTecPinRequest) operationRequest);
                break;
            case 191:
                composedMessage = composeRequestMessage((TransactionsRequest) operationRequest);
                break;
            case 192:
                composedMessage = composeRequestMessage((AgentBillingEvolutionRequest) operationRequest);
                break;
            case 193:
                composedMessage = composeRequestMessage((AgentBillingTopBuysRequest) operationRequest);
                break;
            case 194:
                composedMessage = composeRequestMessage((AgentBillingTotalBilledRequest) operationRequest);
                break;
            case 195:
                composedMessage = composeRequestMessage((AgentBillingObjectiveRequest) operationRequest);
                break;
            case 196:
                composedMessage = composeRequestMessage((AgentBillingDistributionRequest) operationRequest);
                break;
            case 197:
                composedMessage = composeRequestMessage((AgentBillingPaymentChannelRequest) operationRequest);
                break;
            case 198:
                composedMessage = composeRequestMessage((AgentBillingStatementListRequest) operationRequest);
                break;
            default: {
                String m = "Operation not supported (opCode=" + operationId + ")";
                SimpleDateFormat simpleDateFormat = DateFormats.defaultFormat;
                composedMessage = null;
                break;
            }
        }
        if (composedMessage == null) {
            DateFormats.logWarning(TAG, "Could not compose message");
        }
        return composedMessage;
    }

    public ComposedMessage composeRequestMessage(AddSellerToBlacklistRequest request) {
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(AddStoreToBlacklistRequest request) {
        String requestUrl = "/Stores/" + request.storeId + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(AddSubAgentToBlacklistRequest request) {
        String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.subAgentId);
        String requestUrl = path + REQUEST_ADD_ENTITY_TO_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(AgentBalanceDetailsRequest request) {
        String requestUrl = REQUEST_AGENT_BALANCE_DETAILS.replace("{agentId}", "" + request.agentId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingPaymentChannelRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("statisticsInterval", "" + request.periodType);
        }
        if (request.fromDate != null) {
            params.put("fromDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.aggregator != null) {
            params.put("aggregator", "" + request.aggregator);
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_BILLING_PAYMENT_CHANNEL.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingEvolutionRequest request) {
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
        String path = REQUEST_AGENT_BILLING_EVOLUTION_BY_PRODUCT_SUB_TYPE.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingObjectiveRequest request) {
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
        if (request.objectiveType != null) {
            params.put("objectiveType", "" + request.objectiveType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_BILLING_MONTH_OBJECTIVE.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingDistributionRequest request) {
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
        if (request.aggregator != null) {
            params.put("aggregator", "" + request.aggregator.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_BILLING_DISTRIBUTION_BY_PRODUCT.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingStatementListRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", "" + request.periodType);
        }
        if (request.fromDate != null) {
            params.put("beginDate", "" + request.fromDate);
        }
        if (request.toDate != null) {
            params.put("endDate", "" + request.toDate);
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_AGENT_BILLING_STATEMENT_LIST.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingTopBuysRequest request) {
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
        // compose the message
        String path = REQUEST_AGENT_BILLING_TOP_BUYS.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentBillingTotalBilledRequest request) {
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
        String path = REQUEST_AGENT_BILLING_TOTAL_BILLED.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentDetailsRequest request) {
        String requestUrl = REQUEST_AGENT_DETAILS.replace("{agentId}", "" + request.agentId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentAggregatedSalesRequest request) {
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
        if (request.aggregator != null) {
            params.put("aggregator", "" + request.aggregator.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_AGGREGATED_SALES.replace("{agentId}",
                "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentSalesEvolutionBySubTypeRequest request) {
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
        String path = REQUEST_AGENT_SALES_EVOLUTION_BY_PRODUCT_SUB_TYPE.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentSalesEvolutionRequest request) {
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
        String path = REQUEST_AGENT_SALES_EVOLUTION.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentSalesGlobalObjectivesRequest request) {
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
        if (request.objectiveType != null) {
            params.put("objectiveType", "" + request.objectiveType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_AGENT_SALES_GLOBAL_OBJECTIVES.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentSalesObjectivesRequest request) {
        String requestUrl = REQUEST_AGENT_SALES_OBJECTIVES_V2.replace("{agentId}", "" + request.agentId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentTopSalesBySubTypeRequest request) {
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
        String path = REQUEST_AGENT_SALES_TOP_BY_PRODUCT_SUB_TYPE.replace("{agentId}", "" + request.agentId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(ChangeIaPasswordRequest request) {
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

    public ComposedMessage composeRequestMessage(NewAgentSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_AGENT_SALES_OBJECTIVES.replace("{agentId}", "" + request.agentId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(NewSellerRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.name != null) {
            params.put("name", "" + request.name);
        }
        if (request.storeId != null) {
            params.put("storeId", "" + request.storeId);
        }
        if (request.entityType != null) {
            params.put("entityType", "" + request.entityType.name());
        }
        String request1 = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = REQUEST_SELLERS + REQUEST_NEW;
        return new ComposedRestMessage(request1, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(NewSellerSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_SELLER_SALES_OBJECTIVES.replace("{sellerId}", "" + request.sellerId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(NewStoreRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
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

    public ComposedMessage composeRequestMessage(NewStoreSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_STORE_SALES_OBJECTIVES.replace("{storeId}", "" + request.storeId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(NewSubAgentRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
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

    public ComposedMessage composeRequestMessage(NewTerminalSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_NEW_TERMINAL_SALES_OBJECTIVES.replace("{terminalId}", "" + request.terminalId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveAgentSalesObjectiveRequest request) {
        String path = REQUEST_REMOVE_AGENT_SALES_OBJECTIVES.replace("{agentId}", "" + request.agentId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveNotificationRequest request) {
        String requestUrl = REQUEST_REMOVE_NOTIFICATION.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveSellerRequest request) {
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_REMOVE;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveSellerSalesObjectiveRequest request) {
        String path = REQUEST_REMOVE_SELLER_SALES_OBJECTIVES.replace("{sellerId}", "" + request.sellerId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveStoreSalesObjectiveRequest request) {
        String path = REQUEST_REMOVE_STORE_SALES_OBJECTIVES.replace("{storeId}", "" + request.storeId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveTerminalSalesObjectiveRequest request) {
        String path = REQUEST_REMOVE_TERMINAL_SALES_OBJECTIVES.replace("{terminalId}", "" + request.terminalId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditAgentSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_EDIT_AGENT_SALES_OBJECTIVES.replace("{agentId}", "" + request.agentId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditSellerRequest request) {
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
        String requestUrl = REQUEST_SELLERS + "/" + request.sellerId
                + REQUEST_EDIT;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditSellerSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String path = REQUEST_EDIT_SELLER_SALES_OBJECTIVES.replace("{sellerId}", "" + request.sellerId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditStoreRequest request) {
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

    public ComposedMessage composeRequestMessage(EditStoreSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_EDIT_STORE_SALES_OBJECTIVES.replace("{storeId}", "" + request.storeId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditSubAgentRequest request) {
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

    public ComposedMessage composeRequestMessage(EditTerminalSalesObjectiveRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.periodType != null) {
            params.put("intervalType", request.periodType.name());
        }
        if (request.productId != null) {
            params.put("productId", "" + request.productId);
        }
        if (request.objectiveType != null) {
            params.put("objectiveType", request.objectiveType.name());
        }
        if (request.objectiveValue != null) {
            params.put("objectiveValue", "" + request.objectiveValue);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_EDIT_TERMINAL_SALES_OBJECTIVES.replace("{terminalId}", "" + request.terminalId);
        String requestUrl = path.replace("{objectiveId}", "" + request.objectiveId);
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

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

    public ComposedMessage composeRequestMessage(GenerateAgentIaPasswordRequest request) {
        String requestUrl = REQUEST_AGENTS + "/" + request.agentId + REQUEST_GENERATE_IA_PASSWORD;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(GenerateTecPinRequest request) {
        if (request.entityType.equals(EntityTypes.SUB_AGENT)) {
            String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.entityId);
            String requestUrl = path + REQUEST_GENERATE_TEC_PIN;
            return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
        }
        if (!request.entityType.equals(EntityTypes.ASSISTANT_SELLER) && !request.entityType.equals(EntityTypes.SUPERVISOR_SELLER)) {
            return null;
        }
        String path = REQUEST_SELLER_DETAILS.replace("{sellerId}", "" + request.entityId);
        String requestUrl = path + REQUEST_GENERATE_TEC_PIN;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(GetNotificationRequest request) {
        String requestUrl = REQUEST_GET_NOTIFICATION.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(GetReferenceDataRequest request) {
        String requestUrl = REQUEST_GET_REFERENCE_DATA.replace("{type}", request.type);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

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

    public ComposedMessage composeRequestMessage(LoginRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.username != null) {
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

    public ComposedMessage composeRequestMessage(MarkNotificationAsReadRequest request) {
        String requestUrl = REQUEST_MARK_NOTIFICATION_AS_READ.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(MarkNotificationAsUnreadRequest request) {
        String requestUrl = REQUEST_MARK_NOTIFICATION_AS_UNREAD.replace("{notificationId}", "" + request.notificationId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(ProductTopSalesRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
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
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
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

    public ComposedMessage composeRequestMessage(RemoveTecFromBlacklistRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.reason != null) {
            params.put("reason", "" + request.reason);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String path = REQUEST_TEC_DETAILS.replace("{tecId}", "" + request.tecId);
        String requestUrl = path
                + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveSellerFromBlacklistRequest request) {
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveStoreFromBlacklistRequest request) {
        String requestUrl = "/Stores/" + request.storeId + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveStoreRequest request) {
        String path = REQUEST_STORE_DETAILS.replace("{storeId}", "" + request.storeId);
        String requestUrl = path + REQUEST_REMOVE;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveSubAgentFromBlacklistRequest request) {
        String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.subAgentId);
        String requestUrl = path + REQUEST_REMOVE_ENTITY_FROM_BLACKLIST;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(RemoveSubAgentRequest request) {
        String path = REQUEST_SUB_AGENT_DETAILS.replace("{subAgentId}", "" + request.subAgentId);
        String requestUrl = path + REQUEST_REMOVE;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(SalesHeatmapRequest request) {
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
        if (request.outputType != null) {
            params.put("outputType", request.outputType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_PLATFORM_MAP_SALESHEATMAP + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(SellerAggregatedSalesRequest request) {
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
        if (request.aggregator != null) {
            params.put("aggregator", "" + request.aggregator.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_SELLER_AGGREGATED_SALES.replace("{sellerId}", "" + request.sellerId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(SellerSalesEvolutionRequest request) {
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
        String path = REQUEST_SELLER_SALES_EVOLUTION.replace("{sellerId}", "" + request.sellerId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(SellerSalesObjectivesRequest request) {
        String requestUrl = REQUEST_SELLER_SALES_OBJECTIVES_V2.replace("{sellerId}", "" + request.sellerId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(SellerSalesRecordsRequest request) {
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

    public ComposedMessage composeRequestMessage(SellerTopSalesRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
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
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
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

    public ComposedMessage composeRequestMessage(SellersLastLocationRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.toDate != null) {
            params.put("toDate", "" + request.toDate);
        }
        if (request.sellerName != null) {
            params.put("sellerName", request.sellerName);
        }
        if (request.id != null) {
            params.put("id", "" + request.id);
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
        if (request.outputType != null) {
            params.put("outputType", request.outputType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_SELLERS_LASTLOCATION
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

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

    public ComposedMessage composeRequestMessage(SetLowBalanceThresholdRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.thresholdValue != null) {
            params.put("thresholdValue", "" + request.thresholdValue);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = REQUEST_AGENTS + "/" + request.agentId + REQUEST_SET_LOW_BALANCE_THRESHOLD;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditSellerPlafondRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.currentPlafond != null) {
            params.put("currentPlafond", "" + request.currentPlafond);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_EDIT_PLAFOND;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditSellerPlafondRulesRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.plafondRule != null) {
            params.put("plafondRule", "" + request.plafondRule.name());
        }
        if (request.plafondRenewalAmount != null) {
            params.put("plafondRenewalAmount", "" + request.plafondRenewalAmount);
        }
        if (request.plafondRepositionInterval != null) {
            params.put("plafondRepositionInterval", "" + request.plafondRepositionInterval);
        }
        if (request.plafondRepositionLimitDate != null) {
            params.put("plafondRepositionLimitDate", "" + request.plafondRepositionLimitDate);
        }
        if (request.plafondValidity != null) {
            params.put("plafondValidity", "" + request.plafondValidity);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = "/Sellers/" + request.sellerId + REQUEST_EDIT_PLAFOND_RULES;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditStorePlafondRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.currentPlafond != null) {
            params.put("currentPlafond", "" + request.currentPlafond);
        }
        String requestParams = convertParamsToString(params, 1);
        // compose the message
        String requestUrl = "/Stores/" + request.storeId + REQUEST_EDIT_PLAFOND;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(EditStorePlafondRulesRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.plafondRule != null) {
            params.put("plafondRule", "" + request.plafondRule.name());
        }
        if (request.plafondRenewalAmount != null) {
            params.put("plafondRenewalAmount", "" + request.plafondRenewalAmount);
        }
        if (request.plafondRepositionInterval != null) {
            params.put("plafondRepositionInterval", "" + request.plafondRepositionInterval);
        }
        if (request.plafondRepositionLimitDate != null) {
            params.put("plafondRepositionLimitDate", "" + request.plafondRepositionLimitDate);
        }
        if (request.plafondValidity != null) {
            params.put("plafondValidity", "" + request.plafondValidity);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl = "/Stores/" + request.storeId + REQUEST_EDIT_PLAFOND_RULES;
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(StoreActiveEntitiesRequest request) {
        String requestUrl = REQUEST_STORE_ACTIVE_ENTITIES.replace("{storeId}", "" + request.storeId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(StoreAggregatedSalesRequest request) {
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
        if (request.aggregator != null) {
            params.put("aggregator", "" + request.aggregator.name());
        }
        String requestParams = convertParamsToString(params, 0);
        // compose the message
        String path = REQUEST_STORE_AGGREGATED_SALES.replace("{storeId}", "" + request.storeId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(StoreSalesEvolutionRequest request) {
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
        String path = REQUEST_STORE_SALES_EVOLUTION.replace("{storeId}", "" + request.storeId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(StoreSalesObjectivesRequest request) {
        String requestUrl = REQUEST_STORE_SALES_OBJECTIVES_V2.replace("{storeId}", "" + request.storeId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(StoreSalesRecordsRequest request) {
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

    public ComposedMessage composeRequestMessage(StoreTopSalesRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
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
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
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

    public ComposedMessage composeRequestMessage(TerminalAggregatedSalesRequest request) {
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
        if (request.aggregator != null) {
            params.put("aggregator", "" + request.aggregator.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String path = REQUEST_TERMINAL_AGGREGATED_SALES.replace("{terminalId}", "" + request.terminalId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(TerminalSalesEvolutionRequest request) {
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
        String path = REQUEST_TERMINAL_SALES_EVOLUTION.replace("{terminalId}", "" + request.terminalId);
        String requestUrl = path + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(TerminalSalesObjectivesRequest request) {
        String requestUrl = REQUEST_TERMINAL_SALES_OBJECTIVES_V2.replace("{terminalId}", "" + request.terminalId);
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(TecSalesRecordsRequest request) {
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

    public ComposedMessage composeRequestMessage(TecTopSalesRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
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
        if (request.limit != null) {
            params.put("limit", "" + request.limit);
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

    public ComposedMessage composeRequestMessage(TecsLastLocationRequest request) {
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
        if (request.outputType != null) {
            params.put("outputType", request.outputType.name());
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_TECS_LASTLOCATION
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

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

    public ComposedMessage composeRequestMessage(TransactionsRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.getFromDate() != null) {
            params.put("fromDate", "" + request.getFromDate());
        }
        if (request.getToDate() != null) {
            params.put("toDate", "" + request.getToDate());
        }
        if (request.topHierarchyEntity != null) {
            params.put("topHierarchyEntity", "" + request.topHierarchyEntity);
        }
        if (request.agentId != null) {
            params.put("agentId", "" + request.agentId);
        }
        if (request.transactionType != null) {
            params.put("transactionType", "" + request.transactionType);
        }
        String requestParams = convertParamsToString(params, 0);
        String requestUrl = REQUEST_TRANSACTIONS
                + requestParams;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(IdRangeAmountRequest request, int opCode) {
        Map<String, String> params = new HashMap<String, String>();
        if (request.amount != null) {
            params.put("amount", "" + request.amount);
        }
        String requestParams = convertParamsToString(params, 1);
        String requestUrl;
        switch (opCode) {
            case 188:
                requestUrl = REQUEST_AGENTS + "/" + request.fromId + REQUEST_SUB_AGENTS + "/"
                        + request.toId + REQUEST_BALANCE_TRANSFER;
                break;

            case 189:
                requestUrl = REQUEST_SUB_AGENTS + "/" + request.fromId + REQUEST_SUB_AGENTS + "/"
                        + request.toId + REQUEST_BALANCE_TRANSFER;
                break;

            default:
                return null;
        }
        return new ComposedRestMessage(requestParams, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(TransferStoreRequest request) {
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

    public static synchronized RestProtocolComposer getInstance() {
        if (null == composer) {
            composer = new RestProtocolComposer();
            return composer;
        }

        return composer;
    }

    // the following paths are built with a literal "null" id
    public ComposedMessage composeRequestMessage(SellerDetailsRequest request) {
        String requestUrl = REQUEST_SELLER_DETAILS.replace("{sellerId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(NotificationsRequest request) {
        String requestUrl = REQUEST_NOTIFICATIONS;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(SellerLastLocationDetailsRequest request) {
        String requestUrl = REQUEST_SELLER_LASTLOCATION_DETAILS.replace("{sellerId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(TecLastLocationDetailsRequest request) {
        String requestUrl = REQUEST_TEC_LASTLOCATION_DETAILS.replace("{tecId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(AgentActiveEntitiesRequest request) {
        String requestUrl = REQUEST_AGENT_ACTIVE_ENTITIES;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(GenerateAgentTecPinRequest request) {
        String requestUrl = "/Agents/null" + REQUEST_GENERATE_TEC_PIN;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(GenerateSellerIaPasswordRequest request) {
        String requestUrl = "/Sellers/null" + REQUEST_GENERATE_IA_PASSWORD;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(GetLowBalanceThresholdRequest request) {
        String requestUrl = "/Agents/null" + REQUEST_GET_LOW_BALANCE_THRESHOLD;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(StoreDetailsRequest request) {
        String requestUrl = REQUEST_STORE_DETAILS.replace("{storeId}", "null");
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 0);
    }

    public ComposedMessage composeRequestMessage(GenerateSellerTecPinRequest request) {
        String requestUrl = "/Sellers/null" + REQUEST_GENERATE_TEC_PIN;
        return new ComposedRestMessage(null, COMM_CLASS, requestUrl, 1);
    }

    public ComposedMessage composeRequestMessage(OperationRequest request) {
        return null;
    }
}
