/*
 * Checks the system message list's paging and its empty state against the backend's seeded
 * systemMessages array, which each test edits in place.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrivex.oa.R;

import org.junit.Test;

public class SystemMessageActivityTest extends ScreenTestBase {

    @Test
    public void theListShowsThirtyMessagesAndScrollingToTheEndLoadsTheNextPage() {
        JsonArray messages = backend.state().seed.getAsJsonArray("systemMessages");
        // Pads the seed to 33 messages, so a first page of 30 leaves 3 for the next page.
        while (messages.size() < 33) {
            JsonObject message = new JsonObject();
            message.addProperty("createdAt", "1711929600000");
            message.addProperty("content", "消息 " + messages.size());
            messages.add(message);
        }
        loggedIn(registeredUser("13800000061", "pw"));

        SystemMessageActivity screen = start(SystemMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvMessage);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        // The list gets a real 480 by 800 size and layout, so the scroll below actually moves it
        // to the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        // 30 plus the remaining 3 gives 33 once the next page has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 33);
    }

    @Test
    public void aRefreshThatFindsNoMessagesEmptiesTheList() {
        loggedIn(registeredUser("13800000062", "pw"));
        SystemMessageActivity screen = start(SystemMessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvMessage);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        JsonArray messages = backend.state().seed.getAsJsonArray("systemMessages");
        // Empties the very array the server reads, so the refresh answers with no messages.
        while (messages.size() > 0) {
            messages.remove(0);
        }
        // Triggers the refresh directly instead of through a swipe.
        screen.onRefresh();
        waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
