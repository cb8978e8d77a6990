/* Stand-in for the MSA OAID SDK (not the real SDK): every device is supported and gets a new random OAID. */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // New each call; a real OAID stays stable.
        final String oaid = UUID.randomUUID().toString();
        Log.i("MSA", "InitSdk oaid=" + oaid);
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
