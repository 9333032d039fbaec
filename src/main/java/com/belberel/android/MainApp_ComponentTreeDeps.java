/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.belberel.android;

public final class MainApp_ComponentTreeDeps {
}
