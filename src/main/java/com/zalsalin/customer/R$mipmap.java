package com.zalsalin.customer;

public final class R$mipmap {
    public static final int zym_customer_1 = 2131624061;
    public static final int zym_customer_10 = 2131624062;
    public static final int zym_customer_11 = 2131624063;
    public static final int zym_customer_2 = 2131624064;
    public static final int zym_customer_3 = 2131624065;
    public static final int zym_customer_4 = 2131624066;
    public static final int zym_customer_5 = 2131624067;
    public static final int zym_customer_6 = 2131624068;
    public static final int zym_customer_7 = 2131624069;
    public static final int zym_customer_8 = 2131624070;
    public static final int zym_customer_9 = 2131624071;
}
