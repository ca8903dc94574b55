/*
 * Shows the agent's billing statement screen and connects it to AgentBillingViewModel.
 * onCreateView inflates the layout and binds the name, balance, loading and empty views to the
 * view model's LiveData. It also feeds each PagingData the view model emits into a
 * PagingDataPresenter, which the RecyclerView adapter reads from. The presenter and adapter depend
 * on each other: the adapter asks the presenter for the size and the rows, and every paging event
 * makes the presenter redraw the adapter. A period button opens a date range dialog and passes the
 * picked range to the view model as epoch milliseconds.
 */
package app.billing.agent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.DateRangeDialogFragment
import app.ui.base.BaseFragment
import app.ui.navigation.ProgressBaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Date
import wit.sire.mManager.R

/**
 * The agent's billing statement: the agent's name and balance, and the entries of a period (today
 * until another is picked), under their dates, a page of 20 rows at a time.
 */
class BillingStatementFragment : BaseFragment() {

    /**
     * Work launched here runs on the main thread, where the presenter and adapter are touched. The
     * scope outlives each view and is cancelled only in onDestroy.
     */
    private val scope = MainScope()

    /**
     * The adapter is built before rows even though it reads rows. This works because RecyclerView
     * asks for counts and bindings only after the fragment is fully constructed.
     */
    private val adapter = RowAdapter()

    /**
     * Holds the pages loaded so far; reading a row near the end loads the next page.
     */
    private val rows = object : PagingDataPresenter<BillingStatementRow>() {
        // Any insert, remove or change event redraws the whole list rather than the affected
        // range.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<BillingStatementRow>) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.billing_statement_fragment, container, false)
        val viewModel = ViewModelProvider(this).get(AgentBillingViewModel::class.java)

        val name = view.findViewById<View>(R.id.billing_statement_agent_name) as TextView
        val balance = view.findViewById<View>(R.id.billing_statement_balance) as TextView
        val loading = view.findViewById<View>(R.id.billing_statement_loading)!!
        val empty = view.findViewById<View>(R.id.billing_statement_empty)!!
        val list = view.findViewById<View>(R.id.billing_statement_rows) as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter

        // Each observer is tied to the view's lifecycle, so updates stop once the view is
        // destroyed and the captured views are not written afterwards.
        viewModel.displayName.observe(viewLifecycleOwner) { name.text = it }
        viewModel.balanceText.observe(viewLifecycleOwner) { balance.text = it }
        viewModel.loading.observe(viewLifecycleOwner) { loading.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.empty.observe(viewLifecycleOwner) { empty.visibility = if (it) View.VISIBLE else View.GONE }
        // Every new PagingData, such as one for a newly picked period, starts a collection in
        // scope. The presenter then turns it into events for the adapter.
        viewModel.pagedStatements.observe(viewLifecycleOwner) { scope.launch { rows.collectFrom(it) } }

        (view.findViewById<View>(R.id.billing_statement_period) as Button).setOnClickListener {
            // The cast needs the host activity to be a ProgressBaseActivity; any other host makes
            // the click throw ClassCastException.
            val dialog = DateRangeDialogFragment(activity as ProgressBaseActivity)
            dialog.listener = object : DateRangeDialogFragment.DateRangeListener {
                override fun onRangeSelected(startDate: Date, endDate: Date) {
                    // Date.time is milliseconds since the epoch, so the two picked Dates reach the
                    // view model as two Longs in one Pair.
                    viewModel.loadStatementsForPeriod(Pair(startDate.time, endDate.time))
                }

                // Cancelling leaves the current period and list as they are.
                override fun onCancelled() {}
            }
            dialog.show(parentFragmentManager, null)
        }

        // This runs on every view creation, so a view rebuilt from the back stack asks again with
        // null rather than with the last picked range.
        viewModel.loadStatementsForPeriod(null)
        return view
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<View>(R.id.billing_statement_row_title) as TextView
        val value = view.findViewById<View>(R.id.billing_statement_row_value) as TextView
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.billing_statement_row, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            // Indexing the presenter returns the row and also tells paging which position was
            // read.
            when (val row = rows[position]) {
                is BillingStatementDate -> {
                    holder.title.text = row.date
                    // Date headers have no amount, so the value text is cleared in case the holder
                    // is being reused from an item row.
                    holder.value.text = ""
                }
                is BillingStatementItem -> {
                    holder.title.text = row.title
                    holder.value.text = row.value
                    // Credits get the positive amount colour and everything else gets the negative
                    // one. The colour is resolved against the item view's context.
                    holder.value.setTextColor(ContextCompat.getColor(holder.itemView.context,
                        if (row.isCredit) R.color.transfers_positive_amount_color else R.color.transfers_negative_amount_color))
                }
                // A null row is a placeholder that is not loaded yet, so the holder is left as it
                // is.
                null -> {}
            }
        }
    }
}
