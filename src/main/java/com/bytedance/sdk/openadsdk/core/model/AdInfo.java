package com.bytedance.sdk.openadsdk.core.model;

/** The ad a template is picked for; the built-in templates read nothing from it. */
public class AdInfo {
}
