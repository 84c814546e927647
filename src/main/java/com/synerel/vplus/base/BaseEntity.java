package com.synerel.vplus.base;

/**
 * 实体基类
 */
public class BaseEntity implements INonObfuscation{
}
