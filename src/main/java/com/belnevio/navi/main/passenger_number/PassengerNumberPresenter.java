/*
 * Drives a passenger-count picker: onResult registers a tap listener on the screen, then shows
 * four options in two columns. The first tap on the last option replaces them with nine numbers in
 * three columns. Any other tap, and every tap after that expansion, starts the next flow through
 * the navigator. The awaitingSelection flag is the only state carried between taps, and clear
 * releases the interactor, view and navigator.
 */
package com.belnevio.navi.main.passenger_number;

import kotlin.Unit;

import com.belnevio.navi.base.core.FlowView;

import java.util.List;

public final class PassengerNumberPresenter implements PassengerNumberContract.Presenter {

    private final PassengerNumberContract.Lifecycle interactor;

    private FlowView navigator;
    private PassengerNumberContract.Screen view;

    /**
     * "More" sits at index 3, which equals maxVisible; the listener compares the tapped index
     * against that value to decide on expansion.
     */
    private final List<String> options = kotlin.collections.CollectionsKt.listOf(new String[]{"1", "2", "3", "More"});
    private final List<String> numbers = kotlin.collections.CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"});

    private final int maxVisible = 3;
    private final int optionColumns = 2;
    private final int numberColumns = 3;

    /**
     * True from construction until the first "More" tap. After that it stays false, so tapping
     * index 3 in the nine-number list starts the flow instead of expanding again.
     */
    private boolean awaitingSelection;

    public PassengerNumberPresenter(PassengerNumberContract.Screen view,
                                    PassengerNumberContract.Lifecycle interactor,
                                    FlowView navigator) {

        this.view = view;
        this.interactor = interactor;
        this.navigator = navigator;

        awaitingSelection = true;
    }

    @Override
    public void onResult() {
        PassengerNumberContract.Screen screen = view;

        if (screen != null) {
            screen.setSelectionListener(new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object value) {
                    // The screen reports the tapped position as a boxed number, and only the
                    // position is used here.
                    int index = ((Number) value).intValue();
                    // The first tap on the "More" entry expands the list to all passenger numbers
                    if (awaitingSelection && index == maxVisible) {

                        awaitingSelection = false;

                        PassengerNumberContract.Screen screen = view;

                        if (screen != null) {
                            screen.showPassengerNumbers(numbers, numberColumns);
                        }
                    } else {
                        FlowView navigator = PassengerNumberPresenter.this.navigator;
                        if (navigator != null) navigator.startFlow();
                    }

                    return Unit.INSTANCE;
                }
            });
        }


        // The options are shown after the listener is registered. Both steps are skipped when view
        // is null.
        PassengerNumberContract.Screen current = view;

        if (current != null) {
            current.showPassengerNumbers(options, optionColumns);
        }
    }

    @Override
    public void clear() {
        interactor.clear();

        // After clear, view and navigator are null, so later taps and onResult calls do nothing.
        view = null;

        FlowView navigator = this.navigator;
        if (navigator != null) navigator.clear();
        this.navigator = null;
    }
}
