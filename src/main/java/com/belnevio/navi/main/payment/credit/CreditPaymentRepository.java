/*
 * Supplies the data side of a credit payment. It loads the actual total and the expected tips
 * amount into fields, builds a USD payment request from them and the last known location, and
 * saves a finished card payment through the payment writer. createCompletable must complete before
 * buildPaymentInfo for the totals to be filled; until then both stay 0. clear defers to the shared
 * PaymentPresenter default.
 */
package com.belnevio.navi.main.payment.credit;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.location.LocationTracker;
import com.belnevio.navi.base.location.LocationTrackerHolder;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CurrentTripPaymentApi;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.main.payment.credit.PaymentContract.PaymentPresenter;

public final class CreditPaymentRepository implements PaymentPresenter {
	/**
	 * Set from the actual payment storage's total amount in createCompletable; 0 until then.
	 */
	private int actualTotal;
	/**
	 * Set from the expected payment's tips amount, not from a full amount, in createCompletable; 0
	 * until then.
	 */
	private int expectedTotal;
	private final CurrentTripPaymentApi.PaymentWriter creditPaymentStorage;
	private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
	private final ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage;
	private final LocationTracker.LocationProvider locationProvider;

	public CreditPaymentRepository(CurrentTripPaymentApi.PaymentWriter creditPaymentStorage, ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, LocationTracker.LocationProvider locationProvider) {
		Intrinsics.checkParameterIsNotNull(creditPaymentStorage, "creditPaymentStorage");
		Intrinsics.checkParameterIsNotNull(actualPaymentStorage, "actualPaymentStorage");
		Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
		Intrinsics.checkParameterIsNotNull(locationProvider, "locationProvider");
		this.creditPaymentStorage = creditPaymentStorage;
		this.actualPaymentStorage = actualPaymentStorage;
		this.expectedPaymentStorage = expectedPaymentStorage;
		this.locationProvider = locationProvider;
	}

	// Bit 8 of the mask selects the default location provider.
	public CreditPaymentRepository(CurrentTripPaymentApi.PaymentWriter creditPaymentStorage, ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, LocationTracker.LocationProvider locationProvider, int defaultsMask, DefaultConstructorMarker marker) {
		this(creditPaymentStorage, actualPaymentStorage, expectedPaymentStorage,
				(defaultsMask & 8) != 0
						? LocationTrackerHolder.INSTANCE.getLocationTracker()
						: locationProvider);
	}

	/**
	 * Static accessors that the anonymous Consumer and Function classes below use to reach the
	 * private fields.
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
	public Completable createCompletable() {
		// The reads run in order: first the actual total, then, through flatMap, the expected
		// payment. If the first read fails, the second is never made and the Completable ends with
		// that error.
		Completable completable = this.actualPaymentStorage.getTotalAmount()
		  .doOnSuccess(new Consumer<Integer>() {
			  @Override
			  public final void accept(Integer it) {
				  CreditPaymentRepository repository = CreditPaymentRepository.this;
				  Intrinsics.checkExpressionValueIsNotNull(it, "it");
				  CreditPaymentRepository.setActualTotal(repository, it.intValue());
			  }
		  }).flatMap(new Function() {
			  // Typed apply; the bridge method below casts the raw Object to Integer and calls
			  // this one.
			  public final Single apply(Integer it) {
				  Intrinsics.checkParameterIsNotNull(it, "it");
				  return CreditPaymentRepository.getExpectedPaymentStorage(CreditPaymentRepository.this).getExpectedPayment()
									 .doOnSuccess(new Consumer<ExpectedPayment>() {
										 @Override
										 public final void accept(ExpectedPayment expectedPayment) {
											 CreditPaymentRepository.setExpectedTotal(CreditPaymentRepository.this, expectedPayment.getTipsAmount());
										 }
									 });
			  }

			  @Override
			  public Object apply(Object value) {
				  return apply((Integer) value);
			  }
		  }).ignoreElement();
		Intrinsics.checkExpressionValueIsNotNull(completable, "actualPaymentStorage.get\u2026        }.ignoreElement()");
		return completable;
	}

	@Override
	public Completable submitPayment(int transactionAmount, String lastFourDigits, String scheme, String transactionId, String authCode) {
		Intrinsics.checkParameterIsNotNull(lastFourDigits, "lastFourDigits");
		Intrinsics.checkParameterIsNotNull(scheme, "scheme");
		Intrinsics.checkParameterIsNotNull(transactionId, "transactionId");
		Intrinsics.checkParameterIsNotNull(authCode, "authCode");
		// The parameters are checked for null, then the save goes to the payment writer unchanged;
		// the amount is not compared with the loaded totals.
		return this.creditPaymentStorage.savePayment(transactionAmount, lastFourDigits, scheme, transactionId, authCode);
	}

	@Override
	public PaymentRequest buildPaymentInfo() {
		// getLastLocation() is called once for latitude and again for longitude, and both
		// coordinates are sent as decimal strings. The clerk id comes from a newly built default
		// IngenicoSettings.
		return new PaymentRequest("USD", this.actualTotal, this.expectedTotal, String.valueOf(this.locationProvider.getLastLocation().getLatitude()), String.valueOf(this.locationProvider.getLastLocation().getLongitude()), (new IngenicoSettings(null, null, null, null, null, 31, null)).getClerkId());
	}

	@Override
	public void clear() {
		// Delegates to PresenterDefaults.init, which calls CompletableClearable's default cancel.
		PaymentPresenter.PresenterDefaults.init(this);
	}
}
