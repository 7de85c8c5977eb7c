package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

/**
 * Public interface for managing connected IoT devices.
 */
public class ConnectedIotDeviceManager implements LifecycleObserver {
    /**
     * Set by member injection in setUp. They stay null when the manager is built with a null
     * lifecycle.
     */
    SendInviteTask inviteRepository;
    InviteAcceptTask codeRepository;
    MessageListTask queryRepository;
    InviteAcceptOrRejectOperation sendMessageRepository;
    ParamsSaveTask messageRepository;
    MaskingFacade stringProvider;

    private final Lifecycle lifecycle;


    /**
     * Constructor.
     *
     * @param activity the activity.
     */
    public ConnectedIotDeviceManager(AppCompatActivity activity) {
        // Ties the manager to the activity's lifecycle, so its tasks are disposed when the
        // activity is destroyed.
        lifecycle = activity.getLifecycle();
        setUp();
    }

    /**
     * Constructor.
     *
     * @param fragment the fragment.
     */
    public ConnectedIotDeviceManager(Fragment fragment) {
        lifecycle = fragment.getLifecycle();
        setUp();
    }

    public ConnectedIotDeviceManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        setUp();
    }

    /**
     * Injection and observer registration both happen only for a non-null lifecycle. Members are
     * injected before addObserver, so any lifecycle callback finds the fields already set.
     */
    private void setUp() {
        if (lifecycle != null) {
            DaggerConnectedIotDeviceManager_ConnectedDeviceComponent.newBuilder()
                    .component(UsherSdk.getComponent()).build().injectMembers(this);
            lifecycle.addObserver(this);
        }
    }

    /**
     * Query messages.
     *
     * @param param the query input.
     * @param listener the callback with a list of MessageEntity objects.
     */
    public void queryMessages( final MessageQueryParam param,
                                     final SingleCallback<List<MessageEntity>> listener) {
        // Only the masked IoT id is logged. The query still runs when param is null.
        if (param != null) {
            timber.log.Timber.d("Iot is " + stringProvider.maskField("iotId", param.getIotId()));
        } else {
            timber.log.Timber.d("The input is null");
        }
        queryRepository.withQueryParam(param).subscribe(new CallbackSingleObserver(listener));
    }

    /**
     * Invite a user to app for connected IoT device.
     *
     * @param param the input for an invite.
     * @param listener the callback with null.
     */
    public void sendInvite( final SendInviteParam param, final CompleteCallback listener) {
        if (param != null) {
            // The IoT id and the recipient both go through maskField before logging.
            timber.log.Timber.d("Iot id "
                    + stringProvider.maskField("iotId", param.getIotId())
                    + " receiver "
                    + stringProvider.maskField("recipient", param.getReceiver()));
        } else {
            timber.log.Timber.d("Input is null");
        }
        inviteRepository.setParam(param).execute(new CallbackObserver(listener));
    }

    /**
     * Accept an invite code.
     *
     * @param code the invite code.
     * @param listener the callback with null.
     */
    public void acceptInvite( final String code, final CompleteCallback listener) {
        timber.log.Timber.d("The code is " + stringProvider.maskField("code", code));
        // Accepting uses sendMessageRepository, an InviteAcceptOrRejectOperation. The field names
        // do not follow their roles.
        sendMessageRepository.setInviteId(code).execute(new CallbackObserver(listener));
    }

    /**
     * Decline an invite code.
     *
     * @param code the invite code.
     * @param listener the callback with null.
     */
    public void declineInvite( final String code, final CompleteCallback listener) {
        timber.log.Timber.d("The code is " + stringProvider.maskField("code", code));
        // Declining goes through codeRepository, an InviteAcceptTask, whose request rejects.
        codeRepository.setInviteId(code).execute(new CallbackObserver(listener));
    }

    /**
     * Delete a message.
     *
     * @param messageId the message id.
     * @param listener the callback with null.
     */
    public void deleteMessage( final String messageId, final CompleteCallback listener) {
        timber.log.Timber.d("Message id " + messageId);
        // Deletion runs through messageRepository, a ParamsSaveTask, keyed by the message id.
        messageRepository.setLookupKey(messageId).execute(new CallbackObserver(listener));
    }

    /**
     * Disposes only the tasks not yet disposed, so a repeated destroy does nothing further.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (!inviteRepository.isDisposed()) {
            inviteRepository.dispose();
        }
        if (!codeRepository.isDisposed()) {
            codeRepository.dispose();
        }
        if (!queryRepository.isDisposed()) {
            queryRepository.cancel();
        }
        if (!sendMessageRepository.isDisposed()) {
            sendMessageRepository.dispose();
        }
        if (!messageRepository.isDisposed()) {
            messageRepository.dispose();
        }
    }

    /**
     * Implemented by DaggerConnectedIotDeviceManager_ConnectedDeviceComponent, which setUp builds
     * from the SDK component.
     */
    interface ConnectedDeviceComponent {
        void injectMembers(ConnectedIotDeviceManager connectedIotDeviceManager);
    }
}
