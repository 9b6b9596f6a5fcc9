package testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import com.caldenor.android.jetpack.room.DatabaseBuilder;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** Test helpers: an in-memory database for the repositories, and waiting for LiveData. */
public final class LiveDataWait {

    /** Puts an in-memory database in place before any repository binds to one, and empties it. */
    public static DatabaseBuilder inMemoryDatabase() throws Exception {
        DatabaseBuilder db = DatabaseBuilder.getInstance();
        if (db == null || db.getOpenHelper().getDatabaseName() != null) {
            db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DatabaseBuilder.class).build();
            DatabaseBuilder.setInstance(db);
        }
        Thread clear = new Thread(db::clearAllTables);
        clear.start();
        clear.join();
        return db;
    }

    /** Observes the LiveData until its value passes the check (writes run on background threads). */
    public static <T> T await(LiveData<T> live, Predicate<T> check) throws InterruptedException {
        Observer<T> observer = value -> { };
        live.observeForever(observer);
        try {
            for (int i = 0; i < 1500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                T value = live.getValue();
                if (value != null && check.test(value)) return value;
                Thread.sleep(10);
            }
            fail("LiveData never reached the expected value; last: " + live.getValue());
            return null;
        } finally {
            live.removeObserver(observer);
        }
    }

    public static void until(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (check.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition never met");
    }
}
