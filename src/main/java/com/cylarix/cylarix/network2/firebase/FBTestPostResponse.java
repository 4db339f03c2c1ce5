/*
 * Declares no fields, so Gson skips any JSON content mapped into it.
 */
package com.cylarix.cylarix.network2.firebase;

public class FBTestPostResponse {

}
