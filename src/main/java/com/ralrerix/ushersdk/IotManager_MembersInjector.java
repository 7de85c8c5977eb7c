package com.ralrerix.ushersdk;

/**
 * Each inject method writes one IotManager field directly and casts its argument; an argument of
 * another type throws ClassCastException, and null is stored unchanged.
 */
public final class IotManager_MembersInjector implements dagger.MembersInjector<IotManager> {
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
