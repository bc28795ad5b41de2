package com.zalsalin.customer;

public final class R$layout {
    public static final int activity_course_back = 2131492912;
    public static final int activity_customer_detail = 2131492913;
    public static final int activity_customer_service_center = 2131492914;
    public static final int activity_special_customer_service = 2131492919;
    public static final int dialog_advise_adv = 2131492946;
    public static final int dialog_advise_app = 2131492947;
    public static final int item_customer_center = 2131492972;
}
