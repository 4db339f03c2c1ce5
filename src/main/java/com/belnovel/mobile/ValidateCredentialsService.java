package com.belnovel.mobile;

/**
 * V1 credential checks. The SDK validates credentials through the Inform API
 * ({@link ValidateCredentialsWorker}), so no V1 route is called here; apps may supply their own
 * service through {@link Configuration.Builder#withCredentialsApi}.
 */
public interface ValidateCredentialsService {
}
