package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.StorageChanges;

import java.util.List;

public final class GiftPaymentRepository implements GiftPaymentStorage.GiftPaymentStore {

	private final BaseStorage.TripReadDao baseStorage;

	private final GiftPaymentDao.GiftPaymentWriteDao writeDao;

	private final GiftPaymentDao.GiftPaymentReadDao readDao;

	private final StorageChanges.ChangeNotifier notificator;

	/**
	 * Chains onGiftPaymentChanged after the write action. addPayment is its only caller in this
	 * class.
	 */
	private a.a.a_2 actionCompletable(b.c.a.a_2<b.l> action) {
		return
				a.a.a_2.a((a.a.d.a_2) () -> action.a())
						.b((a.a.d.a_2) () -> notificator.onGiftPaymentChanged());
	}

	public GiftPaymentRepository(GiftPaymentDao.GiftPaymentReadDao readDao,
								 GiftPaymentDao.GiftPaymentWriteDao writeDao,
								 BaseStorage.TripReadDao baseStorage,
								 StorageChanges.ChangeNotifier notificator) {
		super();
		this.readDao = readDao;
		this.writeDao = writeDao;
		this.baseStorage = baseStorage;
		this.notificator = notificator;
	}

	@Override
	public a.a.a_2 addPayment(String cardNumber,
								  String expirationDate,
								  int amount) {
		// The payment gets the trip id from getCurrentTripId and id 0, which the write DAO stores
		// as NULL.
		return baseStorage.getCurrentTripId()
				.c(it -> actionCompletable(() -> {
					GiftPayment payment = new GiftPayment(it.getTripId(), cardNumber, expirationDate, amount);
					writeDao.insert(payment);
					return b.l.a;
				}));
	}

	public a.a.o<List<GiftPayment>> getAllPayments() {
		return readDao.getAllPayments();
	}

	public a.a.o<List<GiftPayment>> getCurrentTripPayments() {
		return readDao.getCurrentTripPayments();
	}
}
