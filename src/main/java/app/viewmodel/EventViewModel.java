/*
 * Passes user details to the message hub, which saves them to the session store.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.db.entity.DetailModel;
import app.news.repo.MessageHub;

import kotlin.jvm.internal.Intrinsics;

public final class EventViewModel extends ViewModel {
    public final void saveUser(DetailModel detailModel) {
        Intrinsics.checkParameterIsNotNull(detailModel, "model");
        MessageHub.companion.getInstance().saveUser(detailModel);
    }

    public final void reset() {
    }
}
