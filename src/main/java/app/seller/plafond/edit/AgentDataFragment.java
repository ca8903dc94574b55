/*
 * Fills a read-only panel with the cached agent's display name, id, address, tax number and
 * balance. The views are inflated from the layout and looked up once. They are filled from
 * EntityCache in the same onCreateView call, so the cache must already hold an agent before this
 * fragment is shown.
 */
package app.seller.plafond.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import app.cache.EntityCache;
import app.seller.report.AppContext;
import app.util.AppSettings;
import app.util.NumberFormats;

import wit.sire.mManager.MManager;
import wit.sire.mManager.R;
import wit.sire.mSeller.common.model.Agent;
import wit.sire.mSeller.common.model.EntityTypes;

public class AgentDataFragment extends PlafondDescriptionFragment
{
	
	public TextView balanceLabel;
	
	public TextView nifLabel;
	
	public TextView agentIdLabel;
	
	public TextView addressLabel;
	
	public TextView displayNameLabel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View view = inflater.inflate(R.layout.agent_general_data, container, false);
		EntityTypes.fromCode(getArguments().getInt("EntityType"));
		
		displayNameLabel = (TextView) view.findViewById(R.id.entity_display_name);
		
		agentIdLabel = (TextView) view.findViewById(R.id.agent_id_data_label);
		addressLabel = (TextView) view.findViewById(R.id.agent_address_label);
		nifLabel = (TextView) view.findViewById(R.id.entity_top_label);
		
		balanceLabel = (TextView) view.findViewById(R.id.agent_balance_label);
		
		// The server sends balances as whole numbers scaled by this divider, which is read from
		// the app's config properties; a missing or non-numeric property makes Long.parseLong
		// throw here.
		Long valueDivider = Long.parseLong(((MManager)AppContext.instance).getConfig().properties.getProperty("server.value.divider"));
		
		Agent agent = EntityCache.instance.getAgent();
		displayNameLabel.setText(agent.getSireEntityDisplayName());
		agentIdLabel.setText(new StringBuilder("").append(agent.getEntityId()).toString());
		addressLabel.setText(agent.getAddress());
		
		String systemUnit = AppSettings.lookup.get("systemUnit");
								
		// A null balance shows the unknown-information text. Otherwise the balance is divided by
		// the divider and formatted, e.g. 12345 with divider 100 gives 123.45 followed by the
		// system unit.
		balanceLabel.setText(
				new StringBuilder("")
					.append(agent.getBalance() == null ? getString(R.string.unknown_information) : 
					NumberFormats.balanceFormat.format(new BigDecimal(agent.getBalance().longValue()).divide(BigDecimal.valueOf(valueDivider))) + " " + systemUnit)
					.toString());
		
		nifLabel.setText(agent.getNif());
		
		return view;
	}

}
