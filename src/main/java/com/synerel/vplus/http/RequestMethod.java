/*
 * The four HTTP verbs a request can be made with.
 */
package com.synerel.vplus.http;

/**
 * HTTP verbs; the names are passed to OkHttp as method names.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE
}
