/*
 * States of group creation: editing, request running, request failed, created.
 */
package com.cylarix.cylarix.view4.challengeDetail

enum class CreateGroupStatus { Editing, ApiInProcess, ApiError, Created  }
