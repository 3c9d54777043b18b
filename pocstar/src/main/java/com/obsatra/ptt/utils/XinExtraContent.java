/*
 * Holds shared constant values: a version number and intent extra keys.
 */
package com.obsatra.ptt.utils;

public interface XinExtraContent {

    int VERSION = 200;

    interface Extra {

        String LOGIN_RE = "login_re";
    }
}
