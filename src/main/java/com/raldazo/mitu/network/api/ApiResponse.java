/*
 * Turns a raw reply body into a typed object chosen by the request path. ApiCenter creates one per
 * callback, sets apiPath, then calls parse. parse compares the path case-insensitively against a
 * fixed list and lets Gson fill one field of type CreatToken, Account, Dnalist, GoodAll,
 * OrderList, SliderList or SNSAll. Every other field stays null, so a listener first checks
 * getApiPath and then reads the matching getter. Some paths share a field: seven goods and order
 * paths fill respsonGoodList, both collect paths fill uploaddna, and both statuses paths fill
 * responseSnsList.
 */
package com.raldazo.mitu.network.api;

import com.google.gson.Gson;
import com.raldazo.mitu.network.api.mitu.Account;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Dnalist;
import com.raldazo.mitu.network.api.mitu.GoodAll;
import com.raldazo.mitu.network.api.mitu.OrderList;
import com.raldazo.mitu.network.api.mitu.SNSAll;
import com.raldazo.mitu.network.api.mitu.SliderList;
import com.raldazo.mitu.util.LogUtil;

/**
 * ApiResponse
 */
public class ApiResponse {
    /**
     * Request path that selects the parse branch. It must be set before parse, since a null or
     * unknown path matches no branch and leaves every typed field null.
     */
    private String apiPath;
    /**
     * Raw body as last passed to parse, kept even when Gson could not read it.
     */
    private String result;

    /**
     * One slot per parse target; a single parse call fills at most one of them, because the
     * branches form one if-else chain.
     */
    private CreatToken getlogin;
    private CreatToken getmypubliclist;
    private CreatToken getmyfollowlist;
    private Account getuserinfo;
    private CreatToken followrespson;
    private CreatToken quitrespson;
    private CreatToken publicrespson;
    private CreatToken getreg;
    private CreatToken messcoderespson;
    private CreatToken modypwdrespson;
    private CreatToken edituserinfo;
    private CreatToken adddna;
    private CreatToken uploaddna;
    private CreatToken mSearchKeyrespson;
    private CreatToken overrespson;
    private GoodAll respsonGoodCategory;
    private GoodAll respsonGoodList;
    private OrderList respsonOrderList;
    private SliderList responseSliderList;
    private SNSAll responseSnsList;

    private Dnalist getdnalist;


