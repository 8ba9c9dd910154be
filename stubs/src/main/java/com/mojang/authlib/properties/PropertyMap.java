// Stand-in of authlib's PropertyMap.
package com.mojang.authlib.properties;

import java.util.LinkedHashMap;

public class PropertyMap extends LinkedHashMap<String, Property> {
}
