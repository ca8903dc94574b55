/*
 * Splash screen that hides the title bar and status bar, shows the app version and ignores Back.
 * On every resume it checks four runtime permissions and asks for any that are missing. Once all
 * are granted it fetches remote config, then routes: with loggedIn set it opens LoginActivity at
 * once, otherwise it posts SplashToLoginRunnable after 3000 ms. Denying any permission closes the
 * screen.
 */
package wit.sire.mManager.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.seller.report.AppContext
import app.seller.core.util.DateFormats
import app.text.VersionInfo
import app.core.feature.config.getRemoteConfig
import app.ui.navigation.ProgressBaseActivity
import app.ui.navigation.SplashToLoginRunnable
import wit.sire.mManager.R

class SplashScreen : ProgressBaseActivity(){

    companion object {
        /**
         * The same array is both checked and requested, so adding a permission here both gates the
         * flow and adds it to the prompt.
         */
        @JvmField
        val requiredPermissions= arrayOf<String>(Manifest.permission.READ_CONTACTS,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA)
        /**
         * Read only in fetchRemoteConfig: true skips the 3000 ms delay.
         */
        @JvmField
        public var loggedIn:Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Must come before super.onCreate and setContentView; a window feature cannot be requested
        // once content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        AppContext.init()

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash_screen)

        var versionTV:TextView = findViewById<View>(R.id.splashversion) as TextView
        versionTV.text=VersionInfo.getVersionName(this)
    }

    override fun onBackPressed() {
        //do nothing
    }

    fun fetchRemoteConfig(){
        val config = getRemoteConfig()

        // Routing runs after either outcome, so a failed fetch only logs and the user still moves
        // on.
        config.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful()) {
                val updated = task.getResult()
                DateFormats.log(this@SplashScreen, "Remote config fetch and activate succeeded. Config params updated:" + updated)
            } else {
                DateFormats.log(this@SplashScreen, "Remote config fetch failed")
            }
            if (SplashScreen.loggedIn) {
                val intent = Intent(this@SplashScreen.applicationContext, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                this@SplashScreen.startActivity(intent)
                this@SplashScreen.finish()
            } else {
                Handler().postDelayed(SplashToLoginRunnable(this@SplashScreen), 3000)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10 matches the request code passed in onResume.
        if(requestCode==10){
            var allgranted=true
            for(aPermission in requiredPermissions){
                // Checks the live permission state rather than grantResults; the loop stops at the
                // first missing one.
                allgranted= allgranted and (ContextCompat.checkSelfPermission(this, aPermission)==PackageManager.PERMISSION_GRANTED)
                if(!allgranted)
                    break
            }
            // A grant moves on in the onResume that follows the dialog's close.
            if(!allgranted){
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs when the permission dialog closes. A later resume before routing calls
        // fetchRemoteConfig again.
        var allgranted=true
        for(aPermission in requiredPermissions){
            allgranted= allgranted and (ContextCompat.checkSelfPermission(this, aPermission)==PackageManager.PERMISSION_GRANTED)
            if(!allgranted)
                break
        }
        if(!allgranted){
            ActivityCompat.requestPermissions(this, requiredPermissions,10)
        }
        else{
            fetchRemoteConfig()
        }
    }
}
