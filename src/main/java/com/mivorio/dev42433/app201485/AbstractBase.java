/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.mivorio.dev42433.app201485;

public abstract class AbstractBase {
}
