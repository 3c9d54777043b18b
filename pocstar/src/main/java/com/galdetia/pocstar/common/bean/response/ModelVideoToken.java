/*
 * Holds a single token string; toString renders it as ModelVideoToken{token='...'}.
 */
package com.galdetia.pocstar.common.bean.response;

public class ModelVideoToken {
    public String token;

    @Override
    public String toString() {
        return "ModelVideoToken{" +
                "token='" + token + '\'' +
                '}';
    }
}
