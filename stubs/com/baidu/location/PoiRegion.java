// STAND-IN for the Baidu location SDK's POI region type; the app only passes it on.
package com.baidu.location;

public class PoiRegion {
}
