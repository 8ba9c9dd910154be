/*
 * Member-less marker; without @Retention it cannot be read by reflection at run time.
 */
package pw.pelverix.MiaoMenu.annotation;

public @interface NotProguard {
}
