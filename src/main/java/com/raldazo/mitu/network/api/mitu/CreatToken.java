/*
 * Carries the shared request header fields and, once a reply arrives, the status, error text and
 * Data payload. Callers can replace sessionId, termId, page and data through setters. seqId,
 * protover, termClass and cliver have only getters, so they always keep these defaults.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * Request header and token, and the generic reply envelope (status, errorDesc, data). Header fields
 * start with the same defaults as OrderList until setters replace them.
 */
public class CreatToken {
    String seqId = "12334";
    String protover = "12";
    String sessionId = "erawre342532rfefwf";
    String termId = "e4543tfesgrest4354352";
    String termClass = "12";
    String cliver = "212";
    /**
     * page has no default and stays null until setPage is called.
     */
    String page;
    String status;
    /**
     * errorCode has no getter; only errorDesc exposes error text to callers.
     */
    String errorCode;
    String errorDesc;
    Data data;

    public String getSeqId() {
        return seqId;
    }

    public String getProtover() {
        return protover;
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

    public String getCliver() {
        return cliver;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
