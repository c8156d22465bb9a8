/*
 * Groups the three roles of the gift program screen. The view shows programs and reports a chosen
 * index, the interactor loads programs and stores the payment method, and the presenter is driven
 * through ResultView. ProgramTypeHolder supplies the payment step the presenter records when the
 * screen starts.
 */
package com.belnevio.navi.main.gift_program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.app.AppInfo;

import io.reactivex.Completable;

import java.util.List;

public interface GiftProgramContract {
    /**
     * Interface fields are implicitly public static final, so every user of the contract shares
     * this one holder.
     */
    ProgramTypeHolder programTypeHolder = ProgramTypeHolder.INSTANCE;

    public interface Presenter extends ResultView {
    }

    public interface Interactor extends CompletableClearable {
        Completable setPaymentMethod(PaymentMethod paymentMethod);
        /**
         * The implementation returns null before createCompletable has run and after clear.
         */
        List<AppInfo> getPrograms();
    }

    public interface View extends BaseView {
        void showPrograms(List<AppInfo> programs, Function1<? super Integer, Unit> listener);
    }

    public static final class ProgramTypeHolder {
        static final ProgramTypeHolder INSTANCE = new ProgramTypeHolder();
        /**
         * Always CARD_PROGRAM_SELECTION, assigned once in the static block.
         */
        private static final PaymentStep PROGRAM_TYPE;

        public final PaymentStep getProgramType() {
            return PROGRAM_TYPE;
        }

        private ProgramTypeHolder() {
        }

        static {
            PROGRAM_TYPE = PaymentStep.CARD_PROGRAM_SELECTION;
        }
    }
}
