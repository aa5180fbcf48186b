package app.viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry
{
    public final HashSet closeables = new HashSet();

    public CloseableRegistry() {}

    public void assertEmpty()
    {
        // Cache the main thread on first use.
        if (xa.a_2.b == null)
        {
            xa.a_2.b = Looper.getMainLooper().getThread();
        }

        Thread current = Thread.currentThread();
        // Off the main thread this throws before the set is checked.
        if (current != xa.a_2.b)
        {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        Iterator iterator = this.closeables.iterator();

        // No element type is supported here, so any entry is an error.
        if (iterator.hasNext())
        {
            // A null entry throws NullPointerException here, before the ClassCastException.
            iterator.next().getClass();
            throw new ClassCastException();
        }
    }
}
