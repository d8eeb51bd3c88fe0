// Plain stand-in for com.ironsource.mediationsdk.logger.IronSourceError of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
