/*
 * Declares a final subclass of AbstractBase with no members of its own, so it relies only on
 * inherited code.
 */
package com.mivorio.dev42433.app201485;

public final class SharedData extends AbstractBase
{
}
