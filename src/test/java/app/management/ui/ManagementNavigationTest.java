/*
 * Checks choosing what to manage from drawer entry 2. This covers the agent, store and seller
 * slots, their pickers with search, and the terminal finder on pager page 1. Each test starts the
 * back end, logs in and opens the screen through ManagementDriver. assertShown then checks the
 * current entity's id, the pager's page count and the panel class on page 0. Picks move down from
 * agent to store or sub-agent, then to seller or terminal, and clicking a higher slot goes back
 * up.
 */
package app.management.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.controlpanel.AgentAccountFragment;
import app.account.controlpanel.SellerAccountFragment;
import app.account.controlpanel.StoreAccountFragment;
import app.account.controlpanel.SubAgentAccountFragment;
import app.account.controlpanel.TerminalAccountFragment;
import app.map.view.AgentParentFragment;
import app.map.view.TerminalsFragment;
import app.spinner.adapter.TitledAdapter;
import app.spinner.picker.PickerFragment;
import app.util.AppSettings;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;

/** Choosing what to manage: drawer entry 2, the three slots and the terminal finder. */
@RunWith(RobolectricTestRunner.class)
public class ManagementNavigationTest {

    /**
     * The management fragment, opened fresh before each test.
     */
    private ManagementFragment host;

    @Before
    public void setUp() {
        AppDriver.startBackEnd();
        host = ManagementDriver.open(AppDriver.logIn());
    }

    /** The entity shown, the page count and the panel class on page 0. */
    private void assertShown(long id, int pages, Class<?> panel) {
        // Page 0 is expected to be an AgentParentFragment for every entity, and the class of its
        // contentPanel shows which kind of entity it is.
        assertEquals(id, host.currentEntity.getSireEntityId());
        assertEquals(pages, host.pagerAdapter.getCount());
        assertEquals(panel, ((AgentParentFragment) host.pagerAdapter.pageFragments[0]).contentPanel.getClass());
    }

    /** The rows of each tab of a picker, after the search box's filter. */
    private static List<Integer> rowCounts(PickerFragment picker) {
        List<Integer> counts = new ArrayList<>();
        // One count per picker tab, in tab order, each taken after the search filter.
        for (TitledAdapter tab : picker.items) {
            counts.add(tab.getCount());
        }
        return counts;
    }

    @Test
    public void pickAStoreThenASellerAndGoBackUp() {
        // Agent 1001 starts with 8 pages. The seller slot stays invisible until a store or
        // sub-agent is chosen.
        assertShown(1001, 8, AgentAccountFragment.class);
        assertEquals(View.INVISIBLE, host.sellerView.getVisibility());
        assertTrue(host.agentView.isSelected());

        ManagementDriver.click(host.storeView);
        PickerFragment picker = host.storePicker.fragment;
        assertEquals(List.of(host.getString(R.string.label_store).toUpperCase(), host.getString(R.string.label_sub_agent).toUpperCase()),
                List.of(picker.pagerAdapter.getPageTitle(0).toString(), picker.pagerAdapter.getPageTitle(1).toString()));
        // Three store rows and two sub-agent rows; the search "norte" leaves one sub-agent row and
        // no store row.
        assertEquals(List.of(3, 2), rowCounts(picker));
        picker.searchBar.setText("norte");
        ManagementDriver.settle();
        assertEquals(List.of(0, 1), rowCounts(picker));
        ManagementDriver.clickRow(picker, "Sub-agente Norte");
        assertShown(2001, 3, SubAgentAccountFragment.class);
        assertEquals("Sub-agente Norte", host.storeLabel.getText().toString());

        // Picking terminal TEC0004 under the sub-agent gives 6 pages, and its picker has a single
        // tab. Clicking the store slot goes back up to the sub-agent.
        ManagementDriver.pickSellerOrTerminal(host, "TEC0004");
        assertShown(5004, 6, TerminalAccountFragment.class);
        assertEquals(1, host.sellerPicker.fragment.items.size());
        ManagementDriver.click(host.storeView);
        assertShown(2001, 3, SubAgentAccountFragment.class);

        // Picking store 3001 from the sub-agent's view moves the store slot to it. Its seller
        // picker then holds two tabs of two rows each.
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Centro");
        assertShown(3001, 7, StoreAccountFragment.class);
        assertTrue(host.storeView.isSelected());
        ManagementDriver.pickSellerOrTerminal(host, "Ana Silva");
        assertShown(4001, 6, SellerAccountFragment.class);
        assertEquals("Ana Silva", host.sellerLabel.getText().toString());
        assertEquals(List.of(2, 2), rowCounts(host.sellerPicker.fragment));
        ManagementDriver.click(host.storeView);
        assertShown(3001, 7, StoreAccountFragment.class);

        // The agent slot returns to the top entity and hides the seller slot again.
        ManagementDriver.click(host.agentView);
        assertShown(1001, 8, AgentAccountFragment.class);
        assertEquals(View.INVISIBLE, host.sellerView.getVisibility());
    }

