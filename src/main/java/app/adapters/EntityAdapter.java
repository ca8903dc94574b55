/*
 * Backs a filterable list of entities such as agents, stores, sellers, terminals and sub agents,
 * shown with a type icon that changes when the entity is blacklisted. The constructor copies and
 * sorts the entities into `entities`, and `rebuildItems` turns that list, or a filtered subset,
 * into `items`, which every row method reads. When there are no entities, a single `HeaderEntity`
 * row names the empty entity type; its id of Long.MIN_VALUE makes it non-selectable. The filter
 * matches on display name, and in `tecMode` also on a terminal's IMEI or ICCID. Matches are
 * published back through `rebuildItems`.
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
import app.common.Helpers;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.DeviceType;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.ISireEntity;
import wit.sire.mSeller.common.model.Tec;

public class EntityAdapter extends TitledAdapter implements Filterable {
    /**
     * The full, sorted copy of the constructor's input. Every filter pass searches this list, and
     * only its emptiness decides whether the placeholder row appears.
     */
    public List<ISireEntity> entities;
    /**
     * The rows currently shown. `rebuildItems` replaces this list rather than editing it in place.
     */
    public ArrayList<ISireEntity> items;
    public Context context;
    public String key;
    /**
     * The code of the `EntityTypes` passed to the constructor, used only to word the empty-list
     * placeholder.
     */
    public int typeCode;
    public TextView nameView;
    public TextView imeiView;
    public TextView iccidView;
    /**
     * When true, every entity is cast to `Tec` during filtering, so every element must be one. It
     * also selects the terminal search layout.
     */
    public boolean tecMode;

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public int getViewTypeCount() {
        // The two types match `getItemViewType`: 0 for selectable rows and 1 for the placeholder.
        return 2;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * A null name is replaced by the unknown label, so callers such as the filter always get a
     * non-null string.
     */
    public final String displayName(ISireEntity entity) {
        return (entity.getSireEntityDisplayName() == null ? AppContext.instance.getString(R.string.unknown_label) : entity.getSireEntityDisplayName());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Only `items` is rebuilt and `entities` is left intact, so a later constraint,
                // including an empty one, searches the full list again.
                rebuildItems((ArrayList) results.values);
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased with Locale.US and compared by substring, so an empty
                // constraint matches every entity.
                FilterResults results = new FilterResults();
                ArrayList matches = new ArrayList();
                if (tecMode) {
                    for (ISireEntity entity : entities) {
                        // For example, a constraint of "8935" keeps a terminal whose ICCID
                        // contains "8935" even if its name and IMEI do not.
                        boolean match = (displayName(entity) != null && displayName(entity).toLowerCase(Locale.US).contains(constraint.toString().toLowerCase(Locale.US))) || ((Tec)entity).getIMEI() != null && ((Tec) entity).getIMEI().toLowerCase(Locale.US).contains(constraint.toString().toLowerCase(Locale.US))
                                || ((Tec)entity).getICCID() != null && ((Tec)entity).getICCID().toLowerCase(Locale.US).contains(constraint.toString().toLowerCase(Locale.US));

                        if (match) {
                            matches.add(entity);
                        }
                    }
                } else {
                    for (ISireEntity entity : entities) {
                        if (displayName(entity).toLowerCase(Locale.US).contains(constraint.toString().toLowerCase(Locale.US))) {
                            matches.add(entity);
                        }
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }
        };
    }

    /**
     * The entities are copied so that sorting does not reorder the caller's list. The sort uses
     * String.compareTo on display names, which is case-sensitive, so "Zeta" sorts before "alpha".
     */
    public EntityAdapter(Context context, String key, List<? extends ISireEntity> entities, EntityTypes type, boolean tec) {
        this.context = context;
        this.key = key;
        this.typeCode = type.getCode();
        this.entities = new ArrayList<>();
        this.tecMode = tec;
        for (ISireEntity entity : entities) {
            this.entities.add(entity);
        }
        Collections.sort(this.entities, new Comparator<ISireEntity>() {
            @Override
            public int compare(ISireEntity lhsEntity, ISireEntity rhsEntity) {
                return lhsEntity.getSireEntityDisplayName().compareTo(rhsEntity.getSireEntityDisplayName());
            }
        });
        // At construction, every entity is shown.
        rebuildItems(this.entities);
    }

    /**
     * `data` may be null, in which case only the placeholder, if any, is added.
     */
    public final void rebuildItems(List<ISireEntity> data) {
        items = new ArrayList<>();
        // This checks the full list, not `data`, so a filter with no matches produces zero rows
        // rather than the placeholder.
        if (this.entities.size() == 0) {
            // Placeholder row naming the entity type when there is nothing to select
            EntityTypes entityType = EntityTypes.fromCode(typeCode);
            // These type-to-label choices match the icon switch in getView; any other type is
            // unknown.
            items.add(new HeaderEntity(context.getString(R.string.empty_entity_selector, new Object[] { entityType == EntityTypes.AGENT ? context.getString(R.string.label_agents) :
                    (entityType == EntityTypes.STORE ? context.getString(R.string.label_stores) :
                            ((entityType == EntityTypes.ASSISTANT_SELLER || entityType == EntityTypes.SUPERVISOR_SELLER) ? context.getString(R.string.label_sellers) :
                                    (entityType == EntityTypes.TEC ? context.getString(R.string.label_terminals) :
                                            (entityType == EntityTypes.SUB_AGENT ? context.getString(R.string.label_sub_agents) : context.getString(R.string.label_unknown))))) }), typeCode));
        }
        if (data != null) {
            for (ISireEntity entity : data) {
                char currentChar = entity.getSireEntityDisplayName().toLowerCase(Locale.getDefault()).charAt(0);
                items.add(entity);
            }
        }
        // Tells the attached list view to re-read `items`.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // For the placeholder this returns Long.MIN_VALUE.
        return items.get(position).getSireEntityId();
    }

    @Override
    public int getItemViewType(int position) {
        return (isEnabled(position) ? 0 : 1);
    }

    @Override
    public boolean isEnabled(int position) {
        // Any row whose id is Long.MIN_VALUE, which is what `HeaderEntity` returns, cannot be
        // selected.
        return items.get(position).getSireEntityId() > Long.MIN_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is reused as is. The layout depends only on `tecMode`, so both view
        // types share one layout.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (tecMode) {
                view = vi.inflate(R.layout.template_entity_tec_search, parent, false);
            } else {
                view = vi.inflate(R.layout.template_entity_item, parent, false);
            }
        }
        // This field is overwritten on each call, so it holds only the most recently bound row's
        // view.
        nameView = (TextView) view.findViewById(R.id.entityName);
        ImageView iconView = (ImageView) view.findViewById(R.id.entityTypeIcon);
        int iconResource = 0;
        // The icon follows each row's own type code, not `typeCode`. A placeholder therefore gets
        // the icon of the type it names.
        switch (EntityTypes.fromCode(items.get(position).getSireEntityType())) {
            case STORE: // stores
                iconResource = items.get(position).isEntityBlacklisted() ? R.drawable.tab_lojabloqueada_selector : R.drawable.tab_agente_loja_selector;
                break;
            case TEC: // terminals
                // A `Tec` whose device type is TEC gets the terminal icon. Any other device, or a
                // non-`Tec` row of type TEC, gets the Android icon. Each has a blacklisted
                // variant.
                iconResource = (items.get(position) instanceof Tec ? (((Tec) items.get(position)).getDevice().getDeviceType() == DeviceType.TEC ? (items.get(position).isEntityBlacklisted() ? R.drawable.tab_tecbloqueado_selector : R.drawable.tab_agente_tec_selector) : (items.get(position).isEntityBlacklisted() ? R.drawable.tab_androidbloqueado_selector : R.drawable.tab_agente_android_selector)) : (items.get(position).isEntityBlacklisted() ? R.drawable.tab_androidbloqueado_selector : R.drawable.tab_agente_android_selector));
                // In tecMode every real terminal row is a Tec. The placeholder row is skipped here.
                if (tecMode && items.get(position) instanceof Tec) {
                    imeiView = (TextView) view.findViewById(R.id.tec_imei);
                    imeiView.setText(Helpers.startBuilder("IMEI: ")
                            .append(((Tec) items.get(position)).getIMEI()).toString());
                    iccidView = (TextView) view.findViewById(R.id.tec_iccid);
                    iccidView.setText(Helpers.startBuilder("ICCID: ")
                            .append(((Tec) items.get(position)).getICCID()).toString());
                }
                break;
            case ASSISTANT_SELLER: // sellers
            case SUPERVISOR_SELLER:
                iconResource = items.get(position).isEntityBlacklisted() ? R.drawable.tab_vendedorbloqueado_selector : R.drawable.tab_agente_vendedor_selector;
                break;
            case SUB_AGENT: // sub agents
                iconResource = items.get(position).isEntityBlacklisted() ? R.drawable.tabs_agentebloqueado_selector : R.drawable.tabs_agente_selector;
                break;
            // This covers AGENT and any type not listed above, such as TEC_INSTALLER_USER, and ignores the
            // blacklisted flag.
            default:
                iconResource = R.drawable.tab_agente_agente_selector;
                break;
        }
        iconView.setImageResource(iconResource);
        nameView.setText(displayName(items.get(position)));
        return view;
    }

    public class HeaderEntity implements ISireEntity {
        public String label;
        public int entityType;

        public HeaderEntity(String label, int entityType) {
            this.label = label;
            this.entityType = entityType;
        }

        @Override
        public int getSireEntityType() {
            return entityType;
        }

        @Override
        public String getSireEntityDisplayName() {
            return label;
        }

        @Override
        public long getSireEntityParentId() {
            return 0;
        }

        @Override
        public long getSireEntityId() {
            return Long.MIN_VALUE;
        }

        @Override
        public boolean isEntityBlacklisted() {
            return false;
        }
    }
}
