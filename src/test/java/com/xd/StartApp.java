package com.xd;

import com.syvidex.platform.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would: the platform server stand-in, then the launch screen, agreed to
 * and granted as a user would, and the hand-off to the game's RuntimeActivity. Prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Prints log lines to the console as they are written.
        ShadowLog.stream = System.out;
        TestSupport.startPlatformServer();
        try {
            System.out.println("Started " + TestSupport.startGame().get().getClass().getName());
        } finally {
            PlatformServer.stop();
        }
    }
}
