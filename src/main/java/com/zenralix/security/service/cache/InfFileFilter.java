/*
 * Accepts file names ending in .inf in any letter case, for example 00019000.INF, when listing
 * report files.
 */
package com.zenralix.security.service.cache;

import java.io.File;
import java.io.FilenameFilter;

class InfFileFilter implements FilenameFilter {
    final CacheThread owner;

    InfFileFilter(CacheThread cacheThread) {
        this.owner = cacheThread;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".inf");
    }
}
