/*
 * Base class for fragments that use view binding. The binding class is found by reflection from
 * the type argument of the direct generic superclass, so a subclass must extend this class
 * directly with a concrete binding type. The binding's static inflate(LayoutInflater, ViewGroup,
 * boolean) builds the view, and then initView runs with the root. The disposable container lives
 * from onViewCreated until onDestroyView, and binding is set to null when the view is destroyed.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends RxFragment {
    protected VB binding;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes the first type argument of the superclass the subclass declares. For example, a
        // subclass declared with FooBinding resolves FooBinding.class.
        Class<VB> entityClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = entityClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // A null receiver invokes the static inflate method. false means the view is not
            // attached to the container here.
            binding = (VB) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            // If the lookup or the call fails, the fragment has no view and initView does not run.
            return null;
        }
        initView(savedInstanceState, binding.getRoot());
        return binding.getRoot();
    }

    public abstract void initView(@Nullable Bundle savedInstanceState, View rootView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.dispose();
        // Set to null so the binding is not kept beyond the view it belongs to.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    protected void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }
}
