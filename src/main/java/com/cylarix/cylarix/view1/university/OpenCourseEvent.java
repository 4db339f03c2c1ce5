/*
 * Carries a request to open a course by id through the event bus, with a flag for opening the next
 * course, and logs the id, flag and description at debug level when it is created.
 */
package com.cylarix.cylarix.view1.university;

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
