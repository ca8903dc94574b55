/*
 * Seller detail screen that shows a seller's name, type, id and plafond. It lets the user edit
 * either the name and type or the plafond, not both in one save. onCreate loads the seller from
 * EntityCache by the EntityId argument, and onCreateView fills the views. Text watchers added in
 * onResume and the radio listener lock the other group of fields and switch the save/discard bar
 * through updateSaveVisibility. The listeners in this package read and write its public fields and
 * dialog and send requests with this fragment as listener; onResult applies the reply to the model
 * and resets the views.
 */
package app.seller.plafond.edit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.cache.EntityCache;
import app.seller.report.AppContext;
import app.util.NumberFormats;
import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.EntityTypes;
import wit.sire.mSeller.common.model.Seller;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.core.operationsV2.EditSellerHandler;
import wit.sire.mSeller.core.operationsV2.SetSellerPlafondHandler;

public class SellerEditFragment extends PlafondDescriptionFragment
        implements CompoundButton.OnCheckedChangeListener {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getArguments().getInt("EntityType");
        EntityTypes entityType = EntityTypes.fromCode(type);
        
        entityId = getArguments().getLong("EntityId");
        // seller is shared with every listener and updated in place by onResult, so it must be set
        // here before onCreateView reads it.
        seller = EntityCache.instance.getSeller(entityId);
    }
	
	//ui
	public Seller seller;
	public TextView displayNameView;
	public RadioButton sellerRadio;
	public RadioButton supervisorRadio;
	public TextView idView;
	public EditText nameField;
	public EditText plafondField;
	public TextView plafondRuleView;
	public View limitedPlafondLine;
	public View saveDiscardLayout;
	public View editButtonsLayout;
	public Button saveButton;
	public Button discardButton;
	
	//interaction
	public EditSellerHandler sellerHandler;
	public SetSellerPlafondHandler plafondHandler;
	
	public long entityId;
	/**
	 * Converts between server amounts and the values shown in the plafond field: a field value
	 * times divider is the server amount. It is set in onCreateView.
	 */
	public long divider;
	
	/**
	 * The watchers are kept so onPause can remove the exact instances onResume added; without
	 * this, each resume would add another pair.
	 */
	private TextWatcher nameWatcher;
	private TextWatcher plafondWatcher;
	
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.seller_general_data, container, false);
        
        // Read before any of the plafond arithmetic below, all of which divides by it.
        divider = Long.parseLong(((MManager) AppContext.instance).getConfig().properties.getProperty("server.value.divider"));
        
        displayNameView = (TextView) rootView.findViewById(R.id.seller_display_name);
        sellerRadio = (RadioButton) rootView.findViewById(R.id.radio_button_seller);
        supervisorRadio = (RadioButton) rootView.findViewById(R.id.radio_button_supervisor);
        // The fragment listens to both radios, so any setChecked that changes a radio's state, as
        // in updateSellerTypeRadios, also runs onCheckedChanged.
        sellerRadio.setOnCheckedChangeListener(this);
        supervisorRadio.setOnCheckedChangeListener(this);
        
        idView = (TextView) rootView.findViewById(R.id.entity_id_value);
        nameField = (EditText) rootView.findViewById(R.id.entity_name_value);
        plafondField = (EditText) rootView.findViewById(R.id.entity_plafond_value);
        limitedPlafondLine = rootView.findViewById(R.id.limited_plafond_line);
        plafondRuleView = (TextView) rootView.findViewById(R.id.entity_plafond_rule_value);
        plafondRuleView.setLineSpacing(0, 1.2f);
        
        saveDiscardLayout = rootView.findViewById(R.id.local_save_discard);
        editButtonsLayout = rootView.findViewById(R.id.local_touch_edit);
        // Save and discard start hidden. updateSaveVisibility and the reset methods swap them with
        // the edit buttons.
        saveDiscardLayout.setVisibility(View.GONE);
        saveButton = (Button) saveDiscardLayout.findViewById(R.id.save_changes);
        discardButton = (Button) saveDiscardLayout.findViewById(R.id.discard_changes);
        saveButton.setOnClickListener(new SaveClickListener(this));
        discardButton.setOnClickListener(new DiscardClickListener(this));
        
        displayNameView.setText(seller.getSireEntityDisplayName());
        Drawable blackListIcon = getResources()
                .getDrawable(seller.isBlackListed() ? R.drawable.gestao_conta_vendedorbloqueado
                        : R.drawable.gestao_conta_vendedor);
        displayNameView.setCompoundDrawablesWithIntrinsicBounds(blackListIcon,
                null, null, null);
        
        idView.setText(seller.getEntityId() + "");
        nameField.setText(seller.getName());
        plafondField.setText(
                seller.getPlafondCurrentPlafond() == null ? getString(R.string.unlimited_plafond)
                        : seller.getPlafondCurrentPlafond() + "");
        // A null renewal amount becomes 0 before describePlafond sees it.
        plafondRuleView.setText(describePlafond(seller.getPlafondRule(),
                seller.getPlafondExpireDate(),
                seller.getPlafondRenewalAmmount() == null ? 0 : seller.getPlafondRenewalAmmount(),
                seller.getPlafondRenewalIntervalDays(), seller.getPlafondRenewalEndDate()));
        
        // A null current plafond is treated as unlimited. The field shows the label and cannot
        // take focus by touch, and the total and consumed line is hidden.
        if (seller.getPlafondCurrentPlafond() == null) {
        	plafondField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10) });
            plafondField.setText(R.string.unlimited_plafond);
            plafondField.setFocusableInTouchMode(false);
            plafondField.setBackgroundColor(getResources().getColor(android.R.color.white));
            limitedPlafondLine.setVisibility(View.GONE);
        } else {
        	// Limited plafonds allow at most six characters, the same limit the plafond watcher
        	// applies again before every change.
        	plafondField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6) });
        	// Shows the stored amount over the divider: 500000 with divider 100 shows 5000.
        	plafondField.setText(seller.getPlafondCurrentPlafond() / divider + "");
        	
            TextView totalPlafondView = (TextView) limitedPlafondLine.findViewById(R.id.entity_plafond_total_plafond);
            TextView consumedView = (TextView) limitedPlafondLine.findViewById(R.id.entity_plafond_consumed_value);
            // The total is the remaining plafond plus what was spent, each divided separately. For
            // example, 300000 and 200000 with divider 100 give 3000 + 2000 = 5000. An unknown
            // spent amount counts as 0 in the total but shows the unknown label as consumed.
            Long plafondTotal = seller.getPlafondCurrentPlafond() / divider
                    + (seller.getPlafondTotalSpent() != null
                            ? seller.getPlafondTotalSpent() / divider : 0);
            String unknown = getString(R.string.unknown_information);
            String consumed = seller.getPlafondTotalSpent() != null
                    ? NumberFormats.decimalFormat.format(seller.getPlafondTotalSpent() / divider) : unknown;
            
            totalPlafondView.setText(NumberFormats.decimalFormat.format(plafondTotal));
            consumedView.setText(consumed);
            
        }
        
        // Runs after every view is bound, because the setChecked calls it makes can run
        // onCheckedChanged and updateSaveVisibility.
        updateSellerTypeRadios();
        
        return rootView;
    }
	
	/**
	 * Shows save and discard when one of three changes is pending. That is a non-empty name that
	 * differs from the model, a checked radio that differs from the type, or plafond text that
	 * differs from the stored plafond divided by the divider. The first match wins, and with none the edit
	 * buttons come back. parseLong throws on text that is not a number.
	 */
	public final void updateSaveVisibility() {
		//enable save option
		if ((seller.getName() != null)
		        && (nameField.getText() != null && !nameField.getText().toString().isEmpty())
		        && (nameField.getText().toString().compareTo(seller.getName()) != 0)) {
			saveDiscardLayout.setVisibility(View.VISIBLE);
            editButtonsLayout.setVisibility(View.GONE);
            
            return;
		} else if (seller.getEntityType() == EntityTypes.ASSISTANT_SELLER
		        && supervisorRadio.isChecked()
		        || seller.getEntityType() == EntityTypes.SUPERVISOR_SELLER && sellerRadio.isChecked()) {
			saveDiscardLayout.setVisibility(View.VISIBLE);
            editButtonsLayout.setVisibility(View.GONE);
            
            return;
		} else if ((seller.getPlafondCurrentPlafond() != null) && (plafondField.getText() != null
		        && !plafondField.getText().toString().isEmpty())
		        && (seller.getPlafondCurrentPlafond() / divider != Long.parseLong(plafondField.getText().toString()))) {
			saveDiscardLayout.setVisibility(View.VISIBLE);
            editButtonsLayout.setVisibility(View.GONE);
            
            return;
		} else {
			saveDiscardLayout.setVisibility(View.GONE);
            editButtonsLayout.setVisibility(View.VISIBLE);
            
            return;
		}
		
	}
	
	@Override
    public void onResult(UiResult result) {
        // handleResult is asked first, and the switch runs only when it returns false. Code 19
        // comes from the plafond request and 116 from the name and type request.
        boolean isUpdated = handleResult(result);
        if (!isUpdated) {
            switch (result.getOperation()) {
            
                case 19: {
                    dialog.setTitle(R.string.generic_info);
                    if (!result.isValidResponse()) {
                        dialog.showMessage(getString(R.string.edit_plafond_error));
                    } else {
                        // The model is updated from the field before resetPlafond, so its
                        // comparison finds equal values and leaves the text alone.
                        seller.setPlafondCurrentPlafond(Long.parseLong(plafondField.getText().toString())*divider);
                        resetPlafond();
                        dialog.showMessage(getString(R.string.edit_seller_success));
                        // The success click clears the seller cache, hands the updated seller to
                        // the parent's entity host, closes the dialog and restores the edit
                        // buttons.
                        dialog.setMessageAndDismiss(getString(R.string.edit_seller_success),
                                new View.OnClickListener() {
                                    
                                    @Override
                                    public void onClick(View v) {
                                        //reload data
                                        EntityCache.instance.clearSellers();
                                        
                                        getParentScreen().getEntityHost().propagateEntity(seller);
                                        dialog.dismiss();
                                        saveDiscardLayout.setVisibility(View.GONE);
                                        editButtonsLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                        // Returning here skips the neutral dismiss button, because the success
                        // dialog closes through its own click.
                        return;
                    }
                }
                // Failures reach the neutral dismiss button below, as does any operation code
                // other than 19 and 116.
                break;
                
                case 116: {
                    dialog.setTitle(R.string.generic_info);
                    if (!result.isValidResponse()) {
                        // Unlike the plafond case, the server's own error message is shown here.
                        dialog.showMessage(result.getErrorMessage());
                    } else {
                        //update model
                        seller.setName(nameField.getText().toString());
                        // The type is taken from the radios: any state without sellerRadio checked
                        // stores SUPERVISOR_SELLER.
                        seller.setEntityType(
                                sellerRadio.isChecked() ? EntityTypes.ASSISTANT_SELLER
                                        : EntityTypes.SUPERVISOR_SELLER);
                        
                        // Runs after the model update, so it sets the same name and type again and
                        // re-enables the plafond field.
                        resetNameAndType();
                        dialog.setMessageAndDismiss(getString(R.string.edit_seller_success),
                                new View.OnClickListener() {
                                    
                                    @Override
                                    public void onClick(View v) {
                                        //reload data
                                        EntityCache.instance.clearSellers();
                                        
                                        getParentScreen().getEntityHost().propagateEntity(seller);
                                        dialog.dismiss();
                                        saveDiscardLayout.setVisibility(View.GONE);
                                        editButtonsLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                        return;
                    }
                    
                    
                }
                break;
            }
            
            dialog.setNeutralDismissButton();
        }
    }
	
	@Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // The explicit setChecked calls keep the two radios exclusive. A radio set to the state it
        // already has fires no callback, so this does not loop.
        switch (v.getId()) {
            case R.id.radio_button_seller:
                if (isChecked) {
                    supervisorRadio.setChecked(false);
                    sellerRadio.setChecked(true);
                }
                
                break;
            
            case R.id.radio_button_supervisor:
                if (isChecked) {
                    sellerRadio.setChecked(false);
                    supervisorRadio.setChecked(true);
                }
                break;
        }
        // A type other than the seller's locks the plafond field, as a name change does.
        if (isChecked && (v == supervisorRadio) != (seller.getEntityType() == EntityTypes.SUPERVISOR_SELLER)) {
            plafondField.setEnabled(false);
        }
        // Runs for checks and unchecks alike, so one radio switch can re-evaluate save visibility
        // more than once.
        updateSaveVisibility();
    }
    
    @Override
    public void onDestroy() {
        // Hides the keyboard for whichever view holds focus before the fragment goes away.
        View view = getActivity().getWindow().getCurrentFocus();
        if (view != null) {
            hideKeyboard(view);
        }
        
        super.onDestroy();
    }
	
	@Override
	public void onPause() {
		// Removing the watchers pairs with onResume adding new ones, so a setText while paused
		// does not run them.
		nameField.removeTextChangedListener(nameWatcher);
		plafondField.removeTextChangedListener(plafondWatcher);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
        // The watchers are added after onCreateView has set the initial text, so filling the
        // fields is not treated as an edit.
        nameField.addTextChangedListener(nameWatcher = new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
           
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                	// Editing the name locks the plafond field until resetNameAndType or
                	// resetPlafond enables it again.
                	if(seller.getName().compareTo(s.toString()) != 0){
                		//Se nome alterado, nao é possivel alterar plafond
                		plafondField.setEnabled(false);
                	}
                	
                	// Runs for every non-null edit, including a return to the model name, so the
                	// save bar can hide again. The plafond field stays disabled in that case.
                	updateSaveVisibility();
                }
            }
        });
        
        plafondField.addTextChangedListener(plafondWatcher = new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, 
            		int count, int after) {
            	// Sets a six-character limit before every change, replacing the ten-character
            	// limit used for unlimited plafonds once a change happens.
            	plafondField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6) });
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                	
                	// Only non-empty text that differs from the stored plafond over divider counts
                	// as a change, such as text 4000 when 500000 is stored with divider 100. An
                	// unlimited seller never matches. Non-numeric text makes parseLong throw.
                	if (!(s.toString().isEmpty() || plafondField.getText().toString().equalsIgnoreCase("")) && seller.getPlafondCurrentPlafond() != null && seller.getPlafondCurrentPlafond() / divider != Long.parseLong(s.toString())
                			 ){
	                	
                		//Se plafond alterado, nao é possivel alterar tipo e nome
                		resetNameAndType();
                		// resetNameAndType re-enables the plafond field itself, and the name field
                		// is disabled only afterwards, so the name stays locked while the plafond
                		// differs.
                		nameField.setEnabled(false);
                        updateSellerTypeRadios();
	                	
                	}
                	updateSaveVisibility();
                }
            }
        });
	}
	
	/**
	 * Undoes a plafond edit: it restores the text when it differs from the stored amount, shows
	 * the edit buttons and unlocks the name field. The radios become clickable again.
	 */
	public final void resetPlafond() {
		sellerRadio.setClickable(true);
        supervisorRadio.setClickable(true);
		// An empty field, a field that cannot take focus or an unlimited seller leaves the text as
		// it is.
		if (plafondField.isFocusable() && seller.getPlafondCurrentPlafond() != null && plafondField.getText().toString().equalsIgnoreCase("") == false && seller.getPlafondCurrentPlafond() != (Long.valueOf(plafondField.getText().toString()) * divider)){
        //reset plafond screen
		plafondField.setText(seller.getPlafondCurrentPlafond() == null ? getString(R.string.unlimited_plafond)
                : seller.getPlafondCurrentPlafond()/ divider + "");
		}
		// Runs whether or not the text was restored, so the save bar always closes here.
		saveDiscardLayout.setVisibility(View.GONE);
        editButtonsLayout.setVisibility(View.VISIBLE);
		nameField.setEnabled(true);
	}
	
	/**
	 * Putting the name and radios back runs the name watcher and radio callbacks. The visibility
	 * calls come after them, so they override whatever those callbacks set, and then the plafond
	 * field is unlocked.
	 */
	public final void resetNameAndType(){
		 //reset seller type screen
		nameField.setText(seller.getName());
    	if(seller.getEntityType() == EntityTypes.ASSISTANT_SELLER){
    		sellerRadio.setChecked(true);
    		supervisorRadio.setChecked(false);
    	}else{
    		sellerRadio.setChecked(false);
    		supervisorRadio.setChecked(true);
    	}
    	
    	saveDiscardLayout.setVisibility(View.GONE);
        editButtonsLayout.setVisibility(View.VISIBLE);
        plafondField.setEnabled(true);
	}
	
	/**
	 * Uses the same radio logic as resetNameAndType but leaves the name, the buttons and the
	 * plafond field alone. Any type other than ASSISTANT_SELLER checks the supervisor radio.
	 */
	public final void updateSellerTypeRadios() {
        //reset seller type screen
        if (seller.getEntityType() == EntityTypes.ASSISTANT_SELLER) {
            sellerRadio.setChecked(true);
            supervisorRadio.setChecked(false);
        } else {

            sellerRadio.setChecked(false);
            supervisorRadio.setChecked(true);
        }
    
    
    }
}
