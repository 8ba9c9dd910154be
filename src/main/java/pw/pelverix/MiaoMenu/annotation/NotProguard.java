package pw.pelverix.MiaoMenu.annotation;

// Members that handler scripts call
public @interface NotProguard {
}
