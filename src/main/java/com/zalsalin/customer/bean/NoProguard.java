package com.zalsalin.customer.bean;

/** Marker for the classes that Gson fills by field name and a shrinker must keep. */
public interface NoProguard {
}
