package com.weldeRen.app.base;

import android.content.Context;

import com.weldeRen.app.interf.MvpModel;
import com.weldeRen.app.interf.MvpView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every presenter: holds the context, the attached view and the model.
 */
public abstract class BasePresenter<V extends MvpView, M extends MvpModel> {
    protected Context context;
    protected V mMvpView;
    protected M mMvpModel;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        mMvpView = view;
    }

    /**
     * Answers that arrive after this reach a view that does nothing, so late responses
     * neither touch the destroyed screen nor throw.
     */
    public void detachView() {
        mMvpView = emptyView(mMvpView);
    }

    @SuppressWarnings("unchecked")
    private V emptyView(V view) {
        if (view == null) {
            return null;
        }
        List<Class<?>> types = new ArrayList<>();
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (MvpView.class.isAssignableFrom(i) && !types.contains(i)) {
                    types.add(i);
                }
            }
        }
        return (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                types.toArray(new Class<?>[types.size()]), new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        // View methods all return void.
                        return null;
                    }
                });
    }
}
