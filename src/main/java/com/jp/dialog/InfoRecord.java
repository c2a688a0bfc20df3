/*
 * Declares the record ConfirmDialog hands to its ContentPanel: creation and expiry dates, name,
 * code, owner, active, expired and trial flags, plus refresh.
 */
package com.jp.dialog;

import java.util.Date;

public abstract interface InfoRecord
{
  public abstract void refresh();

  public abstract Date getCreatedDate();

  public abstract Date getExpiryDate();

  public abstract String getName();

  public abstract String getCode();

  public abstract String getOwner();

  public abstract boolean isActive();

  public abstract boolean isExpired();

  public abstract boolean isTrial();
}
