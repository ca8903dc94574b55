/*
 * Account types, each with an int code; the static map enables reverse lookup from a code.
 */
package wit.sire.mSeller.common.model;

import java.util.HashMap;
import java.util.Map;

public enum AccountTypes {
    OPERATOR (0),
    RETAIL (1),
    ATM (2);

    private static Map<Integer, AccountTypes> codes = new HashMap<Integer, AccountTypes>();
    static {
        for(AccountTypes t: AccountTypes.values())
            codes.put(t.code, t);
    }

    public int code;
    private AccountTypes(int c) {
        this.code = c;
    }

    /**
     * For example, 2 returns ATM. A null or unknown code throws IllegalArgumentException, because
     * containsKey is false for it.
     */
    public static AccountTypes fromCode(Integer code) {
        if (!codes.containsKey(code))
            throw new IllegalArgumentException("Unknown Account type: " + code);
        return codes.get(code);
    }

    public int getCode() {
        return this.code;
    }
}
