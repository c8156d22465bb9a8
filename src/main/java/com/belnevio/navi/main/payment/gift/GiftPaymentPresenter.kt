/*
 * Runs a gift-card payment screen. onResult shows the prompt, sets the shared step to
 * WAITING_CARD, runs the interactor's completable and then the terminal's device query on IO
 * schedulers, and handles each event. A PAYMENT_SUCCESS event stores the decoded card number and,
 * after a handler delay, either submits the gift card or adds it and watches the payment,
 * depending on interactor.isApproved. The results update the view, the PaymentStateHolder step and
 * the navigator, often through further delayed posts. Subscriptions, pending posts and the
 * nullable view, navigator and resources all stay live until clear() ends them.
 */
package com.belnevio.navi.main.payment.gift

import android.os.Handler
import com.belnevio.navi.R
import com.belnevio.navi.base.codec.RxExtensionsKt.applyIoSchedulers
import com.belnevio.navi.base.codec.decode
import com.belnevio.navi.base.codec.AmountUtilsKt.formatPrice
import com.belnevio.navi.base.payment.PaymentEvent
import com.belnevio.navi.base.ingenico.IngenicoDevice.DeviceOperations
import com.belnevio.navi.base.logging.Logger
import com.belnevio.navi.base.logging.LoggerHolder
import com.belnevio.navi.base.payment.state.PaymentStateHolder
import com.belnevio.navi.base.payment.state.PaymentStateProvider
import com.belnevio.navi.base.payment.state.PaymentStep
import com.belnevio.navi.base.core.StringProvider
import com.belnevio.navi.base.storage.CardType
import io.reactivex.disposables.CompositeDisposable

/**
 * Both defaults come from singletons, so every presenter built without them shares the same step
 * holder and logger.
 */
