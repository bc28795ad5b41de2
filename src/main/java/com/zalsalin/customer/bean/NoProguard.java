package com.zalsalin.customer.bean;

/** Marker for classes kept by name (their fields are read by Gson). */
public interface NoProguard {
}
