/*
 * Fills six fields of an IotManager that has already been built, using javax.inject Providers.
 * injectMembers fetches one value from each Provider in field order. It passes each value to a
 * static setter, which casts it and writes the package-private field directly. Because the setters
 * take Object, a value of the wrong type fails with ClassCastException at the cast, not at the
 * call.
 */
package com.ralrerix.ushersdk;

public final class IotManager_MembersInjector implements dagger.MembersInjector<IotManager> {
  /**
   * Supplies the MaskingFacade that is stored in the logInterceptor field.
   */
  private final javax.inject.Provider<MaskingFacade> logInterceptorProvider;

  private final javax.inject.Provider<UploadIotTask> initUseCaseProvider;

  private final javax.inject.Provider<IotDeviceListTask> getIotListUseCaseProvider;

  private final javax.inject.Provider<IotAddUseCase> addIotUseCaseProvider;

  /**
   * Supplies a ParamsUpdateTask, which is stored in the field named deleteIotUseCase.
   */
  private final javax.inject.Provider<ParamsUpdateTask> deleteIotUseCaseProvider;

  private final javax.inject.Provider<OwnerListTask> getSecondaryOwnerListUseCaseProvider;

  public IotManager_MembersInjector(javax.inject.Provider<MaskingFacade> logInterceptorProvider, javax.inject.Provider<UploadIotTask> initUseCaseProvider, javax.inject.Provider<IotDeviceListTask> getIotListUseCaseProvider, javax.inject.Provider<IotAddUseCase> addIotUseCaseProvider, javax.inject.Provider<ParamsUpdateTask> deleteIotUseCaseProvider, javax.inject.Provider<OwnerListTask> getSecondaryOwnerListUseCaseProvider) {
    this.logInterceptorProvider = logInterceptorProvider;
    this.initUseCaseProvider = initUseCaseProvider;
    this.getIotListUseCaseProvider = getIotListUseCaseProvider;
    this.addIotUseCaseProvider = addIotUseCaseProvider;
    this.deleteIotUseCaseProvider = deleteIotUseCaseProvider;
    this.getSecondaryOwnerListUseCaseProvider = getSecondaryOwnerListUseCaseProvider;
  }

  @Override
  public void injectMembers(IotManager instance) {
    // Each get() is called once per injection, so a Provider that builds new objects gives this
    // IotManager its own instances. If one get() throws, the fields set on the lines before it
    // stay set.
    injectLogInterceptor(instance, logInterceptorProvider.get());
    injectInitUseCase(instance, initUseCaseProvider.get());
    injectGetIotListUseCase(instance, getIotListUseCaseProvider.get());
    injectAddIotUseCase(instance, addIotUseCaseProvider.get());
    injectDeleteIotUseCase(instance, deleteIotUseCaseProvider.get());
    injectGetSecondaryOwnerListUseCase(instance, getSecondaryOwnerListUseCaseProvider.get());
  }

  /**
   * Can be called alone to set just this field. The cast is the only type check.
   */
  public static void injectLogInterceptor(IotManager instance, Object logInterceptor) {
    instance.logInterceptor = (MaskingFacade) logInterceptor;
  }

  public static void injectInitUseCase(IotManager instance, Object initUseCase) {
    instance.initUseCase = (UploadIotTask) initUseCase;
  }

  public static void injectGetIotListUseCase(IotManager instance, Object getIotListUseCase) {
    instance.getIotListUseCase = (IotDeviceListTask) getIotListUseCase;
  }

  public static void injectAddIotUseCase(IotManager instance, Object addIotUseCase) {
    instance.addIotUseCase = (IotAddUseCase) addIotUseCase;
  }

  public static void injectDeleteIotUseCase(IotManager instance, Object deleteIotUseCase) {
    instance.deleteIotUseCase = (ParamsUpdateTask) deleteIotUseCase;
  }

  public static void injectGetSecondaryOwnerListUseCase(IotManager instance,
      Object getSecondaryOwnerListUseCase) {
    instance.getSecondaryOwnerListUseCase = (OwnerListTask) getSecondaryOwnerListUseCase;
  }
}
