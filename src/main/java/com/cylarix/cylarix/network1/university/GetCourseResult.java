/*
 * Response type extending V2Response whose "Data" key Gson parses into a single Course.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.V2Response;

public class GetCourseResult extends V2Response {

    @SerializedName("Data")
    @Expose
    public Course data;
}
