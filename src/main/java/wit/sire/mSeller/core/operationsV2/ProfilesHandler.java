/*
 * Asks for the profile list as request type 40, turns the reply into a map from each profile id to
 * its rule ids, and stores that map in AppContext and its tec data together with a version.
 * execute sets the listener, context and flags that onResult reads later, so it has to run first.
 * On success the handler either reports a UiResult itself or, when chainToCatalog is set, passes
 * its listener to a ProdCatalogHandler that reports instead. Failures are reported whenever the
 * handler is enabled, and codes 25 and 24 can be appended to the result codes.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.Context;
import android.os.AsyncTask;

import app.operation.request.ProfilesListRequest;
import app.seller.report.AppContext;
import app.seller.report.task.ReportTask;
import app.spinner.callback.StatusCallback;
import app.task.base.TaskHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.Profile;
import wit.sire.mSeller.common.model.Profiles;
import wit.sire.mSeller.common.model.RuleName;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetTecProfilesResponse;
import wit.sire.mSeller.common.protocol.response.ProfilesListReply;

public class ProfilesHandler extends TaskHandler {

	/**
	 * When set, a successful result is not reported from here; a ProdCatalogHandler is started
	 * with the same listener and reports in its place.
	 */
	public  boolean  chainToCatalog = false;
	/**
	 * Each flag, when set, adds its code (25 or 24) to the result codes after code 0 is taken out;
	 * both flags are also passed on to the catalog load.
	 */
	public  boolean  includeCode25  = false;
	public  boolean  includeCode24  = false;
	/**
	 * Created only when chaining to the catalog, so that setEnabled can reach the load already
	 * under way.
	 */
	public  ProdCatalogHandler catalogHandler;

	public void execute(StatusCallback listener, Context context, boolean chainToCatalog, boolean includeCode25,
			boolean includeCode24, Integer sellerId,	String loginTime,	String customerId,	Integer productCode,
			Integer creditNumber,	String changeId,	String senderAccountNumber) {

		// Request type 40 goes into the request and into every UiResult this handler reports.
		this.requestType     = 40;
		this.listener        = listener;
		this.context         = context;
		this.chainToCatalog  = chainToCatalog;
		this.includeCode25   = includeCode25;
		this.includeCode24   = includeCode24;

		final ProfilesListRequest request = new ProfilesListRequest(this.requestType, null, null, null, null,
				null,	null,	null);

		// The task is given this handler and runs on the shared thread-pool executor, and a new
		// task is made for each call.
		task = new ReportTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}
	
	
	@Override
	public void onResult(OperationResponse result) {

		if (result != null && result.getErrorCodes() != null) {

                // Removing code 0 decides success: status is true only if 0 was present, so {0,
                // 25} gives true and leaves {25} for the listener.
                boolean status = result.getErrorCodes().remove(0);

                if (includeCode25){
                    // A fresh LinkedHashSet keeps the received order and does not add a 25 that is
                    // already there; {7} becomes {7, 25}, and with includeCode24 as well it
                    // becomes {7, 25, 24}.
                    LinkedHashSet<Integer> errors = new LinkedHashSet<>();
                    errors.addAll(result.getErrorCodes());
                    errors.add(25);
                    result.setErrorCodes(errors);
                }

                if (includeCode24){
                    LinkedHashSet<Integer> errors = new LinkedHashSet<>();
                    errors.addAll(result.getErrorCodes());
                    errors.add(24);
                    result.setErrorCodes(errors);
                }

                if (status ){

                    // Communication class 2 carries a ProfilesListReply that has to be turned into
                    // a map; any other class carries a ready map in a GetTecProfilesResponse.
                    if (result.getCommunicationClass() == 2) {

                        HashMap<String, ArrayList<Integer>> profilesMap = new HashMap<>();
                        ProfilesListReply reply = (ProfilesListReply) result.getResponseData();
                        // Starts below any real version so the loop keeps the highest one;
                        // profiles at versions 3 and 5 give 5.
                        long version = -1;

                        for (Profile profile : reply.getProfiles()){
                            ArrayList<Integer> rulesId = new ArrayList<>();
                            for (RuleName ruleName : profile.getRules()) {
                                rulesId.add(ruleName.getRuleId().intValue());
                            }
                            if (profile.getProfileVersion() > version) {
                                version = profile.getProfileVersion();
                            }
                            // Keyed by the profile id as text; if an id repeats, the rules of the
                            // last profile seen win.
                            profilesMap.put("" + profile.getProfileId(), rulesId);
                        }

                        //store profiles
                        if (profilesMap.size() > 0) {

                            AppContext appContext = AppContext.instance;
                            // Profiles are stored only if the reply had at least one, so an empty
                            // reply leaves the earlier profiles in place.
                            appContext.profiles = new Profiles(version, profilesMap);

                            appContext.getTecData().setProfiles(appContext.profiles);
                        }

                    } else {

                        HashMap<String, ArrayList<Integer>> profilesMap = ((GetTecProfilesResponse) result.getResponseData()).getTecProfiles();

                        // On this path an empty map is still stored; only null skips the update.
                        if (profilesMap != null) {
                            AppContext appContext = AppContext.instance;
                            appContext.profiles = new Profiles(((GetTecProfilesResponse) result.getResponseData()).getLastestVersion(), profilesMap);

                            appContext.getTecData().setProfiles(appContext.profiles);

                        }
                    }

                    if (chainToCatalog){

                        catalogHandler = new ProdCatalogHandler();
                        // The catalog handler receives this handler's listener, so the UiResult
                        // comes from the catalog step and not from here.
                        catalogHandler.load(this.listener, context, includeCode25, includeCode24);

                    } else {
                        if (enabled) {
                            listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                        }
                    }

                } else {//status false
                    if (enabled) {
                        listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                    }
                }

            } else {
                if (enabled) {
                    // A missing result or missing codes becomes a failure with the single code -1,
                    // and the message is kept when a result exists.
                    listener.onResult(new UiResult(requestType,  new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null? result.getErrorMessage() : null));
                }
            }
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// The flag is set directly on the catalog handler, so a chained load that has already
		// started is muted or unmuted as well.
		if (catalogHandler!= null) {
            catalogHandler.enabled = enabled;
        }
	}


}
