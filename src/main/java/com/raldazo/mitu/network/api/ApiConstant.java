/*
 * Builds the request parameters for each call to a REST service: string constants give each
 * endpoint's path, and each nested ApiParam subclass ties one of those paths to a payload. A
 * caller builds a subclass from a header-holding object (CreatToken, GoodAll, SNSAll or
 * SliderList) plus any extra value, then reads getApiPath and getParam. Except for the
 * get-user-info request, getParam returns the same seven-entry array: six envelope fields read
 * from the holder, then a "data" entry holding JSON text. Values are read and serialised when
 * getParam runs, not when the object is built, so later changes to the passed objects show up in
 * the request.
 */
package com.raldazo.mitu.network.api;

import com.google.gson.Gson;
import com.raldazo.mitu.network.api.OkHttpClientManager.Param;
import com.raldazo.mitu.network.api.mitu.AccountInfo;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.DnaUploadinfo;
import com.raldazo.mitu.network.api.mitu.Dnainfo;
import com.raldazo.mitu.network.api.mitu.GoodAll;
import com.raldazo.mitu.network.api.mitu.SNSAll;
import com.raldazo.mitu.network.api.mitu.SearchDetailTrue;
import com.raldazo.mitu.network.api.mitu.SearchKey;
import com.raldazo.mitu.network.api.mitu.SliderList;

public class ApiConstant {

    /**
     * Base address for the service; unlike the relative paths below, it has no trailing slash.
     */
    public static final String HOST = "https://203.0.113.35/rest/api";

    /**
     * Endpoint paths below are relative, with no leading slash, and each one is returned by
     * exactly one ApiParam subclass's getApiPath.
     */
    public static final String API_ACCOUNT_MSGCODE = "account/sendMsgCode";
    public static final String API_ACCOUNT_REG = "account/reg";
    public static final String API_ACCOUNT_LOGIN = "account/log";
    public static final String API_ACCOUNT_RESTPPWD = "account/resetpwd";
    public static final String API_ACCOUNT_GETUSERINFO = "account/getUserInfo";
    public static final String API_ACCOUNT_EDITUSERINFO = "account/editUserInfo";
    public static final String API_ACCOUNT_DNA_LIST = "dna/list";
    public static final String API_ACCOUNT_DNA_BIND = "dna/dnaBind";
    public static final String API_ACCOUNT_DNA_COLLECT = "collect/add";
    public static final String API_ACCOUNT_DNA_CHECK_AND_BIND = "collect/checkAndBind";

    /**
     * Group-chat endpoints, used by the Qun parameter classes.
     */
    public static final String API_QUN_CREATE = "groupChat/createGroup";
    public static final String API_QUN_LIST = "groupChat/list";

    /**
     * Lost-person search endpoints; the later "lost/..." paths are used by the classes that take a
     * lostId string or a SearchKey/SearchDetailTrue body.
     */
    public static final String API_SEARCH_URGENT_LIST = "search/getUrgentSearchList";
    public static final String API_SEARCH_DETAIL = "search/getSearch";
    public static final String API_SEARCH_EDIT = "search/editSearch";
    public static final String API_SEARCH_ADD = "lost/add";
    public static final String API_SEARCH_LIST_BY_KEY = "lost/list";
    public static final String API_SEARCH_FOLLOW = "lost/join";
    public static final String API_SEARCH_CLOSE = "lost/end";
    public static final String API_SEARCH_PUBLIC_LIST = "lost/myAddList";
    public static final String API_SEARCH_FOLLOW_LIST = "lost/myJoinList";
    public static final String API_SEARCH_QUIT = "lost/leave";

    /**
     * Goods catalogue endpoints, whose parameter classes read all their fields from a GoodAll.
     */
    public static final String API_GOOD_CATEGORY_LIST = "goodsCategory/list";
    public static final String API_GOOD_LIST = "goods/list";

