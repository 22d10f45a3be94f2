// Stand-in for LitePal (org.litepal), not the real library: the members this app calls, over a plain SQLiteDatabase.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean nullable() default true;

    boolean unique() default false;

    String defaultValue() default "";

    boolean ignore() default false;
}
