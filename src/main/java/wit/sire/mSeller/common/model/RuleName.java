/*
 * Maps each named permission or operation to a fixed numeric id, and getRuleFromId turns a stored
 * id back into its constant by scanning all constants. The ids are written by hand, are not in
 * declaration order and leave gaps, so an entry's position says nothing about its id. Deprecated
 * entries keep their ids and still resolve through the lookup.
 */
package wit.sire.mSeller.common.model;

/**
 * A new constant needs an id that no other constant uses: if two shared one, getRuleFromId would
 * always return the one declared first.
 */
public enum RuleName {
	
	/**
	 * The Deprecated annotation only flags uses of the constant; these constants still exist, and
	 * getRuleFromId(1) still returns AccessToAgentsZone.
	 */
	@Deprecated AccessToAgentsZone(1L),
	AccessToTECsZone(2L),
	@Deprecated AccessToBlackListZone(3L),
	@Deprecated AccessToStatsZone(4L),
	@Deprecated AccessToAgentsStats(54L),
	AccessToTransactionsStats(68L),
	AccessToAgentZone(5L),
	AccessToSystemDataZone(6L),
	AccessToProductsCatalogZone(59L),
	AccessToRefDataZone(67L),
	EditAgentData(25L),
	EditSellerPlafond(35L),
	EditSellerPlafondRules(37L),
	AssociateTEC(40L),
	DisAssociateTEC(41L),
	DeactiveTEC(42L),
	AddAndEditTECData(43L),
	ConfirmTEC(44L),
	ActivateTEC(45L),
	RemoveTEC(57L),
	/**
	 * The TECState ids run from 74 to 82 but skip 79, which no constant here uses.
	 */
	TECStateCreated(74L),
	TECStateConfirmed(75L),
	TECStateActive(76L),
	TECStateAssociated(77L),
	TECStateInactive(78L),
	TECStateRemoved(80L),
	TECStateConfirming(81L),
	TECStateAssociating(82L),
	/**
	 * Declaration order here is grouping only: 27 follows 82, and the ids resume below the
	 * TECState range.
	 */
	CreditAgentBalance(27L),
	CreateAgent(66L),
	RemoveAgent(58L),
	ResetAgentIACredentials(56L),
	ResetAgentTECPin(31L),
	ResetSellerTECPin(38L),
	AddAgentToBlackList(48L),
	RemoveAgentFromBlackList(49L),
	AddTECToBlackList(52L),
	RemoveTECFromBlackList(53L),
	CreateProduct(60L),
	EditProduct(61L),
	RemoveProduct(62L),
	CreateProductSubType(63L),
	EditProductSubType(64L),
	RemoveProductSubType(65L),
	ChangeIaPassword(69L),
	AccessToVoucherList(70L),
	ClearTextActivationCode(71L),
	EditAgentThreshold(72L),
	ViewAgentNotifications(73L), 
	VisibleTecDataIMSI(83L),
	VisibleTecDataICCID(84L),
	VisibleTecDataIMEI(85L),
	VisibleTecDataMSISDN(86L),
	VisibleTecDataSERIAL(87L),
	CreateEditProfile(88L),
	AccessToBOProfilesZone(89L),
	
	/***OPERATOR HIERARCHY FUNCTIONS ***/
	
	AccessToOperatorHierarchy(101L),
	AccessToRetailerHierarchy(102L),
	AccessToSapAgents(103L),
	AccessToSapStores(104L),
	AccessToSapStoreSellers(105L),
	AssociateStore(115L),
	AssociateSeller(116L),
	
	/**  OPERATOR STORE ZONE===>> ***/
	CreateOperatorStore(120L),
	EditOperatorStore(121L),
	RemoveOperatorStore(122L),
	BlacklistOperatorStore(123L),
	RemoveOperatorStoreFromBlacklist(124L),	
	
	/**  RETAILER STORE ZONE===>> ***/
	CreateRetailerStore(125L),
	EditRetailerStore(126L),
	RemoveRetailerStore(127L),
	BlacklistRetailerStore(128L),
	RemoveRetailerStoreFromBlacklist(129L),
	
	/** OPERATOR SELLER ZONE===>> ***/
	CreateOperatorSeller(130L),
	EditOperatorSeller(131L),
	RemoveOperatorSeller(132L),
	BlacklistOperatorSeller(133L),
	RemoveOperatorSellerFromBlacklist(134L),
	/** RETAILER SELLER ZONE===>> ***/
	CreateRetailerSeller(135L),
	EditRetailerSeller(136L),
	RemoveRetailerSeller(137L),
	BlacklistRetailerSeller(138L),
	RemoveRetailerSellerFromBlacklist(139L),
	/** AGENT ZONE===>> ***/
	AssociateAgent(140L),
	EditStorePlafondRules(141L),
	/** STORE ZONE===>> ***/
	EditStorePlafond(142L),
	/** SELLER ZONE===>> ***/
	SeeTecData(143L),
	ChangeSellerStore(144L),
	
