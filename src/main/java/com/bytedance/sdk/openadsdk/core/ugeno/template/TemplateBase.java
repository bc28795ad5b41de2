/*
 * Subclasses return the layout JSON string for an ad at a given width and code.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;

/** Gives the UGeno layout JSON for an ad. */
public abstract class TemplateBase {
    public abstract String getTemplate(AdInfo adInfo, int width, int code);
}
