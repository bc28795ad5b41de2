package com.zalsalin.customer;

public final class R$drawable {
    public static final int bg_customer_1 = 2131231233;
    public static final int bg_customer_2 = 2131231234;
    public static final int bg_customer_3 = 2131231235;
    public static final int bg_customer_4 = 2131231236;
    public static final int bg_customer_5 = 2131231237;
    public static final int bg_customer_blue = 2131231238;
    public static final int bg_customer_gray = 2131231239;
    public static final int bg_customer_gray2 = 2131231240;
    public static final int bg_helper_bord_1 = 2131231245;
    public static final int bg_helper_bord_2 = 2131231246;
}
