/*
 * Runs the storage layer through the same factories and providers the app reaches, on
 * Robolectric's SQLite, and checks what reads return after writes. Every call is made on the io
 * scheduler and blocked on, so each assertion sees finished writes. The database is emptied before
 * each test, and startTrip seeds a trip record plus its expected payment. The tests then cover
 * which trip is current, the remaining-amount sum, change notifications, and the asynchronous log
 * writer, which is polled because its write finishes later.
 */
package com.belnevio.navi.base.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnevio.navi.base.logging.StorageLogsWriter;
import com.belnevio.navi.base.storage.observer.ObserverContract;
import com.belnevio.navi.base.storage.observer.ObserverHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The storage jobs through the factories the app uses, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Several tests count rows, so each one starts from an emptied database rather than from what
     * an earlier test left behind.
     */
    @Before
    public void clearDatabase() {
        // blockingAwait holds the test until the clear has completed on the io thread; without it,
        // the first writes could race the clear.
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Seeds one trip: a trip record stamped with the given time, and an expected payment whose
     * first two amounts add up to total (total 1000 gives 900 and 100), with no tip and an
     * undefined method.
     */
    private void startTrip(String tripId, long date, int total) {
        TripStorageFactory.INSTANCE.create().saveTripId(new TripRecord(tripId, new Date(date))).subscribeOn(Schedulers.io()).blockingAwait();
        ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository().insert(
                new ExpectedPayment(tripId, total - 100, 100, total, 0, TipsPercent.NO_TIP, 0, PaymentMethod.UNDEFINED)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void currentTripIsTheNewestAcrossTwoTrips() {
        // Trip dates differ (1000 against 2000 ms), so the newer record is unambiguous.
        startTrip("trip-1", 1_000, 1000);
        startTrip("trip-2", 2_000, 2500);
        assertEquals("trip-2", TripStorageFactory.INSTANCE.create().getCurrentTripId().subscribeOn(Schedulers.io()).blockingGet().getTripId());
        assertEquals(2, TripStorageFactory.INSTANCE.create().getTrips().subscribeOn(Schedulers.io()).blockingGet().size());
        // The expected payment read back carries 2500, the second trip's total, not the first
        // trip's 1000.
        assertEquals(2500, ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository().getExpectedPayment().subscribeOn(Schedulers.io()).blockingGet().getTotal());
    }

    @Test
    public void remainingAmountCountsTipsGiftAndCreditPayments() {
        startTrip("trip-1", 1_000, 5000);
        // 1000 is passed as the tip amount along with TWENTY, which is 20% of the 5000 total.
        ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository().updateTipsPercent(1000, TipsPercent.TWENTY).subscribeOn(Schedulers.io()).blockingAwait();
        GiftPaymentStorageFactory.INSTANCE.create().addPayment("6011000990139424", "10/2030", 1500).subscribeOn(Schedulers.io()).blockingAwait();
        PaymentServiceFactory.INSTANCE.getPaymentService().savePayment(1000, "1111", "VISA", "t1", "a1").subscribeOn(Schedulers.io()).blockingAwait();
        ActualPaymentDao.ActualPaymentDaoCombined payments = PaymentsRepositoryFactory.INSTANCE.create();
        // Remaining is total plus tip minus gift minus credit: 5000 + 1000 - 1500 - 1000 = 2500.
        assertEquals(Integer.valueOf(5000 + 1000 - 1500 - 1000), payments.getTotalAmount().subscribeOn(Schedulers.io()).blockingGet());
        assertTrue(payments.hasGiftPayments().subscribeOn(Schedulers.io()).blockingGet());
    }

    @Test
    public void aWriteNotifiesTheObserversInItsSlot() {
        // Each callback appends its own label, so the failure message (seen.toString()) lists
        // every slot that fired.
        List<String> seen = new ArrayList<>();
        ObserverHolder.INSTANCE.getNotifier().addObserver(new ObserverContract.Observer() {
            public void onFirst() { seen.add("1"); }
            public void onSecond() { seen.add("2"); }
            public void onThird() { seen.add("3"); }
            public void onFourth() { seen.add("4"); }
            public void onFifth() { seen.add("5"); }
            public void onSixth() { seen.add("6"); }
            public void onSeventh() { seen.add("7"); }
            public void onEighth() { seen.add("expected payment"); }
            public void onNinth() { seen.add("trip"); }
        });
        // startTrip writes a trip record and then an expected payment; the assertions require that
        // slot "1" and the eighth slot both fired.
        startTrip("trip-1", 1_000, 1000);
        assertTrue(seen.toString(), seen.contains("1"));
        assertTrue(seen.toString(), seen.contains("expected payment"));
    }

    @Test
    public void aLoggedLineLandsInTheLogsTable() throws Exception {
        com.belnevio.navi.base.logging.LoggerHolder.INSTANCE.getLogger().logMessage("StorageTest", "logged line");
        // Logging reaches the table asynchronously, so the test polls up to 200 times at 25 ms
        // (about 5 seconds) and returns as soon as the line appears.
        for (int tries = 0; tries < 200; tries++) {
            for (LogEntry entry : LogRepositoryFactory.INSTANCE.create().getAllLogs().subscribeOn(Schedulers.io()).blockingGet()) {
                if ("logged line".equals(entry.getMessage())) {
                    return;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no log entry");
    }

    @Test
    public void aFinishedLogWriteIsNotHeld() throws Exception {
        StorageLogsWriter writer = new StorageLogsWriter((LogStorage.LogWriter) LogRepositoryFactory.INSTANCE.create());
        // Reads the writer's private "subscriptions" composite by reflection; renaming that field
        // makes getDeclaredField throw and fails this test.
        Field subscriptions = StorageLogsWriter.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        CompositeDisposable held = (CompositeDisposable) subscriptions.get(writer);
        writer.writeMessage("StorageTest", "held line");
        // The write's completion may be posted to the main looper, so the loop idles it between
        // sleeps; the composite must drop to empty, proving a finished write is not kept.
        for (int tries = 0; tries < 200 && held.size() > 0; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(0, held.size());
    }
}
