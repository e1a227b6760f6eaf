package com.raldazo.mitu.tutorial;

/**
 * 引导页的一页
 */
public class TutorialItem {
}
