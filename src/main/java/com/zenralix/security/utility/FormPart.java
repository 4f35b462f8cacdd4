/*
 * Holds one multipart part's field name, file name and bytes, plus the owning UploadThread.
 */
package com.zenralix.security.utility;

class FormPart {
    String name;
    String fileName;
    byte[] data;
    final UploadThread thread;

    public FormPart(UploadThread thread, String name, String fileName, byte[] data) {
        this.thread = thread;
        this.name = name;
        this.fileName = fileName;
        this.data = data;
    }
}
