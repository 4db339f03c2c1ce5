package com.cylarix.cylarix.network1.selfSelectGroups;

/**
 * Request body of the self-select group decline route. No caller builds one yet, so it declares no fields.
 */
public class SelfSelectDeclineRequest {
}
