package com.raldazo.mitu.util;

/**
 * 常量定义
 */
public interface ConstDefine {
}