    /**
     * Favourite-goods endpoints, also driven by a GoodAll holder.
     */
    public static final String API_GOOD_FAVORITELIST = "goods/favoriteList";
    public static final String API_GOOD_ADD_FAVORTITE = "goods/addFavorite";
    public static final String API_GOOD_DEL_FAVORTITE = "goods/delFavorite";
    public static final String API_GOOD_IS_FAVORTITE = "goods/isFavorite";

    /**
     * Order endpoints; adding an order takes a CreatToken plus a numeric goods id, while paying
     * and listing take a GoodAll.
     */
    public static final String API_GOOD_ADD_ORDER = "order/add";
    public static final String API_GOOD_PAY_ORDER = "order/pay";
    public static final String API_GOOD_LIST_ORDER = "order/list";

    /**
     * Status and comment endpoints, whose parameter classes read everything from an SNSAll.
     */
    public static final String API_SNS_STATUSES_LIST = "statuses/list";
    public static final String API_SNS_STATUSES_ADD = "statuses/add";
    public static final String API_SNS_STATUSES_COMMENT_LIST = "commentStatuses/list";
    public static final String API_SNS_STATUSES_COMMENT_ADD = "commentStatuses/addComment";
    public static final String API_SNS_STATUSES_COMMENT_REPLY = "commentStatuses/addReply";
    public static final String API_SNS_STATUSES_COMMENT_DEL = "commentStatuses/del";

    /**
     * Slider endpoint, served by the only class that uses the tempSlider field.
     */
    public static final String API_SLIDER_LIST = "slider/list";

    public static void addBodyParameter(String key, String jsonObject) {
    }

    /**
     * Request for the message-code endpoint; the whole payload comes from the token object passed
     * in.
     */
    public static class ApiAppAccountMSGCodeParam extends ApiParam {

        public ApiAppAccountMSGCodeParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_MSGCODE;
        }

