/*
 * Keeps the same envelope layout and defaults as the order-list class, but carries an SNSData
 * payload and has no result code. Fields are read and written only through plain getters and
 * setters with no validation.
 */
package com.raldazo.mitu.network.api.mitu;

public class SNSAll {
    /**
     * These defaults apply to each new instance until a setter replaces them; an empty or null
     * string is stored as given.
     */
    String seqId = "12334";
    String protover = "12";
    String sessionId = "erawre342532rfefwf";
    String termId = "e4543tfesgrest4354352";
    /**
     * Null until setData runs, so getData returns null for a fresh instance.
     */
    SNSData data;
    String cliver = "212";
    /**
     * Status and the two error fields have no default and stay null unless their setters are
     * called.
     */
    String status;
    String errorCode;
    String errorDesc;
    String termClass = "12";

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getProtover() {
        return protover;
    }

    public void setProtover(String protover) {
        this.protover = protover;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getCliver() {
        return cliver;
    }

    public void setCliver(String cliver) {
        this.cliver = cliver;
    }

    public String getTermClass() {
        return termClass;
    }

    public void setTermClass(String termClass) {
        this.termClass = termClass;
    }

    public SNSData getData() {
        return data;
    }

    public void setData(SNSData data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
