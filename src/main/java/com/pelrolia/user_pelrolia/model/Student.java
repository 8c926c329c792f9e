package com.pelrolia.user_pelrolia.model;

import androidx.annotation.Keep;

import h5.l_2;

@Keep
public class Student {

    @l_2("name")
    private String name;

    @l_2("mobile")
    private String mobile;

    @l_2("password")
    private String password;

    /**
     * typeLicense and typeExam are plain ints with no range checked here. They stay 0 until set.
     */
    @l_2("typeLicense")
    private int typeLicense;

    @l_2("typeExam")
    private int typeExam;

    /**
     * active and enable are independent flags, both false until set.
     */
    @l_2("active")
    private boolean active;

    @l_2("enable")
    private boolean enable;

    /**
     * documentId has a setter and getter like any other field, and nothing here keeps it in step
     * with the other fields.
     */
    @l_2("documentId")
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