class GiftPaymentPresenter constructor(
    view: GiftPaymentContract.GiftPaymentView?,
    private val interactor: GiftPaymentContract.Interactor,
    resources: StringProvider?,
    private val terminal: DeviceOperations,
    navigator: GiftPaymentContract.GiftPaymentNavigator?,
    private val paymentStatusProvider: PaymentStateHolder = PaymentStateProvider.INSTANCE.stateHolder,
    private val logger: Logger = LoggerHolder.INSTANCE.logger
) : GiftPaymentContract.ChangePaymentListener {

    /**
     * Used for every handler post: before the card is checked or submitted, and before each
     * navigation that follows a result.
     */
    private val delayMillis: Long = 2_000
    private var cardNumber: String = "0000000000000000"
    private val amount: Int = 1_500
    private val expiry: String = "10/2025"

    /**
     * These are vars, not constructor properties, so clear() can null them; every use goes through
     * ?., so a late callback does nothing once they are gone.
     */
    private var view: GiftPaymentContract.GiftPaymentView? = view
    private var resources: StringProvider? = resources
    private var navigator: GiftPaymentContract.GiftPaymentNavigator? = navigator

    /**
     * Collects the subscriptions from onResult, checkGiftCardBalance and processGiftPayment so one
     * clear() disposes all of them.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    // Bound to the Looper of the thread that builds the presenter; clear() drops its pending posts.
    private val handler = Handler()

    override fun onResult() {
        view?.onRefresh()
        view?.setTitleText(resources?.getString(R.string.txt_use_your_gift_card_info))
        paymentStatusProvider.setStatus(PaymentStep.WAITING_CARD)
        // Each call adds a new subscription, so calling onResult twice without clear() leaves two
        // device streams running.
        disposables.add(
            interactor.createCompletable()
                .andThen(terminal.queryDeviceInfo())
                .let { applyIoSchedulers(it) }
                .subscribe(
                    { response ->
                        when (response.type) {
                            // Only resets the view; the step stays WAITING_CARD.
                            PaymentEvent.PLEASE_INSERT_CARD -> view?.clear()
                            // Both branches move the step to PROCESSING_CARD, but only the
                            // non-approved branch logs the event type.
                            PaymentEvent.INVALID_CARD -> {
                                paymentStatusProvider.setStatus(PaymentStep.PROCESSING_CARD)
                                if (interactor.isApproved) {
                                    showPaymentDeclined()
                                } else {
                                    logger.logMessage(TAG, "GiftPayment ${response.type}")
                                    showPaymentError()
                                }
                            }
                            // Any event not matched here falls to the empty else and is ignored.
                            PaymentEvent.PAYMENT_SUCCESS -> {
                                paymentStatusProvider.setStatus(PaymentStep.PROCESSING_CARD)
                                // The card number arrives encoded in the response data
                                cardNumber = (response.data as String).decode()
                                schedulePaymentCheck()
                            }
                            else -> {
                            }
                        }
                    },
                    { e ->
                        view?.clear()
                        view?.hideTitle()
                        view?.hideSubTitle()
                        view?.showError()
                        view?.setErrorText(resources?.getString(R.string.txt_payment_gift_card_uuh_ooh))
                        logger.logError(TAG, e)
                    },
                    {
                    }
                )
        )
    }

    override fun onChangePaymentClicked() {
        navigator?.navigateToChangePaymentMethod()
    }

    /**
     * view is nulled first, so callbacks still in flight only reach ?.-guarded calls. Delayed
     * steps still pending are removed, so none of them saves or navigates after clear.
     */
    override fun clear() {
        view = null
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        interactor.clear()
        terminal.shutdown()
        // navigator and resources get their own clear() before the references are dropped.
        navigator?.clear()
        resources?.clear()
        navigator = null
        resources = null
    }

    /**
     * isApproved is read when the check is scheduled, not when the delayed post runs. If true,
     * processGiftPayment runs; if false, checkGiftCardBalance runs.
     */
    private fun schedulePaymentCheck() {
        view?.setTitleText(null)
        view?.showSubTitle(resources?.getString(R.string.chk_gift_cart_balance_please_wait))
        if (interactor.isApproved) {
            handler.postDelayed({
                processGiftPayment()
            }, delayMillis)
        } else {
            handler.postDelayed({
                checkGiftCardBalance()
            }, delayMillis)
        }
    }

    private fun showPaymentDeclined() {
        view?.clear()
        view?.setTitleText(resources?.getString(R.string.txt_payment_gift_card_declined))
        view?.showSubTitle(resources?.getString(R.string.txt_retry_or_payment_option))
    }

    private fun showPaymentError() {
        view?.clear()
        view?.setTitleText(resources?.getString(R.string.txt_payment_gift_card_error))
        view?.showSubTitle(resources?.getString(R.string.txt_retry_or_payment_option))
    }

    /**
     * addGiftCard is called with CARD_ONE, the decoded cardNumber, true and amount. Every value
     * observeActualPayment emits after that posts its own delayed reset to UNDEFINED and a
     * navigation to the default screen.
     */
    private fun checkGiftCardBalance() {
        view?.hideTitle()
        view?.showSubTitle(resources?.getString(R.string.txt_gift_card_amount_applied, "\$15"))
        disposables.addAll(
            interactor.addGiftCard(CardType.CARD_ONE, cardNumber, true, amount)
                .andThen(interactor.observeActualPayment())
                .let { applyIoSchedulers(it) }
                .subscribe(
                    {
                        handler.postDelayed({
                            paymentStatusProvider.setStatus(PaymentStep.UNDEFINED)
                            navigator?.navigateToDefault()
                        }, delayMillis)
                    },
                    { error -> showPaymentError(); logger.logError(TAG, error) })
        )
    }

    /**
     * submitGiftCard must complete before any payment totals are observed. Each emitted total sets
     * the step to PAYMENT_DONE before the view is chosen.
     */
    private fun processGiftPayment() {
        disposables.addAll(
            interactor.submitGiftCard(cardNumber, expiry, amount)
                .andThen(interactor.observeActualPayment())
                .let { applyIoSchedulers(it) }
                .subscribe(
                    { newTotal ->
                        paymentStatusProvider.setStatus(PaymentStep.PAYMENT_DONE)
                        // If the card is approved and a balance remains (say newTotal is 500), the
                        // screen shows formatPrice(500) and stays. If newTotal is 0, or the card
                        // is not approved, the screen shows approval and navigates to success
                        // after the delay.
                        if (interactor.isApproved && newTotal > 0) {
                            view?.hideTitle()
                            view?.showSubTitle(resources?.getString(R.string.txt_new_amount_after_gift_card, formatPrice(newTotal)))
                        } else {
                            view?.showPaymentApproved()
                            handler.postDelayed({ navigator?.navigateToGiftPaymentSuccess() }, delayMillis)
                        }
                    },
                    { error -> showPaymentError(); logger.logError(TAG, error) }
                )
        )
    }

    companion object {
        /**
         * Used as the tag for every log call in this presenter.
         */
        private const val TAG = "GiftPayment"
    }
}
