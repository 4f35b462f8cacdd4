/*
 * Holds one scan outcome; writeScanResult maps verdict codes 0 to 3 to scan record verdicts.
 */
package com.zenralix.security.service.cache;

class ScanResult {
    public String packageName;
    public int verdict;
    public String signature;
    public int score;
    public String note;
}
