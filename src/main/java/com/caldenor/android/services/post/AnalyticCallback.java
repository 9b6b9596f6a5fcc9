/*
 * Listener for analytics posts whose callbacks only defer to GenericListener's own handling.
 */
package com.caldenor.android.services.post;

import app.net.listener.GenericListener;

final class AnalyticCallback extends GenericListener {
    @Override
    public void onError(int code, String message) {
	super.onError(code, message);
    }

    @Override
    public void onSuccess(Object response, String message) {
	super.onSuccess(response, message);
    }
}
