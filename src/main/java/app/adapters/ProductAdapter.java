/*
 * Backs a filterable product picker grouped into labelled sections. The constructor copies the
 * products and sorts them by sub type and then by name. `setProducts` then builds the shown list:
 * a leading "no product defined" row with id -1, followed by the products, with a header row
 * inserted whenever the sub type's first letter changes. Headers carry Long.MIN_VALUE as their id,
 * which `isEnabled` uses to make them non-selectable and to pick the separator layout. Filter
 * results pass back through `setProducts`, so the headers are rebuilt for each subset.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.seller.report.AppContext;
import app.spinner.adapter.TitledAdapter;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Product;

public class ProductAdapter extends TitledAdapter implements Filterable {
    /**
     * The sorted copy of the constructor input. The filter always searches this list, never
     * `products`.
     */
    public List<Product> sourceProducts;
    /**
     * The shown rows, including the generated "no product" row and the section headers.
     */
    public List<Product> products;

    public String key;

    public class ProductHeader extends Product {
        /**
         * A header carries only a name and an id. Every other product field is null.
         */
        public ProductHeader(String name, Long id) {
            super(name, id, null, null, null, null, null, null, null);
        }
    }

    public ProductAdapter(List<Product> products, String key) {
        this.sourceProducts = new ArrayList<>(products);
        // second is compared against first, so the order is descending by sub type, then
        // descending by name.
        Collections.sort(this.sourceProducts, new Comparator<Product>() {
            @Override
            public int compare(Product first, Product second) {
                // For example, sub types "Voice" and "Data" sort "Voice" first, because the
                // comparison runs descending.
                int subtypeComparison = second.getSubTypeName().compareTo(first.getSubTypeName());
                return  subtypeComparison == 0 ? second.getName().compareTo(first.getName()) : subtypeComparison;
            }
        });
        this.key = key;
        setProducts(this.sourceProducts);
    }

    public void setProducts(List<Product> products) {
        this.products = new ArrayList<>();
        // This row is always first, and its id of -1 keeps it enabled, so "no product" can be
        // picked even when a filter matches nothing.
        this.products.add(new ProductHeader(((MManager) AppContext.instance).getString(R.string.object_no_product_defined), -1L));
        char currentChar = '\0';
        // A header row (id Long.MIN_VALUE) precedes each run of sub types sharing a first letter
        for (Product product : products) {
            // Sections follow the first letter only, so adjacent sub types "Voice" and "Video"
            // share one header titled "Voice". Both the descending sort and the filter keep
            // same-letter sub types adjacent.
            char nextChar = product.getSubTypeName().toLowerCase(Locale.getDefault()).charAt(0);
            if (currentChar != nextChar) {
                currentChar = nextChar;
                // The header's name is the sub type name, which `getView` uses to find the
                // header's icon.
                this.products.add(new ProductHeader(product.getSubTypeName(), Long.MIN_VALUE));
            }
            this.products.add(product);
        }
        notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Each filter result gets a fresh "no product" row and freshly built section
                // headers.
                setProducts((ArrayList<Product>) results.values);
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList matches = new ArrayList();
                for (Product product : sourceProducts) {
                    // The name is matched case-insensitively by substring, so an empty constraint
                    // keeps every product. A source product with id -1 is kept whatever the
                    // constraint.
                    if (product.getName().toLowerCase(Locale.US).contains(constraint.toString().toLowerCase(Locale.US))
                            || product.getProductId() == -1L) {
                        matches.add(product);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }
        };
    }

    public Object getItem(int position) {
        return products.get(position);
    }

    public long getItemId(int position) {
        return products.get(position).getProductId();
    }

    @Override
    public int getItemViewType(int position) {
        return (isEnabled(position) ? 0 : 1);
    }

    @Override
    public boolean isEnabled(int position) {
        // Ids of -1 and above are selectable. That covers real products and the "no product" row,
        // while headers at Long.MIN_VALUE are disabled.
        return products.get(position).getProductId() >= -1L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) ((MManager) AppContext.instance).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen only on inflation. A recycled view fits because
            // `getItemViewType` keeps separators and products in separate pools.
            view = vi.inflate((isEnabled(position) ? R.layout.template_product_item : R.layout.template_entity_separator), parent, false);
        }
        Product product = products.get(position);
        TextView nameView = (TextView) view.findViewById(R.id.entityName);
        TextView subTypeView = (TextView) view.findViewById(R.id.product_sub_type);
        ImageView subTypeIconView = (ImageView) view.findViewById(R.id.entityTypeIcon);
        int resId = 0;
        // For a real product, the drawable is looked up by name; for example, sub type "Voice"
        // becomes "objectivos_details_voice". `getIdentifier` returns 0 when no such drawable
        // exists.
        if (product.getProductId() > -1L) {
            String subTypeName = "objectivos_details_" + product.getSubTypeName().toLowerCase();
            resId = ((MManager)  AppContext.instance).getResources().getIdentifier(subTypeName, "drawable",
                            ((MManager) AppContext.instance).getPackageName());
            subTypeIconView.setImageResource(resId);
            subTypeView.setText(product.getSubTypeName());
        } else if(product.getProductId() < -1L) {
            // The separator layout may not contain the sub type view, so this checks before
            // clearing it.
            if (view.findViewById(R.id.product_sub_type) != null) {
                subTypeView.setText("");
            }
            resId = ((MManager) AppContext.instance).getResources().getIdentifier("objectivos_details_" + product.getName().toLowerCase(), "drawable",
                    ((MManager) AppContext.instance).getPackageName());
        } else if (product.getName().equalsIgnoreCase(view.getResources().getString(R.string.object_no_product_defined))) {
            // "No product defined" entry -> no sub type shown
            subTypeView.setText("");
        }

        // For the -1 row, `resId` is still 0, which leaves the icon empty.
        subTypeIconView.setImageResource(resId);
        nameView.setText(product.getName());

        return view;
    }
}