	/**	USERS ZONE ===>> **/
	AccessUserManagementZone(145L),
	CreateEditUser(146L),
	RemoveUser(147L),
	ChangeUserPassword(148L),
	RestoreUser(149L),
	
	/**	TEC ZONE ===>> **/
	CreateEditTECAppVersion(150L),
	AccessToTECAppVersionsArea(151L),
	CreateEditInstallerTecUsers(152L),
	DeleteInstallerTecUsers(153L),
	ResetInstallerTecUsersPin(154L),
	AccessToTecUpdateHistory(155L),
	
	/** ATM Zone **/
	AccessToInstallerTecUsesZone(156L),
	AccessToATMHierarchy(157L),
	
	CreateATMStore(158L),
	EditATMStore(159L),
	RemoveATMStore(160L),
	BlacklistATMStore(161L),
	RemoveATMStoreFromBlacklist(162L),
	
	/** ATM SELLERs ZONE ===>> **/
	CreateATMSeller(163L),
	EditATMSeller(164L),
	RemoveATMSeller(165L),
	BlacklistATMSeller(166L),
	RemoveATMSellerFromBlacklist(167L),
	
	//***SALES DETAIL IN AGENT OPERATIONS (BACK OFFICE) ***//
	ViewSaleDetails(168L),
	
	//****** BACK-OFFICE SALES BLOCK LIST OPERATIONS *******//
	
	EnableDisableOperatorSellerSales(169L),
	EnableDisableRetailerSellerSales(170L),
	AccessToAlarmsList(171L),
	EnableDisableATMSellerSales(172L),
	EnableDisableOperatorStoreSales(173L),
	EnableDisableRetailerStoreSales(174L),
	EnableDisableATMStoreSales(175L),
	
	//--------- REPORTS  ==> BACK OFFICE ------------//
	ViewNonSynchronizedTransactionsWithSap(176L),
	
	/**
	 * Ids 176 to 183 run in declaration order across these entries.
	 */
	AccessToTECProfilesZone(177L),
	
	AccessToBoAuditTrail(178L),
	
	ViewTecErrorMessages(179L),
	UpdateTecErrorMessages(180L),
	
	ManageSystemProperties(181L),
	SystemDetails(182L),
	ManageProcess(183L),
	
	/**user permission for the following BO sub modules**/
	AccessLocationsInfo(184L),
	AccessSalesHeatmap(185L),
	
	/**user reset install pin **/
	ResetInstallPin(186L),
	
	/** OPERATOR SUBAGENTS ZONE ===>> ***/
	CreateOperatorSubAgent(187L),
	EditOperatorSubAgent(188L),
	RemoveOperatorSubAgent(189L),
	BlacklistOperatorSubAgent(190L),
	RemoveOperatorSubAgentFromBlacklist(191L),
	
	/** RETAILER SUBAGENTS ZONE===>> ***/
	CreateRetailerSubAgent(192L),
	EditRetailerSubAgent(193L),
	RemoveRetailerSubAgent(194L),
	BlacklistRetailerSubAgent(195L),
	RemoveRetailerSubAgentFromBlacklist(196L),
	
	/** BO reports permissions */
	ViewTecStatsData(197L),
	GetAgentEntities(198L),
	
	/*** Transfers between entities ***/
	TransferBalance(199L),
	TransferTec(200L),
	
	/**
	 * ResetSellerIACredentials through EditRetailerStoreTimeTable take 201 to 207 in order,
	 * continuing from TransferTec's 200.
	 */
	ResetSellerIACredentials(201L),
	ResetSubAgentTECPin(202L),
	ResetSubAgentIACredentials(203L),
	EditSubAgentStorePlafondRules(204L),
	EditSubAgentStorePlafond(205L),
	EditOperatorStoreTimeTable(206L),
	EditRetailerStoreTimeTable(207L),
	
	/** plafond rules **/
	UpdateAgentSalesLimit(208L), 
	UpdateStoreSalesLimit(209L),
	UpdateSellerSalesLimit(210L),
	UpdateTecSalesLimit(211L),
	
	/** mSeller Android Menu Permissions **/
	StartMobileSellerInstalation(212L),
	AccessToSellersList(213L),
	AccessToAgentsList(214L),
	AccessToStoresList(215L),
	AccessToEntitiesTree(216L),
	AccessToSubAgentsList(217L),
	AccessToProductsTree(218L),
	AccessToSelfStoresList(219L),
	AccessToSelfSellersList(220L),
	AccessToSelfAgentsList(221L),
	AccessToSelfSubAgentsList(222L),
	AccessToSelfEntitiesTree(223L),
	
