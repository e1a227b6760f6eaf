/*
 * Mutable holder for one payment-method row, read and written only through its getters and
 * setters.
 */
package com.raldazo.mitu.datas.beans;

/**
 * 支付方式列表的一行：图标、名称、说明和是否选中
 */
public class PaymentEntity {
	private String name;
	private String desc;
	private int iv;
	/**
	 * Starts false; setChecked is the only way to change it.
	 */
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getIv() {
		return iv;
	}

	public void setIv(int iv) {
		this.iv = iv;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
