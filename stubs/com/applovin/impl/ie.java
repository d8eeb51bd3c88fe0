// Plain stand-in for com.applovin.impl.ie of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class ie {
}
