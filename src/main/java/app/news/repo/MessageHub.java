package app.news.repo;

import app.db.entity.ContactModel;
import app.db.entity.DetailModel;
import app.prefs.SessionStore;

import e.s.d.g_2;
import e.s.d.j;

/**
 * Eager singleton built at class load. The static getters and the companion getter all return this
 * one instance.
 */
public final class MessageHub {
    public static final Companion companion = new Companion(null);
    private static volatile MessageHub instance = new MessageHub();

    public static final MessageHub getInstance() {
        return instance;
    }

    public static final synchronized MessageHub getInstanceSynchronized() {
        return instance;
    }

    public final void handleNotice(ContactModel contactModel) {
        j.b(contactModel, "model");
    }

    /**
     * The detail model is stored through SessionStore.saveUser, on the calling thread.
     */
    public final void postMessage(DetailModel detailModel) {
        j.b(detailModel, "model");
        SessionStore.companion.getInstance().saveUser(detailModel);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final synchronized MessageHub getInstance() {
            return MessageHub.getInstance();
        }
    }
}
