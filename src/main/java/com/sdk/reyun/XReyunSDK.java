/*
 * Connects the host BaseSDK lifecycle to the Tracking library. subInit reads xdReyun.properties,
 * builds InitParameters from it and from the device, starts Tracking and reports initSucceed or
 * initFail. uploadData turns each AnalysisData into Tracking calls by matching its key against the
 * registration, login and recharge scene keys. Keys that match none of these but contain "event_"
 * are sent as custom events. subDestroy exits Tracking.
 */
package com.sdk.reyun;

import android.app.Activity;
import android.provider.Settings;

import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.XdExtraType;

import java.util.Properties;

public class XReyunSDK extends BaseSDK {
    /**
     * Package-private, so instances come from XReyunSDKFactory with SDKType.REYUN.
     */
    XReyunSDK(SDKType sdkType) {
        super(sdkType);
    }

    @Override
    protected void subInit() {
        Activity activity = getActivity();
        Properties properties = PropertiesUtils.loadProperties(activity, "xdReyun.properties");
        // Without the properties file, an error dialog is shown, INIT_FAIL is reported, and
        // Tracking is never initialized.
        if (properties == null) {
            XAndroidUtils.showErrorDialog(activity, "缺乏xdConfig配置!");
            initFail(ErrorMsg.fromCode(SDKResultCode.INIT_FAIL));
            return;
        }
        String appKey = properties.getProperty("appKey");
        String channelId = properties.getProperty("channelId");
        String debug = properties.getProperty("debug");
        String useXdOaid = properties.getProperty("useXdOaid");
        // Only the exact, case-sensitive string "true" turns debug on; a missing value or "TRUE"
        // leaves it off.
        if ("true".equals(debug)) {
            log("已开启debug模式！进入热云调试页面查看调试数据！！");
            XAndroidUtils.showTips(getActivity(), "已开启debug模式！进入热云调试页面查看调试数据！！");
            Tracking.setDebugMode(true);//是否开启测试模式
        }
        InitParameters parameters = new InitParameters();
        parameters.appKey = appKey;
        parameters.channelId = channelId;
        parameters.oid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The oaid is read from whatever SplashActivity stored through XAndroidUtils.setOaid by
        // then, and is passed only when useXdOaid is "true".
        if ("true".equals(useXdOaid)) {
            String oaid = XAndroidUtils.getOaid();
            log("useXdOaid："+oaid);
            parameters.oaid = oaid;
        }
        parameters.assetFileName = "com.reyun.chicken.cert.pem";
        parameters.oaidLibraryString = "msaoaidsec";

        // Tracking is initialized with the Application, and success is reported right after this
        // call returns.
        Tracking.initWithKeyAndChannelId(getActivity().getApplication(), parameters);
        initSucceed();
    }

    @Override
    protected void subDestroy() {
        Tracking.exitSdk();
    }

    @Override
    public void uploadData(AnalysisData analysisData) {
        log("uploadData："+analysisData.toString());
        String key = analysisData.getKey();
        String uid = String.valueOf(analysisData.getXdExtra(XdExtraType.UID.getName()));
        log("uid："+uid);
        // The checks run in order and the first match wins, so a scene key is never also sent as a
        // custom event.
        if (AnalysisScene.SDK_REGIST.getKey().equals(key)) {// 注册账号
            Tracking.setRegisterWithAccountID(uid);
        } else if (AnalysisScene.SDK_LOGIN.getKey().equals(key)) {// 登录账号
            Tracking.setLoginSuccessBusiness(uid);
        } else if (AnalysisScene.RECHARGE.getKey().equals(key)) {
            String transactionId = analysisData.getOrderId();
            String currencyType = "CNY";
            // Money is divided by 100 into a float, so 648 becomes 6.48, and the currency is
            // always CNY.
            float currencyAmount = analysisData.getMoney() / 100f;
            log("key："+key);
            log("transactionId："+transactionId);
            log("currencyType："+currencyType);
            log("currencyAmount："+currencyAmount);
            Tracking.setOrder(transactionId, currencyType, currencyAmount);
            // The same transaction id and amount are sent again as a payment, with "pay" as the
            // payment type.
            Tracking.setPayment(transactionId, "pay", currencyType, currencyAmount);
        }else if (key.contains("event_")) {
            log("统计用户自定义事件:"+key);
            Tracking.setEvent(key);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
