package com.cylarix.cylarix.network1.selfSelectGroups;

/**
 * Request body of the self-select group remove route. No caller builds one yet, so it declares no fields.
 */
public class SelfSelectRemoveRequest {
}
