/*
 * Receives server-rejected replies with their message, and connection failures.
 */
package com.mimetra.sdk.net;

public interface NetworkErrorCallback {

	public void onServerError(String message);

	public void onNetworkError();
}
