// Plain stand-in for com.google.android.recaptcha.RecaptchaTasksClient of the reCAPTCHA Enterprise SDK (not served).
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
