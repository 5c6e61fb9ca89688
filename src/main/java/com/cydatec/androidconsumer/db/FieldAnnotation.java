/*
 * Marks a field for DbParser and is kept at runtime so reflection can read it. dbField names the
 * column, and isPrimaryKey makes insert values leave the field out.
 */
package com.cydatec.androidconsumer.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldAnnotation {

    public String dbField() default "";

    public boolean isPrimaryKey() default false;
}
