/*
 * Overrides the config key a field is read from.
 */
package pw.pelverix.MiaoMenu.config.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigNode {
    String value();
}
