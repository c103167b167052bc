/*
 * Dagger factory that builds a new UserApiImpl on each get() from the RequestInterface its
 * provider returns at that moment; newInstance does the same for a caller that already has a
 * client.
 */
package com.fenvinex.jennycraigandroid.api;

import com.fenvinex.jennycraigandroid.network.RequestInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiImpl_Factory implements Factory<UserApiImpl> {
  private final Provider<RequestInterface> clientProvider;

  public UserApiImpl_Factory(Provider<RequestInterface> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UserApiImpl get() {
    return newInstance(clientProvider.get());
  }

  public static UserApiImpl_Factory create(Provider<RequestInterface> clientProvider) {
    return new UserApiImpl_Factory(clientProvider);
  }

  public static UserApiImpl newInstance(RequestInterface client) {
    return new UserApiImpl(client);
  }
}
