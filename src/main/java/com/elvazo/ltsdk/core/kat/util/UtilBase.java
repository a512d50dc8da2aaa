/*
 * Empty abstract base type with no fields, methods or behavior.
 */
package com.elvazo.ltsdk.core.kat.util;

public abstract class UtilBase {
}
