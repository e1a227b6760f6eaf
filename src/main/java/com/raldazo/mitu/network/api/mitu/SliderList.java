/*
 * Wraps one slider/list request or reply: the header fields go out, while status, errorCode,
 * errorDesc and data come back.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * Envelope for slider/list, carrying a SliderData.
 */
public class SliderList {
    /**
     * Preset header values. Only sessionId and termId can be replaced through setters; seqId,
     * protover, termClass and cliver have getters only.
     */
    String seqId = "12334";
    String protover = "12";
    String sessionId = "erawre342532rfefwf";
    String termId = "e4543tfesgrest4354352";
    String termClass = "12";
    String cliver = "212";
    int page;
    String status;
    String errorCode;
    String errorDesc;
    /**
     * Holds the slider entries. getData returns null until a reply fills this field or setData is
     * called.
     */
    SliderData data;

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

    public void setPage(int page) {
        this.page = page;
    }

    public SliderData getData() {
        return data;
    }

    public void setData(SliderData data) {
        this.data = data;
    }
}
