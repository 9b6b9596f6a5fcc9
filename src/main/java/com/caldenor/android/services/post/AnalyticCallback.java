package com.caldenor.android.services.post;

import kit.base.net.callback.GenericListener;

final class AnalyticCallback extends GenericListener {
    @Override
    public void onError(int code, String message) {
	super.onError(code, message);
    }

    @Override
    public void onSuccess(Object o, String message) {
	super.onSuccess(o, message);
    }
}
