/*
 * Filters the picker's tabs as the search text changes: each new text is handed as the filter
 * constraint to every adapter of the owning fragment. The before and after hooks do nothing.
 */
package app.spinner.picker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;
import android.widget.Filterable;

import app.spinner.adapter.TitledAdapter;

public class FilterTextWatcher implements TextWatcher {

    public final PickerFragment owner;

    public FilterTextWatcher(PickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        for (TitledAdapter adapter : owner.items) {
            // Adapters that are not Filterable are skipped and keep showing all their rows.
            if (adapter instanceof Filterable) {
                Filter filter = ((Filterable) adapter).getFilter();
                filter.filter(s);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
