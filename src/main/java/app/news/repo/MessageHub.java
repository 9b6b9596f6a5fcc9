/*
 * Sends feedback to a server and saves user details to the session store, keeping no state of its
 * own. The single instance is created when the class loads. Both getInstance variants and the
 * companion return that instance.
 */
package app.news.repo;

import com.android.volley.Request;

import app.db.entity.ContactModel;
import app.db.entity.DetailModel;
import app.net.request.GsonProvider;
import app.net.request.JsonObjectRequest;
import app.net.util.RequestHeaders;
import app.prefs.SessionStore;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageHub {
    public static final Companion companion = new Companion(null);
    private static volatile MessageHub instance = new MessageHub();

    public static final MessageHub getInstance() {
        return instance;
    }

    public static final synchronized MessageHub getInstanceSynchronized() {
        return instance;
    }

    public final void sendFeedback(ContactModel contactModel) {
        Intrinsics.checkParameterIsNotNull(contactModel, "model");
        // The model is turned into JSON with the shared Gson instance and sent as the body of a
        // POST; the two trailing arguments are passed as null.
        RequestHeaders.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, "http://feed-server.example/api/public/addfeedback",
                GsonProvider.getInstance().getGson().toJson(contactModel), null, null));
    }

    public final void saveUser(DetailModel detailModel) {
        Intrinsics.checkParameterIsNotNull(detailModel, "model");
        // Only delegates; the session store decides how the user is kept.
        SessionStore.Companion.getInstance().saveUser(detailModel);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final synchronized MessageHub getInstance() {
            return MessageHub.getInstance();
        }
    }
}
