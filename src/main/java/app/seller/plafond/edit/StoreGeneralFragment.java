/*
 * Shows a store's general data from the entity cache and lets the user edit either its address or
 * its plafond, one at a time. onCreate loads the store by the EntityId argument. onCreateView
 * fills the views and shows the stored plafond divided by the configured divider. onResume
 * attaches text watchers that revert the other field's edit and toggle the save/discard bar
 * through refreshSaveBar. Results of the address edit and the plafond set come back through
 * onResult, which updates the store object and, once the success dialog is dismissed, clears the
 * store cache and propagates the store to the entity host.
 */
package app.seller.plafond.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.cache.EntityCache;
import app.common.Helpers;
import app.seller.report.AppContext;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.Store;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.EditStoreHandler;
import wit.sire.mSeller.core.operationsV2.SetStorePlafondHandler;

public class StoreGeneralFragment extends PlafondDescriptionFragment {

	public Store store;
	public long entityId;

	public TextView displayNameView;
	public TextView idView;
	public EditText addressField;
	public TextView plafondView;
	public TextView parentView;
	public TextView plafondRuleView;

	/**
	 * Divisor between stored plafond amounts and the units shown in plafondView, read from
	 * configuration in onCreateView.
	 */
	public long valueDivider;

	/**
	 * Shows the save/discard bar in place of the edit-touch view when either field differs from
	 * the cached store. The plafond field holds displayed units, so the stored plafond is divided
	 * down before comparing: with a divider of 100, a stored 5049 compares as 50. Empty fields
	 * never count as a change.
	 */
	public static void refreshSaveBar(StoreGeneralFragment fragment) {

		// When the store has no plafond, the second clause stops at the null check, so the
		// unlimited label's text is never parsed as a number.
		if ((fragment.store.getAddress() != null && fragment.addressField.getText() != null && !fragment.addressField.getText().toString().isEmpty()
				&& (fragment.addressField.getText().toString().compareTo(fragment.store.getAddress()) != 0))
				|| (fragment.store.getPlafondCurrentPlafond() != null && fragment.plafondView.getText() != null && !fragment.plafondView.getText().toString().isEmpty()
						&& ((fragment.store.getPlafondCurrentPlafond().longValue() / fragment.valueDivider != Long.parseLong(fragment.plafondView.getText().toString()))))) {
			fragment.saveDiscardBar.setVisibility(View.VISIBLE);
			fragment.editTouchView.setVisibility(View.GONE);
		} else {
			fragment.saveDiscardBar.setVisibility(View.GONE);
			fragment.editTouchView.setVisibility(View.VISIBLE);
		}

	}

	public View saveDiscardBar;
	public View editTouchView;

	public Button saveButton;
	public Button discardButton;

	public EditStoreHandler editHandler;
	public SetStorePlafondHandler plafondHandler;

	private TextWatcher addressWatcher;
	private TextWatcher plafondWatcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int entityTypeCode = getArguments().getInt("EntityType");
		EntityTypes.fromCode(entityTypeCode);

		entityId = getArguments().getLong("EntityId");
		// Later methods dereference store without a null check, so the cache is expected to hold
		// an entry for this id.
		store = EntityCache.instance.getStore(entityId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.store_general_data, container, false);

