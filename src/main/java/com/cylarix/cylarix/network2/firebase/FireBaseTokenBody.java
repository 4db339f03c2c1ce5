/*
 * Body that carries a single token id, written under the JSON key "TokenId". The only constructor
 * requires that value.
 */
package com.cylarix.cylarix.network2.firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FireBaseTokenBody {

    @SerializedName("TokenId")
    @Expose
    public String tokenId;

    public FireBaseTokenBody(String pTokenId){
        this.tokenId = pTokenId;
    }
}
