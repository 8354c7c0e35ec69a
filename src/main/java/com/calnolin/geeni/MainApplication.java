/*
 * Exposes the nextgen MainApplication under this package, adding no members of its own.
 */
package com.calnolin.geeni;

public class MainApplication extends com.pelnono.geeni.nextgen.MainApplication {}
