/*
 * Screen that lists how a finished trip was paid. onCreate inflates the layout, builds a presenter
 * through FinishTripPresenterFactory with this activity as the view and its intent as input, and
 * starts it. The presenter later calls showPaymentDetails with the lines to display. onDestroy
 * tears the presenter down and drops it, so it does not outlive the activity.
 */
package com.belnevio.navi.main.finish_trip;

import com.belnevio.navi.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.BaseActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FinishTripActivity extends BaseActivity implements FinishTripContract.View {
   /**
    * Null before onCreate and again after onDestroy; every use checks for null first.
    */
   private FinishTripContract.Presenter presenter;
   private HashMap viewCache;

   @Override
   public void showPaymentDetails(List<PaymentDetail> mutableList) {
      Intrinsics.checkParameterIsNotNull(mutableList, "mutableList");
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.paymentDetailsList);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "paymentDetailsList");
      // The layout manager and adapter are set anew on each call, so a second call replaces the
      // shown list rather than adding to it.
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.paymentDetailsList);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "paymentDetailsList");
      recyclerView.setAdapter(new FinishTripAdapter(mutableList));
   }

   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // A view that is not found is cached as null and looked up again next time.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Content must be in place before the presenter starts, since start can lead to
      // showPaymentDetails, which looks up the list view.
      this.inflateContent(R.layout.activity_finish_trip);
      FinishTripPresenterFactory factory = new FinishTripPresenterFactory();
      FinishTripContract.View contractView = this;
      FragmentActivity activity = this;
      // The class's simple name is passed to the factory as the key for its flow presenter.
      String simpleName = this.getClass().getSimpleName();
      Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
      Intrinsics.checkExpressionValueIsNotNull(this.getIntent(), "intent");
      Intent intent = this.getIntent();
      this.presenter = factory.createPresenter(contractView, activity, simpleName, intent);
      FinishTripContract.Presenter currentPresenter = this.presenter;
      if (currentPresenter != null) {
         currentPresenter.start();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      FinishTripContract.Presenter currentPresenter = this.presenter;
      if (currentPresenter != null) {
         // destroy cancels the presenter's pending work and clears its references before the field
         // is dropped.
         currentPresenter.destroy();
      }

      this.presenter = (FinishTripContract.Presenter)null;
   }
}
