/*
 * Declares an empty public class with no fields or methods.
 */
package com.synerel.vplus.pay.callback;

public class PayCallback {
}
