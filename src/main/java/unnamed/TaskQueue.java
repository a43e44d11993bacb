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
                    // The task stays at the head of the queue until execute returns; if execute
                    // throws, it is not removed and runs again.
                    Executable task = (Executable) tasks.elementAt(0);
                    task.execute();
                    tasks.removeElementAt(0);
                }
                else
                {
                    synchronized (lock)
                    {
                        // Waits only while the queue is empty; a notify sent between the size
                        // check and the wait is lost until the next enqueue.
                        lock.wait();
                    }
                }
            }
            catch (Exception ex)
            {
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
