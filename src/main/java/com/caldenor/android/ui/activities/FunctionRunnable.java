/*
 * Wraps a Kotlin no-argument function as a Runnable, so each run call invokes that function and
 * drops its result.
 */
package com.caldenor.android.ui.activities;

import kotlin.jvm.functions.Function0;

final class FunctionRunnable implements Runnable {
    private final Function0 function;

    FunctionRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
