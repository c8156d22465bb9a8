package com.belnevio.navi.base.storage.app;

import app.jvm.collections.i;

/**
 * Immutable value. All three fields are checked in the constructor and cannot change afterwards.
 */
public final class AppInfo {
  private final String logo;
  private final String name;
  private final String programType;

  public AppInfo(String name, String logo, String programType) {
    i.b(name, "name");
    i.b(logo, "logo");
    i.b(programType, "programType");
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
