/*
 * Reply envelope for the child-record list. The header fields keep fixed values with no setters,
 * and callers read only status and the DnaData payload.
 */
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
    /**
     * page, errorCode and errorDesc have no accessors in this class.
     */
    String page;
    String status;
    String errorCode;
    String errorDesc;
    DnaData data;

    public String getStatus() {
        return status;
    }

    public DnaData getData() {
        return data;
    }
}
