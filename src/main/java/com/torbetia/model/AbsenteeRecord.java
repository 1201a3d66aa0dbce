/*
 * Holds one absentee row read from JSON, with @SerializedName mapping each key onto a field, such
 * as AdmNo onto admissionNo. The class has only getters, so its values come from parsing alone,
 * and a key missing from the JSON leaves its field null.
 */
package com.torbetia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student who is absent often (GetRegularAbsentees), shown by AbsenteeReportAdapter.
 */
public class AbsenteeRecord {
    @Expose
    @SerializedName("AdmNo")
    private String admissionNo;
    @Expose
    @SerializedName("ClassName")
    private String className;
    @Expose
    @SerializedName("StudentName")
    private String studentName;
    @Expose
    @SerializedName("FatherName")
    private String fatherName;
    @Expose
    @SerializedName("ContactNo")
    private String contactNo;

    public String getAdmissionNo() {
        return admissionNo;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getContactNo() {
        return contactNo;
    }
}
