/*
 * Declares an empty public class with no fields or methods.
 */
package com.alnolix.mpos.sdk;

public class SdkHelper {

}
