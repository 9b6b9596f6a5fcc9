package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the system does for the app in a test: run the services it starts, lay out what it shows. */
public final class Ui {

    /** Puts back the default country (India), which an earlier test may have changed. */
    public static void defaultCountry() {
        app.db.entity.SourceModel india = new app.db.entity.SourceModel();
        india.setId(1);
        india.setCountryId("in");
        india.setName("India");
        india.setImage("flag_india.png");
        india.setType(1);
        app.prefs.PreferenceStore.getInstance().setCountry(india);
    }

    /** Runs the services the app has started, as the system would. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            if (type == com.caldenor.android.services.get.SyncService.class) {
                // the sync is a chain of requests; let it finish so that a later test can start it again
                java.lang.reflect.Field syncing = type.getDeclaredField("syncing");
                syncing.setAccessible(true);
                // it starts on the service's own thread; wait for it to start, then to end
                for (int i = 0; i < 200 && !syncing.getBoolean(null); i++) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                    Thread.sleep(10);
                }
                LiveDataWait.until(() -> {
                    try {
                        return !syncing.getBoolean(null) && authorsStored();
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    /** The authors are the last step of the sync. */
    private static boolean authorsStored() {
        java.util.concurrent.atomic.AtomicBoolean stored = new java.util.concurrent.atomic.AtomicBoolean();
        Thread read = new Thread(() -> stored.set(!com.caldenor.android.jetpack.room.DatabaseBuilder.getInstance().getAuthorDao().loadAllAuthors().isEmpty()));
        read.start();
        try {
            read.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return stored.get();
    }

    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return view;
    }

    public static int count(View recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The item view at a position of a list, after laying the list out. */
    public static View item(View recycler, int position) {
        return ((RecyclerView) laidOut(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every RecyclerView under a view, in layout order. */
    public static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView) out.add((RecyclerView) root);
        else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(lists(((ViewGroup) root).getChildAt(i)));
        return out;
    }
}
