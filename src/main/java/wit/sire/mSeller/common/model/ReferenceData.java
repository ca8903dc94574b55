/*
 * Holds a set of configuration values and converts them to and from one flat delimited string. The
 * values are a server number, timeouts, MSISDN masks, publicity and marketing messages, units,
 * GPRS and APN settings, service endpoints, a web view URL and a locale. The no-argument
 * constructor reads the element keys and separators from the AppContext configuration properties,
 * using built-in defaults when they are absent, and the full constructor chains to it before
 * copying its arguments. toStringRepresentation writes the version followed by separator-joined
 * key/value elements, and updateFromStringRepresentation parses such a string back into the
 * fields, so writer and reader must use the same key and separator settings.
 */
package wit.sire.mSeller.common.model;

import app.seller.report.AppContext;
import app.seller.core.util.DateFormats;

import java.io.Serializable;
import java.util.Properties;

import wit.sire.mManager.R;

/**
 * This class holds all information related to full reference data update.
 */
public class ReferenceData implements Serializable {

    /**
     * Log tag passed to DateFormats.error whenever a numeric value in a parsed string cannot be
     * read.
     */
    private final static String TAG = "ReferenceData";

    /**
     * The configuration-derived keys and separators are ordinary final instance fields, so they
     * are serialized with the object; a deserialized instance keeps the keys it was built with,
     * because no constructor of this class runs and the configuration is not read again.
     */
    private static final long serialVersionUID = 1180011373550381788L;

    /**
     * Fallback returned by getNormalTimeout when no normal timeout has been set or parsed.
     */
    private final static Long NORMAL_TIMEOUT = Long.valueOf(60);

    /**
     * Primitive, so it starts at 0 and is never null; a parsed string without a readable lone
     * version token leaves it unchanged.
     */
    private long version;

    /**
     * Keys that label each key/value element in the string. While parsing they are compared
     * case-insensitively, except the best-IP and web view keys, which must match exactly.
     */
    private final String DATA_ELEMENT_KEY;
    private final String PUB_ELEMENT_KEY;
    private final String SYSTEM_UNIT_ELEMENT_KEY;
    private final String MARKETING_MSG_ELEMENT_KEY;
    private final String GPRS_CONF_ELEMENT_KEY;

    //Elements separator
    private final String REF_DATA_ELEMENTS_SEPARATOR;
    //Key/Value separator
    private final String REF_DATA_KEY_VALUE_SEPARATOR;
    //Value/Value separator
    private final String ELEMENT_VALUE_SEPARATOR;
    //Mask separator
    private final String MASKS_SEPARATOR;
    /**
     * The four GPRS endpoint and method keys each label their own top-level element, unlike the
     * gprsConf element, which packs its values positionally into one element.
     */
    private final String GPRS_ENDPOINT_ELEMENT_KEY;
    private final String GPRS_ECHO_METHOD_ELEMENT_KEY;
    private final String GPRS_SMSC_METHOD_ELEMENT_KEY;
    private final String GPRS_BEST_IP_METHOD_ELEMENT_KEY;
    private final String WEBVIEW_URL_ELEMENT_KEY;
    private final String LOCALE_ELEMENT_KEY;

