package com.raldazo.mitu.network.api.mitu;

/**
 * The data of an OrderList (order/list reply). No member of it is read by the screens.
 */
public class OrderData {
}
