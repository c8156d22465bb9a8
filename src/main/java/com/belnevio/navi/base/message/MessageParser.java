/*
 * Decodes each incoming byte message as a JSON object, checks that it has the command and
 * timestamp keys, and routes it by command to a handler. Each handler binds the JSON to a request
 * class with Gson, validates it, and sends it to the request executor; the Single's value, or an
 * error reply, is serialized and handed to the JsonListener. Failures reply through the same
 * listener with a PaymentMethod marked unsuccessful. In single-request mode, only the first
 * response subscription is stored in the CompositeDisposable.
 */
package com.belnevio.navi.base.message;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import com.belnevio.navi.base.ErrorMessages;
import com.belnevio.navi.base.codec.GsonExtensionsKt;
import com.belnevio.navi.base.dispatch.JsonListener;
import com.belnevio.navi.base.executor.RequestExecutor;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.request.AckRequest;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CheckRequest;
import com.belnevio.navi.base.request.CommandRequest;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.trip.payment.PaymentMethod;
import com.belnevio.navi.base.trip.payment.PaymentMethodGroup;
import com.belnevio.navi.base.trip.payment.SplitPaymentMethod;
import com.belnevio.navi.base.trip.validation.RequestValidator;
import com.belnevio.navi.base.message.validation.ValidationResult;
import com.google.gson.Gson;

import org.json.JSONObject;

public final class MessageParser implements MessageHandler {
    /**
     * Name of the key that carries the command; error replies also name it when it is missing or
     * unrecognized.
     */
    private final String commandKey;
    private final Gson gson;
    private final String timeStampKey;
    private final RequestValidator requestValidator;
    /**
     * Only sendResponse adds to this container.
     */
    private final CompositeDisposable subscriptions;
    private final RequestExecutor.RequestExecutorApi requestExecutor;
    private final JsonListener dispatch;
    /**
     * Set to true by the constructor; in this mode sendResponse stores a subscription only while
     * the container is empty.
     */
    private final boolean singleRequest;
    private final Logger logger;

    public MessageParser(
            JsonListener dispatch,
            Gson gson,
            RequestValidator requestValidator,
            RequestExecutor.RequestExecutorApi requestExecutor,
            Logger logger)

    {
        Intrinsics.checkParameterIsNotNull(dispatch, "dispatch");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(requestValidator, "requestValidator");
        Intrinsics.checkParameterIsNotNull(requestExecutor, "requestExecutor");
        Intrinsics.checkParameterIsNotNull(logger, "logger");

        this.dispatch = dispatch;
        this.gson = gson;
        this.requestValidator = requestValidator;
        this.requestExecutor = requestExecutor;
        this.logger = logger;
        this.commandKey = "cmd";
        this.timeStampKey = "timeStamp";
        this.subscriptions = new CompositeDisposable();
        this.singleRequest = true;
    }

