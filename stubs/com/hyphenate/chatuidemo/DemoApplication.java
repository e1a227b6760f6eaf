// Stand-in for com.hyphenate.chatuidemo.DemoApplication (from the Hyphenate chat demo; not
// served). Only MAXSIZE is used: the most pictures the feedback screen lets the user pick, one
// for each of its six thumbnail slots.
package com.hyphenate.chatuidemo;

public class DemoApplication {
    public static int MAXSIZE = 6;
}
