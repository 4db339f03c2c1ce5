/*
 * Carries a course id, a flag for opening the next course and a free-text description, and logs
 * them at debug level when it is constructed.
 */
package com.cylarix.cylarix.view5.courses.old.detail;

import timber.log.Timber;

public class OpenCourseEvent {

    public String courseId;
    public boolean openNext;
    public String description;

    public OpenCourseEvent(String courseId, boolean openNext, String description) {
        this.courseId = courseId;
        this.openNext = openNext;
        this.description = description;

        Timber.d(" * * * * * * * * * * * * * * * new OpenCourseEvent("+courseId+","+openNext+")  * * * * * * * * * * * * * * * ");
        Timber.d(" * * * * * * * * * * * * * * * "+description);
    }
}
