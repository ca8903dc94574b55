/*
 * Supplies the management screen's pages based on entityType. getCount sets how many pages exist,
 * and getItem and the icon lookup a(int) remap positions so that a type skips pages it lacks.
 * instantiateItem records each page that is an EntityListener in pageFragments. getItemPosition
 * makes every page rebuild on notifyDataSetChanged, and idOffset with advanceIdOffset gives
 * rebuilt pages new item ids.
 */
package app.map.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.account.controlpanel.TransferHistoryFragment;

import e.d.b_2;

import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;

public class ManagementPagerAdapter extends FragmentPagerAdapter implements b_2 {
    /**
     * Page identifiers as used by getItem and a(int) after remapping, not always equal to the
     * visible position.
     */
    private static final int ENTITIES_PAGE = 0;
    private static final int TERMINAL_RECORDS = 1;
    private static final int ENTITY_SUMMARY = 2;
    private static final int REPORTS_MANAGEMENT = 3;
    private static final int OBJECTIVES_MANAGEMENT = 4;
    private static final int TOP_SALES = 5;
    private static final int BALANCE_TRANSFER_HISTORY = 6;
    private static final int MAP_MANAGEMENT = 7;

    /**
     * Drives getCount and the remapping; after changing it, notifyDataSetChanged rebuilds the
     * pages.
     */
    public EntityTypes entityType = EntityTypes.AGENT;

    /**
     * Offset added to every item id.
     */
    public long idOffset = 0;

    /**
     * Instantiated pages that listen for entity changes, one slot per page type.
     */
    public EntityListener[] pageFragments = new EntityListener[8];

    public ManagementPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps a reference to each instantiated page that is an EntityListener.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item == null || !(item instanceof EntityListener)) {
            return item;
        }

        // Each fragment class has its own fixed slot, so a newer page of the same class replaces
        // the older reference.
        if (item instanceof AgentParentFragment) {
            pageFragments[0] = (EntityListener) item;
        } else if (item instanceof TerminalsFragment) {
            pageFragments[1] = (EntityListener) item;
        } else if (item instanceof TransferHistoryFragment) {
            pageFragments[2] = (EntityListener) item;
        } else if (item instanceof EntitiesSummaryFragment) {
            pageFragments[3] = (EntityListener) item;
        } else if (item instanceof ReportsManagementFragment) {
            pageFragments[4] = (EntityListener) item;
        } else if (item instanceof ManagementFragment) {
            pageFragments[5] = (EntityListener) item;
        } else if (item instanceof TopSalesFragment) {
            pageFragments[6] = (EntityListener) item;
        } else if (item instanceof MapManagementFragment) {
            pageFragments[7] = (EntityListener) item;
        }

        return item;
    }

    @Override
    public Fragment getItem(int position) {

        // SUB_AGENT has 3 pages and its position 2 becomes the transfer history page, giving
        // entities, terminals and transfer history.
        if (entityType.equals(EntityTypes.SUB_AGENT) && position == 2) {
            position = BALANCE_TRANSFER_HISTORY;
        }

        // STORE has 7 pages and skips transfer history: position 6 becomes 7, so its last page is
        // the map.
        if (entityType.equals(EntityTypes.STORE) && position >= BALANCE_TRANSFER_HISTORY) {
            position = position + 1;
        }

        switch (position) {
            case ENTITIES_PAGE:
                return new AgentParentFragment();

            case TERMINAL_RECORDS:
                return new TerminalsFragment();

            case BALANCE_TRANSFER_HISTORY:
                return new TransferHistoryFragment();

            case ENTITY_SUMMARY:
                return new EntitiesSummaryFragment();

            case REPORTS_MANAGEMENT:
                return new ReportsManagementFragment();

            case OBJECTIVES_MANAGEMENT:
                return new ManagementFragment();

            case TOP_SALES:
                return new TopSalesFragment();

            case MAP_MANAGEMENT:
                return new MapManagementFragment();

            default:
                return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The number of pages depends on the entity type.
     */
    @Override
    public int getCount() {
        // Types not listed get all 8 pages.
        switch (entityType) {
            case STORE:
                return 7;
            // These types get the first 6 pages, ending at top sales.
            case ASSISTANT_SELLER:
            case SUPERVISOR_SELLER:
            case TEC:
                return 6;
            case SUB_AGENT:
                return 3;
            default:
                return 8;
        }
    }

    /**
     * FragmentPagerAdapter names and finds its cached fragments by item id, so a shifted idOffset
     * makes it create fresh fragments instead of reusing those from an earlier page set.
     */
    @Override
    public long getItemId(int position) {
        return idOffset + position;
    }

    @Override
    public int a(int pos) {

        if (entityType.equals(EntityTypes.SUB_AGENT) && pos == 2) {
            pos = BALANCE_TRANSFER_HISTORY;
        }

        if (entityType.equals(EntityTypes.STORE) && pos >= BALANCE_TRANSFER_HISTORY) {
            pos = pos + 1;
        }

        switch (pos) {
            case ENTITIES_PAGE:
                return R.drawable.conta_selector;
            case TERMINAL_RECORDS:
                return R.drawable.paginator_records_tec_selector;
            case BALANCE_TRANSFER_HISTORY:
                return R.drawable.paginator_balance_transfer_history;
            case ENTITY_SUMMARY:
                return R.drawable.entities_selector;
            case REPORTS_MANAGEMENT:
                return R.drawable.reports_selector;
            case OBJECTIVES_MANAGEMENT:
                return R.drawable.objectivos_selector;
            case TOP_SALES:
                return R.drawable.tops_selector;
            case MAP_MANAGEMENT:
                return R.drawable.paginator_mapas_selector;
            default:
                return -1;
        }
    }

    /**
     * Moves idOffset past every id of the current page set plus skip, e.g. offset 0 with 8 pages
     * and skip 0 gives 8, so new ids start at 8.
     */
    public void advanceIdOffset(int skip) {
        idOffset += getCount() + skip;
    }
}