    @Test
    public void theTerminalFinderOpensWithNoTerminals() {
        // With no terminals at all, the finder still opens its popup, which has one tab.
        BackendServer.state().terminals.clear();
        host.viewPager.setCurrentItem(1);
        ManagementDriver.settle();
        TerminalsFragment finder = (TerminalsFragment) host.pagerAdapter.pageFragments[1];
        assertTrue(finder.filterPopup.isShowing());
        assertEquals(List.of(1), rowCounts(finder.filterPopup.fragment));
    }

    @Test
    public void theTerminalFinderShowsAFailedLoadInPlaceOfTheLoadingDialog() throws Exception {
        // refuseRequests returns the endpoint it replaced. The finally block puts that endpoint
        // back so later steps reach the back end again.
        String endpoint = AppDriver.refuseRequests();
        try {
            host.viewPager.setCurrentItem(1);
            ManagementDriver.settle();
        } finally {
            AppSettings.properties.setProperty("rest.endpoint", endpoint);
        }
        TerminalsFragment finder = (TerminalsFragment) host.pagerAdapter.pageFragments[1];
        // The finder's dialog is then expected to hold the terminal update-error message.
        assertTrue(finder.dialog.isShowing());
        assertEquals(host.getString(R.string.error_updating_entities, host.getString(R.string.label_terminal)),
                finder.dialog.messageView.getText().toString());
    }

    @Test
    public void findATerminalOpensItOnPageZero() {
        host.viewPager.setCurrentItem(1);
        ManagementDriver.settle();
        TerminalsFragment finder = (TerminalsFragment) host.pagerAdapter.pageFragments[1];
        PickerFragment picker = finder.filterPopup.fragment;
        assertTrue(finder.filterPopup.isShowing());
        assertEquals(host.getString(R.string.terminalSalesTitleStr), picker.items.get(0).getTitle());
        List<State.Terminal> terminals = BackendServer.state().terminals;
        // The finder's single tab lists every terminal in the state.
        assertEquals(List.of(terminals.size()), rowCounts(picker));

        State.Terminal terminal = BackendServer.state().terminal(5006);
        // Searching by IMEI narrows the list to terminal 5006, whose row is found by its serial.
        picker.searchBar.setText(terminal.imei);
        ManagementDriver.settle();
        assertEquals(List.of(1), rowCounts(picker));
        ManagementDriver.clickRow(picker, terminal.serial);

        // Choosing the row returns the pager to page 0, closes the popup and fills both slots,
        // with "Sub-agente Sul" as the parent.
        assertEquals(0, host.viewPager.getCurrentItem());
        assertFalse(finder.filterPopup.isShowing());
        assertShown(5006, 6, TerminalAccountFragment.class);
        assertEquals("Sub-agente Sul", host.storeLabel.getText().toString());
        assertEquals(terminal.serial, host.sellerLabel.getText().toString());
    }
}
