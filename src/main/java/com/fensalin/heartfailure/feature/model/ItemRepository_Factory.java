/*
 * Builds an ItemRepository from an AuthService: get pulls the service from its provider when it is
 * called, and newInstance passes it to the constructor. Unlike the use case factories here,
 * nothing is injected after construction.
 */
package com.fensalin.heartfailure.feature.model;

import com.fensalin.heartfailure.feature.auth.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemRepository_Factory implements Factory<ItemRepository> {
    private final Provider<AuthService> authServiceProvider;

    public ItemRepository_Factory(Provider<AuthService> authServiceProvider) {
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public ItemRepository get() {
        return newInstance(authServiceProvider.get());
    }

    public static ItemRepository_Factory create(Provider<AuthService> authServiceProvider) {
        return new ItemRepository_Factory(authServiceProvider);
    }

    /**
     * The repository receives only the AuthService.
     */
    public static ItemRepository newInstance(AuthService authService) {
        return new ItemRepository(authService);
    }
}
