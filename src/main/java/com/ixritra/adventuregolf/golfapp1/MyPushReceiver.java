/*
 * Declares a class with no fields, methods or supertype.
 */
package com.ixritra.adventuregolf.golfapp1;

public class MyPushReceiver {
}