    /**
     * Kotlin default-argument constructor: if bit 16 is set in mask, the logger argument is
     * ignored and the shared LoggerHolder logger is used. The marker is unused.
     */
    public MessageParser(JsonListener dispatch, Gson gson, RequestValidator requestValidator, RequestExecutor.RequestExecutorApi requestExecutor, Logger logger, int mask, DefaultConstructorMarker marker) {
        this(dispatch, gson, requestValidator, requestExecutor,
                (mask & 16) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    private final void sendResponse(final String timeStamp, Single<? extends PaymentMethod> single) {
        // A successful value is serialized and sent to the listener as it is. An error is logged,
        // and the reply becomes an unsuccessful PaymentMethod with the request timestamp and the
        // generic unknown-error text, so the real cause reaches only the logger.
        Disposable disposable = single.subscribe(
                (Consumer<PaymentMethod>) new Consumer<PaymentMethod>() {

                    @Override
                    public final void accept(PaymentMethod response) {
                        MessageParser.this.logger.logMessage("ParserImpl", "Sending response");

                        JsonListener listener = MessageParser.this.dispatch;
                        Intrinsics.checkExpressionValueIsNotNull(response, "response");
                        listener.onJson(GsonExtensionsKt.toJsonObject$default(response, null, 1, null));
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {

                    @Override
                    public final void accept(Throwable throwable) {
                        Logger logger = MessageParser.this.logger;
                        Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
                        logger.logError("ParserImpl", throwable);
                        PaymentMethod payment = new PaymentMethod(timeStamp, false, ErrorMessages.messages.unknownError());
                        MessageParser.this.dispatch.onJson(GsonExtensionsKt.toJsonObject$default(payment, null, 1, null));
                    }
                });

        // Later subscriptions still run, but once one is held they are not added to the container.
        if (!(this.singleRequest) || this.subscriptions.size() == 0) {
            this.subscriptions.add(disposable);

        }
    }

    /**
     * Shared path for every command handler. Gson binds the whole message to requestClass and
     * validate checks the result; only a valid request reaches body, whose Single goes to
     * sendResponse. An invalid request is answered at once with the validator's message and the
     * timestamp, and body is never called, so nothing reaches the executor.
     */
    private final <T extends CommandRequest, R extends PaymentMethod> void dispatchRequest(JSONObject jsonMessage, Class<T> requestClass, Function1<? super T, ValidationResult> validate, Function1<? super T, ? extends Single<R>> body) {
        // The JSONObject is turned back into text for Gson. A binding error throws, and
        // onMessage's catch replies with the exception's message.
        Object parsed = this.gson.fromJson(jsonMessage.toString(), requestClass);
        Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(jsonMessag\u2026toString(), requestClass)");

        CommandRequest request = (CommandRequest) parsed;
        ValidationResult validationResult = (ValidationResult) ((Function1) validate).invoke(request);
        // Read from the raw JSON, so the reply to a rejected request still carries the sender's
        // timestamp.
        String timeStamp = jsonMessage.optString(this.timeStampKey);

        if (!validationResult.isValid()) {
            PaymentMethod payment = new PaymentMethod(timeStamp, false, validationResult.getMessage());
            this.dispatch.onJson(GsonExtensionsKt.toJsonObject$default(payment, null, 1, null));
            return;
        }
        // The raw Function1 cast lets Single<R> pass as Single<? extends PaymentMethod>; R's bound
        // makes this sound.
        sendResponse(timeStamp, (Single) ((Function1) body).invoke(request));

    }

    /**
     * UPDATE_TRIP binds the message to PaymentRequest and is answered with a PaymentMethod.
     */
    private final void handleUpdateTrip(JSONObject jsonMessage) {
        dispatchRequest(jsonMessage, PaymentRequest.class, new Function1<PaymentRequest, ValidationResult>() {

            @Override
            public final ValidationResult invoke(PaymentRequest it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return requestValidator.validate(it);
            }
        }, new Function1<PaymentRequest, Single<PaymentMethod>>() {

            @Override
            public final Single<PaymentMethod> invoke(PaymentRequest it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Java picks the sendRequest overload from the lambda parameter's static type at
                // compile time, so each handler's request class fixes which executor call is made
                // and which reply type comes back; the validate calls are chosen the same way.
                return requestExecutor.sendRequest(it);
            }
        });
    }

    /**
     * SplitPaymentMethod extends PaymentMethod, which satisfies dispatchRequest's bound on R.
     */
    private final void handlePimStatus(JSONObject jsonMessage) {
        // PIM_STATUS binds the message to AckRequest, and the executor answers with a
        // SplitPaymentMethod.
        dispatchRequest(jsonMessage, AckRequest.class,
                new Function1<AckRequest, ValidationResult>() {

                    @Override
                    public final ValidationResult invoke(AckRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestValidator.validate(it);
                    }
                }, new Function1<AckRequest, Single<SplitPaymentMethod>>() {

                    @Override
                    public final Single<SplitPaymentMethod> invoke(AckRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestExecutor.sendRequest(it);
                    }
                });
    }

    /**
     * START_TRIP binds the message to TripDriverRequest.
     */
    private final void handleStartTrip(JSONObject jsonMessage) {
        dispatchRequest(jsonMessage, TripDriverRequest.class,
                new Function1<TripDriverRequest, ValidationResult>() {

                    @Override
                    public final ValidationResult invoke(TripDriverRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestValidator.validate(it);
                    }
                }, new Function1<TripDriverRequest, Single<PaymentMethod>>() {

                    @Override
                    public final Single<PaymentMethod> invoke(TripDriverRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestExecutor.sendRequest(it);
                    }
                });
    }

    /**
     * REQUEST_PAYMENT binds the message to TripPaymentRequest.
     */
    private final void handleRequestPayment(JSONObject jsonMessage) {
        dispatchRequest(jsonMessage, TripPaymentRequest.class,
                new Function1<TripPaymentRequest, ValidationResult>() {

                    @Override
                    public final ValidationResult invoke(TripPaymentRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestValidator.validate(it);
                    }
                }, new Function1<TripPaymentRequest, Single<PaymentMethod>>() {

                    @Override
                    public final Single<PaymentMethod> invoke(TripPaymentRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestExecutor.sendRequest(it);
                    }
                });
    }

    /**
     * PaymentMethodGroup extends PaymentMethod for the same bound.
     */
    private final void handlePaymentStatus(JSONObject jsonMessage) {
        // PAYMENT_STATUS binds the message to CheckRequest, and the executor answers with a
        // PaymentMethodGroup.
        dispatchRequest(jsonMessage, CheckRequest.class,
                new Function1<CheckRequest, ValidationResult>() {

                    @Override
                    public final ValidationResult invoke(CheckRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestValidator.validate(it);
                    }
                }, new Function1<CheckRequest, Single<PaymentMethodGroup>>() {

                    @Override
                    public final Single<PaymentMethodGroup> invoke(CheckRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestExecutor.sendRequest(it);
                    }
                });
    }

    private final void handleFinishTrip(JSONObject jsonMessage) {
        // FINISH_TRIP binds the message to BasicRequest and is answered with a plain
        // PaymentMethod.
        dispatchRequest(jsonMessage, BasicRequest.class,
                new Function1<BasicRequest, ValidationResult>() {

                    @Override
                    public final ValidationResult invoke(BasicRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestValidator.validate(it);
                    }
                }, new Function1<BasicRequest, Single<PaymentMethod>>() {

                    @Override
                    public final Single<PaymentMethod> invoke(BasicRequest it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return requestExecutor.sendRequest(it);
                    }
                });
    }

    /**
     * Checks only that the keys are present, cmd first, so a message missing both reports cmd.
     * Values are not inspected, and a key holding JSON null still passes, because has() is true
     * for it.
     */
    private final ValidationResult validateRequest(JSONObject jsonMessage) {
        if (!jsonMessage.has(this.commandKey)) {
            return new ValidationResult(false, ErrorMessages.messages.missedFieldMessage(this.commandKey));
        } else if (!jsonMessage.has(this.timeStampKey)) {
            return new ValidationResult(false, ErrorMessages.messages.missedFieldMessage(this.timeStampKey));
        }
        // Mask 2 leaves the message at its default, so the null passed in its place is ignored.
        return new ValidationResult(true, null, 2, null);
    }

    @Override
    public void onMessage(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        try {
            // Malformed UTF-8 text or JSON throws here, and the catch below replies without the
            // request's timestamp.
            JSONObject jsonMessage = new JSONObject(new String(bytes, Charsets.UTF_8));
            ValidationResult validationResult = validateRequest(jsonMessage);
            // Read before the validity check, so a reply about a missing cmd still echoes the
            // sender's timestamp.
            String timeStamp = jsonMessage.optString(this.timeStampKey);
            if (!validationResult.isValid()) {
                PaymentMethod payment = new PaymentMethod(timeStamp, false,
                        validationResult.getMessage());
                this.dispatch.onJson(GsonExtensionsKt.toJsonObject$default(payment, null, 1, null));

                return;
            }
            String key = jsonMessage.getString(this.commandKey);
            Command.Companion companion = Command.Companion;
            Intrinsics.checkExpressionValueIsNotNull(key, "key");
            // Command.fromKey maps the cmd text to a constant. Handled commands answer later
            // through sendResponse, or at once if the request fails validation.
            switch (companion.fromKey(key)) {
                case PAYMENT_STATUS:
                    handlePaymentStatus(jsonMessage);
                    return;
                case FINISH_TRIP:
                    handleFinishTrip(jsonMessage);
                    return;
                case REQUEST_PAYMENT:
                    handleRequestPayment(jsonMessage);
                    return;
                case START_TRIP:
                    handleStartTrip(jsonMessage);
                    return;
                case UNKNOWN:
                    // The reply echoes the request's timestamp, as the validation errors do.
                    PaymentMethod payment = new PaymentMethod(timeStamp, false,
                            ErrorMessages.messages.invalidFieldMessage(this.commandKey));
                    this.dispatch.onJson(GsonExtensionsKt.toJsonObject$default(payment, null, 1, null));


                    return;
                case PIM_STATUS:
                    handlePimStatus(jsonMessage);
                    return;
                case UPDATE_TRIP:
                    handleUpdateTrip(jsonMessage);
                    return;
                // Any constant without a case here gets no reply.
                default:
                    return;
            }
        } catch (Exception e) {
            // Any exception thrown while decoding or dispatching synchronously becomes an
            // unsuccessful reply carrying the exception's message; mask 1 leaves the timestamp at
            // its default. Errors raised later inside a Single are handled by sendResponse
            // instead.
            PaymentMethod payment = new PaymentMethod(null, false, e.getMessage(), 1, null);
            this.dispatch.onJson(GsonExtensionsKt.toJsonObject$default(payment, null, 1, null));
        }
    }
}
