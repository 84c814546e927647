package com.synerel.vplus.base;

/**
 * Marks classes that must not be obfuscated.
 */
public interface INonObfuscation {
}