    /**
     * Builds an instance whose only state is the keys and separators; AppContext.instance and its
     * configuration must already be available, since both are dereferenced here.
     */
    public ReferenceData() {
        // Read on every construction, so a configuration change affects only instances created
        // afterwards.
        Properties settings = AppContext.instance.getConfig().properties;


        //Element keys
        DATA_ELEMENT_KEY = settings.getProperty("data_element_key", "data");
        PUB_ELEMENT_KEY = settings.getProperty("pub_element_key", "pub");
        SYSTEM_UNIT_ELEMENT_KEY = settings.getProperty("system_unit_element_key", "systemUnit");
        MARKETING_MSG_ELEMENT_KEY = settings.getProperty("mkt_msg_element_key", "marketingMsg");
        GPRS_CONF_ELEMENT_KEY = settings.getProperty("gprs_conf_element_key", "gprsConf");

        // Every separator is later passed to String.split, which treats it as a regular
        // expression, so a configured value such as "|" or "." would not split literally; the
        // defaults "#", "=", "&" and "," carry no special meaning there.
        REF_DATA_ELEMENTS_SEPARATOR = settings.getProperty("ref_data_elements_separator", "#");

        //Key/Value separator
        REF_DATA_KEY_VALUE_SEPARATOR = settings.getProperty("ref_data_key_value_separator", "=");

        //Value/Value separator
        ELEMENT_VALUE_SEPARATOR = settings.getProperty("ref_data_element_value_separator", "&");

        //Mask separator
        MASKS_SEPARATOR = settings.getProperty("ref_data_masks_separator", ",");


        //Element keys
        GPRS_ENDPOINT_ELEMENT_KEY = settings.getProperty("gprs_endpoint_element_key", "gprsEndPoint");
        GPRS_ECHO_METHOD_ELEMENT_KEY = settings.getProperty("gprs_echo_method_element_key", "gprsEchoMethod");
        GPRS_SMSC_METHOD_ELEMENT_KEY = settings.getProperty("gprs_smsc_method_element_key", "gprsSMSCMethod");
        GPRS_BEST_IP_METHOD_ELEMENT_KEY = settings.getProperty("gprs_best_ip_method_element_key", "gprsBestIpMethod");

        WEBVIEW_URL_ELEMENT_KEY = settings.getProperty("webview_url_element_key", "webViewUrl");
        LOCALE_ELEMENT_KEY = settings.getProperty("locale_element_key", "systemLocale");

    }

    /**
     * Base address plus the method suffixes that getBestIpServiceUrl and getSDGwUrl append to it.
     */
    private String gprsEndPoint;
    private String gprsEchoMethod;
    private String gprsSMSCMethod;
    private String gprsBestIPMethod;

    /**
     * Concatenates endpoint and method with nothing between them, so the endpoint must carry any
     * trailing slash: an endpoint "A/" with method "ip" yields "A/ip". Returns null if either part
     * is missing.
     */
    public String getBestIpServiceUrl(){
        return gprsEndPoint != null && gprsBestIPMethod != null?gprsEndPoint + gprsBestIPMethod:null;
    }

    /**
     * Same rule as getBestIpServiceUrl, with the SMSC method as the suffix.
     */
    public String getSDGwUrl(){
        return gprsEndPoint != null && gprsSMSCMethod != null?gprsEndPoint+gprsSMSCMethod:null;
    }

    /**
     * Builds the string that updateFromStringRepresentation reads back: the version, then elements
     * joined by the elements separator, each written as key, key/value separator, value.
     * Multi-value elements join their values with the element value separator and also put one
     * separator after the last value written.
     */
    public String toStringRepresentation() {
        StringBuilder stringRepresentation = new StringBuilder();
        // The version always comes first as a lone token without a key; the parser recognises it
        // because it contains no key/value separator.
        stringRepresentation.append(version);
        stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);

