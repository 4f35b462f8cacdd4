/*
 * Bridges the service registry to other processes. query returns a snapshot of the current service
 * map. Each registry change becomes a content change notification on the provider URI, which
 * client ServiceRegistry instances observe before querying again.
 */
package com.zenralix.security.service.manager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Observable;
import java.util.Observer;

/**
 * 一个ContentProvider实现, 使用(cursor.extras)来传递Service Registry, 让不同进程获取一个一致的ServiceRegistry。
 * ServiceProvider返回的cursor不含任何数据行，服务引用只放在extras中。
 */
public class ServiceProvider extends ContentProvider implements Observer {
    private Uri providerUri;

    static Uri buildServiceUri(Context context) {
        return Uri.parse(String.format("content://%1$s.service", context.getPackageName()));
    }

    @Override
    public boolean onCreate() {
        providerUri = buildServiceUri(getContext());

        // Registers with the registry of the process hosting the provider, so its publishes reach
        // update below.
        ServiceRegistry.registerObserver(this);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // 我们返回一个BundleCursor，它的extras已经包含了service引用
        return new BundleCursor(ServiceRegistry.lookupAllServices());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;  // ContentProvider只是用来注册service，而不用来做插入操作
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;  // ContentProvider只是用来注册service，而不用来做删除操作
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;  // ContentProvider只是用来注册service，而不用来做更新操作
    }

    //  当有新的service注册，让所有的客户端通过onChange来刷新ServiceRegistry，
    @Override
    public void update(Observable observable, Object data) {
        // Passing null as the observer to skip means every registered content observer for this
        // URI is notified.
        getContext().getContentResolver().notifyChange(providerUri, null);
    }
}
