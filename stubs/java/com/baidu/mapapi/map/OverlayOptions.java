// Stand-in for the map SDK: base of overlay options.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
