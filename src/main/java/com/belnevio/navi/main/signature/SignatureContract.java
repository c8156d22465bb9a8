/*
 * Declares the signature screen's three roles: the presenter that loads on onResult and takes
 * upload requests, the screen that shows the total, and the interactor that computes it through a
 * cancellable Completable.
 */
package com.belnevio.navi.main.signature;

import android.graphics.Bitmap;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;

public interface SignatureContract {

    Companion companion = Companion.INSTANCE;

    interface SignaturePresenter extends ResultView {

        void uploadSignature(Bitmap bitmap);
    }

    interface SignatureScreen {

        void showTotalAmount(int value);
    }

    interface SignatureInteractor extends CompletableClearable {

        int getTotalAmount();

        final class InteractorDefaults {

            /**
             * Forwards to the shared CompletableClearable default, so an implementation's clear
             * can reuse it.
             */
            public static void defaultCancel(SignatureInteractor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }
    }

    final class Companion {

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
