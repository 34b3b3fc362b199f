/*
 * Declares a public class with no fields or methods.
 */
package com.kk.poem.push;

public class XiaomiMessageReceiver {
}
