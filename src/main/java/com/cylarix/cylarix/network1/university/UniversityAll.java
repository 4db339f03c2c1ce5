/*
 * Response whose Data JSON object maps to a UniversityData holding challenges and courses, in
 * addition to what V2Response carries.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.V2Response;

public class UniversityAll extends V2Response {
    @Expose
    @SerializedName("Data")
    public UniversityData data;
}
