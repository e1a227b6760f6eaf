package com.raldazo.mitu.network.api.mitu;

/**
 * Request data of collect/add (full DNA sample record) and collect/checkAndBind (code and phone
 * only), serialized whole by Gson. fillData takes the index of the field in DnaUploadActivity's
 * et_EditTexts; sex (3) and province/city/district (10) have their own setters.
 */
public class DnaUploadinfo {
	// 0 医检码
	private String code;
	// 1 母亲电话
	private String phone;
	// 2 孩子姓名
	private String kids_name;
	// 3 性别: 1 男, 2 女
	private int sex;
	// 4 出生日期
	private String birth;
	// 5 民族
	private String nation;
	// 6 采集日期
	private String collect_time;
	// 7 监护人姓名
	private String guard_name;
	// 8 监护人身份证号
	private String guard_id;
	// 9 监护人关系
	private String guard_rela;
	// 10 省市区
	private String province;
	private String city;
	private String district;
	// 11 通讯地址
	private String address;
	// 12 监护人电话
	private String guard_tel;

	public void fillData(int index, String value) {
		switch (index) {
		case 0: code = value; break;
		case 1: phone = value; break;
		case 2: kids_name = value; break;
		case 4: birth = value.trim(); break;
		case 5: nation = value; break;
		case 6: collect_time = value.trim(); break;
		case 7: guard_name = value; break;
		case 8: guard_id = value; break;
		case 9: guard_rela = value; break;
		case 11: address = value; break;
		case 12: guard_tel = value; break;
		default: break;
		}
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	@Override
	public String toString() {
		return "DnaUploadinfo{code=" + code + ", phone=" + phone + ", kids_name=" + kids_name
				+ ", sex=" + sex + ", birth=" + birth + ", nation=" + nation
				+ ", collect_time=" + collect_time + ", guard_name=" + guard_name
				+ ", guard_id=" + guard_id + ", guard_rela=" + guard_rela
				+ ", province=" + province + ", city=" + city + ", district=" + district
				+ ", address=" + address + ", guard_tel=" + guard_tel + "}";
	}
}
