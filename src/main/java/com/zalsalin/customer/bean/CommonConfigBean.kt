/*
 * Holds one configuration entry as a key and value, together with a display name and a remark.
 */
package com.zalsalin.customer.bean

class CommonConfigBean (var configKey: String, var configValue: String, var name: String, var remark: String) {}
