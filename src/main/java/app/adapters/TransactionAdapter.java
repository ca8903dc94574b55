/*
 * Shows each transaction as a row with its date, agent id and signed amount. The amount is shown
 * either in units or in currency, depending on `useUnits`. It is divided by a configured divider
 * and coloured by the sign of its unit amount.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import app.seller.report.AppContext;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Transaction;

public class TransactionAdapter extends ArrayAdapter<Transaction> {

	public SimpleDateFormat dateFormat;
    public boolean useUnits;
    /**
     * Read from the app config each time an adapter is created. Long.parseLong throws if the
     * property is missing or not a whole number.
     */
    public Long divider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));

	public TransactionAdapter(Context context, int textViewResourceId, List<Transaction> values, boolean useUnits) {
	    super(context, textViewResourceId, values);
	    // The date pattern uses the device's default locale and time zone.
	    dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        this.useUnits = useUnits;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = LayoutInflater.from(getContext());
	    View rowView = inflater.inflate(R.layout.transfer_table_row, null);

	    TextView dateView = (TextView) rowView.findViewById(R.id.transferDate);
	    TextView agentsView = (TextView) rowView.findViewById(R.id.transferAgentId);
	    TextView amountView = (TextView) rowView.findViewById(R.id.transferAmount);

	    Transaction t = getItem(position);
	    if (t.getDate() != null) {
	        dateView.setText(dateFormat.format(t.getDate()));
        }
        if (t.getAgentId() != null) {
            agentsView.setText(t.getAgentId().toString());
        }

        if (t.getAmountUnits() != null) {
            // The flag chooses which amount is displayed, but the null check above and the sign
            // test below both use the unit amount.
            Long amountPresentation = (useUnits ? t.getAmountUnits() : t.getAmountCurrency());
            // For example, 1250 with a divider of 100 gives 12.5. BigDecimal.divide without a
            // scale throws ArithmeticException when the quotient does not terminate, such as with
            // a divider of 3.
            BigDecimal amountUnitUnit = new BigDecimal(amountPresentation).divide(BigDecimal.valueOf(divider));
            String formatedAmount = NumberFormats.decimal.format(amountUnitUnit);

            // A zero amount takes the else branch, so it gets no "+" and uses the negative colour.
            if (t.getAmountUnits() > 0) {
                amountView.setText("+" + formatedAmount);
                amountView.setTextColor(getContext().getResources().getColor(R.color.transfers_positive_amount_color));
            } else {
                amountView.setText(formatedAmount);
                amountView.setTextColor(getContext().getResources().getColor(R.color.transfers_negative_amount_color));
            }
        }
	    return rowView;
	}
}
