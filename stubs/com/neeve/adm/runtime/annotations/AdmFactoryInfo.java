// Stand-in for the platform: names the factory and type id that rebuild an entity from its store
// form. RogQueue reads it to store and rebuild its elements.
package com.neeve.adm.runtime.annotations;

import com.neeve.ods.IStoreObjectFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdmFactoryInfo {
    Class<? extends IStoreObjectFactory> factoryClass();
    short vfid();
    short ofid();
    short typeId();
}
