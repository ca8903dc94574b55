/*
 * Supplies the UI with an agent's display name, formatted balance and a paged billing statement
 * list. The init block sets the name and balance once from the cached agent.
 * loadStatementsForPeriod shows the loading state, cancels and re-enables the handler, and
 * requests statements for a time range. The callback turns the reply into date header rows, each
 * followed by its item rows, and sets them on the state flow. flatMapLatest then builds a new
 * Pager over that list, and onCleared cancels the handler.
 */
package app.billing.agent

import android.app.Application
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.cache.EntityCache
import app.util.DesHelper
import app.seller.report.AppContext
import app.util.AppSettings
import app.util.NumberFormats
import app.spinner.callback.StatusCallback
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import wit.sire.mManager.R
import wit.sire.mSeller.common.model.ProgressStatus
import wit.sire.mSeller.common.model.StatsPeriodType
import wit.sire.mSeller.common.model.UiResult
import wit.sire.mSeller.common.protocol.response.BillingOperationType
import wit.sire.mSeller.common.protocol.response.BillingStatementListReply
import wit.sire.mSeller.core.operationsV2.AgentBillingStatementListHandler

class AgentBillingViewModel(application: Application) : AndroidViewModel(application) {
    val agent = EntityCache.instance.agent
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", AppContext.locale)
    private val billingUnit by lazy { AppSettings.get("billingSystemUnit") }

    val displayName = MutableLiveData("")
    val balanceText = MutableLiveData("")

    private val statements = MutableStateFlow<List<BillingStatementRow>>(emptyList())

    @OptIn(ExperimentalCoroutinesApi::class)
    val pagedStatements = statements.flatMapLatest {
        Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = { BillingStatementPagingSource(it) }
        ).flow.cachedIn(viewModelScope)
    }.asLiveData()

    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()

    private val statementHandler = AgentBillingStatementListHandler()
    private val statementCallback = object : StatusCallback {
        override fun onProgress(pStatus: ProgressStatus?) {}

        override fun onResult(uiResult: UiResult?) {
            // Entries with blank descriptions are dropped before grouping. groupBy keeps dates in
            // first-seen order, so entries dated D1, D2, D1 become header D1 with two items, then
            // header D2 with one item. A missing or mismatched reply gives an empty list, so empty
            // is set to true.
            val billingStatementList = (uiResult?.objectResult as? BillingStatementListReply)?.billingStatementList
                ?.asSequence()
                ?.filter { !it.billingDescription.isNullOrBlank() }
                ?.groupBy { entry ->
                    entry.billingDate
                }
                ?.flatMap { entry ->
                    val dateEntry = BillingStatementDate(dateFormat.format(entry.key))
                    val items = entry.value.map {
                        // Only CREDIT entries count as credits, and every other operation type is
                        // shown as a debit.
                        val credit = it.operationType == BillingOperationType.CREDIT

                        BillingStatementItem(
                            title = it.billingDescription,
                            value = "${NumberFormats.decimalFormat.format(if (credit) it.billingAmount else -it.billingAmount)} ${billingUnit}",
                            isCredit = credit
                        )
                    }

                    listOf(dateEntry, *items.toTypedArray())
                } ?: emptyList()

            statements.value = billingStatementList
            loading.postValue(false)
            empty.postValue(billingStatementList.isEmpty())
        }
    }

    init {
        displayName.value = agent.sireEntityDisplayName
        agent.balance?.let {
            // The balance comes in server units; scale it by the configured divider.
            val divider = AppContext.instance.config.prop.getProperty("server.value.divider").toLong()
            val unit = AppSettings.get("systemUnit")
            balanceText.value = "${NumberFormats.decimalFormat.format(BigDecimal(it.toLong()).divide(BigDecimal.valueOf(divider)))} $unit"
        } ?: run {
            balanceText.value = application.getString(R.string.unknown_information)
        }
    }

    fun loadStatementsForPeriod(pair: Pair<Long, Long>?) {
        with(statements) {
            empty.value = false
            loading.value = true

            statementHandler.apply {
                cancel()

                enabled = true
                // Zeroing the time fields gives the start of the current day in milliseconds. A
                // null pair or a null bound falls back to this value, so with no pair both bounds
                // are today's midnight.
                DesHelper.currentCalendar().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis.let {

                    fetchStatementList(
                        statementCallback,
                        getApplication<Application>(),
                        agent.entityId,
                        StatsPeriodType.CUSTOM,
                        pair?.first ?: it,
                        pair?.second ?: it
                    )
                }
            }
        }
    }

    /**
     * The handler is cancelled before the ViewModel is cleared.
     */
    override fun onCleared() {
        statementHandler.cancel()
        super.onCleared()
    }
}
