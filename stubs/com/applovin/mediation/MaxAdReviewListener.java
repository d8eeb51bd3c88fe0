// Plain stand-in for com.applovin.mediation.MaxAdReviewListener of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.mediation;

public interface MaxAdReviewListener {
}
