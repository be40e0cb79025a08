/*
 * State for pairing tasks with executors: a raw task list, an active flag, and a holder for one
 * runnable with the executor it goes to.
 */
package ads.mediation;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class SerialExecutor {
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());

    /**
     * Raw list, so the element types are not checked by the compiler.
     */
    public final LinkedList tasks = new LinkedList();
    public boolean active = false;

    //Class to store runnable and executor pair
    public static final class ScheduledTask {
        public final Runnable runnable;
        public final Executor executor;

        /**
         * Stores both references as given, without checks.
         */
        public ScheduledTask(Runnable runnable, Executor executor) {
            this.runnable = runnable;
            this.executor = executor;
        }
    }
}
