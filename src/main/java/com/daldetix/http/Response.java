/*
 * Serves as the base observer for every call. The constructor prepares an optional loading dialog
 * that cannot be canceled, onSubscribe shows it, and onError or onComplete closes it. Subclasses
 * override onNext to read the reply. The constructor also passes its Context to ApiManager.init,
 * which supplies the token header.
 */
package com.daldetix.http;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a call's reply in onNext; while the call runs it shows a loading dialog when asked to.
 */
public class Response<T> implements Observer<T> {
    private ProgressDialog dialog;

    public Response(Context context, boolean showLoading, String message) {
        ApiManager.init(context);
        if (showLoading) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        // The isShowing check skips a dialog that was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
