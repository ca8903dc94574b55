/*
 * Enumerates the TEC app kinds with numeric codes and maps a code back to its constant through a
 * lookup table built once when the enum loads.
 */
package wit.sire.mSeller.common.model;

import java.util.HashMap;
import java.util.Map;

public enum TecAppTypes {

    SALES_TEC_APP(0),
    INSTALLER_TEC_APP(1),
    DEBUG_SALES_TEC_APP(2);

    public int code;

    TecAppTypes(int code) {
        this.code = code;
    }

    /**
     * Filled by the static block below, which runs after all constants exist; the three codes are
     * distinct, so the map ends up with three entries.
     */
    private static Map<Integer, TecAppTypes> codes = new HashMap<Integer, TecAppTypes>();

    static {
        for (TecAppTypes constants : values()) {
            codes.put(constants.code, constants);
        }
    }

    public int getCode() {

        return code;
    }

    /**
     * Unknown codes, including null, throw IllegalArgumentException rather than returning null.
     */
    public static TecAppTypes fromCode(Integer i) {

        if (!codes.containsKey(i)) {
            throw new IllegalArgumentException("TEC Type Unknon: " + i);
        }

        return codes.get(i);
    }
}
