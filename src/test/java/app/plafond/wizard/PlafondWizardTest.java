/*
 * Drives the plafond-rule wizard through its screens under Robolectric, then checks both the
 * plafond held in BackendServer's state and the rule text shown on the account's edit screen. Each
 * test logs in and opens the management screen through openManagement, then picks a store or a
 * seller. It then runs the limit, reposition and validity steps in that order; an unlimited
 * plafond goes straight to validity. Finally it confirms and closes the success dialog. The type
 * helper checks the invalid_value dialog for rejected inputs, so a test can probe a bound before
 * giving a value that is accepted.
 */
package app.plafond.wizard;

import static app.account.controlpanel.StorePanelTest.detail;
import static app.account.controlpanel.StorePanelTest.dialog;
import static app.account.controlpanel.StorePanelTest.page;
import static app.management.ui.ManagementDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.controlpanel.SellerAccountFragment;
import app.account.controlpanel.StoreAccountFragment;
import app.management.ui.ManagementDriver;
import app.management.ui.ManagementFragment;
import app.seller.plafond.edit.SellerEditFragment;
import app.seller.plafond.edit.StoreGeneralFragment;
import backend.BackendServer;
import backend.State;
import wit.sire.mManager.AppDriver;
import wit.sire.mManager.R;
import wit.sire.mManager.ui.activities.NavigationBaseActivity;

/** The plafond-rule wizard of a store (op 110) and of a seller (op 176), from their control panels. */
@RunWith(RobolectricTestRunner.class)
public class PlafondWizardTest {

    /**
     * The main screen after login; text() resolves strings through it, so expected messages use
     * the same resources and formatting as the screens.
     */
    NavigationBaseActivity main;
    ManagementFragment host;

    @Before
    public void openManagement() {
        AppDriver.startBackEnd();
        main = AppDriver.logIn();
        host = ManagementDriver.open(main);
    }

    /**
     * Formats a string resource with its arguments as the app does, so assertions compare against
     * the same text instead of hard-coded wording.
     */
    String text(int id, Object... args) {
        return main.getString(id, args);
    }

    /** Types a value into the step's box and continues; an invalid one shows invalid_value, closed here. */
    void type(TextView box, String value, View next, boolean valid) {
        box.setText(value);
        click(next);
        // Only a rejected value opens the dialog, and the step stays on screen, so the same box
        // can be typed into again once the dialog is closed.
        if (!valid) {
            assertEquals(text(R.string.invalid_value), dialog().messageView.getText().toString());
            click(dialog().neutralButton);
        }
    }

    @Test
    public void storeLimitWithRepositionUntilADate() {
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Mercado");
        click(((StoreAccountFragment) page(host).contentPanel).manageCreditButton);
        PlafondLimitFragment limit = (PlafondLimitFragment) detail(host);
        click(limit.withLimitButton);
        // A limit of 0 is refused and 999999 is accepted; the stored amount is the typed one times
        // 100, so 999999 becomes 99999900 in the assertion below.
        type(limit.limitInput, "0", limit.continueButton, false);
        type(limit.limitInput, "999999", limit.continueButton, true);
        PlafondRepositionFragment reposition = (PlafondRepositionFragment) detail(host);
        click(reposition.withRepositionButton);
        // An interval of 999 days is refused and 998 is accepted, which pins the step's bound
        // between the two values.
        type(reposition.repositionInput, "999", reposition.continueButton, false);
        type(reposition.repositionInput, "998", reposition.continueButton, true);
        PlafondValidityFragment validity = (PlafondValidityFragment) detail(host);
        click(validity.withValidityButton);
        LocalDate end = LocalDate.now().plusDays(10);
        // DatePicker months are zero-based while LocalDate months run from 1 to 12, hence the
        // minus one; the end date is ten days from today.
        validity.datePicker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        click(validity.continueButton);
        // The confirmation text words the interval with days_period, while the rule shown on the
        // edit screen afterwards uses days.
        assertTrue(dialog().messageView.getText().toString().contains(text(R.string.with_reposition, 998L, text(R.string.days_period))));
        click(dialog().positiveButton);
        // Read straight from BackendServer's state; 3002 is the store picked by name above.
        State.Plafond p = BackendServer.state().store(3002).plafond;
        assertEquals("LimitWithRepositionWithRepositionLimitDate", p.rule);
        assertEquals(Long.valueOf(99999900), p.renewalAmount);
        assertEquals(Long.valueOf(998), p.renewalIntervalDays);
        // renewalEndDate is in epoch milliseconds; converting it in the system zone gives back the
        // calendar date that was picked.
        assertEquals(end, Instant.ofEpochMilli(p.renewalEndDate).atZone(ZoneId.systemDefault()).toLocalDate());
        assertEquals(text(R.string.plafond_rules_change_success), dialog().messageView.getText().toString());
        click(dialog().neutralButton);
        String rule = ((StoreGeneralFragment) detail(host)).plafondRuleView.getText().toString();
        assertTrue(rule, rule.contains(text(R.string.with_reposition, 998L, text(R.string.days))));
    }

