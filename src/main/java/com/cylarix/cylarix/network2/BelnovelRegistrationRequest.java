/*
 * Declares no fields or methods.
 */
package com.cylarix.cylarix.network2;

public class BelnovelRegistrationRequest {
}
