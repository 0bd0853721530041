/*
 * Runs a fixed set of item sources together: each source is added to a new Batch, the batch is
 * built and subscribed, and the returned subscription is disposed right away.
 */
package com.torrodex.coach.articles.task2;

import com.torrodex.coach.articles.batch.Batch;
import com.torrodex.coach.articles.batch.BatchFactory;
import com.torrodex.coach.articles.disposable.ItemSource;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

public class CompositeTask implements ThrowingTask {
    private final Collection tasks;

    public CompositeTask(ItemSource itemSource, ItemSource... itemSourceArr) {
        // A single source is stored in an immutable singleton; more sources go into a LinkedList
        // that keeps the first source ahead of the rest, in argument order.
        if (itemSourceArr.length == 0) {
            this.tasks = Collections.singleton(itemSource);
        } else {
            LinkedList linkedList = new LinkedList();
            this.tasks = linkedList;
            linkedList.add(itemSource);
            linkedList.addAll(Arrays.asList(itemSourceArr));
        }
    }

    @Override
    public void run() {
        // Each run gets a fresh batch, so repeated runs do not pile up sources.
        Batch batch = BatchFactory.create();
        for (ItemSource itemSource : (Collection<ItemSource>) this.tasks) {
            batch.add(itemSource);
        }
        batch.build().subscribe().dispose();
    }
}
