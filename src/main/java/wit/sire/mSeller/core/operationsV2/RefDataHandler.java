/*
 * Processes a reference-data reply. The data is turned into one text form, parsed into a
 * ReferenceData, stored in AppContext and its tec data, and the app's default locale is switched
 * to the one the data names. After that the handler reports to the listener or, depending on the
 * chain flags, starts a ProfilesHandler or a ProdCatalogHandler that reports instead, giving a
 * reference data, profiles, catalog load sequence. Code 0 marks success, and codes 25 and 24 can
 * be appended before any chaining.
 */
package wit.sire.mSeller.core.operationsV2;

import android.content.res.Configuration;

import app.seller.report.AppContext;
import app.task.base.TaskHandler;
import app.util.AppSettings;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

import wit.sire.mSeller.common.model.OperationResponse;
import wit.sire.mSeller.common.model.ReferenceData;
import wit.sire.mSeller.common.model.ReferenceDataElement;
import wit.sire.mSeller.common.model.UiResult;
import wit.sire.mSeller.common.protocol.response.GetReferenceDataResponse;
import wit.sire.mSeller.common.protocol.response.ReferenceDataListReply;

public class RefDataHandler extends TaskHandler {
    /**
     * chainToProfiles takes precedence. With it, chainToCatalog becomes the profiles handler's
     * chainToCatalog; without it, chainToCatalog starts the catalog handler directly.
     */
    public boolean chainToProfiles = false;
    public boolean chainToCatalog = false;
    /**
     * includeCode25 adds code 25 and includeCode24 adds code 24 to the result codes.
     */
    public boolean includeCode25 = false;
    public boolean includeCode24 = false;
    /**
     * Set only when chaining to profiles.
     */
    public ProfilesHandler profilesHandler;
    /**
     * Set only when the catalog load is started directly from here; setEnabled passes the flag on
     * to it.
     */
    public ProdCatalogHandler catalogHandler;

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
        if (catalogHandler!= null) {
            catalogHandler.enabled = enabled;
        }
	}

	@Override
	public void onResult(OperationResponse result) {
        if (result!= null && result.getErrorCodes() != null) {

                // status is true only when code 0 was in the codes, and 0 is removed so it never
                // reaches the listener.
                boolean status = result.getErrorCodes().remove(0);

                if (includeCode25){
                    // Rebuilt as a LinkedHashSet so the order is kept and a 25 already sent by the
                    // server is not added twice; {3} becomes {3, 25}.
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

                    ReferenceData referenceData = new ReferenceData();
                    String refDataBiew;
                    if (result.getCommunicationClass() == 2){
                        ReferenceDataListReply reply = (ReferenceDataListReply) result.getResponseData();
                        AppSettings appSettings = AppSettings.instance;
                        // Separators come from the settings and default to "#" between elements
                        // and "=" between key and value.
                        String separator4elements = appSettings.getProperty("ref_data_elements_separator", "#");
                        String separator4keyValue = appSettings.getProperty("ref_data_key_value_separator", "=");

                        StringBuilder buffer = new StringBuilder();
                        for (ReferenceDataElement element : reply.getReferenceDataList()){
                            // Each element is written as key, separator, value, separator, so (a,
                            // 1) and (b, 2) give "a=1#b=2#", with a trailing element separator.
                            buffer.append(element.getKey()).append(separator4keyValue).append(element.getValue()).append(separator4elements);
                        }
                        refDataBiew = buffer.toString();
                    } else {
                        // Other communication classes already deliver the data in the same text
                        // form.
                        refDataBiew = ((GetReferenceDataResponse) result.getResponseData()).getRefDataUpdate();
                    }

                    // Both paths end in one string, so a single parser fills the ReferenceData.
                    referenceData.updateFromStringRepresentation(refDataBiew);
                    AppContext appContext = AppContext.instance;
                    // The previous reference data is replaced as a whole object, not merged.
                    appContext.referenceData = referenceData;
                    //- update locale
                    String locale = referenceData.getLocale();
                    if (locale!= null && !locale.isEmpty()) {
                        // The locale text is split on underscores: "en_US" gives new Locale("en",
                        // "US"), while "en" alone takes the second part from the locale.language
                        // setting.
                        String[] localeExt = locale.split("_");
                        String country = localeExt.length > 0 ? localeExt[0] : AppSettings.getInstance().getValue("locale.country");
                        String language = localeExt.length > 1 ? localeExt[1] : AppSettings.getInstance().getValue("locale.language");
                        AppContext.locale = new Locale(country, language);
                    }
                    // Runs even when the data names no locale, in which case it re-applies
                    // whatever AppContext.locale already holds.
                    Locale.setDefault(AppContext.locale);
                    Configuration newConfig = new Configuration();
                    newConfig.locale = AppContext.locale;
                    // Pushes the locale into the app resources so that resources loaded after this
                    // follow it.
                    appContext.getResources().updateConfiguration(newConfig, AppContext.instance.getResources().getDisplayMetrics());

                    appContext.getTecData().setReferenceData(referenceData);

                    // A disabled handler still stores the data and the locale, but it neither
                    // chains nor reports.
                    if (!enabled) return;
                    if (chainToProfiles){
                        profilesHandler = new ProfilesHandler();
                        // The flags passed on are read from the current codes, which already hold
                        // 25 or 24 if they were added above or sent by the server; ProfilesHandler
                        // then adds them to its own result.
                        profilesHandler.execute(this.listener, context, chainToCatalog, result.getErrorCodes().contains(25), result.getErrorCodes().contains(24),
                                null, null, null, null, null, null, null);//chain profiles
                    } else {
                        if (chainToCatalog) {
                            catalogHandler = new ProdCatalogHandler();
                            // Without the profiles step, the catalog gets this handler's own flags
                            // and listener and reports in its place.
                            catalogHandler.load(this.listener, context, includeCode25, includeCode24);
                        } else {
                            listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                        }
                    }

                } else { //status = false
                    if (enabled) listener.onResult(new UiResult(requestType, result.getErrorCodes(), status, result.getErrorMessage()));
                }

            } else {
                // A missing result or missing codes becomes a failure with the single code -1.
                if (enabled) listener.onResult(new UiResult(requestType, new LinkedHashSet<Integer>(Arrays.asList(-1)), false, result!=null? result.getErrorMessage() : null));
            }
    }

}
