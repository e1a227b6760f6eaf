/*
 * Splits the Alipay SDK's auth result map into resultStatus, the raw result text, and the
 * result_code and auth_code fields inside that text. A null map or a missing result leaves the
 * fields null.
 */
package com.raldazo.mitu.util;

import java.util.Map;

/**
 * 支付宝授权结果：SDK 返回的 Map 中的 resultStatus 和 result，以及 result 里
 * key="value"&key="value" 形式的 result_code 与 auth_code。removeBrackets 为 true 时去掉值两边的引号。
 */
public class AuthResult {
	private String resultStatus;
	private String result;
	private String resultCode;
	private String authCode;

	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
		if (result == null) {
			return;
		}
		// For example, result_code="200"&auth_code="abc" with removeBrackets gives 200 and abc.
		for (String pair : result.split("&")) {
			// Pairs without '=' are skipped. Splitting happens at the first '=', so a value may
			// itself contain '='.
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = pair.substring(eq + 1);
			// Quotes are removed only when both ends carry one; a lone quote stays.
			if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
				value = value.substring(1, value.length() - 1);
			}
			// Unknown keys are ignored, and a repeated key keeps its last value.
			if ("result_code".equals(key)) {
				resultCode = value;
			} else if ("auth_code".equals(key)) {
				authCode = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getAuthCode() {
		return authCode;
	}
}
