// Stand-in of authlib's Property.
package com.mojang.authlib.properties;

public class Property {
    private final String value;

    /**
     * Drops name, unlike authlib.
     */
    public Property(String name, String value) { this.value = value; }

    @Override
    public String toString() { return value; }
}
