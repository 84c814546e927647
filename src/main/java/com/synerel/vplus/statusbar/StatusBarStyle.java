/*
 * Icon colouring methods that StatusBarUtils.detectStyle can pick and cache.
 */
package com.synerel.vplus.statusbar;

enum StatusBarStyle {
    Style_None,
    Style_API_V19,
    Style_API_V23,
    Style_MIUI_V6,
    Style_Flyme_V4,
    Style_Other,
}