    @Test
    public void sellerUnlimitedForSomeDays() {
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Centro");
        ManagementDriver.pickSellerOrTerminal(host, "Bruno Costa");
        click(((SellerAccountFragment) page(host).contentPanel).limitsButton);
        click(((PlafondLimitFragment) detail(host)).unlimitedButton);
        PlafondValidityFragment validity = (PlafondValidityFragment) detail(host);
        click(validity.withValidityButton);
        // An empty validity box is refused before 15 days is accepted.
        type(validity.validityBox, "", validity.continueButton, false);
        type(validity.validityBox, "15", validity.continueButton, true);
        assertTrue(dialog().messageView.getText().toString().endsWith(text(R.string.with_validity_in_days, 15L, text(R.string.days))));
        click(dialog().positiveButton);
        State.Plafond p = BackendServer.state().seller(4002).plafond;
        assertEquals("NoLimitWithValidity", p.rule);
        assertEquals(Long.valueOf(15), p.validityDays);
        // The unlimited rule leaves no current amount.
        assertNull(p.current);
        click(dialog().neutralButton);
        // The seller screen shows validity as an end date, today plus 15 days in dd/MM/yyyy, not
        // as the number of days typed.
        String until = DateTimeFormatter.ofPattern("dd/MM/yyyy").format(LocalDate.now().plusDays(15));
        assertEquals(text(R.string.unlimited_plafond) + "\n" + text(R.string.with_validity, until),
                ((SellerEditFragment) detail(host)).plafondRuleView.getText().toString());
    }

    @Test
    public void sellerLimitWithoutRepositionOrValidity() {
        ManagementDriver.pickStoreOrSubAgent(host, "Loja Centro");
        ManagementDriver.pickSellerOrTerminal(host, "Bruno Costa");
        click(((SellerAccountFragment) page(host).contentPanel).limitsButton);
        PlafondLimitFragment limit = (PlafondLimitFragment) detail(host);
        click(limit.withLimitButton);
        // A limit of 1 is accepted and stored as 100, both as the renewal amount and as the
        // current amount.
        type(limit.limitInput, "1", limit.continueButton, true);
        click(((PlafondRepositionFragment) detail(host)).withoutRepositionButton);
        // With no reposition and no validity the wizard goes straight to the confirmation dialog,
        // whose positive button submits the rule.
        click(((PlafondValidityFragment) detail(host)).withoutValidityButton);
        click(dialog().positiveButton);
        State.Plafond p = BackendServer.state().seller(4002).plafond;
        assertEquals("LimitNoRepositionNoValidity", p.rule);
        assertEquals(Long.valueOf(100), p.renewalAmount);
        assertEquals(Long.valueOf(100), p.current);
        assertNull(p.validityDays);
        click(dialog().neutralButton);
        // The edit screen shows the limit as typed, 1, not the stored 100.
        assertEquals("1", ((SellerEditFragment) detail(host)).plafondField.getText().toString());
    }
}
