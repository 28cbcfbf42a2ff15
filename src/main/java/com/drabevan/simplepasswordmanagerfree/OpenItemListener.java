/*
 * Opens Viewer for one entry, passing its id under the "uniqueId" extra that Viewer reads to load
 * the stored JSON.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.content.Intent;
import android.view.View;

public final class OpenItemListener implements View.OnClickListener {

    public final EntryAdapter adapter;
    public final long entryId;

    public OpenItemListener(EntryAdapter adapter, long entryId) {
        this.adapter = adapter;
        this.entryId = entryId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Viewer.class);
        // Starting an activity from a context that is not an activity requires NEW_TASK, and the
        // adapter only holds a plain Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("uniqueId", entryId);
        adapter.context.startActivity(intent);
    }
}