	AccessToAgentSummary(224L),
	
	SetTecGeofencing(225L),
	/**mSeller reporting permissions **/
	AccessToStoreTops(226L),
	AccessToSellerTops(227L),
	AccessToTecTops(228L),
	AccessToProductTops(229L),
	AccessToAgentProductSubTypeTops(230L),
	AccessToStoreRecords(231L),
	AccessToSellerRecords(232L),
	AccessToTecRecords(233L),
	
	RestrictToSelfLocationsInfo(234L),
	RestrictToSelfSalesHeatmap(235L),
	/**
	 * The int literal 236 is widened to long by the constructor, so it behaves like the L-suffixed
	 * entries; 238 and 242 below are written the same way.
	 */
	AccessToSalesEvolutionReports(236),
	AccessToSalesDistributionReports(237L),
	AccessToSalesObjectives(238),
	AccessToAgentBalanceDetails(239L),
	AccessToEntityNotifications(240L),
	/** installer module access **/
	AccessToTerminalBatchProvisionList(241L),
	AddTerminalBatchProvision(242),
	
	/**
	 * The Restore entries take 243 to 252 in declaration order.
	 */
	RestoreOperatorAgent(243L),
	RestoreRetailerAgent(244L),
	RestoreOperatorSubAgent(245L),
	RestoreRetailerSubAgent(246L),
	RestoreOperatorStore(247L),
	RestoreRetailerStore(248L),
	RestoreOperatorSeller(249L),
	RestoreRetailerSeller(250L),
	RestoreTerminal(251L),
	RestoreInstallerTerminalUser(252L),
	
	ReplaceSIMByDuplicate(253L),
	
	/** BILLING RULES */
	AccessToBillingEvolutionReports(289L),
	AccessToAgentProductBillingTop(290L),
	AccessToBillingDistributionReports(291L),
	AccessToBillingSAPBalanceDetails(292L),
	AccessToBillingObjectives(293L),
	AccessToBillingStatementList(294L),
	
	/**
	 * The last block uses the consecutive ids 3000 to 3040, far above every id before it, so the
	 * two ranges cannot collide.
	 */
	ChangePIN(3000L),
	GetPlafond(3001L),
	SetPlafondRule(3002L),
	GetSellerList(3003L),
	GetSellerPlafond(3004L),
	SetSellerPlafond(3005L),
	GetSellerPlafondRule(3006L),
	UpdateSeller(3007L),
	DeleteSeller(3008L),
	ReportAllSalesBySeller(3009L),
	ReportAllSalesByProduct(3010L), 
	ReportMySalesByProduct(3011L),
	GetLastReceipt(3012L),
	GetProductCatalog(3013L),
	SetThresholdBalance(3014L),
	MakeRefill(3015L),
	GetATMReference(3016L),
	RecoverTecWithInstaller(3017L),
	UpdateTecWithInstaller(3018L),
	CancelSale(3019L),
	MakeVoucher(3020L),
	GetReferenceData(3021L),
	GetTecProfiles(3022L),
	
	/**
	 * SalesTecLogin continues the 3000 block at 3023, with no gap after GetTecProfiles.
	 */
	SalesTecLogin(3023L),
	InstallerTecLogin(3024L),
	Logout(3025L),
	UpdateTecWithOta(3026L),
	ResetPin(3027L),
	RetryActivity(3028L),
	SellerReport(3029L),
	SellerOperations(3030L),
	AgentOperations(3031L),
	SupervisorOperations(3032L),
	UserInstallerToUpdateTec(3033L),
	UseInstalerToRestoreTec(3034L),
	GetAgentBalance(3035L),
	LastSalesListAccess(3036L),
	LastSalesListAccessByMsisdn(3037L),
	PrintSaleReceiptByTransactionId(3038L),
	EditSellerSupervisorFlag(3039L),
	PairBluetoothPrinter(3040L);
	
	/**
	 * Set once by the constructor and never changed, since there is no setter.
	 */
	private long ruleId;
	private RuleName(long ruleId){
		this.ruleId = ruleId;
	}
	
	/**
	 * Walks values() in declaration order, comparing primitive longs, and returns the first match
	 * or null for an unknown id; for example, 68 gives AccessToTransactionsStats and 79 gives
	 * null, so callers must check for null. Each call builds a fresh copy of the values array.
	 */
	public static RuleName getRuleFromId(long ruleId) {
		for(RuleName rule: values()) if(rule.ruleId==ruleId) return rule;
		return null;
	}
	
	/**
	 * Boxes the primitive id into a Long; compare two returned ids with equals or after unboxing,
	 * since == on Long compares references.
	 */
	public Long getRuleId() {
		return ruleId;
	}
	
}
