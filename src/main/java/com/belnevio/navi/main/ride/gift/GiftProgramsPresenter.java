/*
 * Drives the gift programs screen. onResult subscribes to the interactor's completable on the
 * schedulers set by applyIoSchedulers. When it completes, the presenter passes the loaded list to
 * the view together with a ProgramClickHandler; when it fails, it logs the error under the
 * contract's tag. A click starts the gift flow through the navigator when no gift card is present,
 * and otherwise shows an already-present message.
 */
package com.belnevio.navi.main.ride.gift;

import com.belnevio.navi.R;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.MessageView;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

import java.util.List;

public final class GiftProgramsPresenter implements GiftProgramsContract.Presenter {
    /**
     * Not final so clear() can drop it. Callbacks read it through access$getView$p when they run,
     * so a cleared presenter sees null.
     */
    private GiftProgramsContract.GiftProgramsView view;
    private final GiftProgramsContract.Interactor interactor;
    private FlowView navigator;
    private StringProvider strings;
    private final Logger logger;
    /**
     * Collects the subscription from each onResult call so clear() can cancel them all.
     */
    private final CompositeDisposable disposables;

    @Override
    public void onResult() {
        // Each call builds and subscribes a new completable, so calling onResult twice loads twice
        // and shows the list twice, with the second adapter replacing the first.
        disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.createCompletable()).subscribe(new Action() {
            @Override
            public final void run() {
                List programs = access$getInteractor$p(GiftProgramsPresenter.this).getPrograms();
                if(programs != null) {
                    GiftProgramsContract.GiftProgramsView currentView = access$getView$p(GiftProgramsPresenter.this);
                    if(currentView != null) {
                        // A new click handler per load; it reads the interactor flag at click
                        // time, not at load time.
                        currentView.showPrograms(programs, new ProgramClickHandler());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger logger = access$getLogger$p(GiftProgramsPresenter.this);
                String tag = GiftProgramsContract.KEY.getTag();
                // Errors are only logged: the view gets no message and any list already shown
                // stays.
                logger.logError(tag, it);
            }
        }));
    }

    /**
     * After this, view, navigator and strings are null. Every callback checks them, so late events
     * do nothing.
     */
    @Override
    public void clear() {
        // Cancels pending loads so their completion and error callbacks do not run.
        disposables.clear();
        view = null;
        // Empties and drops the interactor's program list, which the current adapter also reads.
        interactor.clear();
        if (navigator != null) {
            navigator.clear();
        }

        navigator = null;
        if (strings != null) {
            strings.clear();
        }

        strings = null;
    }

    public GiftProgramsPresenter(GiftProgramsContract.GiftProgramsView view, GiftProgramsContract.Interactor interactor, FlowView navigator, StringProvider strings, Logger logger) {
        super();
        this.view = view;
        this.interactor = interactor;
        this.navigator = navigator;
        this.strings = strings;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Example: PresenterFactory passes mask 16 with a null logger; 16 & 16 is 16, not 0, so
     * LoggerHolder's logger is used. With mask 0 the logger argument is kept as given.
     */
    public GiftProgramsPresenter(GiftProgramsContract.GiftProgramsView view, GiftProgramsContract.Interactor interactor, FlowView navigator, StringProvider strings, Logger logger, int defaultsMask, DefaultConstructorMarker marker) {
        // bit 16 of the mask selects the default logger
        this(view, interactor, navigator, strings, (defaultsMask & 16) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    public static final GiftProgramsContract.Interactor access$getInteractor$p(GiftProgramsPresenter presenter) {
        return presenter.interactor;
    }

    public static final GiftProgramsContract.GiftProgramsView access$getView$p(GiftProgramsPresenter presenter) {
        return presenter.view;
    }

    public static final FlowView access$getNavigator$p(GiftProgramsPresenter presenter) {
        return presenter.navigator;
    }

    public static final StringProvider access$getStrings$p(GiftProgramsPresenter presenter) {
        return presenter.strings;
    }

    public static final Logger access$getLogger$p(GiftProgramsPresenter presenter) {
        return presenter.logger;
    }

    /**
     * Function1 handed to the view; the adapter calls invoke with the clicked position.
     */
    final class ProgramClickHandler extends Lambda implements Function1 {
        ProgramClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object position) {
            // Unwraps the boxed Integer from the adapter through Number before handling it.
            this.handleClick(((Number)position).intValue());
            return Unit.INSTANCE;
        }

        final void handleClick(int position) {
            // Not enabled means storage reported no current gift card, so the user is sent into
            // the gift flow. With a null navigator, after clear, the click does nothing.
            if(!access$getInteractor$p(GiftProgramsPresenter.this).isGiftEnabled()) {
                FlowView navigator = access$getNavigator$p(GiftProgramsPresenter.this);
                if(navigator != null) {
                    navigator.startFlow();
                    return;
                }

                return;
            }

            GiftProgramsContract.GiftProgramsView presenterView = access$getView$p(GiftProgramsPresenter.this);
            if(presenterView != null) {
                StringProvider provider = access$getStrings$p(GiftProgramsPresenter.this);
                // Empty text is the fallback when strings was cleared or returns null, so
                // showMessage gets a non-null string.
                String message = "";
                if(provider != null) {
                    // R.string.gift_card_already_present: message shown instead of starting the flow
                    String text = provider.getString(R.string.gift_card_already_present);
                    if(text != null) {
                        message = text;
                    }
                }

                MessageView.DefaultImpls.showMessage$default(presenterView, message, null, 2, null);
            }
        }
    }
}
