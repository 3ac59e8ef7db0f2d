/*
 * Holds one permission name as a constant, C2D_MESSAGE.
 */
package com.evdaren.joinactivegroupsjoingroups;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "joinactivegroups.joingroups.permission.C2D_MESSAGE";
  }
}
