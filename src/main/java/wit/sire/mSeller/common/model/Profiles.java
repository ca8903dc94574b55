package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * Class that relates TEC profiles with the permissions they contain.
 *
 */
public class Profiles implements Serializable {
	/**
	 * Tag for text to this class
	 */
	private final static String TAG = "Profiles";

	private static final long serialVersionUID = 9192983899915213882L;

	private final String PARAM_SEPARATOR;
	private final String ELEMENTS_SEPARATOR;
	private final String SUB_ELEMENTS_SEPARATOR;

	private Long version;
	private HashMap<String, ArrayList<Integer>> tecProfiles;

	/**
	 * Constructor for this class, reads the separators from the
	 * {@link Properties}:
	 * PARAM_SEPARATOR
	 * ELEMENTS_SEPARATOR
	 * SUB_ELEMENTS_SEPARATOR
	 */
	public Profiles() {
		// These separators come from the same keys as ProductCatalog, so both use the same
		// configured characters.
		Properties props = AppContext.instance.getConfig().properties;

		PARAM_SEPARATOR = props.getProperty("param_separator", ";");
		ELEMENTS_SEPARATOR = props.getProperty("elements_separator", "'");
		SUB_ELEMENTS_SEPARATOR = props.getProperty("sub_elements_separator",
				"#");
		// Defaults make toStringRepresentation return ";0" for a fresh instance.
		this.version = 0L;
		this.tecProfiles = new HashMap<String, ArrayList<Integer>>();
	}

	/**
	 * @param tecProfilesVersion - TEC profile version
	 * @param tecProfilesList - Mapping between TEC type an profile id's
	 * 
	 * @see ProfileTypes
	 */
	public Profiles(Long tecProfilesVersion,
			HashMap<String, ArrayList<Integer>> tecProfilesList) {
		this();
		this.version = tecProfilesVersion;
		this.tecProfiles = tecProfilesList;
	}

	/**
	 * 
	 * @return tecProfiles - Mapping between TEC type an profile id's
	 * @see #setTecProfiles(HashMap)
	 */
	public HashMap<String, ArrayList<Integer>> getTecProfiles() {
		return tecProfiles;
	}

	/**
	 * 
	 * @return the version
	 */
	public Long getVersion() {
		return version;
	}

	/**
	 * 
	 * @param tecProfiles - the tecProfiles Mapping between TEC type an profile id's
	 */
	public void setTecProfiles(HashMap<String, ArrayList<Integer>> tecProfiles) {
		this.tecProfiles = tecProfiles;
	}

	/**
	 * 
	 * @param version - version to set
	 */
	public void setVersion(Long version) {
		this.version = version;
	}

	/**
	 * Method to get the string containing a representation of the profiles in the following format:
	 * profId1#permId1#...#permIdN'profId2#permId1';version </br>
	 * 
	 * E.g.: 4'5'7#1#4'5'1'3#0';3
	 * 
	 * @return Converts the object to a representation in a string format.
	 * @see #updateFromStringRepresentation(String)
	 */
	public String toStringRepresentation() {
		// HashMap iteration order is unspecified, so type ids may come out in any order. Every
		// type ends with ELEMENTS_SEPARATOR, the last one included; {"4":[1,2]} at version 3 gives
		// "4#1#2';3".
		StringBuilder res = new StringBuilder();
		if (tecProfiles != null) {
			for (String typeId : tecProfiles.keySet()) {
				res.append(typeId);
				for (Integer permId : tecProfiles.get(typeId)) {
					res.append(SUB_ELEMENTS_SEPARATOR);
					res.append(permId);
				}
				res.append(ELEMENTS_SEPARATOR);
			}
		}
		res.append(PARAM_SEPARATOR);
		res.append(version);
		return res.toString();
	}

	/**
	 * Method to update the profiles from a string in the following format:
	 * tecId1#permId1#permId2#...#permIdN'tecId2#...;version
	 * 
	 * E.g.: 4'5'7#1#4'5'1'3#0';3
	 * 
	 * @param stringProfile - string containing the profiles list in the format
	 * 
	 * @see #toStringRepresentation()
	 */
	public void updateFromStringRepresentation(String stringProfile) {
		String[] topLevelElements = stringProfile.split(PARAM_SEPARATOR);
		// The previous profiles are discarded before parsing, even if the version later fails to
		// parse.
		tecProfiles = new HashMap<String, ArrayList<Integer>>();

		// The trailing ELEMENTS_SEPARATOR produces no empty element, because split drops trailing
		// empty strings.
		for (String element : topLevelElements[0]
				.split(ELEMENTS_SEPARATOR)) {
			if (element.isEmpty()) {
				continue;
			}
			String[] subElements = element.split(SUB_ELEMENTS_SEPARATOR);
			ArrayList<Integer> permissions = new ArrayList<Integer>();
			try {
				String typeId = subElements[0];
				for (int index = 1; index < subElements.length; index++) {
					try {
						Integer permId = Integer
								.parseInt(subElements[index]);
						permissions.add(permId);
					} catch (NumberFormatException e) {
						DateFormats.debug(TAG,
								"Could not parse the permission", e);
					}
				}
				// A repeated type id replaces the permissions stored for it earlier.
				tecProfiles.put(typeId, permissions);
			} catch (NumberFormatException e) {
				DateFormats.debug(TAG,"Could not parse the profile identifier", e);
			}
		}
		try{
			// On a parse failure the old version is kept while the profiles have already been
			// replaced.
			version = Long.parseLong(topLevelElements[1]);
		}catch (NumberFormatException e){
			DateFormats.debug(TAG,"Could not parse the latest version", e);
		}

	}

}
