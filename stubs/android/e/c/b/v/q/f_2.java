// Stands in for Firebase Remote Config: ConfigContainer (obfuscated e.c.b.v.q.f_2), which no registry here serves.
package e.c.b.v.q;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One set of parameter values (c: key to value) with the time it was fetched.
 */
public class f_2 {
    /** The fetch time of defaults. */
    public static final Date a = new Date(0L);

    /** A copy of the values given, so later changes to the caller's object leave them alone. */
    public final JSONObject c;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;

    public f_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata)
            throws JSONException {
        this.c = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }
}
