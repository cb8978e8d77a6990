package com.xd.properties;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PropertiesUtils {
    /** The properties file {@code name} in the app's assets, or null when it is missing. */
    public static Properties loadProperties(Context context, String name) {
        // Read through a UTF-8 reader, so non-ASCII values load intact; load(InputStream) would
        // read ISO-8859-1.
        try (InputStream in = context.getAssets().open(name)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (IOException e) {
            // A missing file and a read error both give null, and callers must check for it.
            return null;
        }
    }
}