        // Data values are positional, so each is written only if every earlier one is present;
        // stopping at the first null keeps later values from landing in the wrong slot. Example:
        // version 5, server number "123", 3 auth attempts and a null normal timeout give
        // "5#data=123&3&".
        if ( this.serverNumber != null ) {
            stringRepresentation.append(DATA_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.serverNumber);
            stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
            if ( this.authAttempts != null ) {
                stringRepresentation.append(this.authAttempts);
                stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                if ( this.normalTimeout != null ) {
                    stringRepresentation.append(this.normalTimeout);
                    stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                    if ( this.criticalTimeout != null ) {
                        stringRepresentation.append(this.criticalTimeout);
                        stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                        // A null or empty mask array ends the chain here, so conversion rate,
                        // session timeout and sales repetition are left out even when set. Masks
                        // are joined with the mask separator, which must differ from the value
                        // separator so the parser can keep them in one position.
                        if ( this.msisdnMasks != null && this.msisdnMasks.length > 0 ) {
                            stringRepresentation.append(this.msisdnMasks[0]);
                            for ( int i = 1; i < this.msisdnMasks.length; i++ ) {
                                stringRepresentation.append(MASKS_SEPARATOR);
                                stringRepresentation.append(this.msisdnMasks[i]);
                            }
                            stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                            if ( this.conversionRate != null ) {
                                stringRepresentation.append(this.conversionRate);
                                stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                if ( this.sessionTimeout != null ) {
                                    stringRepresentation.append(this.sessionTimeout);
                                    stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                    if ( this.salesRepetition != null ) {
                                        stringRepresentation.append(this.salesRepetition);
                                        stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each publicity message becomes one value; an empty array writes nothing. Messages
        // round-trip intact only if none contains a separator.
        if ( this.pubMessages != null && this.pubMessages.length > 0 ) {
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(PUB_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.pubMessages[0]);
            for ( int i = 1; i < this.pubMessages.length; i++ ) {
                stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                stringRepresentation.append(this.pubMessages[i]);
            }
        }
        if ( this.systemUnits != null ) {
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(SYSTEM_UNIT_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.systemUnits);
        }
        if ( this.mktMessage != null ) {
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(MARKETING_MSG_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.mktMessage);
        }
        // The gprsConf values follow the same positional rule as the data element. In order they
        // are server host, server address, proxy address, proxy port, primary and secondary DNS,
        // and APN name, user and password, each written only when every earlier one is present.
        if ( this.serverHost != null ) {
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(GPRS_CONF_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.serverHost);
            stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
            if ( this.serverAddress != null ) {
                stringRepresentation.append(this.serverAddress);
                stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                if ( this.proxyAddress != null ) {
                    stringRepresentation.append(this.proxyAddress);
                    stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                    if ( this.proxyPort != null ) {
                        stringRepresentation.append(this.proxyPort);
                        stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                        if ( this.primaryDns != null ) {
                            stringRepresentation.append(this.primaryDns);
                            stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                            if ( this.secondaryDns != null ) {
                                stringRepresentation.append(this.secondaryDns);
                                stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                if ( this.apnName != null ) {
                                    stringRepresentation.append(this.apnName);
                                    stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                    if ( this.apnUser != null ) {
                                        stringRepresentation.append(this.apnUser);
                                        stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                        if ( this.apnPass != null ) {
                                            stringRepresentation.append(this.apnPass);
                                            stringRepresentation.append(ELEMENT_VALUE_SEPARATOR);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //GPRS configuration
        if(this.gprsEndPoint != null){
            // Each of these is written as its own key/value element, but the echo method is
            // written only together with an endpoint and the SMSC method only together with an
            // echo method.
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(GPRS_ENDPOINT_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.gprsEndPoint);

            if(this.gprsEchoMethod != null){
                stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
                stringRepresentation.append(GPRS_ECHO_METHOD_ELEMENT_KEY);
                stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
                stringRepresentation.append(this.gprsEchoMethod);

                if(this.gprsSMSCMethod != null){
                    stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
                    stringRepresentation.append(GPRS_SMSC_METHOD_ELEMENT_KEY);
                    stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
                    stringRepresentation.append(this.gprsSMSCMethod);
                }

            }
        }
        // Single-value elements are written whenever they are non-null, including an empty string;
        // on reading, the locale key matches in any case but the web view key only exactly.
        if ( this.webViewUrl != null ) {
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(WEBVIEW_URL_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.webViewUrl);
        }

        if ( this.locale != null ) {
            stringRepresentation.append(REF_DATA_ELEMENTS_SEPARATOR);
            stringRepresentation.append(LOCALE_ELEMENT_KEY);
            stringRepresentation.append(REF_DATA_KEY_VALUE_SEPARATOR);
            stringRepresentation.append(this.locale);
        }

        //Setting default units to the current local language
        if(systemUnits == null){
            // Runs after the string has been built, so the default units taken from the
            // local_units resource are stored on this object but appear only in the output of a
            // later call.
            systemUnits = AppContext.instance.getString(R.string.local_units);
        }
        return stringRepresentation.toString();


    }

    /**
     * Merges parsed values into this object: fields whose element or position is absent keep their
     * current values, and a number that fails to parse is reported through DateFormats.error and
     * leaves the previous value. A null argument throws NullPointerException from split; an empty
     * string changes nothing.
     */
    public void updateFromStringRepresentation(String stringRepresentation) {
        // Elements may arrive in any order; a key that appears twice ends with its later value.
        String[] props = stringRepresentation.split(REF_DATA_ELEMENTS_SEPARATOR);
        for ( String prop : props ) {
            // Only the text between the first and second key/value separator is kept, so a value
            // containing that separator, such as a URL with a query string, is cut short.
            String[] keyValue = prop.split(REF_DATA_KEY_VALUE_SEPARATOR);
            // Skips empty elements, which come from a leading separator or two separators in a
            // row.
            if ( keyValue.length > 0 && keyValue[0] != null && keyValue[0].length() > 0 ) {
                if ( keyValue[0].equalsIgnoreCase(DATA_ELEMENT_KEY) ) {
                    if ( keyValue.length > 1 ) {
                        // split drops trailing empty strings, so "123&3&" yields ["123", "3"] and
                        // the checks below stop after the auth attempts. An empty value in the
                        // middle, as in "123&&60", gives an empty string that fails to parse as a
                        // number.
                        String[] elementValues = keyValue[1].split(ELEMENT_VALUE_SEPARATOR);
                        if ( elementValues.length > 0 ) {
                            serverNumber = elementValues[0];
                        }
                        // Each position is read on its own, whereas the writer stops at the first
                        // null.
                        if ( elementValues.length > 1 ) {
                            try {
                                authAttempts = Integer.parseInt(elementValues[1]);
                            } catch ( NumberFormatException e ) {
                                DateFormats.error(TAG, "Error when parsing ref.data authentication attempts");
                            }
                        }
                        if ( elementValues.length > 2 ) {
                            try {
                                normalTimeout = Long.parseLong(elementValues[2]);
                            } catch ( NumberFormatException e ) {
                                DateFormats.error(TAG, "Error when parsing ref.data normal timeout");
                            }
                        }
                        if ( elementValues.length > 3 ) {
                            try {
                                criticalTimeout = Long.parseLong(elementValues[3]);
                            } catch ( NumberFormatException e ) {
                                DateFormats.error(TAG, "Error when parsing ref.data critical timeout");
                            }
                        }
                        if ( elementValues.length > 4 ) {
                            // Replaces any previous masks with the pieces split on the mask
                            // separator; no further checking is done on them.
                            msisdnMasks = elementValues[4].split(MASKS_SEPARATOR);
                        }
                        if ( elementValues.length > 5 ) {
                            try {
                                conversionRate = Double.parseDouble(elementValues[5]);
                            } catch ( NumberFormatException e ) {
                                DateFormats.error(TAG, "Error when parsing ref.data conversion rate");
                            }
                        }
                        if ( elementValues.length > 6 ) {
                            try {
                                sessionTimeout = Long.parseLong(elementValues[6]);
                            } catch ( NumberFormatException e ) {
                                DateFormats.error(TAG, "Error when parsing ref.data session timeout");
                            }
                            if ( elementValues.length > 7 ) {
                                try {
                                    salesRepetition = Integer.parseInt(elementValues[7]);
                                } catch ( NumberFormatException e ) {
                                    DateFormats.error(TAG, "Error when parsing ref.data sales repetitions");
                                }
                            }
                        }
                    }
                } else if ( keyValue[0].equalsIgnoreCase(PUB_ELEMENT_KEY) ) {
                    // Replaces the whole publicity array; trailing empty messages are dropped by
                    // split.
                    if ( keyValue.length > 1 ) {
                        pubMessages = keyValue[1].split(ELEMENT_VALUE_SEPARATOR);
                    }
                } else if ( keyValue[0].equalsIgnoreCase(SYSTEM_UNIT_ELEMENT_KEY) ) {
                    if ( keyValue.length > 1 ) {
                        systemUnits = keyValue[1];
                    }
                } else if ( keyValue[0].equalsIgnoreCase(LOCALE_ELEMENT_KEY) ) {
                    if ( keyValue.length > 1 ) {
                        locale = keyValue[1];
                    }
                } else if ( keyValue[0].equalsIgnoreCase(GPRS_CONF_ELEMENT_KEY) ) {
                    if ( keyValue.length > 1 ) {
                        // Same positional layout the writer uses for the gprsConf element; every
                        // value stays a string except the proxy port.
                        String[] elementValues = keyValue[1].split(ELEMENT_VALUE_SEPARATOR);
                        if ( elementValues.length > 0 ) {
                            serverHost = elementValues[0];
                        }
                        if ( elementValues.length > 1 ) {
                            serverAddress = elementValues[1];
                        }
                        if ( elementValues.length > 2 ) {
                            proxyAddress = elementValues[2];
                        }
                        if ( elementValues.length > 3 ) {
                            try {
                                proxyPort = Integer.parseInt(elementValues[3]);
                            } catch ( NumberFormatException e ) {
                                DateFormats.error(TAG, "Error when parsing ref.data critical timeout");
                            }
                        }
                        if ( elementValues.length > 4 ) {
                            primaryDns = elementValues[4];
                        }
                        if ( elementValues.length > 5 ) {
                            secondaryDns = elementValues[5];
                        }
                        if ( elementValues.length > 6 ) {
                            apnName = elementValues[6];
                        }
                        if ( elementValues.length > 7 ) {
                            apnUser = elementValues[7];
                        }
                        if ( elementValues.length > 8 ) {
                            apnPass = elementValues[8];
                        }
                    }
                } else if ( keyValue[0].equalsIgnoreCase(MARKETING_MSG_ELEMENT_KEY) ) {
                    if ( keyValue.length > 1 ) {
                        mktMessage = keyValue[1];
                    }
                } else if(keyValue[0].equalsIgnoreCase(GPRS_ENDPOINT_ELEMENT_KEY)){
                    if (keyValue.length > 1){
                        gprsEndPoint = keyValue[1];
                    }
                }else if(keyValue[0].equalsIgnoreCase(GPRS_ECHO_METHOD_ELEMENT_KEY)){
                    if (keyValue.length > 1){
                        gprsEchoMethod = keyValue[1];
                    }
                }else if(keyValue[0].equalsIgnoreCase(GPRS_SMSC_METHOD_ELEMENT_KEY)){
                    if (keyValue.length > 1){
                        gprsSMSCMethod = keyValue[1];
                    }
                }else if(GPRS_BEST_IP_METHOD_ELEMENT_KEY.equals(keyValue[0]) && keyValue.length>1){
                    // Matched case-sensitively, and only when a value follows; the bare key, or
                    // the key followed by an empty value, falls through to the final branch
                    // instead, where it fails to parse as a version and is logged.
                    gprsBestIPMethod =  keyValue[1];
                }else if(keyValue[0].equals(WEBVIEW_URL_ELEMENT_KEY)){
                    // Also matched case-sensitively, so a differently cased web view key with a
                    // value is ignored.
                    if (keyValue.length > 1){
                        webViewUrl = keyValue[1];
                    }
                }else {
                    // A lone value without key is the reference data version
                    if ( keyValue.length == 1 ) {
                        // Any unmatched token without a key/value separator is taken as the
                        // version, while unknown keys that carry a value are skipped without a log
                        // entry. A non-numeric lone token is logged and the version keeps its
                        // value.
                        try {
                            version = Long.parseLong(keyValue[0]);
                        } catch ( NumberFormatException e ) {
                            DateFormats.error(TAG, "Error when parsing ref.data version");
                        }
                    }
                }
            }
        }
    }

    /**
     * Positional values of the data element, in the order they are written and parsed.
     */
    private String serverNumber;
    private Integer authAttempts;
    private Long normalTimeout;
    private Long criticalTimeout;
    private String[] msisdnMasks;
    private Double conversionRate;
    private Long sessionTimeout;
    private Integer salesRepetition;
    private String[] pubMessages;
    private String systemUnits;
    private String mktMessage;
    /**
     * Positional values of the gprsConf element, in written order.
     */
    private String serverHost;
    private String serverAddress;
    private String proxyAddress;
    private Integer proxyPort;
    private String primaryDns;
    private String secondaryDns;
    private String apnName;
    private String apnUser;
    private String apnPass;
    private String webViewUrl;
    private String locale;

    /**
     * Builds a fully populated instance. Any object argument may be null, which leaves that value
     * out of toStringRepresentation, together with every later value in the same positional
     * element.
     */
    public ReferenceData( Long version, String serverNumber, Integer authAttempts, Long normalTimeout, Long criticalTimeout,
                          String[] msisdnMasks, Double conversionRate, Long sessionTimeout, Integer salesRepetition,
                          String[] pubMessages, String systemUnits, String mktMessage,
                          String serverHost, String serverAddress, String proxyAddress, Integer proxyPort,
                          String primaryDns, String secondaryDns,
                          String apnName, String apnUser, String apnPass,
                          String gprsEndPoint, String gprsEchoMethod, String gprsSMSCMethod, String gprsBestIPMethod, String webViewUrl,
                          String locale){
        // Chaining to this() assigns the final key and separator fields from the configuration, so
        // it must stay the first statement.
        this();
        // A null version becomes 0 because the field is a primitive.
        this.version = version != null ? version : 0L;
        this.serverNumber = serverNumber;
        this.authAttempts = authAttempts;

        this.normalTimeout = normalTimeout;
        this.criticalTimeout = criticalTimeout;

        this.msisdnMasks = msisdnMasks;
        this.conversionRate = conversionRate;
        this.sessionTimeout = sessionTimeout;
        this.salesRepetition = salesRepetition;
        this.pubMessages = pubMessages;
        this.systemUnits = systemUnits;
        this.mktMessage = mktMessage;

        this.serverHost = serverHost;
        this.serverAddress = serverAddress;
        this.proxyAddress = proxyAddress;
        this.proxyPort = proxyPort;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;

        this.apnName = apnName;
        this.apnUser = apnUser;
        this.apnPass = apnPass;

        this.gprsEndPoint = gprsEndPoint;
        this.gprsEchoMethod = gprsEchoMethod;
        this.gprsSMSCMethod = gprsSMSCMethod;
        this.gprsBestIPMethod = gprsBestIPMethod;

        this.webViewUrl = webViewUrl;

        this.locale = locale;
    }

    public String getApnName() {
        return apnName;
    }

    public String getApnPass() {
        return apnPass;
    }

    public String getApnUser() {
        return apnUser;
    }

    public Integer getAuthAttempts() {
        return authAttempts;
    }

    public Double getConversionRate() {
        return conversionRate;
    }

    public Long getCriticalTimeout() {
        return criticalTimeout;
    }

    public String getGprsBestIPMethod() {
        return gprsBestIPMethod;
    }

    public String getGprsEchoMethod() {
        return gprsEchoMethod;
    }

    public String getGprsEndPoint() {
        return gprsEndPoint;
    }

    public String getGprsSMSCMethod() {
        return gprsSMSCMethod;
    }

    public String getLocale() {
        return locale;
    }

    public String getMktMessage() {
        return mktMessage;
    }

    public String[] getMsisdnMasks() {
        return msisdnMasks;
    }

    /**
     * Falls back to 60 when no normal timeout was set or parsed, so this never returns null,
     * unlike the other timeout getters.
     */
    public Long getNormalTimeout() {
        return normalTimeout != null ? normalTimeout : NORMAL_TIMEOUT;
    }

    public String getPrimaryDns() {
        return primaryDns;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public Integer getProxyPort() {
        return proxyPort;
    }

    public String[] getPubMessages() {
        return pubMessages;
    }

    public Integer getSalesRepetition() {
        return salesRepetition;
    }

    /**
     * Returns the value read from or written under the web view URL key.
     */
    public String getSalesWebView() {
        return webViewUrl;
    }

    public String getSecondaryDns() {
        return secondaryDns;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getServerNumber() {
        return serverNumber;
    }

    public Long getSessionTimeout() {
        return sessionTimeout;
    }

    public String getSystemUnits() {
        return systemUnits;
    }

    /**
     * Boxes the primitive version, so the result is never null.
     */
    public Long getVersion() {
        return version;
    }

    public void setApnName( String apnName ) {
        this.apnName = apnName;
    }

    public void setApnPass( String apnPass ) {
        this.apnPass = apnPass;
    }

    public void setApnUser( String apnUser ) {
        this.apnUser = apnUser;
    }

    public void setAuthAttempts( Integer authAttempts ) {
        this.authAttempts = authAttempts;
    }

    public void setConversionRate( Double conversionRate ) {
        this.conversionRate = conversionRate;
    }

    public void setCriticalTimeout( Long criticalTimeout ) {
        this.criticalTimeout = criticalTimeout;
    }

    public void setGprsBestIPMethod(String gprsBestIPMethod) {
        this.gprsBestIPMethod = gprsBestIPMethod;
    }

    public void setGprsEchoMethod(String gprsEchoMethod) {
        this.gprsEchoMethod = gprsEchoMethod;
    }

    public void setGprsEndPoint(String gprsEndPoint) {
        this.gprsEndPoint = gprsEndPoint;
    }

    public void setGprsSMSCMethod(String gprsSMSCMethod) {
        this.gprsSMSCMethod = gprsSMSCMethod;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMktMessage( String mktMessage ) {
        this.mktMessage = mktMessage;
    }

    public void setMsisdnMasks( String[] msisdnMasks ) {
        this.msisdnMasks = msisdnMasks;
    }

    public void setNormalTimeout( Long normalTimeout ) {
        this.normalTimeout = normalTimeout;
    }

    public void setPrimaryDns( String primaryDns ) {
        this.primaryDns = primaryDns;
    }

    public void setProxyAddress( String proxyAddress ) {
        this.proxyAddress = proxyAddress;
    }

    public void setProxyPort( Integer proxyPort ) {
        this.proxyPort = proxyPort;
    }

    public void setPubMessages( String[] pubMessages ) {
        this.pubMessages = pubMessages;
    }

    public void setSalesRepetition( Integer salesRepetition ) {
        this.salesRepetition = salesRepetition;
    }

    public void setSecondaryDns( String secondaryDns ) {
        this.secondaryDns = secondaryDns;
    }

    public void setServerAddress( String serverAddress ) {
        this.serverAddress = serverAddress;
    }

    public void setServerHost( String serverHost ) {
        this.serverHost = serverHost;
    }

    public void setServerNumber( String serverNumber ) {
        this.serverNumber = serverNumber;
    }

    public void setSessionTimeout( Long sessionTimeout ) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setSystemUnits( String systemUnits ) {
        this.systemUnits = systemUnits;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setVersion( Long version ) {
        this.version = version;
    }

}
