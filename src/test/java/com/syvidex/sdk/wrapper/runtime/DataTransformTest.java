package com.syvidex.sdk.wrapper.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvidex.msdk.api.DSOrderBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTransformTest {
    /**
     * ORDER is left open without roleLevel or balance, so each case appends its own fields and the
     * closing brace.
     */
    private static final String ORDER = "{\"cpId\":\"cp-1\",\"productName\":\"60钻石\",\"productId\":\"lb66\","
            + "\"price\":6.5,\"coinName\":\"钻石\",\"ratio\":10,\"serverId\":\"s1\",\"serverName\":\"一区\","
            + "\"roleId\":\"r1\",\"roleName\":\"勇者\",\"cpExt\":\"ext\"";

    @Test
    public void payDataFillsOrderRoleAndPlatformExt() throws Exception {
        DSOrderBean order = DataTransform.transformPayData(ORDER + ",\"roleLevel\":7,\"balance\":\"12.5\"}");
        assertEquals("cp-1", order.getCpOrderID());
        assertEquals("lb66", order.getProductId());
        assertEquals(6.5f, order.getPrice(), 0f);
        assertEquals("ext", order.getCpExt());
        assertEquals("s1", order.getRoleInfo().getServerId());
        assertEquals(7, order.getRoleInfo().getRoleLevel());
        assertEquals(12.5f, order.getRoleInfo().getBalance(), 0f);
        JSONObject ext = new JSONObject(order.getPlatformExt());
        // A price of 6.5 gives an amount of "6.50", always with two decimals.
        assertEquals("6.50", ext.getString("amount"));
        assertEquals("cp-1", ext.getString("cporderid"));

        // A roleLevel given as the string "9" is parsed. A balance that is not a number becomes 0.
        DSOrderBean stringLevel = DataTransform.transformPayData(ORDER + ",\"roleLevel\":\"9\",\"balance\":\"abc\"}");
        assertEquals(9, stringLevel.getRoleInfo().getRoleLevel());
        assertEquals(0f, stringLevel.getRoleInfo().getBalance(), 0f);

        // With no balance the value is null rather than 0, while a missing roleLevel gives 0.
        DSOrderBean noBalance = DataTransform.transformPayData(ORDER + "}");
        assertNull(noBalance.getRoleInfo().getBalance());
        assertEquals(0, noBalance.getRoleInfo().getRoleLevel());
    }

    @Test
    public void missingRequiredFieldLeavesAPartlyFilledOrder() {
        // Without roleName, cpId and productId are still set, but role info and the platform ext
        // stay null.
        DSOrderBean order = DataTransform.transformPayData(ORDER.replace("\"roleName\":\"勇者\",", "") + "}");
        assertEquals("cp-1", order.getCpOrderID());
        assertEquals("lb66", order.getProductId());
        assertNull(order.getRoleInfo());
        assertNull(order.getPlatformExt());
    }
}
