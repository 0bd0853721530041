package com.torrodex.coach.presentation.common.delegates.error;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * How one call of {@link ErrorPresentationHandler#handle} reacts, set by its caller:
 * <ul>
 * <li>onRetry gets the data of an error that asks for a retry;</li>
 * <li>onOther gets the data of an error that would show a dialog (check, info, access), and shows nothing itself;</li>
 * <li>onAny takes any handled error in place of the default reaction;</li>
 * <li>treatAnyAsModal makes the dialog modal: closing it leaves the screen.</li>
 * </ul>
 */
public class ErrorReactions {

    private Function1<Object, Unit> onRetry;
    private Function1<Object, Unit> onOther;
    private Function0<Unit> onAny;
    private boolean treatAnyAsModal;

    public Function1<Object, Unit> getOnRetry() {
        return onRetry;
    }

    public void setOnRetry(Function1<Object, Unit> onRetry) {
        this.onRetry = onRetry;
    }

    public Function1<Object, Unit> getOnOther() {
        return onOther;
    }

    public void setOnOther(Function1<Object, Unit> onOther) {
        this.onOther = onOther;
    }

    public Function0<Unit> getOnAny() {
        return onAny;
    }

    public void setOnAny(Function0<Unit> onAny) {
        this.onAny = onAny;
    }

    public boolean getTreatAnyAsModal() {
        return treatAnyAsModal;
    }

    public void setTreatAnyAsModal(boolean treatAnyAsModal) {
        this.treatAnyAsModal = treatAnyAsModal;
    }
}
