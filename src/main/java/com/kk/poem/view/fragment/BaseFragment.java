/*
 * Base class for fragments built from a layout resource id. onCreateView inflates the layout,
 * binds ButterKnife to it, then calls initView before returning the view. A layout id of zero or
 * less gives no view. The disposable container is created only in onViewCreated, which runs after
 * initView, so addDisposable works only from then on. onDestroyView unbinds the views and disposes
 * the container.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends RxFragment {

	private Unbinder unbinder;
	private io.reactivex.disposables.CompositeDisposable disposables;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		int layoutId = getLayoutId();
		// With no layout, neither ButterKnife nor initView runs, and unbinder stays null.
		if (layoutId > 0) {
			View view = inflater.inflate(layoutId, container, false);
			unbinder = ButterKnife.bind(this, view);
			initView(view, savedInstanceState);
			return view;
		}
		return null;
	}

	public abstract void initView(View rootView, @Nullable Bundle savedInstanceState);
	public abstract int getLayoutId();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null)
			unbinder.unbind();
		if (disposables != null)
			disposables.dispose();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new container is made for each view, because disposing one in onDestroyView makes it
		// unusable afterwards.
		disposables = new io.reactivex.disposables.CompositeDisposable();
	}

	protected void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}

	protected void openActivity(Class<?> activityClass) {
		Intent intent = new Intent(getActivity(), activityClass);
		startActivity(intent);
	}

	protected void disposeQuietly(Disposable disposable) {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}
}
