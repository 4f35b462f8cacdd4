/*
 * Carries the package name of a posted notification and forwards the resolved notification data
 * for it to the owning controller's listener.
 */
package com.zenralix.security.service.core.sdk.controllers;

import com.zenralix.security.service.core.services.NotificationRecord;

class RecordCallback
  implements NotificationCallback
{
  final HipsPermissionController owner;
  final String packageName;

  RecordCallback(HipsPermissionController controller, String label)
  {
    this.owner = controller;
    this.packageName = label;
  }

  @Override
  public void deliver(NotificationRecord record, byte[] data)
  {
    // The package name comes from construction. The id and state come from the delivered record.
    this.owner.service.putPackageData(this.packageName, record.id, record.state, data);
  }
}
