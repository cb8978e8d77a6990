/*
 * Stand-in for Huawei IAP billing (not the real SDK). The purchase screen is not rebuilt: its answer
 * is made by answerPurchaseScreen, unpaid (60000) unless a test's own call to setPaying(true) says
 * otherwise. A paid purchase stays owned until it is consumed.
 */
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IapClient {
    private static final String TAG = "HMS";
    /** Owned purchases by purchase token, as InAppPurchaseData JSON. */
    private static final Map<String, JSONObject> OWNED = new LinkedHashMap<>();
    private static boolean paying;

    public static void setPaying(boolean pays) {
        paying = pays;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        Log.i(TAG, "IapClient.isEnvReady");
        // Always ready, whereas the real SDK fails when the user is not signed in.
        return Task.forResult(new IsEnvReadyResult());
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        Log.i(TAG, "IapClient.obtainProductInfo " + req.getProductIds() + " priceType=" + req.getPriceType());
        return Task.forResult(new ProductInfoResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Log.i(TAG, "IapClient.createPurchaseIntent " + req.getProductId() + " " + req.getDeveloperPayload());
        Intent screen = new Intent("com.huawei.hms.iap.PURCHASE")
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.forResult(new PurchaseIntentResult(new Status(0, "success", screen)));
    }

    /** What the purchase screen started with {@code screen} answers. */
    public static synchronized Intent answerPurchaseScreen(Intent screen) throws JSONException {
        Log.i(TAG, "purchase screen " + screen.getStringExtra("productId") + " paid=" + paying);
        if (!paying) {
            return new Intent().putExtra("returnCode", 60000).putExtra("errMsg", "user cancel");
        }
        String token = UUID.randomUUID().toString();
        JSONObject data = new JSONObject()
                .put("productId", screen.getStringExtra("productId"))
                .put("kind", screen.getIntExtra("priceType", 0))
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("developerPayload", screen.getStringExtra("developerPayload"));
        OWNED.put(token, data);
        return new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", data.toString())
                .putExtra("inAppDataSignature", sign(data.toString()));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", 1),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        synchronized (IapClient.class) {
            // Every match is returned in one page, whereas the real SDK may page the list.
            for (JSONObject purchase : OWNED.values()) {
                if (purchase.optInt("kind") == req.getPriceType()) {
                    data.add(purchase.toString());
                    signatures.add(sign(purchase.toString()));
                }
            }
        }
        Log.i(TAG, "IapClient.obtainOwnedPurchases priceType=" + req.getPriceType() + " " + data);
        return Task.forResult(new OwnedPurchasesResult(data, signatures));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        Log.i(TAG, "IapClient.consumeOwnedPurchase " + req.getPurchaseToken());
        synchronized (IapClient.class) {
            if (OWNED.remove(req.getPurchaseToken()) == null) {
                return Task.forException(new IapApiException(new Status(1, "not owned")));
            }
        }
        return Task.forResult(new ConsumeOwnedPurchaseResult());
    }

    /**
     * This is a name UUID of the data, not the RSA signature the real SDK returns.
     */
    private static String sign(String data) {
        return UUID.nameUUIDFromBytes(data.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
