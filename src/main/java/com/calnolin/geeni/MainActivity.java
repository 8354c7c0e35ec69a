/*
 * Exposes the nextgen MainActivity under this package, adding no members of its own.
 */
package com.calnolin.geeni;

public class MainActivity extends com.pelnono.geeni.nextgen.MainActivity {}
