/*
 * Shows up to three billing values as icon, title and amount rows next to a doughnut chart built
 * from each element's separate chart value. onCreateView inflates the binding and onViewCreated
 * shows a spinner and calls loadData. Subclasses then pass up to three BillingValueElement objects
 * to populateComparison, which fills the rows and rebuilds the chart. The binding is shared by
 * every method and exists only once onCreateView has run. When no element has a positive chart
 * value, a gray placeholder ring and a no-data message are shown.
 */
package app.billing.dashboard

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.DashboardBillingThreeValuesComparisonFragmentBinding
import app.chart.PieChartRenderer
import i.a.g.a as ChartRenderer
import i.a.f.a as ChartSeries
import i.a.a as ChartView
import app.util.AppSettings
import app.util.NumberFormats
import wit.sire.mManager.R

// Dashboard fragment comparing up to three billing values in a doughnut chart
abstract class BillingValuesComparisonFragment : BillingFragmentBase() {

    /* Interface */

    data class BillingValueElement @JvmOverloads constructor(@ColorRes val color: Int,
                                   @DrawableRes val titleIcon: Int,
                                   val titleText: String = "",
                                   val value: Double? = null,
                                   val chartValue: Double? = null,
                                   val chartLabel: String? = null
    )

    /**
     * Assigns the lateinit binding and the base class rootView before anything else reads them.
     * Any call to populateComparison before this point throws because binding is still
     * uninitialized.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DashboardBillingThreeValuesComparisonFragmentBinding.inflate(inflater, container, false)

        rootView = binding.root

        return binding.root
    }

    /**
     * Subclasses that override this must call super, so the spinner is shown and loadData starts
     * only after the view exists.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSpinner(binding.root)

        loadData()
    }

    /**
     * Each row is filled only when its element is non-null with a non-blank title, and its amount
     * appears only when value is non-null. Views are only ever set to VISIBLE here, so a row
     * skipped on a later call keeps whatever visibility it had from the layout or an earlier call.
     */
    fun populateComparison(
        footerText: String?,
        firstValueElement: BillingValueElement?,
        secondValueElement: BillingValueElement?,
        thirdValueElement: BillingValueElement?
    ) {
        binding.billingValuesComparisonTitle.text = footerText ?: ""

        val currencySymbol = AppSettings.SettingsLookup.getString("billingSystemUnit")

        val typedValue = TypedValue()
        // Reads the span ratio as a float, so the dimen resource must hold a float value for
        // typedValue.float to be meaningful.
        resources.getValue(R.dimen.dash_span_text_size_ratio, typedValue, true)

        if (firstValueElement != null && !firstValueElement.titleText.isNullOrBlank()) {
            binding.billingFirstElementIcon.setImageResource(firstValueElement.titleIcon)
            binding.billingFirstElementIcon.visibility = View.VISIBLE
            binding.billingFirstElementTitle.text = firstValueElement.titleText
            binding.billingFirstElementTitle.visibility = View.VISIBLE
            firstValueElement.value?.also { value ->
                val v = "${NumberFormats.valueFormat.format(value)} $currencySymbol"
                // The span covers only the trailing currency symbol. For example, if v is "12.50
                // EUR", the length is 9 and the symbol length is 3, so characters 6 to 9 are
                // scaled by the ratio. With an empty symbol, v is returned plainly, with its
                // trailing space.
                binding.billingFirstElementValue.text = if (currencySymbol.isNotEmpty()) {
                    SpannableString(v).apply {
                        setSpan(RelativeSizeSpan(typedValue.float), v.length - currencySymbol.length, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                else {
                    v
                }
                binding.billingFirstElementValue.visibility = View.VISIBLE
            }
        }

        if (secondValueElement != null && !secondValueElement.titleText.isNullOrBlank()) {
            binding.billingSecondElementIcon.setImageResource(secondValueElement.titleIcon)
            binding.billingSecondElementIcon.visibility = View.VISIBLE
            binding.billingSecondElementTitle.text = secondValueElement.titleText
            binding.billingSecondElementTitle.visibility = View.VISIBLE
            secondValueElement.value?.also { value ->
                val v = "${NumberFormats.valueFormat.format(value)} $currencySymbol"
                binding.billingSecondElementValue.text = if (currencySymbol.isNotEmpty()) {
                    SpannableString(v).apply {
                        setSpan(RelativeSizeSpan(typedValue.float), v.length - currencySymbol.length, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                else {
                    v
                }
                binding.billingSecondElementValue.visibility = View.VISIBLE
            }
        }

        if (thirdValueElement != null && !thirdValueElement.titleText.isNullOrBlank()) {
            binding.billingThirdElementIcon.setImageResource(thirdValueElement.titleIcon)
            binding.billingThirdElementIcon.visibility = View.VISIBLE
            binding.billingThirdElementTitle.text = thirdValueElement.titleText
            binding.billingThirdElementTitle.visibility = View.VISIBLE
            thirdValueElement.value?.also { value ->
                val v = "${NumberFormats.valueFormat.format(value)} $currencySymbol"
                binding.billingThirdElementValue.text = if (currencySymbol.isNotEmpty()) {
                    SpannableString(v).apply {
                        setSpan(RelativeSizeSpan(typedValue.float), v.length - currencySymbol.length, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                else {
                    v
                }
                binding.billingThirdElementValue.visibility = View.VISIBLE
            }
        }

        val values: DoubleArray
        val labels: Array<String>
        val colors: IntArray
        // Checks value, not chartValue. So an element with a value but no positive chartValue
        // still reaches the else branch and may end in the placeholder chart below.
        if (firstValueElement?.value == null && secondValueElement?.value == null && thirdValueElement?.value == null) {
            // all values are null
            values = doubleArrayOf(100.0, 0.0)
            labels = arrayOf()
            colors = intArrayOf(
                ContextCompat.getColor(requireContext(),R.color.chart_darkgray),
                ContextCompat.getColor(requireContext(), R.color.chart_darkgray)
            )
            binding.defaultNoValuesComparisonDataMessage.visibility = View.VISIBLE
        }
        else {
            binding.billingElementsInfo.visibility = View.VISIBLE

            // These three lists stay index-aligned because each positive chart value adds exactly
            // one entry to each list, in the order first, second, third.
            val computedValues = ArrayList<Double>()
            val computedColors = ArrayList<Int>()
            val computedLabels = ArrayList<String>()

            firstValueElement?.chartValue?.also { value ->
                if (value > 0) {
                    computedValues.add(value)
                    computedColors.add(firstValueElement.color)
                    computedLabels.add(firstValueElement.chartLabel ?: "")
                }
            }

            secondValueElement?.chartValue?.also { value ->
                if (value > 0) {
                    computedValues.add(value)
                    computedColors.add(secondValueElement.color)
                    computedLabels.add(secondValueElement.chartLabel ?: "")
                }
            }

            thirdValueElement?.chartValue?.also { value ->
                if (value > 0) {
                    computedValues.add(value)
                    computedColors.add(thirdValueElement.color)
                    computedLabels.add(thirdValueElement.chartLabel ?: "")
                }
            }

            if (computedValues.isNotEmpty()) {
                values = computedValues.toDoubleArray()
                labels = computedLabels.toTypedArray()
                // Element colors are color resource ids and are resolved to ARGB here. The
                // placeholder colors are resolved directly.
                colors = computedColors.map { ContextCompat.getColor(requireContext(), it) }.toIntArray()
            }
            else {
                // no positive chart values, show an empty placeholder chart
                values = doubleArrayOf(100.0, 0.0)
                labels = arrayOf()
                colors = intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.chart_darkgray),
                    ContextCompat.getColor(requireContext(), R.color.chart_darkgray)
                )
                binding.defaultNoValuesComparisonDataMessage.visibility = View.VISIBLE
            }
        }

        val doughnutChartRenderer = ChartRenderer()
        val doughnutData = PieChartRenderer(ChartSeries("Series"), doughnutChartRenderer)
        // Uses the system display density, truncated to whole pixels. For example, a density of
        // 2.75 gives 27.5, which becomes 27f.
        val selectedTextSize = (Resources.getSystem().displayMetrics.density * 10).toInt().toFloat()
        // The first array has one null entry per value, matching the value and color arrays in
        // length.
        doughnutData.setData(arrayOfNulls(values.size), values, colors, false)
        doughnutData.configure(intArrayOf(0, 0, 0, 0), 0, Typeface.DEFAULT_BOLD, true, 0f)
        doughnutData.labels = labels
        doughnutData.colors = colors
        // One text size and one typeface per slice, so these arrays match values in length in both
        // the real and the placeholder case.
        doughnutData.textSizes = values.map { selectedTextSize }.toFloatArray()
        doughnutData.typefaces = values.map { Typeface.DEFAULT_BOLD }.toTypedArray()
        doughnutChartRenderer.showLabels = true
        doughnutChartRenderer.showValues = true

        val chartView  = ChartView(requireContext(), doughnutData)
        chartView.b()
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.a()

        // Clears any chart from an earlier call, so repeated populateComparison calls replace the
        // chart instead of stacking views.
        binding.billingDoughnutChartHolder.removeAllViews()

        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        binding.billingDoughnutChartHolder.addView(chartView, lp)

        binding.root.invalidate()
    }

    /* Properties */

    lateinit var binding: DashboardBillingThreeValuesComparisonFragmentBinding
}
