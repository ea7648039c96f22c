/*
 * Each Application callback calls the framework's super first and then hands this application to
 * the matching ECUnionSDKUtils method. The SDK therefore sees the app's start, configuration
 * changes, low memory and termination.
 */
package demo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import util.ECUnionSDKUtils;

/**
 * The app's Application: forwards its callbacks to the ad-aggregation SDK through ECUnionSDKUtils.
 */
public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so this is the SDK's first hook; the launch test
        // expects attachBaseContext to be logged before onApplicationCreate.
        ECUnionSDKUtils.attachBaseContext_application(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ECUnionSDKUtils.onCreate_application(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ECUnionSDKUtils.onConfigurationChanged_application(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ECUnionSDKUtils.onTerminate_application(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ECUnionSDKUtils.onLowMemory_application(this);
    }
}
