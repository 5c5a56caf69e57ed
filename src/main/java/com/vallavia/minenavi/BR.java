/*
 * Data-binding property ids; the only one is _all, id 0, which the mappers turn back into "_all".
 */
package com.vallavia.minenavi;

public class BR {
  public static final int _all = 0;
}
