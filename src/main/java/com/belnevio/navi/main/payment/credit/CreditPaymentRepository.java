package com.belnevio.navi.main.payment.credit;

import a.a.a_2;
import a.a.d.d;
import a.a.d.e;
import a.a.o;

import app.jvm.collections.g;
import app.jvm.collections.i;

import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.location.LocationTracker;
import com.belnevio.navi.base.location.LocationTrackerHolder;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CurrentTripPaymentApi;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.main.payment.credit.PaymentContract.PaymentPresenter;

/**
 * Holds the trip's actual and expected totals, turns them into a payment request and stores
 * completed card payments.
 */
public final class CreditPaymentRepository implements PaymentPresenter {
	/**
	 * Both totals stay 0 until createCompletable has run; buildPaymentInfo sends whatever is held
	 * at that moment.
	 */
	private int actualTotal;
	private int expectedTotal;
	private final CurrentTripPaymentApi.PaymentWriter creditPaymentStorage;
	private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
	private final ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage;
	private final LocationTracker.LocationProvider locationProvider;

	public CreditPaymentRepository(CurrentTripPaymentApi.PaymentWriter creditPaymentStorage, ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, LocationTracker.LocationProvider locationProvider) {
		i.b(creditPaymentStorage, "creditPaymentStorage");
		i.b(actualPaymentStorage, "actualPaymentStorage");
		i.b(expectedPaymentStorage, "expectedPaymentStorage");
		i.b(locationProvider, "locationProvider");
		this.creditPaymentStorage = creditPaymentStorage;
		this.actualPaymentStorage = actualPaymentStorage;
		this.expectedPaymentStorage = expectedPaymentStorage;
		this.locationProvider = locationProvider;
	}

	// Bit 8 of the mask selects the default location provider.
	public CreditPaymentRepository(CurrentTripPaymentApi.PaymentWriter creditPaymentStorage, ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, LocationTracker.LocationProvider locationProvider, int defaultsMask, g marker) {
		this(creditPaymentStorage, actualPaymentStorage, expectedPaymentStorage,
				(defaultsMask & 8) != 0
						? (LocationTracker.LocationProvider) LocationTrackerHolder.INSTANCE.getLocationTracker2()
						: locationProvider);
	}

	/**
	 * These static accessors let the inner callbacks reach private state.
	 */
	public static final ExpectedPaymentContract.ExpectedPaymentReader getExpectedPaymentStorage(CreditPaymentRepository repository) {
		return repository.expectedPaymentStorage;
	}

	public static final void setActualTotal(CreditPaymentRepository repository, int actualTotal) {
		repository.actualTotal = actualTotal;
	}

	public static final void setExpectedTotal(CreditPaymentRepository repository, int expectedTotal) {
		repository.expectedTotal = expectedTotal;
	}

	@Override
	public a_2 createCompletable() {
		// Reads and stores the actual total, then reads the expected payment; the second read
		// starts only after the actual total arrives.
		a_2 completable = this.actualPaymentStorage.getActualTotal()
		  .a((d) (new d<Integer>() {
			  @Override
			  public final void a(Integer it) {
				  CreditPaymentRepository repository = CreditPaymentRepository.this;
				  i.a(it, "it");
				  CreditPaymentRepository.setActualTotal(repository, it.intValue());
			  }
		  })).a((e) (new e() {
			  public final o a(Integer it) {
				  i.b(it, "it");
				  return CreditPaymentRepository.getExpectedPaymentStorage(CreditPaymentRepository.this).getExpectedPayment()
									 .a((d) (new d<ExpectedPayment>() {
										 @Override
										 public final void a(ExpectedPayment expectedPayment) {
											 // expectedTotal takes the tips amount of the expected
											 // payment.
											 CreditPaymentRepository.setExpectedTotal(CreditPaymentRepository.this, expectedPayment.getTipsAmount());
										 }
									 }));
			  }

			  @Override
			  public Object a(Object value) {
				  return a((Integer) value);
			  }
		  })).z_();
		i.a(completable, "actualPaymentStorage.get\u2026        }.ignoreElement()");
		return completable;
	}

	@Override
	public a_2 submitPayment(int transactionAmount, String lastFourDigits, String scheme, String transactionId, String authCode) {
		i.b(lastFourDigits, "lastFourDigits");
		i.b(scheme, "scheme");
		i.b(transactionId, "transactionId");
		i.b(authCode, "authCode");
		// Saving is passed to the writer unchanged, and its completion is returned as is.
		return this.creditPaymentStorage.savePayment(transactionAmount, lastFourDigits, scheme, transactionId, authCode);
	}

	@Override
	public PaymentRequest buildPaymentInfo() {
		// Currency is always "USD", and the coordinates are sent as decimal strings.
		return new PaymentRequest("USD", this.actualTotal, this.expectedTotal, String.valueOf(this.locationProvider.getCurrentLocation().getLatitude()), String.valueOf(this.locationProvider.getCurrentLocation().getLongitude()), (new IngenicoSettings(null, null, null, null, null, 31, null)).getClerkId());
	}

	@Override
	public void clear() {
		PaymentPresenter.PresenterDefaults.init(this);
	}
}
