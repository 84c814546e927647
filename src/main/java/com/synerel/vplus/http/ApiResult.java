/*
 * Holds one parsed API reply: a numeric code, message text and typed data.
 */
package com.synerel.vplus.http;

public class ApiResult<T> {
    public int code;
    public String message;
    public T data;
}
