/*
 * Turns JSON strings from the game side into SDK objects: a DSOrderBean with an attached
 * DSRoleBean for payment, or a flat string map for role submission. Both methods catch every
 * exception and return whatever they filled in before the failure. A missing required key
 * therefore gives a partial result instead of an error.
 */
package com.syvidex.sdk.wrapper.runtime;

import android.text.TextUtils;

import com.syvidex.msdk.api.DSOrderBean;
import com.syvidex.msdk.api.DSRoleBean;
import com.syvidex.msdk.api.sdk.Channel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏侧 数据转换
 */
public class DataTransform {
    /**
     * 解析支付数据
     *
     * @param data 数据
     * @return {@link DSOrderBean}
     */
    public static DSOrderBean transformPayData(String data) {
        // Created outside the try, so a caller always gets a non-null order, even when the JSON is
        // invalid.
        DSOrderBean orderInfo = new DSOrderBean();
        DSRoleBean roleInfo = new DSRoleBean();
        try {
            JSONObject jsonObject = new JSONObject(data);
            orderInfo.setCpOrderID(jsonObject.getString("cpId"));
            orderInfo.setProductName(jsonObject.getString("productName"));
            orderInfo.setProductId(jsonObject.getString("productId"));
            orderInfo.setPrice((float) jsonObject.getDouble("price"));
            orderInfo.setCoinName(jsonObject.getString("coinName"));
            orderInfo.setRatio(jsonObject.getInt("ratio"));

            roleInfo.setServerId(jsonObject.getString("serverId"));
            roleInfo.setServerName(jsonObject.getString("serverName"));
            // Balance is optional; a missing or empty value leaves the role balance unset.
            if (jsonObject.has("balance") && !TextUtils.isEmpty(jsonObject.getString("balance"))) {
                Float balance = 0.0f;
                try {
                    // An unparsable string such as "abc" is logged here, and the balance stays
                    // 0.0f.
                    balance = Float.parseFloat(jsonObject.getString("balance"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                roleInfo.setBalance(balance);
            }
            roleInfo.setRoleId(jsonObject.getString("roleId"));
            roleInfo.setRoleName(jsonObject.getString("roleName"));
            if (jsonObject.has("roleLevel")) {
                int roleLevel = 0;
                // Two reads are used, and the second one wins when it succeeds. For the string
                // "12", both reads give 12. For 12.5 or "12.5", getInt truncates to 12, parseInt
                // throws, and 12 is kept. For a non-numeric value, both reads fail and the level
                // stays 0.
                try {
                    roleLevel = jsonObject.getInt("roleLevel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    roleLevel = Integer.parseInt(jsonObject.getString("roleLevel"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                roleInfo.setRoleLevel(roleLevel);
            }
            // Attached only when no earlier required read threw; otherwise the returned order has
            // no role info.
            orderInfo.setRoleInfo(roleInfo);
            orderInfo.setCpExt(jsonObject.getString("cpExt"));
            // Runs last, so the order passed in already carries its role info and cpExt.
            orderInfo.setPlatformExt(Channel.payOtherInfo(orderInfo).getDatejs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfo;
    }


    public static HashMap<String, String> transformSubmitData(String data) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            params.put("serverId", jsonObject.getString("serverId"));
            params.put("serverName", jsonObject.getString("serverName"));
            params.put("roleId", jsonObject.getString("roleId"));
            params.put("roleName", jsonObject.getString("roleName"));
            // Reads with getInt and then turns the value into a string; a missing or non-numeric
            // value throws, and the map keeps only the keys put so far.
            params.put("roleLevel", jsonObject.getInt("roleLevel") + "");
            // Balance is copied as a raw string and defaults to "0" when it is absent.
            if (jsonObject.has("balance")) {
                params.put("balance", jsonObject.getString("balance"));
            } else {
                params.put("balance", "0");
            }
            params.put("partyName", jsonObject.getString("partyName"));
            params.put("vipLevel", jsonObject.getInt("vipLevel") + "");
            params.put("roleCTime", jsonObject.getString("roleCTime"));
            // The input key roleUTime is stored under roleLevelMTime; "-1" stands in when it is
            // absent.
            if (jsonObject.has("roleUTime")) {
                params.put("roleLevelMTime", jsonObject.getString("roleUTime"));
            } else {
                //角色升级时间
                params.put("roleLevelMTime", "-1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
