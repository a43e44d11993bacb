package unnamed;

import java.util.Vector;

/*
 Runs queued tasks one after another on a background thread.
 Use: TaskQueue.getInstance().enqueue(Executable);
 */
public final class TaskQueue implements Runnable
{

    private static TaskQueue instance;
    private Vector tasks;
    private boolean stopped = false;
    private Object lock = new Object();

    public static TaskQueue getInstance()
    {
        if (instance == null)
        {
            instance = new TaskQueue();
        }
        return instance;
    }

    private TaskQueue()
    {
        tasks = new Vector();
        new Thread(this).start();
    }

    /**
     * Safe to call from any thread; the worker is woken after the task is added.
     */
    public final void enqueue(Executable task)
    {
        tasks.addElement(task);
        synchronized (lock)
        {
            lock.notify();
        }
    }

    public final void run()
    {
        stopped = false;
        while (!stopped)
        {
            try
            {
                if (tasks.size() > 0)
                {
                    // The task stays at the head of the queue until execute returns or throws.
                    Executable task = (Executable) tasks.elementAt(0);
                    try
                    {
                        task.execute();
                    }
                    finally
                    {
                        tasks.removeElementAt(0);
                    }
                }
                else
                {
                    synchronized (lock)
                    {
                        // Checked again under the lock, so a task or stop() since the first check is
                        // not missed.
                        if (tasks.size() == 0 && !stopped)
                        {
                            lock.wait();
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public final void stop()
    {
        stopped = true;
        synchronized (lock)
        {
            lock.notify();
        }
    }

}
