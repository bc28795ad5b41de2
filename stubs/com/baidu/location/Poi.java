// STAND-IN for the Baidu location SDK's point-of-interest type; the app only passes it on.
package com.baidu.location;

public class Poi {
}
