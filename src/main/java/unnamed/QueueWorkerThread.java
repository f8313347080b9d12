/*
 * Thread with two modes chosen by the constructor. A name-only thread loops, taking bs items from
 * oy3.j under the bs.j lock and calling j on each outside the lock. A thread given a Runnable
 * drops to background priority and then runs that task.
 */
package unnamed;

import android.os.Process;

public final class QueueWorkerThread extends Thread {
    public final byte mode;

    public final void run(){
        switch (mode) {
            case 0:
                while(true){
                    bs timeout;
                    boolean idle = false;
                    try{
                        bs.j.lock();
                        try{
                            timeout = oy3.j();
                            // The loop ends when the result equals bs.i, which is cleared under
                            // the lock. While bs.i is null, a null result from oy3.j also ends the
                            // thread.
                            idle = timeout == bs.i ? true : false;
                            if(idle) bs.i = null;
                        }
                        finally{
                            bs.j.unlock();
                        }
                        if(idle) return;
                        if(timeout != null) timeout.j();
                    }
                    catch(InterruptedException e){
                        // An InterruptedException from either call restarts the loop instead of
                        // ending the thread.
                        continue;
                    }
                }
            default:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
        }
    }

    public QueueWorkerThread(String name){
        super(name);
        this.mode = (byte)(0 & 0xFF);
    }
    public QueueWorkerThread(Runnable task, String name){
        super(task, name);
        this.mode = (byte)(1 & 0xFF);
    }
}
