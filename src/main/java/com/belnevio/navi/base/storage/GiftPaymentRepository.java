/*
 * Records and reads gift card payments. addPayment looks up the current trip id, then builds a
 * GiftPayment under it and inserts it once the returned Completable is subscribed; the reads are
 * handed straight to the read DAO.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract;

import java.util.List;

public final class GiftPaymentRepository implements GiftPaymentStorage.GiftPaymentStore {

	private final TripStorageContracts.TripReadDao baseStorage;

	private final GiftPaymentDao.GiftPaymentWriteDao writeDao;

	private final GiftPaymentDao.GiftPaymentReadDao readDao;

	private final ObserverContract.ChangeNotifier notificator;

	/**
	 * Defers the write to subscription and calls onGiftPaymentChanged only after it returns
	 * without throwing; a failed insert errors the Completable and sends no notification.
	 */
	private io.reactivex.Completable actionCompletable(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		return
				io.reactivex.Completable.fromAction((io.reactivex.functions.Action) () -> action.invoke())
						.doOnComplete((io.reactivex.functions.Action) () -> notificator.onGiftPaymentChanged());
	}

	public GiftPaymentRepository(GiftPaymentDao.GiftPaymentReadDao readDao,
								 GiftPaymentDao.GiftPaymentWriteDao writeDao,
								 TripStorageContracts.TripReadDao baseStorage,
								 ObserverContract.ChangeNotifier notificator) {
		super();
		this.readDao = readDao;
		this.writeDao = writeDao;
		this.baseStorage = baseStorage;
		this.notificator = notificator;
	}

	@Override
	public io.reactivex.Completable addPayment(String cardNumber,
								  String expirationDate,
								  int amount) {
		return baseStorage.getCurrentTripId()
				.flatMapCompletable(it -> actionCompletable(() -> {
					GiftPayment payment = new GiftPayment(it.getTripId(), cardNumber, expirationDate, amount);
					writeDao.insert(payment);
					return kotlin.Unit.INSTANCE;
				}));
	}

	/**
	 * Passed straight through, so threading and errors are whatever the read DAO's Single gives.
	 */
	public io.reactivex.Single<List<GiftPayment>> getAllPayments() {
		return readDao.getAllPayments();
	}

	public io.reactivex.Single<List<GiftPayment>> getCurrentTripPayments() {
		return readDao.getCurrentTripPayments();
	}
}
