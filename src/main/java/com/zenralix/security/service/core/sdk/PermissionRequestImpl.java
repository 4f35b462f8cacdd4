/*
 * Holds one permission prompt's details, filled through chained setters, and lets a thread block
 * in waitForResult until a remote onResult call stores the answer.
 */
package com.zenralix.security.service.core.sdk;

import android.os.ConditionVariable;

public class PermissionRequestImpl extends PermissionRequestStub {
    private int uid;

    private String packageName;
    private String label;
    private String title;
    private int result;
    /**
     * Starts closed, and nothing here ever closes it again, so after the first onResult every
     * later wait returns at once.
     */
    private ConditionVariable waiter = new ConditionVariable();

    public PermissionRequestImpl setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void onResult(int result) {
        // The result is stored before the condition opens, so a thread released from waitForResult
        // reads the new value.
        this.result = result;
        waiter.open();
    }

    public void waitForResult(long timeout) {
        // Blocks for at most timeout milliseconds; getResult stays 0 if no result arrived in time.
        waiter.block(timeout);
    }

    @Override
    public int getUid() {
        return uid;
    }

    public PermissionRequestImpl setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public PermissionRequestImpl setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public PermissionRequestImpl setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getResult() {
        return result;
    }
}
