/**
 * Automatically generated file in an Android build; written here for the Maven build (a release build).
 */
package com.zenlefen.kb_iaa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenlefen.kb_iaa";
  public static final String BUILD_TYPE = "release";
}
