package com.raldazo.mitu.ui.activity.account;

/**
 * One item in the credit shop: its name and the URL of its picture.
 */
public class EduShopBean {
	private String name;
	private String imgurl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgurl() {
		return imgurl;
	}
}
