package com.zalsalin.customer;

public final class R$color {
    public static final int black = 2131099723;
    public static final int purple_200 = 2131100564;
    public static final int purple_500 = 2131100565;
    public static final int purple_700 = 2131100566;
    public static final int teal_200 = 2131100606;
    public static final int teal_700 = 2131100607;
    public static final int white = 2131100700;
}
