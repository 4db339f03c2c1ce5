/*
 * Notification kinds; Unexpected stands for any unrecognised type string.
 */
package com.cylarix.cylarix.view1.notifications2;

public enum NotificationType {
    WellnessOld,
    WellnessNew,
    Eula, Privacy, Unexpected }
