/*
 * An Executor that also maps errors; RxTask uses it both for scheduling and for error rewriting.
 */
package com.ralrerix.ushersdk;

import java.util.concurrent.Executor;

interface TaskExecutor extends ErrorMapper, Executor {

}
