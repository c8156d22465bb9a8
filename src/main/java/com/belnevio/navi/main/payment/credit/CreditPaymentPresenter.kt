/*
 * Drives one card payment on a terminal and turns its events into screen text, a shared payment
 * step and, on success, a server submission. onResult resets the view, builds the payment request,
 * streams terminal events and maps each known event type to a step in the state holder plus a
 * title, subtitle or error. A successful transaction is unpacked and submitted through the
 * interactor, and only a completed submission hands over to the next flow through the listener.
 * Both kinds of subscription share one composite, so clear cancels terminal and submission work
 * together.
 */
package com.belnevio.navi.main.payment.credit

import com.belnevio.navi.R
import com.belnevio.navi.base.codec.RxExtensionsKt.applyIoSchedulers
import com.belnevio.navi.base.core.FlowView
import com.belnevio.navi.base.core.StringProvider
import com.belnevio.navi.base.ingenico.IngenicoDevice.DeviceOperations
import com.belnevio.navi.base.payment.PaymentEvent.INVALID_CARD
import com.belnevio.navi.base.payment.PaymentEvent.PAYMENT_SUCCESS
import com.belnevio.navi.base.payment.PaymentEvent.PLEASE_INSERT_CARD
import com.belnevio.navi.base.payment.PaymentEvent.SWIPE_DETECTED
import com.belnevio.navi.base.logging.Logger
import com.belnevio.navi.base.logging.LoggerHolder
import com.belnevio.navi.base.payment.state.PaymentStateHolder
import com.belnevio.navi.base.payment.state.PaymentStateProvider
import com.belnevio.navi.base.payment.state.PaymentStep.CARD_DECLINED
import com.belnevio.navi.base.payment.state.PaymentStep.PAYMENT_DONE
import com.belnevio.navi.base.payment.state.PaymentStep.PROCESSING_CARD
import com.belnevio.navi.base.payment.state.PaymentStep.WAITING_CARD
import com.alnolix.mpos.sdk.response.TransactionResponse
import io.reactivex.disposables.CompositeDisposable

internal class CreditPaymentPresenter(
        private var view: PaymentContract.PaymentView?,
        private val interactor: PaymentContract.PaymentPresenter,
        private var stringProvider: StringProvider?,
        private val terminal: DeviceOperations,
        private var listener: FlowView?,
        private val paymentStatusProvider: PaymentStateHolder = PaymentStateProvider.INSTANCE.stateHolder,
        private val logger: Logger = LoggerHolder.INSTANCE.logger
) : PaymentContract.PaymentFlow {
    /**
     * Holds the terminal stream and every submission; CompositeDisposable.clear disposes them but
     * leaves the container usable, so onResult can subscribe again afterwards.
     */
    private val disposables = CompositeDisposable()

    private fun processTransaction(transactionResponse: TransactionResponse) {
        // The amount sent on is the total of the submitted amount, and the card type is sent as
        // the name of its value.
        val amount = transactionResponse.submittedAmount.total
        val cardNumber = transactionResponse.redactedCardNumber
        val cardType = transactionResponse.cardType.name
        val transactionId = transactionResponse.transactionId
        val authCode = transactionResponse.authCode
        disposables.addAll(interactor.submitPayment(amount, cardNumber, cardType, transactionId, authCode).let { applyIoSchedulers(it) }
                .subscribe({
                    // The next flow starts only after the payment is submitted; a submission error
                    // is shown and logged and leaves the flow where it is.
                    listener?.startFlow()
                }, {
                    view?.showError(stringProvider?.getString(R.string.failed_payment_error))
                    logger.logError("CreditPayment", it)
                }))
    }

    override fun onResult() {
        view?.onRefresh()
        view?.showTitle(null)
        view?.showSubtitle(stringProvider?.getString(R.string.connecting_to_ecr))
        // The request is built lazily: buildPaymentInfo runs only once createCompletable
        // completes, and terminal.pay receives it only after that; an error in either step skips
        // the rest and reaches the error handler below.
        val paymentObs = interactor.createCompletable()
                .toSingle { interactor.buildPaymentInfo() }
                .flatMapObservable { paymentRequest -> terminal.pay(paymentRequest) }
        disposables.add(paymentObs
                .let { applyIoSchedulers(it) }
                .subscribe({
                    // An event type outside these four, or a null type, changes neither the state
                    // nor the view but is still logged.
                    when (it.type) {
                        PLEASE_INSERT_CARD -> {
                            paymentStatusProvider.setStatus(WAITING_CARD)
                            view?.clear()
                            view?.showTitle(stringProvider?.getString(R.string.waiting_card_title))
                            view?.showSubtitle(stringProvider?.getString(R.string.waiting_card_subtitle))
                        }
                        SWIPE_DETECTED -> {
                            paymentStatusProvider.setStatus(PROCESSING_CARD)
                            view?.showTitle(null)
                            view?.showSubtitle(stringProvider?.getString(R.string.payment_processing_title))
                        }
                        PAYMENT_SUCCESS -> {
                            paymentStatusProvider.setStatus(PAYMENT_DONE)
                            processTransaction(it.data as TransactionResponse)
                        }
                        // A declined card is reported as an error under the waiting title without
                        // clearing the view, and the stream stays subscribed for later events.
                        INVALID_CARD -> {
                            paymentStatusProvider.setStatus(CARD_DECLINED)
                            view?.showTitle(stringProvider?.getString(R.string.waiting_card_title))
                            view?.showError(stringProvider?.getString(R.string.invalid_card_error));
                        }
                    }
                    logger.logMessage("CreditPayment", "${it.type?.name} \nDATA->  ${it.data}")
                }, {
                    // A stream error clears the view first, so the failure message replaces
                    // whatever step was on screen.
                    view?.clear()

                    view?.showError(stringProvider?.getString(R.string.failed_payment_error))
                    logger.logError("CreditPayment", it)
                }, {
                    // Completion only logs; moving to the next flow happens in processTransaction
                    // after the submission succeeds.
                    logger.logMessage("CreditPayment", "Payment completed")
                }))
    }

    /**
     * Subscriptions are cleared before the references are dropped, so no later event reaches a
     * released collaborator; interactor is cleared but kept, since it cannot be reassigned.
     */
    override fun clear() {
        disposables.clear()
        view = null
        interactor.clear()
        listener?.clear()
        stringProvider?.clear()

        listener = null
        stringProvider = null
    }
}
