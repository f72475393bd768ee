// Stand-in for the platform's configuration: a setting is read from the system property of its name.
package com.neeve.config;

public final class Config {
    private Config() {
    }

    public static boolean getValue(final String name, final boolean defaultValue) {
        final String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