		// This must be read before the plafond text below is divided by it; a missing or
		// non-numeric property makes parseLong throw.
		valueDivider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));

		displayNameView = (TextView) rootView.findViewById(R.id.store_display_name);
		idView = (TextView) rootView.findViewById(R.id.entity_id_value);
		addressField = (EditText) rootView.findViewById(R.id.entity_address_value);
		parentView = (TextView) rootView.findViewById(R.id.entity_parent_value);
		plafondView = (TextView) rootView.findViewById(R.id.entity_plafond_value);
		plafondRuleView = (TextView) rootView.findViewById(R.id.entity_plafond_rule_value);
		plafondRuleView.setLineSpacing(0f, 1.2f);

		displayNameView.setText(store.getSireEntityDisplayName());
		// A blacklisted store gets the blocked-store icon to the left of its name.
		Drawable indicatorDrawable = (store.isBlackListed() ? getResources().getDrawable(R.drawable.gestao_conta_lojabloqueada)
				: getResources().getDrawable(R.drawable.gestao_conta_loja));
		displayNameView.setCompoundDrawablesWithIntrinsicBounds(indicatorDrawable, null, null, null);

		idView.setText(Helpers.newBuilder("").append(store.getEntityId()).toString());

		addressField.setText(store.getAddress());

		// A null renewal amount is passed as 0, so describePlafond always gets a non-null Long for
		// it.
		plafondRuleView.setText(describePlafond(store.getPlafondRule(), store.getPlafondExpireDate(),
				Long.valueOf(store.getPlafondRenewalAmmount() == null ? 0L : store.getPlafondRenewalAmmount().longValue()),
				store.getPlafondRenewalIntervalDays(), store.getPlafondRenewalEndDate()));

		saveDiscardBar = rootView.findViewById(R.id.local_save_discard);
		editTouchView = rootView.findViewById(R.id.local_touch_edit);

		// The bar starts hidden, and refreshSaveBar shows it only once a field differs from the
		// store.
		saveDiscardBar.setVisibility(View.GONE);
		saveButton = (Button) saveDiscardBar.findViewById(R.id.save_changes);
		discardButton = (Button) saveDiscardBar.findViewById(R.id.discard_changes);

		saveButton.setOnClickListener (new StoreEditClickListener(this));

		discardButton.setOnClickListener(new StoreRefreshClickListener(this));

		addressField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hideKeyboard(v);

					return true;
				} else {
					return false;
				}
			}
		});

		// No plafond means unlimited: the field shows the unlimited label and is not focusable by
		// touch, so it cannot be typed into.
		if (store.getPlafondCurrentPlafond() == null) {
			plafondView.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(10) });
			plafondView.setText(R.string.unlimited_plafond);
			plafondView.setFocusableInTouchMode(false);
			plafondView.setBackgroundColor(getResources().getColor(android.R.color.white));

		} else {
			// A set plafond is shown in displayed units and limited to 6 characters: with a
			// divider of 100, a stored 250000 shows as 2500, and integer division drops any
			// remainder.
			plafondView.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(6) });
			plafondView.setText(Helpers.newBuilder("").append(store.getPlafondCurrentPlafond().longValue() / valueDivider).toString());
		}

		parentView.setText(Helpers.newBuilder("").append(store.getTopHierarchyEntity()).toString());

		return rootView;
	}

	@Override
	public void onResult(UiResult result) {

		// The base class sees the result first; when it handles the result, nothing here runs.
		if (super.handleResult(result)) {
			return;
		}

		final int requestType = result.getOperation();
		switch (requestType) {

		// On success the typed address is written into the store object at once, but the cache
		// clear and propagation wait for the success dialog's button.
		case 107: // edit store address

			if (result.isValidResponse()) {
				store.setAddress(addressField.getText().toString());
				dialog.setTitle(R.string.generic_info);
				dialog.setMessageAndDismiss(getString(R.string.edit_store_success), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EntityCache.instance.clearStores();
						getParentScreen().getEntityHost().propagateEntity(
								StoreGeneralFragment.this.store);
						dialog.dismiss();
						saveDiscardBar.setVisibility(View.GONE);
						editTouchView.setVisibility(View.VISIBLE);
					}
				});
				// Returning here means the neutral dismiss button below is added only after a
				// failure message or for an unmatched operation code.
				return;
			}
			dialog.showMessage(getString(R.string.edit_fail));
			break;

		case 109: // set store plafond
			dialog.setTitle(R.string.generic_info);
			if (result.isValidResponse()) {
				// The typed units are scaled back up before being stored: 2500 with a divider of
				// 100 becomes 250000.
				store.setPlafondCurrentPlafond(Long.parseLong(plafondView.getText().toString()) * valueDivider);
				dialog.showMessage(getString(R.string.edit_store_success));
				dialog.setMessageAndDismiss(getString(R.string.edit_store_success), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						EntityCache.instance.clearStores();
						getParentScreen().getEntityHost().propagateEntity(
								StoreGeneralFragment.this.store);
						dialog.dismiss();
						saveDiscardBar.setVisibility(View.GONE);
						editTouchView.setVisibility(View.VISIBLE);
					}
				});
				return;
			}
			dialog.showMessage(getString(R.string.edit_plafond_error));
			break;

		default:
			break;
		}
		dialog.setNeutralDismissButton();

	}

	@Override
	public void onDestroy() {

		// Hides the keyboard for whichever view currently holds focus before the fragment goes
		// away.
		View view = this.getActivity().getWindow().getCurrentFocus();
		if (view != null) {
			hideKeyboard(view);
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// onResume can run more than once, so the earlier watcher is removed first and only one of
		// each stays attached.
		if (addressWatcher != null) {
			addressField.removeTextChangedListener(addressWatcher);
		}
		addressField.addTextChangedListener(addressWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				plafondView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
			}

			@Override
			public void afterTextChanged(Editable s) {

				Editable source = s;
				// strip line breaks from the address
				if (source != null) {
					int end = source.length();
					// Walks from the end so that deleting a character does not shift the positions
					// still to be checked; "a\nb" becomes "ab".
					for (int i = end; i > 0; i--) {
						CharSequence sub = source.subSequence(i - 1, i);
						if (sub.toString().equals("\n")) {
							source.replace(i - 1, i, "");
						}
					}
				}
				if (source != null) {

					// An address that differs from the stored one reverts any plafond edit and
					// disables the plafond field. A store without an address never counts as changed.
					if (store.getAddress() != null && store.getAddress().compareTo(source.toString()) != 0) {
						cancelPlafondEdit();
						plafondView.setEnabled(false);
					}

					// Runs after the line breaks are stripped, so the comparison sees the cleaned
					// text.
					refreshSaveBar(StoreGeneralFragment.this);

				}

			}
		});

		if (plafondWatcher != null) {
			plafondView.removeTextChangedListener(plafondWatcher);
		}
		plafondView.addTextChangedListener(plafondWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s != null) {

					// Empty text is skipped, since parseLong would throw on it; a value that
					// differs from the stored plafond reverts any address edit and disables the
					// address field.
					if (!plafondView.getText().toString().equalsIgnoreCase("")
							&& store.getPlafondCurrentPlafond().longValue() / valueDivider != Long.parseLong(s.toString())) {
						cancelAddressEdit();
						addressField.setEnabled(false);
					}

					refreshSaveBar(StoreGeneralFragment.this);

				}
			}
		});

	}

	/**
	 * Undoes an address edit: restores the stored address if the field differs, hides the save bar
	 * and re-enables the plafond field that the address watcher disabled.
	 */
	public void cancelAddressEdit() {
		if (store.getAddress() != null) {
			if (addressField.getText().toString().compareTo(store.getAddress()) != 0) {
				addressField.setText(store.getAddress());
			}
		}
		saveDiscardBar.setVisibility(View.GONE);
		editTouchView.setVisibility(View.VISIBLE);
		plafondView.setEnabled(true);
	}

	/**
	 * Mirror of cancelAddressEdit for the plafond. The text is reset only when the field is
	 * focusable and the store has a plafond, and the comparison is done in stored units, for
	 * example a typed 2500 times a divider of 100 against 250000.
	 */
	public void cancelPlafondEdit() {
		if (plafondView.isFocusable()) {
			if (store.getPlafondCurrentPlafond() != null) {
				if (store.getPlafondCurrentPlafond().longValue() != Long.valueOf(plafondView.getText().toString()).longValue() * valueDivider) {
					plafondView.setText(store.getPlafondCurrentPlafond() == null ? getString(R.string.unlimited_plafond)
							: Helpers.newBuilder("").append(store.getPlafondCurrentPlafond().longValue() / valueDivider).toString());
				}
			}
		}
		saveDiscardBar.setVisibility(View.GONE);
		editTouchView.setVisibility(View.VISIBLE);
		addressField.setEnabled(true);
	}

}