        @Override
        public Param[] getParam() {
            // Gson turns whatever getData returns into JSON text; a null payload becomes the
            // four-character text null, not a missing entry. The trailing toString has no effect,
            // because toJson already returns a String.
            String data = new Gson().toJson(temp.getData()).toString();

            // Names and order match the other request classes: six envelope fields from the token,
            // then "data". A null token fails here with a NullPointerException on the first
            // getter, or one line earlier on getData.
            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Registration request; it builds its parameters the same way as the message-code request and
     * only the returned path differs.
     */
    public static class ApiAppAccountRegParam extends ApiParam {

        public ApiAppAccountRegParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_REG;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Login request; token envelope plus the token's own data serialised by Gson.
     */
    public static class ApiAppAccountLoginParam extends ApiParam {

        public ApiAppAccountLoginParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_LOGIN;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Password-reset request; same construction as login, with a different path.
     */
    public static class ApiAppAccountRestpwdParam extends ApiParam {

        public ApiAppAccountRestpwdParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_RESTPPWD;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * User-info request; the method returns a six-entry array instead of the usual seven.
     */
    public static class ApiAppAccountGetUserInfoParam extends ApiParam {

        public ApiAppAccountGetUserInfoParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_GETUSERINFO;
        }

        @Override
        public Param[] getParam() {
            new Gson().toJson(temp.getData()).toString();

            // no "data" parameter is sent for this request
            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver())
            };

            // Callers that index into the array must allow for length six here, not seven.
            return p;
        }
    }


    /**
     * Profile-edit request; unlike most token-based classes, its "data" comes from a separate
     * AccountInfo, not from the token's data.
     */
    public static class ApiAppAccountEditUserInfoParam extends ApiParam {
        /**
         * Set only by the constructor. If it is null, Gson produces the text null, so the request
         * still goes out with data null.
         */
        private AccountInfo tempinfo;

        public ApiAppAccountEditUserInfoParam(CreatToken tok, AccountInfo mi) {
            temp = tok;
            tempinfo = mi;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_EDITUSERINFO;
        }

        @Override
        public Param[] getParam() {
            // Serialises the whole AccountInfo object, so every field Gson can see in it is sent,
            // and the token's own getData is never read.
            String data = new Gson().toJson(tempinfo).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * DNA list request; it ignores the token's data and always asks for the first page.
     */
    public static class ApiAppDnaListParam extends ApiParam {

        public ApiAppDnaListParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_DNA_LIST;
        }

        @Override
        public Param[] getParam() {
            // Fixed JSON text; with its line breaks it reads {"page" : 1}. To page further, this
            // literal would have to take a value.
            String data = "{\n" +
                    "\"page\" : 1\n" +
                    "}";

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * DNA bind request; the body is a Dnainfo held in the shared temoinfo field instead of the
     * token's data.
     */
    public static class ApiAppDNAAddParam extends ApiParam {

        /**
         * Stores both references; the Dnainfo is serialised only later, in getParam, so edits made
         * to it before that call are sent.
         */
        public ApiAppDNAAddParam(CreatToken tok, Dnainfo info) {
            temp = tok;
            temoinfo = info;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_DNA_BIND;
        }

        @Override
        public Param[] getParam() {
            // Gson serialises the Dnainfo itself, not a wrapper around it. A null Dnainfo gives
            // the text null.
            String data = new Gson().toJson(temoinfo).toString();
            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Group-create request; header and body both come from the token, with the body serialised by
     * Gson.
     */
    public static class ApiAppQunCreateParam extends ApiParam {

        public ApiAppQunCreateParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_QUN_CREATE;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Group-list request; getParam rebuilds the JSON from the token's data each time, so the value
     * sent is the one current at that call.
     */
    public static class ApiAppQunListParam extends ApiParam {

        public ApiAppQunListParam(CreatToken tok) {
            temp = tok;

            new Gson().toJson(tok.getData()).toString();
        }

        @Override
        public String getApiPath() {
            return API_QUN_LIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Urgent-search list request; the body is re-serialised from the token in getParam, so later
     * changes to the token's data are sent.
     */
    public static class ApiAppSearchUrgentListParam extends ApiParam {

        public ApiAppSearchUrgentListParam(CreatToken tok) {
            temp = tok;

            new Gson().toJson(tok.getData()).toString();
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_URGENT_LIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Search-detail request; the data entry in the returned array comes from serialising the
     * token's data inside getParam.
     */
    public static class ApiAppSearchDetailListParam extends ApiParam {

        public ApiAppSearchDetailListParam(CreatToken tok) {
            temp = tok;

            String data = new Gson().toJson(tok.getData()).toString();
            addBodyParameter("data", data);
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_DETAIL;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Search-edit request; like the detail request, the payload that goes into the array is built
     * in getParam from the token's current data.
     */
    public static class ApiAppSearchEditParam extends ApiParam {

        public ApiAppSearchEditParam(CreatToken tok) {
            temp = tok;

            String data = new Gson().toJson(tok.getData()).toString();
            addBodyParameter("data", data);
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_EDIT;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Request to add a lost-person search; the body is a SearchDetailTrue held in
     * tempsearchdetail, and the token supplies only the envelope.
     */
    public static class ApiAppSearchAddParam extends ApiParam {

        public ApiAppSearchAddParam(CreatToken tok, SearchDetailTrue searchdetail) {
            temp = tok;
            tempsearchdetail = searchdetail;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_ADD;
        }

        @Override
        public Param[] getParam() {
            // Serialises the whole SearchDetailTrue object as the data entry.
            String data = new Gson().toJson(tempsearchdetail).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Keyword-search list request; the SearchKey object passed in becomes the entire data body.
     */
    public static class ApiAppSearchSearchByKeyListParam extends ApiParam {

        public ApiAppSearchSearchByKeyListParam(CreatToken tok, SearchKey search) {
            temp = tok;
            tempsearch = search;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_LIST_BY_KEY;
        }

        @Override
        public Param[] getParam() {
            // Whatever fields the SearchKey holds, such as keyword or paging if it has them, reach
            // the server only through this Gson output.
            String data = new Gson().toJson(tempsearch).toString();

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Follow-search request; the search is named by a lostId string, and data is built by hand
     * around it, not from the token's data.
     */
    public static class ApiAppSearchFollowParam extends ApiParam {

        public ApiAppSearchFollowParam(CreatToken tok, String lostid) {
            temp = tok;
            templostid = lostid;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_FOLLOW;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            // The id is inserted as is, with no quotes, so the server sees a JSON number. For
            // example, "42" gives {"lostId" : 42} with newlines around the entry. A non-numeric id
            // would not form valid JSON, so callers must pass digits only.
            String strlostid = "{\n" +
                    "\"lostId\" : " + templostid + "\n" +
                    "}";

            // The data entry is the hand-built lostId text, so the token's data has no effect on
            // this request's body.
            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", strlostid)
            };

            return p;
        }
    }

    /**
     * Close-search request; same lostId body as follow and quit, with a different endpoint.
     */
    public static class ApiAppSearchCloseParam extends ApiParam {

        public ApiAppSearchCloseParam(CreatToken tok, String lostid) {
            temp = tok;
            templostid = lostid;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_CLOSE;
        }

        @Override
        public Param[] getParam() {
            // Same construction as in the follow request: a null lostId produces {"lostId" :
            // null}, because string concatenation writes the text null.
            String strlostid = "{\n" +
                    "\"lostId\" : " + templostid + "\n" +
                    "}";

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", strlostid)
            };

            return p;
        }
    }

    /**
     * Quit-search request; sends only the lostId wrapper as data.
     */
    public static class ApiAppSearchQuitParam extends ApiParam {

        public ApiAppSearchQuitParam(CreatToken tok, String lostid) {
            temp = tok;
            templostid = lostid;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_QUIT;
        }

        @Override
        public Param[] getParam() {
            // Built from templostid at call time, so changing the field between construction and
            // getParam changes the id that is sent.
            String strlostid = "{\n" +
                    "\"lostId\" : " + templostid + "\n" +
                    "}";

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", strlostid)
            };

            return p;
        }
    }

    /**
     * Request for the searches the user has published; the body is a fixed first-page request, not
     * the token's data.
     */
    public static class ApiAppSearchMyPublicListParam extends ApiParam {

        public ApiAppSearchMyPublicListParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_PUBLIC_LIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            // Fixed text equal to {"page" : 1}; this is the value placed in the data entry below.
            String strpage = "{\n" +
                    "\"page\" : 1\n" +
                    "}";

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", strpage)
            };

            return p;
        }
    }

    /**
     * Request for the searches the user follows; like the published list, it always sends page 1.
     */
    public static class ApiAppSearchMyFollowListParam extends ApiParam {

        public ApiAppSearchMyFollowListParam(CreatToken tok) {
            temp = tok;
        }

        @Override
        public String getApiPath() {
            return API_SEARCH_FOLLOW_LIST;
        }

        @Override
        public Param[] getParam() {
            // Same fixed first-page body as the published list; the token's data is never read
            // here.
            String strpage = "{\n" +
                    "\"page\" : 1\n" +
                    "}";

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", strpage)
            };

            return p;
        }
    }


    /**
     * Goods-category list request; the envelope and data both come from a GoodAll, so the
     * CreatToken field temp stays null.
     */
    public static class ApiAppGoodCategoryListParam extends ApiParam {

        public ApiAppGoodCategoryListParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_CATEGORY_LIST;
        }

        @Override
        public Param[] getParam() {
            // A null GoodAll would throw a NullPointerException here, before the array is built,
            // because getData is called on it first.
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            // Same six envelope names as the token-based classes, but read from GoodAll's getters,
            // so the holder must carry session and terminal values itself.
            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Goods list request; any filter or paging has to be in GoodAll's data, since nothing is added
     * here.
     */
    public static class ApiAppGoodsListParam extends ApiParam {

        public ApiAppGoodsListParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_LIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Favourite-goods list request; built like the other GoodAll requests, with only the path
     * changed.
     */
    public static class ApiAppFavortGoodsListParam extends ApiParam {

        public ApiAppFavortGoodsListParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_FAVORITELIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Add-favourite request; the goods to mark must be in GoodAll's data, which is sent as is.
     */
    public static class ApiAppAddFavortGoodParam extends ApiParam {

        public ApiAppAddFavortGoodParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_ADD_FAVORTITE;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Remove-favourite request; same GoodAll-driven body as adding, sent to the delete path.
     */
    public static class ApiAppDelFavortGoodParam extends ApiParam {

        public ApiAppDelFavortGoodParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_DEL_FAVORTITE;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Favourite-check request; the GoodAll data names the goods to check.
     */
    public static class ApiAppIsFavortGoodParam extends ApiParam {

        public ApiAppIsFavortGoodParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_IS_FAVORTITE;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Add-order request; unlike the other goods requests, it takes a CreatToken for the envelope
     * and a numeric goods id for the body.
     */
    public static class ApiAppAddOrderParam extends ApiParam {

        /**
         * The long is kept in tempgoodsId. Every other subclass leaves that field at its default
         * of 0.
         */
        public ApiAppAddOrderParam(CreatToken tok, long googsid) {
            temp = tok;
            tempgoodsId = googsid;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_ADD_ORDER;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(temp.getData()).toString();

            // A long concatenates as plain digits, so goods id 1005 gives {"goodsId" : 1005} with
            // newlines. A negative id keeps its minus sign and still forms a valid JSON number.
            String stringgooid = "{\n" +
                    "\"goodsId\" : " + tempgoodsId + "\n" +
                    "}";

            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", stringgooid)
            };

            return p;
        }
    }

    /**
     * Pay-order request; the GoodAll supplies both the envelope and the body, so the order to pay
     * must be in its data.
     */
    public static class ApiAppPayOrderParam extends ApiParam {

        public ApiAppPayOrderParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_PAY_ORDER;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Order list request; built like pay-order, with the list path.
     */
    public static class ApiAppListOrderParam extends ApiParam {

        public ApiAppListOrderParam(GoodAll goodall) {
            tempgoodall = goodall;
        }

        @Override
        public String getApiPath() {
            return API_GOOD_LIST_ORDER;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempgoodall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempgoodall.getSeqId()),
                    new Param("protover", tempgoodall.getProtover()),
                    new Param("sessionId", tempgoodall.getSessionId()),
                    new Param("termId", tempgoodall.getTermId()),
                    new Param("termClass", tempgoodall.getTermClass()),
                    new Param("cliver", tempgoodall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }


    /**
     * Shared base for every request type. Each subclass sets only the holder fields it needs in
     * its constructor and leaves the rest null, or 0 for the long, so a getParam must read only
     * the fields its own constructor set.
     */
    public static abstract class ApiParam {
        /**
         * Dnainfo body, set only by the DNA bind request.
         */
        protected Dnainfo temoinfo;
        /**
         * Token holding the envelope fields, and often the body, for account, group, search, DNA
         * and add-order requests.
         */
        protected CreatToken temp;
        /**
         * Holder for the slider request; it supplies both the envelope and the data.
         */
        protected SliderList tempSlider;
        /**
         * Body for the DNA collect and check-and-bind requests, serialised whole by Gson.
         */
        protected DnaUploadinfo tempUploadInfo;
        /**
         * Holder for the goods, favourite, pay and list-order requests; it carries both the
         * envelope and the data.
         */
        protected GoodAll tempgoodall;
        /**
         * Primitive long, so it is 0, never null, in every subclass except the add-order request.
         */
        protected long tempgoodsId;
        /**
         * Raw id text that the follow, close and quit requests insert into a hand-built JSON body.
         */
        protected String templostid;
        /**
         * Keyword-search body, set only by the search-by-key request.
         */
        protected SearchKey tempsearch;
        /**
         * Body for adding a search, set only by the search-add request.
         */
        protected SearchDetailTrue tempsearchdetail;
        /**
         * Holder for every status and comment request; it supplies the envelope and the data.
         */
        protected SNSAll tempsnsall;

        /**
         * Returns one of the relative path constants above; it is fixed per subclass and does not
         * depend on state.
         */
        public abstract String getApiPath();

        /**
         * Builds a new array on each call from the current field values. Each entry pairs a name
         * with a value, and every subclass except the user-info request ends with "data".
         */
        public abstract Param[] getParam();
    }


    /**
     * Status-list request; the SNSAll's data (any paging or filter it holds) is sent as the body.
     */
    public static class ApiAppStatusesListParam extends ApiParam {

        public ApiAppStatusesListParam(SNSAll snsall) {
            tempsnsall = snsall;
        }

        @Override
        public String getApiPath() {
            return API_SNS_STATUSES_LIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempsnsall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempsnsall.getSeqId()),
                    new Param("protover", tempsnsall.getProtover()),
                    new Param("sessionId", tempsnsall.getSessionId()),
                    new Param("termId", tempsnsall.getTermId()),
                    new Param("termClass", tempsnsall.getTermClass()),
                    new Param("cliver", tempsnsall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Status-post request; the new status content has to be inside the SNSAll's data.
     */
    public static class ApiAppStatusesAddParam extends ApiParam {

        public ApiAppStatusesAddParam(SNSAll snsall) {
            tempsnsall = snsall;
        }

        @Override
        public String getApiPath() {
            return API_SNS_STATUSES_ADD;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempsnsall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempsnsall.getSeqId()),
                    new Param("protover", tempsnsall.getProtover()),
                    new Param("sessionId", tempsnsall.getSessionId()),
                    new Param("termId", tempsnsall.getTermId()),
                    new Param("termClass", tempsnsall.getTermClass()),
                    new Param("cliver", tempsnsall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Comment-list request; the status whose comments are wanted is identified through the
     * SNSAll's data.
     */
    public static class ApiAppCommentStatusesListParam extends ApiParam {

        public ApiAppCommentStatusesListParam(SNSAll snsall) {
            tempsnsall = snsall;
        }

        @Override
        public String getApiPath() {
            return API_SNS_STATUSES_COMMENT_LIST;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempsnsall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempsnsall.getSeqId()),
                    new Param("protover", tempsnsall.getProtover()),
                    new Param("sessionId", tempsnsall.getSessionId()),
                    new Param("termId", tempsnsall.getTermId()),
                    new Param("termClass", tempsnsall.getTermClass()),
                    new Param("cliver", tempsnsall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Add-comment request; same SNSAll-driven construction, with the add-comment path.
     */
    public static class ApiAppCommentStatusesAddParam extends ApiParam {

        public ApiAppCommentStatusesAddParam(SNSAll snsall) {
            tempsnsall = snsall;
        }

        @Override
        public String getApiPath() {
            return API_SNS_STATUSES_COMMENT_ADD;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempsnsall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempsnsall.getSeqId()),
                    new Param("protover", tempsnsall.getProtover()),
                    new Param("sessionId", tempsnsall.getSessionId()),
                    new Param("termId", tempsnsall.getTermId()),
                    new Param("termClass", tempsnsall.getTermClass()),
                    new Param("cliver", tempsnsall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Reply request; it sends to the addReply path, and the reply's target has to be in the
     * SNSAll's data.
     */
    public static class ApiAppReplyStatusesAddParam extends ApiParam {

        public ApiAppReplyStatusesAddParam(SNSAll snsall) {
            tempsnsall = snsall;
        }

        @Override
        public String getApiPath() {
            return API_SNS_STATUSES_COMMENT_REPLY;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempsnsall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempsnsall.getSeqId()),
                    new Param("protover", tempsnsall.getProtover()),
                    new Param("sessionId", tempsnsall.getSessionId()),
                    new Param("termId", tempsnsall.getTermId()),
                    new Param("termClass", tempsnsall.getTermClass()),
                    new Param("cliver", tempsnsall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Comment-delete request; although its name mentions adding a reply, getApiPath returns the
     * comment delete path.
     */
    public static class ApiAppDelReplyStatusesAddParam extends ApiParam {

        public ApiAppDelReplyStatusesAddParam(SNSAll snsall) {
            tempsnsall = snsall;
        }

        @Override
        public String getApiPath() {
            return API_SNS_STATUSES_COMMENT_DEL;
        }

        @Override
        public Param[] getParam() {
            String data = new Gson().toJson(tempsnsall.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempsnsall.getSeqId()),
                    new Param("protover", tempsnsall.getProtover()),
                    new Param("sessionId", tempsnsall.getSessionId()),
                    new Param("termId", tempsnsall.getTermId()),
                    new Param("termClass", tempsnsall.getTermClass()),
                    new Param("cliver", tempsnsall.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * Slider list request; all values come from the SliderList holder, and no token is involved.
     */
    public static class ApiAppSliderListParam extends ApiParam {

        public ApiAppSliderListParam(SliderList sliderl) {
            tempSlider = sliderl;
        }

        @Override
        public String getApiPath() {
            return API_SLIDER_LIST;
        }

        @Override
        public Param[] getParam() {
            // Serialises only the holder's data. The envelope values travel as separate entries,
            // not inside this JSON.
            String data = new Gson().toJson(tempSlider.getData()).toString();

            Param[] p = new Param[]{
                    new Param("seqId", tempSlider.getSeqId()),
                    new Param("protover", tempSlider.getProtover()),
                    new Param("sessionId", tempSlider.getSessionId()),
                    new Param("termId", tempSlider.getTermId()),
                    new Param("termClass", tempSlider.getTermClass()),
                    new Param("cliver", tempSlider.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * DNA collect request; the token supplies the envelope and a DnaUploadinfo object is the body.
     */
    public static class ApiAppDNAUploadParam extends ApiParam {

        public ApiAppDNAUploadParam(CreatToken tok, DnaUploadinfo info) {
            temp = tok;
            tempUploadInfo = info;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_DNA_COLLECT;
        }

        @Override
        public Param[] getParam() {
            // Serialises the whole DnaUploadinfo object; the token's data is not read.
            String data = new Gson().toJson(tempUploadInfo).toString();
            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }

    /**
     * DNA check-and-bind request; it takes the same pair of objects as the collect request, but
     * returns the check-and-bind path.
     */
    public static class ApiAppDNABindParam extends ApiParam {

        public ApiAppDNABindParam(CreatToken tok, DnaUploadinfo info) {
            temp = tok;
            tempUploadInfo = info;
        }

        @Override
        public String getApiPath() {
            return API_ACCOUNT_DNA_CHECK_AND_BIND;
        }

        @Override
        public Param[] getParam() {
            // Same serialisation as the collect request, so one DnaUploadinfo can serve both
            // requests, and only the path differs.
            String data = new Gson().toJson(tempUploadInfo).toString();
            Param[] p = new Param[]{
                    new Param("seqId", temp.getSeqId()),
                    new Param("protover", temp.getProtover()),
                    new Param("sessionId", temp.getSessionId()),
                    new Param("termId", temp.getTermId()),
                    new Param("termClass", temp.getTermClass()),
                    new Param("cliver", temp.getCliver()),
                    new Param("data", data)
            };

            return p;
        }
    }
}
