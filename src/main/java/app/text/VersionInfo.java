package app.text;

import android.content.Context;
import android.content.pm.PackageManager;

import common.util.base.preconditions.Checks;

/**
 * The object contains version information about a build artifact,
 * such as a module or a complete application package.
 *
 * <p>
 * This class is immutable and thread safe.
 */
public class VersionInfo {

    public final String packageId;
    public final String version;
    public final String build;
    public final String flavor;
    public final String timestamp;

    /**
     * Instantiates a new version information.
     * Missing values are stored as "UNAVAILABLE".
     *
     * @param packageId     the package id
     * @param version       the version
     * @param build         the build
     * @param flavor        the flavor
     * @param timestamp     the timestamp
     */
    public VersionInfo(
            final String packageId,
            final String version,
            final String build,
            final String flavor,
            final String timestamp) {
        super();
        Checks.requireNotNull(packageId, "Package identifier");
        this.packageId = packageId;
        // Missing values become "UNAVAILABLE", so no field is ever null and toString can call
        // length() unchecked. An explicit "UNAVAILABLE" argument is treated the same as null.
        this.version = version != null ? version : "UNAVAILABLE";
        this.build = build != null ? build : "UNAVAILABLE";
        this.flavor = flavor != null ? flavor : "UNAVAILABLE";
        this.timestamp = timestamp != null ? timestamp : "UNAVAILABLE";
    }

    public String getVersion() {
        return version;
    }

    /**
     * The installed application's version name, or null when the package manager has none.
     */
    public static String getVersionName(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    /**
     * Builds a string describing what version information is
     * available.
     *
     * @return  a string for informational logging
     */
    @Override
    public String toString() {
        // The 20 covers the fixed text: "VersionInfo(" (12), ")" (1) and up to four separators, 17
        // in all. The capacity is only a hint.
        int len = 20 + packageId.length() + version.length();
        len += build.length();
        len += flavor.length();
        len += timestamp.length();

        final StringBuilder sb = new StringBuilder(len);
        sb.append("VersionInfo(")
                .append(packageId).append(':').append(version);
        // Version is always printed, but build and flavor are left out when unavailable. For
        // example, ("core","1.2",null,null,"t") gives "VersionInfo(core:1.2)@t".
        if (!"UNAVAILABLE".equals(build)) {
            sb.append(':').append(build);
        }
        if (!"UNAVAILABLE".equals(flavor)) {
            sb.append(':').append(flavor);
        }
        sb.append(')');
        if (!"UNAVAILABLE".equals(timestamp)) {
            sb.append('@').append(timestamp);
        }

        return sb.toString();
    }

}
