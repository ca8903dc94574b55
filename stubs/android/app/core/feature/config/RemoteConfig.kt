// Stands in for the app's Kotlin Remote Config accessor app.core.feature.config.getRemoteConfig (its library module
// is not in the tree); it is RemoteConfigHelper.getRemoteConfig under the name SplashScreen imports.
package app.core.feature.config

import app.cache.RemoteConfigHelper
import e.c.b.v.g_2

/**
 * The Remote Config with the defaults of R.xml.remote_config_defaults applied (see RemoteConfigHelper).
 */
fun getRemoteConfig(): g_2 = RemoteConfigHelper.getRemoteConfig()
