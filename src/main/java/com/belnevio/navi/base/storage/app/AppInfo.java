/*
 * Immutable holder for an app's name, logo and program type. The constructor rejects a null for
 * any of the three arguments, so the getters never return null.
 */
package com.belnevio.navi.base.storage.app;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
  private final String logo;
  private final String name;
  private final String programType;

  public AppInfo(String name, String logo, String programType) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(logo, "logo");
    Intrinsics.checkParameterIsNotNull(programType, "programType");
    this.name = name;
    this.logo = logo;
    this.programType = programType;
  }

  public final String getName() {
    return this.name;
  }

  public final String getLogo() {
    return this.logo;
  }
}
