package g;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

/**
 * Device facts read through Umeng's DeviceConfig; c() gives the one shared instance.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    /** The app's version name. */
    public String a(Context context) {
        return DeviceConfig.getAppVersionName(context);
    }

    /** The advertising id. */
    public String b(Context context) {
        return DeviceConfig.getIdfa(context);
    }
}
