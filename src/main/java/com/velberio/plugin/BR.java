/*
 * Holds binding-variable ids for data binding; id 0 is the catch-all "_all" entry.
 */
package com.velberio.plugin;

public class BR {
  public static final int _all = 0;
}
