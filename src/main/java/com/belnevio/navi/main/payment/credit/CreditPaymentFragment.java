/*
 * Implements the credit payment view as a fragment. On creation it builds a presenter through
 * CreditPaymentPresenterFactory, keyed by the host activity's simple class name, and calls the
 * presenter's onResult once the view exists. The presenter drives the screen through showTitle,
 * showSubtitle, showError, onRefresh and clear, which toggle a title, a subtitle, an error line
 * and a loader overlay. Views are found through an id cache that is emptied when the view is
 * destroyed, and the presenter is cleared and dropped in onDestroy.
 */
package com.belnevio.navi.main.payment.credit;

import com.belnevio.navi.R;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.ResourceIds.Id;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.main.payment.credit.PaymentContract.PaymentFlow;
import com.belnevio.navi.main.payment.credit.PaymentContract.PaymentView;

import java.util.HashMap;

public final class CreditPaymentFragment extends BaseFragment implements PaymentView {
	/**
	 * Null until onCreate finds an activity, and null again after onDestroy.
	 */
	private PaymentFlow presenter;
	/**
	 * Cache from view id to view, created lazily in findCachedView and emptied in clearViewCache.
	 */
	private HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No presenter is built when getActivity() yields null, and every later presenter call is then
		// skipped.
		FragmentActivity activity = this.getActivity();
		if(activity != null) {
			CreditPaymentPresenterFactory factory = new CreditPaymentPresenterFactory();
			PaymentView paymentView = this;
			Intrinsics.checkExpressionValueIsNotNull(activity, "it");
			Resources resources = this.getResources();
			Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
			String simpleName = activity.getClass().getSimpleName();
			Intrinsics.checkExpressionValueIsNotNull(simpleName, "it.javaClass.simpleName");
			// The fragment itself is passed as the view, so the presenter reaches the show and
			// loader methods below through it.
			this.presenter = factory.createPresenter(paymentView, activity, resources, simpleName);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceBundle) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceBundle);
		PaymentFlow current = this.presenter;
		if(current != null) {
			// Runs after super.onViewCreated, so getView() is already set and findCachedView can
			// resolve views if the presenter calls back right away.
			current.onResult();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops cached views so the next lookup searches the views again instead of returning old ones.
		this.clearViewCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PaymentFlow current = this.presenter;
		if(current != null) {
			// Clears the presenter first, then nulls the field so any later lifecycle call skips
			// it.
			current.clear();
		}
		this.presenter = (PaymentFlow) null;
	}

	@Override
	public void clearViewCache() {
		if(this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	@Override
	public void showSubtitle(String text) {
		TextView textView = (TextView) this.findCachedView(Id.title);
		Intrinsics.checkExpressionValueIsNotNull(textView, "this.title");
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) this.findCachedView(Id.subTitle);
		Intrinsics.checkExpressionValueIsNotNull(textView, "this.subTitle");
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) this.findCachedView(Id.subTitleError);
		Intrinsics.checkExpressionValueIsNotNull(textView, "subTitleError");
		textView.setVisibility(View.GONE);
		textView = (TextView) this.findCachedView(Id.subTitle);
		Intrinsics.checkExpressionValueIsNotNull(textView, "this.subTitle");
		textView.setText(text);
	}

	@Override
	public void showError(String text) {
		TextView textView = (TextView) this.findCachedView(Id.title);
		Intrinsics.checkExpressionValueIsNotNull(textView, "title");
		textView.setVisibility(View.GONE);
		textView = (TextView) this.findCachedView(Id.subTitle);
		Intrinsics.checkExpressionValueIsNotNull(textView, "subTitle");
		textView.setVisibility(View.GONE);
		textView = (TextView) this.findCachedView(Id.subTitleError);
		Intrinsics.checkExpressionValueIsNotNull(textView, "subTitleError");
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) this.findCachedView(Id.subTitleError);
		Intrinsics.checkExpressionValueIsNotNull(textView, "subTitleError");
		textView.setText(text);
	}

	@Override
	public void clear() {
		RelativeLayout loader = (RelativeLayout) this.findCachedView(Id.loader);
		Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
		loader.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		RelativeLayout loader = (RelativeLayout) this.findCachedView(Id.loader);
		Intrinsics.checkExpressionValueIsNotNull(loader, "loader");
		loader.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTitle(String text) {
		TextView textView = (TextView) this.findCachedView(Id.title);
		Intrinsics.checkExpressionValueIsNotNull(textView, "this.title");
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) this.findCachedView(Id.subTitle);
		Intrinsics.checkExpressionValueIsNotNull(textView, "subTitle");
		textView.setVisibility(View.VISIBLE);
		textView = (TextView) this.findCachedView(Id.subTitleError);
		Intrinsics.checkExpressionValueIsNotNull(textView, "subTitleError");
		textView.setVisibility(View.GONE);
		textView = (TextView) this.findCachedView(Id.title);
		Intrinsics.checkExpressionValueIsNotNull(textView, "this.title");
		textView.setText(text);
	}

	@Override
	public View findCachedView(int id) {
		if(this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View cached = (View) this.viewCache.get(Integer.valueOf(id));
		if(cached == null) {
			View view = this.getView();
			// Nothing is cached here, so a later call retries once getView() yields a view.
			if(view == null) {
				return null;
			}

			// A missing id stores null, which reads back as a miss, so the search repeats on the
			// next call.
			cached = view.findViewById(id);
			this.viewCache.put(Integer.valueOf(id), cached);
		}

		return cached;
	}

	@Override
	public View onCreateView(
LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_credit_payment, container, false);
	}
}
