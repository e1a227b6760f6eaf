/*
 * Reply envelope for the user-info call. The header fields start at fixed values and have no
 * setters, and callers read only status and the AccountInfo payload.
 */
package com.raldazo.mitu.network.api.mitu;

/**
 * Envelope for account/getUserInfo, carrying the stored AccountInfo.
 */
public class Account {
    String seqId = "12334";
    String protover = "12";
    String sessionId = "erawre342532rfefwf";
    String termId = "e4543tfesgrest4354352";
    String termClass = "12";
    String cliver = "212";
    /**
     * status, errorCode, errorDesc and data are never set in this class, so they stay null unless
     * filled from outside.
     */
    String status;
    String errorCode;
    String errorDesc;
    AccountInfo data;

    public String getStatus() {
        return status;
    }

    public AccountInfo getData() {
        return data;
    }
}
