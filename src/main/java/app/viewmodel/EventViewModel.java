package app.viewmodel;

import androidx.lifecycle.u;

import app.db.entity.DetailModel;
import app.news.repo.MessageHub;

import e.s.d.j;

/**
 * Forwards detail models to the MessageHub singleton, which stores them through SessionStore.
 */
public final class EventViewModel extends u {
    public final void postMessage(DetailModel detailModel) {
        j.b(detailModel, "model");
        MessageHub.companion.getInstance().postMessage(detailModel);
    }

    public final void reset() {
    }
}
