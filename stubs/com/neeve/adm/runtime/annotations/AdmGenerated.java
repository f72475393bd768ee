// Stand-in for the platform: marks a class as generated from the model; it carries data only.
package com.neeve.adm.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdmGenerated {
    String encoding() default "";
    String compatLevel();
    String admVersion();
    String date();
    String buildInfo();
}
