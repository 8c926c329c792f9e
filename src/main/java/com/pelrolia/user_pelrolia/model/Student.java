/*
 * Gson-mapped student account record. Each field is bound by @SerializedName to a JSON key of the
 * same name, and is reached through its getter and setter. @Keep stops code shrinking from
 * stripping or renaming the class, which reflection-based mapping relies on. Keys missing from the
 * JSON leave fields at null, 0 or false.
 */
package com.pelrolia.user_pelrolia.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Student {

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("password")
    private String password;

    /**
     * The licence and exam types are plain ints. No range is checked here.
     */
    @SerializedName("typeLicense")
    private int typeLicense;

    @SerializedName("typeExam")
    private int typeExam;

    @SerializedName("active")
    private boolean active;

    @SerializedName("enable")
    private boolean enable;

    /**
     * Stored and serialized like the other fields.
     */
    @SerializedName("documentId")
    private String documentId;

    public boolean isActive() {
        return active;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getMobile() {
        return mobile;
    }

    public int getTypeLicense() {
        return typeLicense;
    }

    public int getTypeExam() {
        return typeExam;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTypeExam(int typeExam) {
        this.typeExam = typeExam;
    }

    public void setTypeLicense(int typeLicense) {
        this.typeLicense = typeLicense;
    }
}
