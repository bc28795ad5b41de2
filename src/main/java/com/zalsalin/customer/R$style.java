package com.zalsalin.customer;

public final class R$style {
    public static final int Theme_LzyEasyView = 2131886630;
}
