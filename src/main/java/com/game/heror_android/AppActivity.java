/*
 * Hosts the Cocos2d-x game, loads the native MyGame library, and exposes static methods the native
 * side can call for device data, localized text, purchases, vibration and analytics. onCreate sets
 * the static instance, creates the Firebase and Facebook loggers and the vibrator, and works out
 * first launch from a stored flag. It then starts the ad, Adjust and Firebase SDKs and lays a
 * full-screen video layer over the game view. The static helpers dereference instance or
 * myVibrator, so they must not run before onCreate has made those assignments. The log*Event
 * methods hop to the UI thread before calling their SDK.
 */
package com.game.heror_android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.facebook.appevents.AppEventsLogger;
import com.game.ad.AdSDK;
import com.game.lib.IntenetUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ResizeLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "===" + AppActivity.class.getSimpleName();
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_SIGN_IN = 7;

	/**
	 * Bound to the MyGame library, which the static initializer below loads when the class is
	 * first initialized, so the library is in place before any static method can run.
	 */
	public static native int applicationWillEnterForeground();

	static {
		System.loadLibrary("MyGame");
	}

	public static float delay = 0;
    /**
     * Starts true. On later launches inits clears it at once; on the first launch it is cleared
     * only after a 100 ms delay.
     */
    public boolean isFirstNoAdTime = true; //用于记录是否是首次无广告时间

	protected FrameLayout videoLayout;

	/**
	 * Filled and emptied only through addNativeVideoPlayer and removeNativeVideoPlayer; nothing
	 * else here reads it.
	 */
	private LinkedList<NativeVideoPlayer> videoPlayers = new LinkedList<NativeVideoPlayer>();

	private abstract static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
	}

    private FirebaseAnalytics mFirebaseAnalytics;

    private BillingClient billingClient;

    /**
     * Set in onCreate, and only when this activity is the task root. Every static helper below
     * reads it.
     */
    public static AppActivity instance;

    /**是否是第一次启动游戏*/
    public boolean isFirstLaunch = false;

    /**
     * Replaced on each payGoogle call, so it holds only the most recent purchase helper.
     */
    private static GooglePayUtils googlePay;

    /**
     * 手机震动对象
     * */
    public static Vibrator myVibrator;

    public static AppActivity getinstance() {
        return instance;
    }

    ActivityCallbacks adjustCallBack;
    AppEventsLogger facebookLogger;

    /**
     * Goes from 0 to 1 on the first onResume and then stays at 1, because the guard lets it grow
     * only while it is not above zero.
     */
    int loginTime = 0;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // When this is not the task root, this activity finishes and the task's root keeps instance,
        // the SDKs and the video layout.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        instance = this;
        //注册firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        facebookLogger = AppEventsLogger.newLogger(this);
        //震动服务初始化操作
        myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The read must come before the write on the next line. On the first run no key exists,
        // the read gives false, and isFirstLaunch becomes true; every later run reads the stored
        // true and gets false.
        isFirstLaunch = !Cocos2dxHelper.getBoolForKey("appFirstLaunch", false);//取反 如果没有存储，则是第一次启动游戏
        Cocos2dxHelper.setBoolForKey("appFirstLaunch", true);
        // Must follow the isFirstLaunch assignment, because inits chooses the ad-delay path from
        // that flag.
        inits();

        UMConfigure.setLogEnabled(true);

        // Added after the SDKs start, as a full-screen FrameLayout on top of the Cocos content;
        // getVideoLayout hands it out to callers.
        videoLayout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addContentView(this.videoLayout, layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(getBaseContext());
        if (loginTime<=0) {
            loginTime++;
        }
        // Umeng session timing pairs this call with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    result.getSignInAccount();
                } else {
                    String message = result.getStatus().getStatusMessage();
                    if (message != null) {
                        message.isEmpty();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The Handler binds to the calling thread's looper, here the main thread through onCreate and
     * inits, so the flag flips on that thread about 100 ms later.
     */
    private void setAdDelay() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                isFirstNoAdTime = false;
            }
        }, 100);
    }

    public static synchronized String getIdfa() {
        return DeviceConfig.getIdfa(getinstance());
    }

    public static synchronized boolean isFirstLaunch() {
        return instance.isFirstLaunch;
    }

    public static native void rewardUser();

    public static synchronized String getText(String index) {
        return instance.readTextFromJson(index);
    }

    public static synchronized String getDeviceNo() {
        // Index 0 holds the general device id. It stays null when the context is null or the Umeng
        // lookup throws.
        String[] value = getTestDeviceInfo(instance);
        Log.d(TAG, "getDeviceNo: " + value[0]);
        return value[0];
    }

    /**
     * 获取设备信息
     * 01:getDeviceIdForGeneral
     * 02:getMac
     * */
    public static String[] getTestDeviceInfo(Context context){
        // Both slots start null and are filled only if the context is non-null and the calls do
        // not throw. If getMac throws, the id already stored in slot 0 is kept.
        String[] deviceInfo = new String[2];
        if(context != null){
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }catch(Exception e){
            }
        }
        return deviceInfo;
    }

    public String getAppVersionName(Context context) {
        // Returns "" when the package manager cannot find this package, so callers never see a
        // NameNotFoundException.
        String appVersionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersionName = "";
        }
        return appVersionName;

    }

    public static synchronized String getIntenetState() {
        int status = IntenetUtil.getNetworkState(instance);
        // Maps IntenetUtil's numeric state to a name; for example, 1 becomes "wifi". Any code
        // outside 0–4 becomes "unknown".
        switch (status) {
            case 0:
                return "none";
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            default:
                return "unknown";
        }
    }

    /**
     * There are two version sources: this one asks PackageManager through getAppVersionName and
     * returns "" on failure, while getAppVersionName() asks Umeng's DeviceConfig.
     */
    public static synchronized String getAppVersion() {
        return instance.getAppVersionName(instance);
    }

    public static synchronized String getAppVersionName() {
        return DeviceConfig.getAppVersionName(instance);
    }

    public static synchronized String getModel() {
        String ret;
        ret = Build.MODEL;
        Log.d(TAG, "getModel: " + "型号" + ret);
        return ret;
    }

    public static synchronized String getBrand() {
        String ret;
        ret = Build.BRAND;
        Log.d(TAG, "getBrand: " + "品牌" + ret);
        return ret;
    }

    public static synchronized String getOSVersion() {
        String ret;
            //获取当前操作系统版本号：
            ret = Build.VERSION.SDK_INT + "";
            Log.d(TAG, "getOSVersion: " + "操作系统的版本号为：" + ret);
        return ret;
    }

    /**
     * 谷歌支付
     */
    public static synchronized void payGoogle(String productId)
    {
        // Each call builds a new GooglePayUtils with the activity, an empty string, the product id
        // and the "inapp" type, and starts it at once; the previous helper is simply replaced.
        googlePay = new GooglePayUtils(instance, "", productId, "inapp");
        googlePay.pay();
    }

    private void inits() {
        Log.d(TAG, "inits: ");
        if (isFirstLaunch) {
            setAdDelay();
        }
        else{
            isFirstNoAdTime = false;//不是第一次启动游戏时,修改状态
        }
        // The SDKs start only after the ad flag has been decided.
        initSDKs();
    }

    private void initSDKs() {
        Log.d(TAG, "initSDKs: ");
        // AdjustSDK.init ignores every call after its first, so running this again on a recreated
        // activity leaves Adjust configured only once.
        AdSDK.init(this);
        AdjustSDK.init(this);
        FireBaseSDK.init(this);
    }

    private String getTextFromJsonObj(JSONObject obj, String index) throws JSONException {
        // Uses only the language part, so zh_CN and zh_TW both look up "zh". For a language
        // missing from the JSON, such as "fr", the "en" object is used instead. A missing index
        // key throws JSONException.
        String s = Locale.getDefault().getLanguage();
        if (!obj.has(s)) {
            s = "en";
        }
        JSONObject subObj = obj.getJSONObject(s);
        return subObj.getString(index);
    }

    private String readTextFromJson(String index) {
        String ret = "";
        try {
            // The whole asset is reread and parsed on every call. Lines are joined without
            // newlines, which JSON parsing tolerates outside string values.
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("language.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null) {
                json.append(line);
            }
            inputReader.close();
            bufReader.close();
            JSONObject jsonObj = new JSONObject(json.toString());
            ret = getTextFromJsonObj(jsonObj, index);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays "" on any read, decoding or JSON error, including a key missing from the chosen
        // language.
        return ret;
    }

    public static void logFacebookEvent(String eventName) {
        Log.d(TAG, "logFacebookEvent: " + eventName);
        // The Runnable captures eventName and the logger call runs later on the UI thread, so this
        // method returns before the event is logged.
        instance.runOnUiThread(new Runnable() {
            public void run() {
                instance.facebookLogger.logEvent(eventName);
            }
        });
    }

    public static void logAdjustEvent(String eventName) {
        Log.d(TAG, "logAdjustEvent: " + eventName);
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Adjust.trackEvent(new AdjustEvent(eventName));
            }
        });
    }

    public static void logFireBaseEvent(String eventName) {
        Log.d(TAG, "logFireBaseEvent: " + eventName);
        instance.runOnUiThread(new Runnable() {
            public void run() {
                Bundle clickParams = new Bundle();
                // An empty Bundle is sent, so Firebase gets the event name with no parameters.
                instance.mFirebaseAnalytics.logEvent(eventName, clickParams);
            }
        });
    }

    public static void logUmengEvent(String eventName) {
        // Unlike the other log methods, this one writes its debug log line on the UI thread,
        // inside the Runnable.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "logUmengEvent: " + eventName);
                MobclickAgent.onEvent(instance, eventName);
            }
        });
    }

    public static synchronized void vibrate(int time) {
        Log.d(TAG, "vibrator11: ");
        // time is in milliseconds; myVibrator is assigned in onCreate.
        myVibrator.vibrate(time);// 启动震动
    }

    public void addNativeVideoPlayer(NativeVideoPlayer player) {
        videoPlayers.add(player);
    }

    public void removeNativeVideoPlayer(NativeVideoPlayer player) {
        videoPlayers.remove(player);
    }

    public ResizeLayout getFrameLayOut() {
        // mFrameLayout is the Cocos2dxActivity's own game layout, which is separate from
        // videoLayout.
        return mFrameLayout;
    }

    public FrameLayout getVideoLayout() {
        return videoLayout;
    }
}
