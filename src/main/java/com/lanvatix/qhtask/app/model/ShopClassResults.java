package com.lanvatix.qhtask.app.model;

/** The class list getShopClassList answers with: the same reply as GoodsClassifyResults. */
public class ShopClassResults extends GoodsClassifyResults {
}
