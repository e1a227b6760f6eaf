package com.raldazo.mitu.network.api.mitu;

/**
 * Envelope for dna/list, carrying a DnaData.
 */
public class Dnalist {
    String seqId = "12334";
    String protover = "12";
    String sessionId = "erawre342532rfefwf";
    String termId = "e4543tfesgrest4354352";
    String termClass = "12";
    String cliver = "212";
    String page;
    String status;
    String errorCode;
    String errorDesc;
    DnaData data;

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

    public String getTermClass() {
        return termClass;
    }

    public void setTermClass(String termClass) {
        this.termClass = termClass;
    }

    public String getCliver() {
        return cliver;
    }

    public void setCliver(String cliver) {
        this.cliver = cliver;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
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

    public DnaData getData() {
        return data;
    }

    public void setData(DnaData data) {
        this.data = data;
    }


}
