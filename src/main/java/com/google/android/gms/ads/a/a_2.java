/*
 * Groups seven public int constants in a nested static class, and the outer class holds nothing
 * else.
 */
package com.google.android.gms.ads.a;

public final class a_2 {
  // Resource identifiers
  public static final class a_3 {
    /**
     * Values rise by one from s1 to s7, so no two names share a value.
     */
    public static final int s1 = 0x7f0d002e;
    public static final int s2 = 0x7f0d002f;
    public static final int s3 = 0x7f0d0030;
    public static final int s4 = 0x7f0d0031;
    public static final int s5 = 0x7f0d0032;
    public static final int s6 = 0x7f0d0033;
    public static final int s7 = 0x7f0d0034;
  }
}
