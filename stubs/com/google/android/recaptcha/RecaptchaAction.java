// Plain stand-in for com.google.android.recaptcha.RecaptchaAction of the reCAPTCHA Enterprise SDK (not served).
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private RecaptchaAction() {
    }
}
