/*
 * Builds an EvaluationService from a Retrofit instance: get reads the Retrofit provider on each
 * call, and newInstance passes the result to the constructor. The evaluation use cases in this
 * package receive the resulting EvaluationService through their own factories.
 */
package com.fensalin.heartfailure.feature.saved;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EvaluationService_Factory implements Factory<EvaluationService> {
    private final Provider<Retrofit> retrofitProvider;

    public EvaluationService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EvaluationService get() {
        return newInstance(retrofitProvider.get());
    }

    public static EvaluationService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new EvaluationService_Factory(retrofitProvider);
    }

    public static EvaluationService newInstance(Retrofit retrofit) {
        return new EvaluationService(retrofit);
    }
}
