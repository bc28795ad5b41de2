// STAND-IN for the sign-in SDK's result-returning web page activity (sign-in services are not
// rebuilt); it is the web sign-in activity, whose result WebViewResultCallback sets.
package com.baidu.oauth.sdkbqt.view;

public class WebViewActivity extends a_2 {
}
