/*
 * Shows a signature pad with the sum of the current trip's payments, and forwards clear and upload
 * taps. onCreate inflates the layout, gets a presenter from SignatureFactory with this activity as
 * both screen and host, wires the two buttons, then calls onResult. The total comes back later
 * through showTotalAmount. onDestroy clears and drops the presenter, and every view lookup goes
 * through the id-keyed cache in findCachedView.
 */
package com.belnevio.navi.main.signature;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.signature.SignatureContract.SignaturePresenter;
import com.belnevio.navi.main.signature.SignatureContract.SignatureScreen;
import com.kyanogen.signatureview.SignatureView;

import java.util.HashMap;

public final class SignatureActivity extends BaseActivity implements SignatureScreen {

    /**
     * Null before onCreate and after onDestroy, so each use below checks for null first.
     */
    private SignaturePresenter presenter;

    public SignatureActivity() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_signature);

        // The class's simple name becomes the key for the flow presenter that the factory builds.
        presenter = new SignatureFactory().create(
            this,
            this,
            getClass().getSimpleName());
        final ImageView clearSignature = (ImageView) findCachedView(R.id.clearSignature);
        clearSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only the drawn strokes are wiped; the presenter is not told about it.
                final SignatureView signatureView = (SignatureView) findCachedView(R.id.signatureView);
                signatureView.clearCanvas();
            }
        });
        final Button btnUploadSignature = (Button) findCachedView(R.id.btnUploadSignature);
        btnUploadSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Read into a local because onDestroy nulls the field, so a tap after teardown
                // does nothing.
                final SignaturePresenter presenter = SignatureActivity.this.presenter;
                if (presenter != null) {
                    final SignatureView signatureView =
                        (SignatureView) findCachedView(R.id.signatureView);
                    final Bitmap signatureBitmap = signatureView.getSignatureBitmap();
                    presenter.uploadSignature(signatureBitmap);
                }
            }
        });
        // Starts loading the total; if loading completes, the result arrives later through
        // showTotalAmount.
        final SignaturePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onResult();
        }
    }

    @Override
    public void showTotalAmount(int value) {
        TextView signatureTotalAmount =
            (TextView) findCachedView(R.id.signatureTotalAmount);
        Intrinsics.checkExpressionValueIsNotNull(signatureTotalAmount, "signatureTotalAmount");
        // A char plus a String concatenates, so the text is a dollar sign followed by
        // formatPrice's output; for example, 750 gives "$" + formatPrice(750).
        signatureTotalAmount.setText('$' + AmountUtilsKt.formatPrice(value));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending load and releases this screen, then nulling the field
        // turns later button taps into no-ops.
        final SignaturePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.clear();
        }
        this.presenter = null;
    }

    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but get then returns null, so the lookup is
        // repeated on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
