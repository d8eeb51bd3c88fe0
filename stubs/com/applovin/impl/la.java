// Plain stand-in for com.applovin.impl.la of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class la {
}
