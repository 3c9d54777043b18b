/*
 * Lists the five ways, numbered 1 to 5, that a binding is matched against an intent; KeyReceiver
 * switches on them and ignores other numbers.
 */
package com.galdetia.deviceconfig.congfig2;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface KeyType {
    @IntDef({onlyKey,intkey,stringkey,booleankey,KeyEventkey})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Configs {
    }
    int onlyKey = 1;
    int intkey = 2;
    int stringkey = 3;
    int booleankey = 4;
    int KeyEventkey = 5;

}
