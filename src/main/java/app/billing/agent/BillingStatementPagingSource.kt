package app.billing.agent

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * A row of the agent's billing statement list: a date header, or an entry under the date above it.
 */
sealed class BillingStatementRow

data class BillingStatementDate(val date: String) : BillingStatementRow()

data class BillingStatementItem(val title: String, val value: String, val isCredit: Boolean) : BillingStatementRow()

/**
 * Pages through a statement list already held in memory. The key is the index of a page's first row.
 */
class BillingStatementPagingSource(private val rows: List<BillingStatementRow>) : PagingSource<Int, BillingStatementRow>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BillingStatementRow> {
        val start = params.key ?: 0
        val end = minOf(start + params.loadSize, rows.size)
        return LoadResult.Page(
            data = rows.subList(start, end),
            prevKey = null,
            nextKey = if (end < rows.size) end else null
        )
    }

    // A refresh starts again from the first row.
    override fun getRefreshKey(state: PagingState<Int, BillingStatementRow>): Int? = null
}
