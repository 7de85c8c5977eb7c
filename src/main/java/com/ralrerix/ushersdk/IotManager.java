package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * SIMPLE MANAGER FOR IOT SERVICES
 * <p>
 * Handles setting up (injecting) usecases that are specifically related to the iot life cycle
 */
public class IotManager implements LifecycleObserver {
    private final Lifecycle lifecycle;

    MaskingFacade logInterceptor;

    ParamsUpdateTask deleteIotUseCase;

    IotAddUseCase addIotUseCase;

    IotDeviceListTask getIotListUseCase;

    OwnerListTask getSecondaryOwnerListUseCase;

    UploadIotTask initUseCase;

    /**
     * Leaves lifecycle null, so injectAndRegister is never called and nothing is injected or
     * observed from this constructor.
     */
    IotManager() {
        this.lifecycle = null;
    }

    public IotManager(AppCompatActivity activity) {
        this.lifecycle = activity.getLifecycle();
        injectAndRegister();
    }

    public IotManager(Fragment fragment) {
        this.lifecycle = fragment.getLifecycle();
        injectAndRegister();
    }

    public IotManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        injectAndRegister();
    }

    /**
     * Injection runs before the observer is added, so lifecycle callbacks find the use cases
     * already set. A null lifecycle skips both steps.
     */
    private void injectAndRegister() {
        if (lifecycle != null) {
            // The use cases and logInterceptor are injected here from the component that
            // UsherSdk.getComponent() returns.
            DaggerIotManager_IotManagerComponent.newBuilder().sdkComponent(UsherSdk.getComponent()).build().onReady(this);
            lifecycle.addObserver(this);
        }
    }

    /**
     * Add Iot to the account
     *
     * @param iot      the iot to add
     * @param callback the callback interface
     */
    public void addIot(IotParam iot, final CompleteCallback callback) {

        // Only the iot key is logged, and it passes through maskField() first. A null iot is still
        // handed to the use case below.
        if (iot != null) {
            timber.log.Timber.d("Add Iot as " + logInterceptor.maskField("iotId", iot.getKey()));
        } else {
            timber.log.Timber.d("Input is null");
        }

        // Results reach the caller's callback through CallbackObserver.
        addIotUseCase
                .withParam(iot)
                .execute(new CallbackObserver(callback));
    }

    /**
     * Delete a Iot Device
     *
     * @param iotUuid  used as the Iot ID
     * @param observer the callback interface
     */
    public void deleteIot(String iotUuid, final CompleteCallback observer) {
        // The ID passes through maskField() before it is logged.
        timber.log.Timber.d("Delete iotUuid " + logInterceptor.maskField("iotId", iotUuid));
        deleteIotUseCase
                .setLookupKey(iotUuid)
                .execute(new CallbackObserver(observer));
    }

    /**
     * wipe out all tasks when owner is destroyed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // Runs on ON_DESTROY and disposes each use case so no pending work outlives the owner. The
        // isDisposed checks avoid disposing any of them twice.
        if (!addIotUseCase.isDisposed()) {
            addIotUseCase.dispose();
        }

        if (!deleteIotUseCase.isDisposed()) {
            deleteIotUseCase.dispose();
        }

        if (!getIotListUseCase.isDisposed()) {
            getIotListUseCase.cancel();
        }

        if (!getSecondaryOwnerListUseCase.isDisposed()) {
            getSecondaryOwnerListUseCase.cancel();
        }

        if (!initUseCase.isDisposed()) {
            initUseCase.dispose();
        }
    }

    interface Listener {
        void onReady(IotManager vehicleManager);
    }
}
