package app.ui.contract;

import app.dialog.DialogBuilder;

/**
 * Its single abstract method lets it be implemented with a lambda.
 */
public interface ResultCallback {
    /**
     * Delivers a dialog builder to the listener.
     *
     * @param dialogBuilder the dialog builder
     */
    void onResult(DialogBuilder dialogBuilder);
}