    /**
     * Stores and logs the body, then walks the chain to the first matching path and deserializes
     * into that path's field. Each branch catches its own Gson exception, prints it and leaves the
     * field null, so a malformed body is not thrown to the caller. The method returns this object,
     * not the parsed value.
     */
    public Object parse(String result) throws Throwable {
        this.result = result;
        LogUtil.log(apiPath + "parse:" + result);
        try {
            if ("account/log".equalsIgnoreCase(apiPath)) {
                try {
                    // Example: an apiPath of ACCOUNT/LOG also matches here because case is
                    // ignored, and the body fills getlogin.
                    getlogin = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("account/reg".equalsIgnoreCase(apiPath)) {
                try {
                    // The account/reg body is read as the same CreatToken type as the account/log
                    // reply.
                    getreg = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("lost/myAddList".equalsIgnoreCase(apiPath)) {
                try {
                    getmypubliclist = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("lost/myJoinList".equalsIgnoreCase(apiPath)) {
                try {
                    getmyfollowlist = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("account/getUserInfo".equalsIgnoreCase(apiPath)) {
                try {
                    // account/getUserInfo is the only path read as Account.
                    getuserinfo = new Gson().fromJson(result, Account.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("account/editUserInfo".equalsIgnoreCase(apiPath)) {
                try {
                    edituserinfo = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("dna/dnaBind".equalsIgnoreCase(apiPath)) {
                try {
                    adddna = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("collect/add".equalsIgnoreCase(apiPath)) {
                try {
                    // collect/add and the next path, collect/checkAndBind, both write uploaddna,
                    // so only getApiPath tells which path filled it.
                    uploaddna = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("collect/checkAndBind".equalsIgnoreCase(apiPath)) {
                try {
                    uploaddna = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("dna/list".equalsIgnoreCase(apiPath)) {
                try {
                    // dna/list is the only path read as Dnalist.
                    getdnalist = new Gson().fromJson(result, Dnalist.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("lost/join".equalsIgnoreCase(apiPath)) {
                try {
                    followrespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("lost/leave".equalsIgnoreCase(apiPath)) {
                try {
                    quitrespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("lost/add".equalsIgnoreCase(apiPath)) {
                try {
                    publicrespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("account/sendMsgCode".equalsIgnoreCase(apiPath)) {
                try {
                    messcoderespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("account/resetpwd".equalsIgnoreCase(apiPath)) {
                try {
                    modypwdrespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("lost/list".equalsIgnoreCase(apiPath)) {
                try {
                    // lost/list writes mSearchKeyrespson; within this class, parse is the only
                    // place that sets it.
                    mSearchKeyrespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("lost/end".equalsIgnoreCase(apiPath)) {
                try {
                    overrespson = new Gson().fromJson(result, CreatToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("goodsCategory/list".equalsIgnoreCase(apiPath)) {
                try {
                    // goodsCategory/list is read as GoodAll into its own field, apart from the
                    // goods list paths below.
                    respsonGoodCategory = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("goods/list".equalsIgnoreCase(apiPath)) {
                try {
                    // goods/list and the next six paths (favoriteList, addFavorite, delFavorite,
                    // isFavorite, order/add and order/pay) all write respsonGoodList as GoodAll.
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("goods/favoriteList".equalsIgnoreCase(apiPath)) {
                try {
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("goods/addFavorite".equalsIgnoreCase(apiPath)) {
                try {
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("goods/delFavorite".equalsIgnoreCase(apiPath)) {
                try {
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("goods/isFavorite".equalsIgnoreCase(apiPath)) {
                try {
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("order/add".equalsIgnoreCase(apiPath)) {
                try {
                    // order/add and order/pay reuse GoodAll, while order/list below uses
                    // OrderList.
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("order/pay".equalsIgnoreCase(apiPath)) {
                try {
                    respsonGoodList = new Gson().fromJson(result, GoodAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("order/list".equalsIgnoreCase(apiPath)) {
                try {
                    // order/list is the only path read as OrderList.
                    respsonOrderList = new Gson().fromJson(result, OrderList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("slider/list".equalsIgnoreCase(apiPath)) {
                try {
                    // slider/list is the only path read as SliderList.
                    responseSliderList = new Gson().fromJson(result, SliderList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("statuses/list".equalsIgnoreCase(apiPath)) {
                try {
                    // statuses/list and statuses/add both fill responseSnsList as SNSAll.
                    responseSnsList = new Gson().fromJson(result, SNSAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("statuses/add".equalsIgnoreCase(apiPath)) {
                try {
                    responseSnsList = new Gson().fromJson(result, SNSAll.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Exceptions that get past the inner catches are only logged here. parse still returns
            // this and does not rethrow them, despite its throws clause.
            LogUtil.log("parse error:" + e.getLocalizedMessage());
        }
        return this;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    /**
     * Null until parse runs. ApiCenter skips parse for a null body, so in that case this stays
     * null.
     */
    public String getResult() {
        return result;
    }


    /**
     * The setters let code fill a slot without parse; a later parse with the matching path
     * overwrites it.
     */
    public void setGetlogin(CreatToken getlogin) {
        this.getlogin = getlogin;
    }

    /**
     * Null unless parse ran with account/log and Gson could read the body as CreatToken.
     */
    public CreatToken getGetlogin() {
        return getlogin;
    }

    public void setGetreg(CreatToken getreg) {
        this.getreg = getreg;
    }

    /**
     * Filled from account/reg only.
     */
    public CreatToken getGetreg() {
        return getreg;
    }

    public void setGetmypubliclist(CreatToken getmypubliclist) {
        this.getmypubliclist = getmypubliclist;
    }

    /**
     * Filled from lost/myAddList only.
     */
    public CreatToken getGetmypubliclist() {
        return getmypubliclist;
    }

    public void setGetmyfollowlist(CreatToken getmyfollowlist) {
        this.getmyfollowlist = getmyfollowlist;
    }

    /**
     * Filled from lost/myJoinList only.
     */
    public CreatToken getGetmyfollowlist() {
        return getmyfollowlist;
    }

    /**
     * Filled from account/getUserInfo; every other path leaves it null.
     */
    public Account getGetuserinfo() {
        return getuserinfo;
    }

    public void setGetuserinfo(Account getuserinfo) {
        this.getuserinfo = getuserinfo;
    }

    /**
     * Filled from account/editUserInfo only.
     */
    public CreatToken getEdituserinfo() {
        return edituserinfo;
    }

    public void setEdituserinfo(CreatToken edituserinfo) {
        this.edituserinfo = edituserinfo;
    }

    /**
     * Filled from dna/dnaBind only.
     */
    public CreatToken getAdddna() {
        return adddna;
    }

    public void setAdddna(CreatToken adddna) {
        this.adddna = adddna;
    }

    /**
     * Filled from dna/list only.
     */
    public Dnalist getGetdnalist() {
        return getdnalist;
    }

    public void setGetdnalist(Dnalist getdnalist) {
        this.getdnalist = getdnalist;
    }

    /**
     * Filled from lost/join only.
     */
    public CreatToken getFollowrespson() {
        return followrespson;
    }

    public void setFollowrespson(CreatToken followrespson) {
        this.followrespson = followrespson;
    }

    /**
     * Filled from lost/leave only.
     */
    public CreatToken getQuitrespson() {
        return quitrespson;
    }

    public void setQuitrespson(CreatToken quitrespson) {
        this.quitrespson = quitrespson;
    }

    /**
     * Filled from lost/add only.
     */
    public CreatToken getPublicrespson() {
        return publicrespson;
    }

    public void setPublicrespson(CreatToken publicrespson) {
        this.publicrespson = publicrespson;
    }

    /**
     * Filled from account/sendMsgCode only.
     */
    public CreatToken getMesscoderespson() {
        return messcoderespson;
    }

    public void setMesscoderespson(CreatToken messcoderespson) {
        this.messcoderespson = messcoderespson;
    }

    /**
     * Filled from account/resetpwd only.
     */
    public CreatToken getModypwdrespson() {
        return modypwdrespson;
    }

    public void setModypwdrespson(CreatToken modypwdrespson) {
        this.modypwdrespson = modypwdrespson;
    }

    /**
     * Filled from lost/list only; unlike the other slots it has no setter in this class.
     */
    public CreatToken getSearchKeyrespson() {
        return mSearchKeyrespson;
    }

    /**
     * Filled from lost/end only.
     */
    public CreatToken getOverrespson() {
        return overrespson;
    }

    public void setOverrespson(CreatToken overrespson) {
        this.overrespson = overrespson;
    }

    /**
     * Filled from goodsCategory/list only.
     */
    public GoodAll getRespsonGoodCategory() {
        return respsonGoodCategory;
    }

    public void setRespsonGoodCategory(GoodAll respsonGoodCategory) {
        this.respsonGoodCategory = respsonGoodCategory;
    }

    /**
     * Holds whichever of the seven goods and order paths was parsed; check getApiPath to know
     * which.
     */
    public GoodAll getRespsonGoodList() {
        return respsonGoodList;
    }

    public void setRespsonGoodList(GoodAll respsonGoodList) {
        this.respsonGoodList = respsonGoodList;
    }

    /**
     * Filled from order/list only.
     */
    public OrderList getRespsonOrderList() {
        return respsonOrderList;
    }

    public void setRespsonOrderList(OrderList respsonOrderList) {
        this.respsonOrderList = respsonOrderList;
    }

    /**
     * Filled from slider/list only.
     */
    public SliderList getResponseSliderList() {
        return responseSliderList;
    }

    public void setResponseSliderList(SliderList responseSliderList) {
        this.responseSliderList = responseSliderList;
    }

    /**
     * Filled from statuses/list or statuses/add.
     */
    public SNSAll getResponseSnsList() {
        return responseSnsList;
    }

    public void setResponseSnsList(SNSAll responseSnsList) {
        this.responseSnsList = responseSnsList;
    }

    /**
     * Filled from collect/add or collect/checkAndBind.
     */
    public CreatToken getUploaddna() {
        return uploaddna;
    }

    public void setUploaddna(CreatToken uploaddna) {
        this.uploaddna = uploaddna;
    }
}
