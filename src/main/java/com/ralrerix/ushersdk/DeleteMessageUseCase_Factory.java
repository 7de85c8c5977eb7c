/*
 * Builds a new ParamsSaveTask on each get() from four providers. Here the scheduler provider comes
 * before the executor, the reverse of most sibling factories, because that is the order the
 * ParamsSaveTask constructor takes.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteMessageUseCase_Factory implements Factory<ParamsSaveTask> {
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<InviteService> inviteServiceProvider;
    private Provider<MessageDeleteMapBuilder> messageParamsBuilderProvider;

    @Override
    public final ParamsSaveTask get() {
        return new ParamsSaveTask(this.schedulerProviderProvider.get(),
                this.taskExecutorProvider.get(),
                this.inviteServiceProvider.get(),
                this.messageParamsBuilderProvider.get());
    }
}
