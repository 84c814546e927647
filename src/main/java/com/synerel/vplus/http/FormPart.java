/*
 * Describes one file upload part: the file, its form field name and the media type that
 * HttpRequest.buildBody sends it with.
 */
package com.synerel.vplus.http;

import java.io.File;

import okhttp3.MediaType;

public class FormPart {
    final File file;
    final String name;
    final MediaType mediaType;

    public FormPart(File file, String name, MediaType mediaType) {
        this.file = file;
        this.name = name;
        this.mediaType = mediaType;
    }
}
