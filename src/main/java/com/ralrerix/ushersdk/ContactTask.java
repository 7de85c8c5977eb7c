/*
 * Saves a contact built from the stored id and then reloads the user profile. createRequest chains
 * three steps: build the contact data, send it to AccountRepository, then run UserFetchTask's
 * stream only after the save completes.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

final class ContactTask extends UseCase {
    private final AccountRepository contactService;
    private final ContactFactory contactFactory;
    private final UserFetchTask profileService;
    private String contactId;

    ContactTask(
            TaskExecutor taskExecutor,
            SchedulerProvider schedulerProvider,
            AccountRepository contactService,
            ContactFactory contactFactory,
            UserFetchTask profileService
    ) {
        super(taskExecutor, schedulerProvider);
        this.contactService = contactService;
        this.contactFactory = contactFactory;
        this.profileService = profileService;
    }

    final ContactTask setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    @Override
    protected final Completable createRequest() {
        // fromCallable delays buildContact until subscription, so setContactId must be called
        // before the request runs. A failed build or save skips the profile refresh.
        return Single.fromCallable(this::loadContact)
                .flatMapCompletable(this::sendContact)
                .andThen(Completable.defer(this::refreshUser));
    }

    private CompletableSource sendContact(ContactData data) {
        return contactService.saveContact(data);
    }

    private ContactData loadContact() {
        return contactFactory.buildContact(contactId);
    }

    private Completable refreshUser() {
        // Reached through defer, so the profile stream is built only once the save has finished;
        // toCompletable drops the fetched user value.
        return profileService.createObservable().toCompletable();
    }
}
