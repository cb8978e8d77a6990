package com.syvidex.msdk.api.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.syvidex.afinal.FinalHttp;
import com.syvidex.afinal.http.AjaxCallBack;
import com.syvidex.afinal.http.AjaxParams;
import com.syvidex.msdk.BaseYXMCore;
import com.syvidex.msdk.api.DSOrderBean;
import com.syvidex.msdk.api.IMUrl;
import com.syvidex.msdk.api.MRequestManager;
import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.YXMResultListener;
import com.syvidex.sdk.utils.LogUtil;
import com.syvidex.sdk.utils.ToastUtil;
import com.syvidex.sdk.utils.Util;
import com.syvidex.sdk.widget.AntiaddictionDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel {

	private static final String TAG = "Channel";
	private static volatile Channel instance = null;

	private Activity mActivity = null;
	private boolean mIsLandscape = false;
	private YXMResultListener pInitCallback, pLoginCallback, pLogoutCallback,
			pExitCallback, pSwitchCallback, pPayCallback;
	private boolean isSwitchAccount = false;
	private String productId;
	private String accessToken;
	public String openId;
	private String mAppId = "YOUR_APP_ID";
	private String mPayId = "YOUR_MERCHANT_ID";
	private String mPublickey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIDCu6/V+fjcbAwltnPdQT1bfXoRifixvp+10RLst10O3h3RpQM66j0vxfgCga/V+23Al/1c8LxlI9rG2pIiYqsCAwEAAQ==";
	public String mPlayerId;
	BuoyClient buoyClient;
	private HiAnalyticsInstance hwInstance;
	// 商品ID列表
	private ArrayList<String> productIdList = new ArrayList<>(Arrays.asList(
			"9",
			"lb45",
			"lb48",
			"lb66",
			"lb128",
			"lb158",
			"lb166",
			"lb358",
			"lb366",
			"lb666",
			"lb888"
	));

	/**
	 * Double-checked lazy creation. The volatile field makes the published instance visible to
	 * other threads.
	 */
	public static Channel getInstance() {
		if (instance == null)
			synchronized (Channel.class) {
				if (instance == null) {
					instance = new Channel();
				}
			}
		return instance;
	}

	/**
	 * Must run before onNewIntent can forward anything, because hwInstance stays null until it
	 * does.
	 */
	public void onCreate(Activity pActivity) {
		mActivity = pActivity;
		Log.e("Channel", "onCreate AccessNetworkManager setAccessNetwork");
		HiAnalyticsTools.enableLog();
		AccessNetworkManager.getInstance().setAccessNetwork(true);
		hwInstance = HiAnalytics.getInstance(pActivity);
	}

	public void onRestart(Activity pActivity) {
		mActivity = pActivity;
	}

	public void onStart(Activity pActivity) {
		mActivity = pActivity;
	}

	/**
	 * The floating window is shown on every resume and hidden on pause. The client is created
	 * lazily from the current activity.
	 */
	public void onResume(Activity pActivity) {
		mActivity = pActivity;
		showfloat();
	}

	public void onPause(Activity pActivity) {
		mActivity = pActivity;
		hidefloat();
	}

	private void showfloat() {
		if (buoyClient == null) {
			buoyClient = Games.getBuoyClient(mActivity);
		}
		buoyClient.showFloatWindow();
	}

	private void hidefloat() {
		if (buoyClient != null) {
			buoyClient.hideFloatWindow();
		}
	}

	public void onStop(Activity pActivity) {
		mActivity = pActivity;
	}

	public void onDestory(Activity pActivity) {
		mActivity = pActivity;
	}

	public void onNewIntent(Intent intent) {
		if (hwInstance != null) {
			hwInstance.onNewIntent(intent);
		}

	}

	public void onSaveInstanceState(Activity pActivity, Bundle outState) {
		mActivity = pActivity;
	}

	/**
	 * Routes results by the request codes this class passes to startActivityForResult: 8888 for
	 * sign-in (login), 6666 for the IAP environment resolution (isEvnReady), and 7777 for the
	 * purchase screen (toPay). Any other code is ignored.
	 */
	public void onActivityResult(Activity activity, int request, int result,
			Intent data) {
		Log.e("onActivityResult", "request=" + request + ";result=" + result);

		if (request == 8888) {
			// 处理华为登录返回的结果
			String signInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
			if (TextUtils.isEmpty(signInResult)) {
				Log.e("onActivityResult", "SignIn result is empty");
				return;
			}
			HuaweiIdAuthResult authResult = null;
			try {
				authResult = new HuaweiIdAuthResult().fromJson(signInResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("onActivityResult", "request=" + request
					+ ";authResult=" + authResult.getStatus().getStatusCode());
			int statusCode = authResult.getStatus().getStatusCode();
			if (statusCode == 0) {
				Task<AuthAccount> authAccountTask = AccountAuthManager
						.parseAuthResultFromIntent(data);
				if (authAccountTask.isSuccessful()) {
					// 获取帐号信息后的处理逻辑
					AuthAccount authAccount = authAccountTask.getResult();
					String userId = authAccount.getUid();

					Log.i(TAG, "serverAuthCode received;" + userId);

					// Sign-in only proves the account. The game player lookup that follows
					// supplies the id, token and signature that the server verifies.
					getGamePlayer();
				} else {
					Log.e(TAG,
							"sign in failed:"
									+ ((ApiException) authAccountTask
											.getException()).getMessage());
					pLoginCallback.onFailture(-1,
							((ApiException) authAccountTask.getException())
									.getMessage());
				}
			} else {
				pLoginCallback.onFailture(statusCode, authResult.getStatus().getStatusMessage());
			}
		} else if (request == 6666) {
			if (data != null) {
				int respCode = IapClientHelper.parseRespCodeFromIntent(data);
				IapClientHelper.parseAccountFlagFromIntent(data);
				Log.i(TAG, "IapClientHelper.result:" + respCode);
				// Only a non-zero code is reported. On 0 the user has to start pay() again,
				// because nothing here resumes the purchase.
				if (respCode != 0) {
					// deal other error message.
					if (pPayCallback != null) {
						pPayCallback.onFailture(1, IapClientHelper.parseRespMessageFromIntent(data));
					}
				}
			}
		} else if (request == 7777) {
			// 处理华为AppGallery支付回调的结果
			if (data == null) {
				Log.e("onActivityResult", "data is null");
				if (pPayCallback != null) {
					pPayCallback.onFailture(1, "支付失败");
				}
				return;
			}
			// Uses mActivity rather than the activity passed in, so mActivity must already be set
			// by a lifecycle call.
			PurchaseResultInfo pay = Iap.getIapClient(this.mActivity)
					.parsePurchaseResultInfoFromIntent(data);
			Log.i(TAG, "pay.result:" + pay.getReturnCode());
			int rtnCode = pay.getReturnCode();
			// Codes 60051 and -1 both trigger a re-query of owned consumables instead of reporting
			// failure, so the payment is still delivered if it was taken. Other unlisted codes
			// leave pPayCallback uncalled.
			switch (rtnCode) {

				case 60051:
					Log.e(TAG, pay.getInAppPurchaseData() + ";"
							+ pay.getInAppDataSignature());
					obtainconsumeOwnedPurchases();
					break;
				case 0:
					String inAppPurchaseData = pay.getInAppPurchaseData();
					String inAppPurchaseDataSignature = pay
							.getInAppDataSignature();
					InAppPurchaseData inAppPurchaseDataBean = null;
					try {
						inAppPurchaseDataBean = new InAppPurchaseData(
								inAppPurchaseData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int purchaseState = inAppPurchaseDataBean.getPurchaseState();
					// Only purchase state 0 is delivered. Other states fall through with no
					// callback.
					if (purchaseState == 0) {
						// 用户支付成功
						int priceType = inAppPurchaseDataBean.getKind();
						Log.e(TAG, "onActivityResult.order_state_success:priceType="
								+ priceType + ";" + pPayCallback);
						String purchaseToken = inAppPurchaseDataBean
								.getPurchaseToken();
						String productId = inAppPurchaseDataBean.getProductId();
						// Success is reported to pPayCallback only after the server confirms the
						// order in payNotifyServer, not here.
						payNotifyServer(purchaseToken, productId, priceType, pPayCallback);
					}
					break;
				case -1:
					Log.e(TAG, pay.getInAppPurchaseData() + ";"
							+ pay.getInAppDataSignature());
					obtainconsumeOwnedPurchases();
					break;
				case 60000:
					// 用户付款取消
					if (pPayCallback != null) {
						pPayCallback.onFailture(1, "支付取消");
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Starts an update check, then initialises the game services with an anti-addiction callback.
	 * On error 907135003 it calls init again with no retry limit or delay. On 7401 it shows the
	 * message and kills the process.
	 */
	public void init(final Activity pActivity, YXMResultListener pCallback) {
		pInitCallback = pCallback;
		mActivity = pActivity;
		update();
		AccountAuthParams mAccountAuthParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
		JosAppsClient appsClient = JosApps.getJosAppsClient(pActivity);
		ResourceLoaderUtil.setmContext(pActivity);
		appsClient
				.init(new AppParams(mAccountAuthParams,
						new AntiAddictionCallback() {
							@Override
							public void onExit() {
								Log.d(TAG, "appsClient onExit");
								mActivity.finish();
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						}))
				.addOnSuccessListener(new OnSuccessListener<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						pInitCallback.onSuccess(new Bundle());
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						Log.d(TAG, "init failed, " + e.getClass().getSimpleName());
						if (e instanceof ApiException) {
							final int rtnCode = ((ApiException) e).getStatusCode();
							LogUtil.d(" ApiException statusCode=" + rtnCode);
							if (rtnCode == 7401) {
								ToastUtil.showShort(pActivity, "" + e.getMessage());
								mActivity.finish();
								android.os.Process.killProcess(android.os.Process.myPid());
							} else if (rtnCode == 907135003) {
								// Retries with mActivity and pInitCallback, which were set on
								// entry, so the retry keeps the same listener.
								Channel.this.init(mActivity, pInitCallback);
							}
						}
					}
				});
	}

	private void update() {
		Log.i(TAG, "update");
		AppUpdateClient client = JosApps.getAppUpdateClient(this.mActivity);
		client.checkAppUpdate(this.mActivity, new UpdateCallBack(this.mActivity, client));
	}

	/**
	 * Sign-in returns through onActivityResult with request 8888. Profile and authorisation code
	 * are requested on top of the default game parameters.
	 */
	public void login(YXMResultListener pCallback) {
		pLoginCallback = pCallback;
		isSwitchAccount = false;
		HuaweiIdAuthParams mAccountAuthParams = new HuaweiIdAuthParamsHelper(
				HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
						.setProfile()
						.setAuthorizationCode()
						.createParams();
		HuaweiIdAuthService mAuthService = HuaweiIdAuthManager.getService(mActivity, mAccountAuthParams);
		mActivity.startActivityForResult(mAuthService.getSignInIntent(), 8888);
	}

	/**
	 * 第二步封装华为登录接口（getPlayersClient）
	 * 华为的登录接口,拿到华为返回的登录id和token后通知服务器。验证token登录游戏.
	 */
	private void getGamePlayer() {
		Games.getPlayersClient(this.mActivity).getGamePlayer(true)
				.addOnSuccessListener(new OnSuccessListener<Player>() {
					@Override
					public void onSuccess(Player player) {
						accessToken = player.getAccessToken();
						String name = player.getDisplayName();
						openId = player.getPlayerId();
						Log.i(TAG, "getGamePlayer:playerid=" + openId + ";openid="
								+ player.getOpenId() + ";name=" + name);
						login2Server(openId, player.getOpenId(),
								player.getOpenIdSign(), accessToken, pLoginCallback);
						obtainconsumeOwnedPurchases();
						showfloat();
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						if (e instanceof ApiException) {
							pLoginCallback.onFailture(
									((ApiException) e).getStatusCode(), e.getMessage());
							String result = "rtnCode:"
									+ ((ApiException) e).getStatusCode();
							Log.i(TAG, "getGamePlayer:onFailure:" + result);
						}
					}
				});
	}

	/**
	 * Only reports success. No account state is cleared here.
	 */
	public void logout(YXMResultListener pCallback) {
		pLogoutCallback = pCallback;
		pLogoutCallback.onSuccess(new Bundle());
	}

	/**
	 * No switch is performed. The user is asked to sign out in the account centre, and
	 * pSwitchCallback is never called here.
	 */
	public void changeAccount(YXMResultListener pCallback) {
		pSwitchCallback = pCallback;
		isSwitchAccount = true;
		Toast.makeText(mActivity, "请到华为帐号中心退出当前账户,再登录新的账户", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Flow: isEvnReady, then obtainProductInfo, then toPay, then the purchase screen (7777), then
	 * payNotifyServer. pCallback replaces any earlier pay listener.
	 */
	public void pay(final String payChannel, String payChannelId,
			final DSOrderBean pOrderInfo, YXMResultListener pCallback) {
		pPayCallback = pCallback;
		productId = pOrderInfo.getProductId();
		isEvnReady(pOrderInfo.getCpOrderID(), payChannel,pOrderInfo,pCallback);
	}

	public void consumeOwnedPurchase(String purchaseToken) {
		Log.e(TAG, "consumeOwnedPurchase");
		ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
		req.setPurchaseToken(purchaseToken);
		Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(mActivity)
				.consumeOwnedPurchase(req);
		task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
			@Override
			public void onSuccess(ConsumeOwnedPurchaseResult result) {
				Log.e(TAG, "pay consumeOwnedPurchase success");
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.e(TAG, "pay consumeOwnedPurchase onFailure"+e.getMessage());
			}
		});
	}

	/**
	 * When the environment is ready, the chain continues to the product query. A 60050 status with
	 * a resolution opens it under request 6666, and the caller is told nothing here. A 60050
	 * status without a resolution, or any other IapApiException code except 60054, leaves the
	 * callback uncalled.
	 */
	private void isEvnReady(final String orderId, final String moid, final DSOrderBean kPayInfo, final YXMResultListener callback) {
		Log.i(TAG, "isEvnReady");
		Task<IsEnvReadyResult> task = Iap.getIapClient(mActivity).isEnvReady();
		task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
			@Override
			public void onSuccess(IsEnvReadyResult result) {
				Log.i(TAG, "isEvnReady success:"+result.getReturnCode()+";"+kPayInfo.getProductId());
				obtainProductInfo(orderId,moid,kPayInfo,callback);
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					Log.i(TAG, "isEvnReady onFailure:" + status);
					if (status.getStatusCode() == 60050) {
						if (status.hasResolution()) {
							try {
								status.startResolutionForResult(mActivity, 6666);
							} catch (IntentSender.SendIntentException exp) {
							}
						}
					}else if(status.getStatusCode() == 60054){
						Toast.makeText(mActivity, "用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家/地区中", Toast.LENGTH_LONG).show();
						callback.onFailture(status.getStatusCode(),status.getStatusMessage());
					}

				}else {
					callback.onFailture(1,e.getMessage());

				}
			}
		});
	}

//	非消耗型商品查询
	private void obtainunconsumeOwnedPurchases() {
		Log.e(TAG, "obtainunconsumeOwnedPurchases");
		OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
		ownedPurchasesReq.setPriceType(1);
		Task<OwnedPurchasesResult> task = Iap.getIapClient(mActivity)
				.obtainOwnedPurchases(ownedPurchasesReq);
		task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
			@Override
			public void onSuccess(OwnedPurchasesResult result) {
				// 调用obtainOwnedPurchases接口成功后，Iap会返回至少inAppPurchaseData、inAppDataSignature
				// 验证InAppPurchaseData中的字段，成功对应修改权益
				if ((result != null) && (result.getInAppPurchaseDataList() != null)) {
					for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
						String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
						String inAppSignature = result.getInAppSignature().get(i);
						InAppPurchaseData inAppPurchaseDataBean = null;
						try {
							inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						int purchaseState = inAppPurchaseDataBean.getPurchaseState();
						Log.e(TAG, "purchaseState="+purchaseState+";"+(purchaseState != 0));
						// The loop stops at the first entry whose purchase state is not 0, so any
						// later entries are skipped.
						if (purchaseState != 0) {
							break;
						} else {
							int priceType = inAppPurchaseDataBean.getKind();
							String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
							String productId = inAppPurchaseDataBean.getProductId();
							payNotifyServer(purchaseToken, productId,priceType,pPayCallback);
						}
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (pPayCallback != null) {
					if (e instanceof IapApiException) {
						IapApiException apiException = (IapApiException) e;
						int returnCode = apiException.getStatusCode();
						pPayCallback.onFailture(returnCode,apiException.getMessage());
					} else {
						pPayCallback.onFailture(1, e.getMessage());
					}
				}
			}
		});
	}


//	消耗型商品查询
	private void obtainconsumeOwnedPurchases() {
		Log.e(TAG, "obtainconsumeOwnedPurchases");
		OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
		ownedPurchasesReq.setPriceType(0);
		Task<OwnedPurchasesResult> task = Iap.getIapClient(mActivity)
				.obtainOwnedPurchases(ownedPurchasesReq);
		task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
			@Override
			public void onSuccess(OwnedPurchasesResult result) {
				// 调用obtainOwnedPurchases接口成功后，Iap会返回至少inAppPurchaseData、inAppDataSignature
				// 验证InAppPurchaseData中的字段，成功对应修改权益
				if ((result != null) && (result.getInAppPurchaseDataList() != null)) {
					for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
						String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
						// The signature list is indexed in step with the data list and must be at
						// least as long.
						String inAppSignature = result.getInAppSignature().get(i);
						InAppPurchaseData inAppPurchaseDataBean = null;
						try {
							inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						int purchaseState = inAppPurchaseDataBean.getPurchaseState();
						// The loop stops at the first entry whose purchase state is not 0, so any
						// later entries in the list are not reported during this pass.
						if (purchaseState != 0) {
							break;
						} else {
							int priceType = inAppPurchaseDataBean.getKind();
							String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
							String productId = inAppPurchaseDataBean.getProductId();
							payNotifyServer(purchaseToken, productId,priceType,pPayCallback);
						}
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (pPayCallback != null) {
					if (e instanceof IapApiException) {
						IapApiException apiException = (IapApiException) e;
						int returnCode = apiException.getStatusCode();
						pPayCallback.onFailture(returnCode,apiException.getMessage());
					} else {
						pPayCallback.onFailture(1, e.getMessage());
					}
				}
			}
		});
	}


	/**
	 * Queries only the one product id from the order, as price type 0. The result content is not
	 * checked: any success proceeds to toPay.
	 */
	private void obtainProductInfo(String orderId, String moid, DSOrderBean kPayInfo, final YXMResultListener callback) {
		List<String> skuIds = new ArrayList<>();
		String consumeProduct = kPayInfo.getProductId();
		skuIds.add(consumeProduct);
		ProductInfoReq req = new ProductInfoReq();
		req.setPriceType(0);
		Log.e(TAG, "obtainProductInfo.priceType="+req.getPriceType());
		req.setProductIds(skuIds);
		Task<ProductInfoResult> task = Iap.getIapClient(mActivity).obtainProductInfo(req);
		task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
			@Override
			public void onSuccess(ProductInfoResult result) {
				toPay(orderId,moid,kPayInfo);

			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					int statusCode = apiException.getStatusCode();
					callback.onFailture(statusCode,apiException.getMessage());
					// handle error scenarios
				} else {
					callback.onFailture(1,e.getMessage());
				}

			}
		});
	}

	/**
	 * The developer payload carries the game order id, moid, product id, name and price as JSON,
	 * so the server can match the purchase back to the order.
	 */
	private void toPay(String orderId, String moid, DSOrderBean kPayInfo) {
		Log.i(TAG, "toPay");
		final PurchaseIntentReq req = new PurchaseIntentReq();
		req.setProductId(kPayInfo.getProductId());
		req.setPriceType(0);
		Log.e(TAG, "toPay.priceType="+req.getPriceType());
		JSONObject object = new JSONObject();
		try {
			object.put("orderId",orderId);
			object.put("moid",moid);
			object.put("productId",kPayInfo.getProductId());
			object.put("productName",kPayInfo.getProductName());
			object.put("productPrice",kPayInfo.getPrice());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		req.setDeveloperPayload(object.toString());
		Task<PurchaseIntentResult> task = Iap.getIapClient(mActivity).createPurchaseIntent(req);
		task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
			@Override
			public void onSuccess(PurchaseIntentResult result) {
				Log.i(TAG, "toPay onSuccess"+result.getStatus());
				Status status = result.getStatus();
				// Without a resolution, success here opens nothing and calls no listener.
				if (status.hasResolution()) {
					try {
						status.startResolutionForResult(mActivity, 7777);
					} catch (IntentSender.SendIntentException exp) {
					}
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.i(TAG, "toPay onFailure"+e.getMessage());
				if (e instanceof IapApiException) {
					IapApiException apiException = (IapApiException) e;
					Status status = apiException.getStatus();
					int returnCode = apiException.getStatusCode();
					// 60051 is handled by re-querying owned consumables, which reports the pending
					// purchase instead of a failure.
					if (returnCode == 60051) {
						// check if there exists undelivered products.
						if(req.getPriceType() == 0){
							obtainconsumeOwnedPurchases();
						}

					} else {
						// Order error.
						if (pPayCallback != null) {
							pPayCallback.onFailture(status.getStatusCode(),status.getStatusMessage());
						}
					}
				} else {
					// Other external errors.
					if (pPayCallback != null) {
						pPayCallback.onFailture(1, e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Builds a payload where the price is formatted with two decimals, for example 6.5f gives
	 * "6.50". The ".00" pattern leaves no leading zero, so 0.5f gives ".50". Country and currency
	 * are fixed to CN and CNY.
	 */
	public static QOtherpayinfo payOtherInfo(DSOrderBean pOrder)
			throws JSONException {

		float price = pOrder.getPrice();
		DecimalFormat df = new DecimalFormat(".00");
		String amount = df.format(price);

		JSONObject object = new JSONObject();
		object.put("applicationID", "YOUR_APP_ID");
		object.put("amount", amount);
		object.put("productName", pOrder.getProductName());
		object.put("productDesc", pOrder.getProductName());
		object.put("merchantId", "YOUR_MERCHANT_ID");
		object.put("country", "CN");
		object.put("currency", "CNY");
		object.put("sdkChannel", 1);
		object.put("urlver", "2");
		object.put("cporderid", pOrder.getCpOrderID());
		return new QOtherpayinfo("pext",
				object.toString());
	}

	public void exitPage(YXMResultListener pCallback) {
		pExitCallback = pCallback;
	}

	public void createRole(HashMap<String, String> gameInfo) {

	}

	public void roleUpgrade(HashMap<String, String> gameInfo) {

	}

	/**
	 * The GamePlayerInfo is filled in but not passed on anywhere, so this has no effect beyond
	 * local construction.
	 */
	public void enterGame(HashMap<String, String> gameInfo) {

		try {
			GamePlayerInfo gamePlayerInfo = new GamePlayerInfo();
			gamePlayerInfo.area = gameInfo.get("serverName");
			gamePlayerInfo.rank = gameInfo.get("roleLevel");
			gamePlayerInfo.role = gameInfo.get("roleName");
			gamePlayerInfo.sociaty = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 第三步提供登录信息，通知服务器验证
	 */
	private void login2Server(String loginid, String openId, String openid_sign,
			String token, YXMResultListener listener) {

		try {
			JSONObject object = new JSONObject();
			object.put("uid", loginid);
			object.put("token", token);
			object.put("openid", openId);
			object.put("sign", openid_sign);
			verifyToken(loginid, openId, object.toString(), listener);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 第四步通知服务器验证该用户是否合法
	 */
	private void verifyToken(String ptoken, String openid, String pdata, final YXMResultListener callback) {
		MRequestManager requestManager = new MRequestManager(mActivity);
		AjaxParams params = new AjaxParams();
		params.put("ptoken", ptoken);
		params.put("openid", openid);
		params.put("pdata", pdata);
		requestManager.addCommonParams(params);
		MultiSDKUtils.getVerifyTokenUrl(mActivity);
		FinalHttp http = new FinalHttp();
		Log.e(TAG, "verifyToken=" + IMUrl.URL_M_VARIFY_TOKEN);
		http.post(IMUrl.URL_M_VARIFY_TOKEN, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String result) {
						Log.e(TAG, "verify success");
						try {
							JSONObject json = new JSONObject(result);
							int code = json.getInt("state");
							if (code == 1) {
								String data = json.getString("data");
								JSONObject object = new JSONObject(data);
								MultiSDKUtils.setYXUserid(mActivity,
										object.getString("uid"));
								MultiSDKUtils.setYXUsername(mActivity,
										object.getString("uname"));
								MultiSDKUtils.setYXToken(mActivity,
										object.getString("token"));
								Util.setUserid(mActivity,
										object.getString("uid"));
								Util.setToken(mActivity,
										object.getString("token"));
								Util.setUsername(mActivity,
										object.getString("uname"));
								Util.setUtype(mActivity,
										object.getInt("utype"));
								Bundle bundle = new Bundle();
								bundle.putString("token",
										object.getString("token"));
								bundle.putString("pid",
										MultiSDKUtils.getPID(mActivity));
								bundle.putString("gid",
										MultiSDKUtils.getGID(mActivity));
								// Must be set before onSuccess, because listeners may rely on the
								// login flag.
								BaseYXMCore.isLoginSuccess = true;
								callback.onSuccess(bundle);
								
							} else {
								Log.e(TAG, "verifyToekn faile=" + json.getString("msg"));
								callback.onFailture(json.getInt("code"), json.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onFailture(1, e.toString());
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Log.e(TAG,
								"verify failed=" + errorNo + ";" + strMsg);
						callback.onFailture(errorNo, strMsg);
					}
				});

	}

	/**
	 * Reports a purchase token to the order callback URL. The same token is sent both as
	 * purchaseToken and ptoken. On state 1 the listener is told of success first, and only then,
	 * for priceType 0, the purchase is consumed, so a consumable stays owned, and is found again
	 * by obtainconsumeOwnedPurchases, until the server has accepted it.
	 */
	private void payNotifyServer(String purchaseToken,String productId,final int priceType,final YXMResultListener payListener) {
		MRequestManager requestManager = new MRequestManager(mActivity);
		AjaxParams params = new AjaxParams();
		params.put("purchaseToken", purchaseToken);
		params.put("ptoken", purchaseToken);
		params.put("productId",productId);
		params.put("newHuawei", "1");
		requestManager.addCommonParams(params);
		MultiSDKUtils.getVerifyTokenUrl(mActivity);
		FinalHttp http = new FinalHttp();
		http.post(IMUrl.URL_M_ORDER_CALLBACK, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				Log.e(TAG, "payNotifyServer result=" + result);
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("state");
					if (code == 1) {
						if (payListener != null) {
							payListener.onSuccess(new Bundle());
						}
						// Only kind 0 is consumed here. Other kinds stay owned after delivery.
						if(priceType == 0){
							consumeOwnedPurchase(purchaseToken);
						}
					} else {
						if (payListener != null) {
							// A non-1 state is passed on as the failure code with a null message.
							payListener.onFailture(code, null);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (payListener != null) {
						payListener.onFailture(1, e.toString());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.e(TAG,
						"payNotifyServer failure=" + errorNo + ";" + strMsg);
				if (payListener != null) {
					payListener.onFailture(errorNo, strMsg);
				}
			}
		});
	}

	/**
	 * Null or empty ids return false. Otherwise the id is checked against the fixed productIdList.
	 */
	private boolean contains(String productId) {
		if (TextUtils.isEmpty(productId)) {
			return false;
		}
		if (productIdList.contains(productId)) {
			return true;
		}
		return false;
	}

	// 上传防沉迷token的handler
	private UploadTokenHandler uploadTokenHandler;
	private FinalHttp http;

	/**
	 * Each 10001 message runs one upload and schedules the next one five minutes later (300000
	 * ms). The loop ends only through clearUploadHandler.
	 */
	private class UploadTokenHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 10001) {
				Log.i("UploadTokenHelper", "upload message 10001");
				uploadAntiaddictionToken();
				// Dereferences the field, so the field must still be set while the message runs.
				uploadTokenHandler.sendEmptyMessageDelayed(10001, 300000);
			}
		}
	}

	private static class UpdateCallBack implements CheckUpdateCallBack {
		private WeakReference<Activity> weakMainActivity;
		private AppUpdateClient client;

		private UpdateCallBack(Activity activity, AppUpdateClient client) {
			this.weakMainActivity = new WeakReference<>(activity);
			this.client = client;
		}

		public void onMarketInstallInfo(Intent intent) {
		}

		/**
		 * Shows the update dialog only when the extra is an ApkUpgradeInfo and the activity is
		 * still alive. The weak reference keeps the callback from holding the activity.
		 */
		public void onUpdateInfo(Intent intent) {
			if (intent != null) {
				Activity theActivity;
				if (this.weakMainActivity == null
						|| this.weakMainActivity.get() == null) {
					theActivity = null;
				} else {
					theActivity = this.weakMainActivity.get();
				}

				int status = intent.getIntExtra("status", -1);
				Serializable updateInfo = intent.getSerializableExtra("updatesdk_update_info");
				Log.i("Channel", "onUpdateInfo:" + status);
				if (updateInfo instanceof ApkUpgradeInfo && theActivity != null) {
					this.client.showUpdateDialog(theActivity, (ApkUpgradeInfo) updateInfo, false);
				}
			}
		}

		public void onMarketStoreError(int i) {
		}

		public void onUpdateStoreError(int i) {
		}
	}

	private void startUpload() {
		LogUtil.d("UploadTokenHelper startUpload");
		if (uploadTokenHandler == null) {
			uploadTokenHandler = new UploadTokenHandler();
		}
		uploadTokenHandler.sendEmptyMessage(10001);
	}

	/**
	 * Removes every pending message, which stops the five-minute loop. A fresh handler and client
	 * are created on the next startUpload.
	 */
	private void clearUploadHandler() {
		if (uploadTokenHandler != null) {
			uploadTokenHandler.removeCallbacksAndMessages(null);
			uploadTokenHandler = null;
		}
		if (http != null) {
			http = null;
		}
	}

	/**
	 * Any response other than state 1 with res 1 shows the anti-addiction dialog, and a network
	 * failure shows it too. A malformed body is only logged.
	 */
	private void uploadAntiaddictionToken() {
		if (http == null) {
			http = new FinalHttp();
		}
		http.get(IMUrl.URL_CHECKHOLIDAY, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				try {
					String result = (String) t;
					Log.e("UploadToken", "uploadtoken result=" + result);
					JSONObject json = new JSONObject(result);
					int code = json.getInt("state");
					if (code == 1) {
						JSONObject object = json.getJSONObject("data");
						int res = object.getInt("res");
						if (res != 1) {
							showAndiaddictionDialog();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				showAndiaddictionDialog();
			}
		});
	}

	/**
	 * Dismissing the dialog stops the upload loop and kills the process, so the game cannot
	 * continue past it.
	 */
	private void showAndiaddictionDialog() {
		AntiaddictionDialog andiaddictionDialog = new AntiaddictionDialog(
				mActivity, null, "根据健康系统限制，由于你是未成年玩家,仅可在周五、周六、周日和法定节假日每日20时至21时进行游戏。");
		andiaddictionDialog.show();
		andiaddictionDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						clearUploadHandler();
						mActivity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
	}
}
